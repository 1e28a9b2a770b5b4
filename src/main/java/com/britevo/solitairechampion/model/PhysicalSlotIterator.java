package com.britevo.solitairechampion.model;

import java.util.Iterator;

/** Physical slot iterator, enumerating over the logical slots.
 *
 */
final class PhysicalSlotIterator implements Iterator {
	/** The iterable represented by this iterator.
	 */
	final PhysicalSlotIterable				owner;
	private Iterator<Slot>		slotIterator;
	
	public PhysicalSlotIterator(PhysicalSlotIterable iterable, final Iterator slotIterator)
	{
		owner = iterable;
		this.slotIterator = slotIterator;
	}
	
	@Override
	public boolean hasNext()
	{
		return slotIterator.hasNext();
	}
	
	@Override
	public Object next()
	{
		// Returns the slot's physical view, which is null for a slot not yet set up by refresh.
		return slotIterator.next().getPhysicalSlot();
	}
	
	@Override
	public void remove()
	{
		// Removes the logical slot from the underlying collection.
		slotIterator.remove();
	}
}
