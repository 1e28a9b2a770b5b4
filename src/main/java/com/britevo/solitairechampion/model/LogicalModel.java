package com.britevo.solitairechampion.model;

import com.britevo.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.TreeMap;

/** The core of the model - the actual representation of the game state.
 */
public final class LogicalModel extends ObservableModel implements GameState {
	/** Current state of the game. */
	private List<Slot> slots = new ArrayList<Slot>();
	
	/** List of the undo state. */
	private Stack<byte[]> undoStack = new Stack<byte[]>();
	/** List of the redo state. */
	private Stack<byte[]> redoStack = new Stack<byte[]>();
	
	/** Replaces the undo stack temporarily. TODO: use stack instead. */
	private byte[] pendingSnapshot;
	/** If non-zero, we are making a batch move, and shouldn't notify. Therefore
	 * it's a nesting counter. The surrounding code which started the batch should stop it. */
	private int batchDepth = 0;
	
	/** Provider of game state information. */
	private TreeMap<String, Object> values = new TreeMap<String, Object>();
	
	/** Provider of override game state information. */
	private TreeMap<String, Object> overrides = new TreeMap<String, Object>();

	/** Cards keyed by their byte value.
	 * TODO: remove this from the logical model. */
	private transient TreeMap<Byte, Card> cardsByIndex = new TreeMap<Byte, Card>();

	/** Logger for the model. */
	private Logger log = Logger.forClass(getClass());

	/** Empties the board, the undo history and the values. */
	public void reset() {
		// Observers are not notified here.
		log.info("Clearing logical model");
		cardsByIndex.clear();
		slots.clear();
		undoStack.clear();
		batchDepth = 0;
		pendingSnapshot = null;
		values.clear();
	}
	
	/** Gets all the slots in this model.
	 * @return slots
	 */
	@Override
	public Iterable<Slot> getSlots() {
		return slots;
	}

	/** Gets the slot associated with a card.
	 * @param card Card to retrieve the slot of.
	 * @return Slot associated with the card.
	 */
	@Override
	public Slot slotOf(Card card) {
		return card.getSlot();
	}

	/** Gets a slot by name.
	 * @param name Name of slot.
	 * @return Slot having that name.
	 */
	@Override
	public Slot slotNamed(String name) {
		for (Slot slot : slots) {
			if (slot.getName().equals(name))
				return slot;
		}
		return null;
	}

	/** If not within a batch, signal that the model has been changed. */
	private void notifyChanged() {
		if (batchDepth == 0) {
			setChanged();
			notifyObservers();
		}
	}
	
	/** Adds a dynamic slot (e.g. minipile).
	 * @param name Name of new slot.
	 * @return New slot.
	 */
	@Override
	public Slot addSlot(String name) {
		Slot slot = Slot.create(name);
		slots.add(slot);
		notifyChanged();
		return slot;
	}
	
	/** Attaches a card to a slot.
	 * @param card Card to attach.
	 * @param slot Slot to attach to.
	 */
	@Override
	public void attachCard(final Card card, final Slot slot) {
		((MutableCard)card).setIndex(slot.size());
		((MutableSlot)slot).addCard(card);
		((MutableCard)card).setSlot(slot);
		// Keeps the byte-keyed lookup in step with every attached card.
		cardsByIndex.put(card.toByte(), card);
		notifyChanged();
	}
	
	/** Moves cards from a source slot to a destination slot.
	 * @param sourceCard Card that marks the beginning of the move.
	 * @param movingTo Destination slot to attach the cards to.
	 */
	@Override
	public void moveCards(Card sourceCard, Slot movingTo) {
		// Within a batch only the first move's snapshot is kept, so one undo restores the state
		// from before the whole batch.
		if (batchDepth > 0) {
			if (pendingSnapshot == null)
				pendingSnapshot = snapshot();
		} else {
			undoStack.push(snapshot());
			// At most 10 undo entries are kept. Index 0 is the bottom of the Stack, so the oldest
			// entry is dropped.
			if (undoStack.size() > 10)
				undoStack.remove(0);
		}
		
		// The moved cards get indices after the cards already there: with 3 cards in the
		// destination, two moved cards become 3 and 4.
		List<Card> cards = ((MutableSlot)sourceCard.getSlot()).removeCardsFrom(sourceCard);
		
		int index = movingTo.size();
		for (Card card : cards) {
			((MutableCard)card).setSlot(movingTo);
			((MutableCard)card).setIndex(index++);
		}

		((MutableSlot)movingTo).addCards(cards);
		notifyChanged();
	}
	
	/** Call after deserializing to restore the links from cards to their slots. */
	private void relinkCards() {
		// Card-to-slot links are set again from the slot lists after reading.
		for (Slot slot : slots)
			for (Card card : slot.getCards())
				((MutableCard)card).setSlot(slot);
	}
	
	/** Reads the logical model state from a stream.
	 * @param stream Stream to read from.
	 * @return True if it was read; if not, the model is left as it was.
	 */
	@SuppressWarnings("unchecked")
	private boolean readModel(final InputStream stream) {
		log.debug("Loading logical model");
		// The old references are kept so a failed read can put them back.
		final List<Slot> oldSlots = slots;
		final TreeMap<String, Object> oldValues = values;
		final Stack<byte[]> oldUndoStack = undoStack;
		try {
			ObjectInputStream oos = new ObjectInputStream(stream);
			slots = (List<Slot>)oos.readObject();
			relinkCards();
			values = (TreeMap<String, Object>)oos.readObject();
			Object next = oos.readObject();
			// A saved game has the undo stack between values and overrides. A snapshot goes
			// straight to overrides, so the current undo stack is kept.
			if (next instanceof Stack) {	// a snapshot holds no stack
				undoStack = (Stack<byte[]>)next;
				next = oos.readObject();
			}
			overrides = (TreeMap<String, Object>)next;
			// The byte index is rebuilt from the loaded cards only.
			cardsByIndex.clear();
			for (Slot slot : slots) {
				for (Card card : slot.getCards())
					cardsByIndex.put(card.toByte(), card);
			}
			notifyChanged();
			return true;
		} catch (StreamCorruptedException sce) {
		} catch (java.io.IOException ioe) {
		} catch (java.lang.ClassNotFoundException cnfe) {
		} catch (java.lang.ClassCastException cce) {
		}
		// Any read or cast failure restores the previous slots, values and undo stack, and returns
		// false.
		slots = oldSlots;
		values = oldValues;
		undoStack = oldUndoStack;
		return false;
	}
	
	/** Reads the logical model state from a stream.
	 * @param stream Stream to read from.
	 */
	public void load(final InputStream stream) {
		readModel(stream);
	}
	
	/** Writes the logical model to a stream.
	 * @param stream Stream to write to.
	 */
	private void writeModel(final OutputStream stream, final Stack<byte[]> actualStack) {
		log.debug("Saving logical model");
		try {
			ObjectOutputStream oos = new ObjectOutputStream(stream);
			oos.writeObject(slots);
			oos.writeObject(values);
			// Snapshots pass null so they never contain undo history; readModel tells the two
			// forms apart by the type of the third object.
			if (actualStack != null)	// TODO: this is a crazy hack
				oos.writeObject(actualStack);
			oos.writeObject(overrides);
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	public void saveUndo(OutputStream stream) {
		writeModel(stream, undoStack);
	}
	
	public void saveRedo(OutputStream stream) {
		writeModel(stream, redoStack);
	}

	/** Takes a model snapshot.
	 * @return Snapshot in a byte array.
	 */
	private byte[] snapshot() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		writeModel(baos, null);
		return baos.toByteArray();
	}
	
	/** Undoes last move.
	 * @return True if undo was successful.
	 */
	@Override
	public boolean undo() {
		if (undoStack.isEmpty())
			return false;
		
		// The snapshot holds no stack, so the already popped undo stack stays in place after
		// reading.
		byte[] snapshot = undoStack.pop();
		
		return readModel(new ByteArrayInputStream(snapshot));
	}
	
	/** Prepares the model to handle a sequence of moves. */
	@Override
	public void beginBatch() {
		// Only the outermost begin clears a pending snapshot.
		if (batchDepth == 0)
			pendingSnapshot = null;
		batchDepth++;
	}
	
	/** If the nesting level is zero, notifies that the model has changed. */
	@Override
	public void endBatch() {
		// Nested ends only decrement. The outermost end pushes the batch snapshot (capped at 10)
		// and notifies once.
		batchDepth--;
		if (batchDepth == 0) {
			if (pendingSnapshot != null) {
				undoStack.push(pendingSnapshot);
				if (undoStack.size() > 10)
					undoStack.remove(0);
				pendingSnapshot = null;
			}
			notifyChanged();
		}
	}
	
	/** TODO: get rid of this. Cancels the batch. This clears recorded
	 * moves without issuing an Undo. */
	@Override
	public void cancelBatch() {
		// The pending snapshot is dropped, so the batch's moves get no undo entry, and no
		// notification is sent.
		batchDepth--;
		if (batchDepth == 0)
			pendingSnapshot = null;
	}
	
	/** Checks if undo is possible.
	 * @return True if undo can be done.
	 */
	public boolean canUndo() {
		return !undoStack.isEmpty();
	}
	
	/** Sets a global value.
	 * @param name Name to associate with value.
	 * @param value Value to associate with name.
	 */
	@Override
	public <T> void setValue(String name, T value)
	{
		values.put(name, value);
	}
	
	/** Gets a global value by name. We first search the overrides
	 * collection and return that value if found. If not found,
	 * then we search the main collection.
	 * @param name Name of value.
	 * @param defaultValue Value to return if not found.
	 * @return Value associated with name or default value.
	 */
	@Override
	public <T> T getValue(String name, T defaultValue) {
		try {
			// Overrides win over values. A missing or null entry falls through, ending at
			// defaultValue.
			Object override = overrides.get(name);
			if (override != null)
				return (T)override;
			
			Object value = values.get(name);
			if (value != null)
				return (T)value;
		} catch (ClassCastException ex) {
		}

		return defaultValue;
	}

	@Override
	public void setCardView(Card card, PhysicalCard view) {
		((MutableCard)card).setCardView(view);
	}

	@Override
	public void clearSlot(Slot slot) {
		((MutableSlot)slot).clearCards();
	}

	@Override
	public void clearUndo() {
		undoStack.clear();
		notifyChanged();
	}

}
