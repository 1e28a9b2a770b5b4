package com.britevo.solitairechampion.model;

import java.util.Iterator;

/** Provides an iterator object for collection of slots.
 *
 */
public final class PhysicalSlotIterable implements Iterable<PhysicalSlot>
{
	/** Iterable over the logical slots. */
	private Iterable<Slot> slots;
	
	/** Default constructor, using a list of logical slots that this object mirrors.
	 * @param slots Slots to mirror.
	 */
	public PhysicalSlotIterable(final Iterable<Slot> slots)
	{
		// Holds the logical slots without copying, so each iteration sees the current list.
		this.slots = slots;
	}

	@Override
	public Iterator<PhysicalSlot> iterator()
	{
		return new PhysicalSlotIterator(this, slots.iterator());
	}
}
