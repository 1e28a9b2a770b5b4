package com.britevo.solitairechampion.model;

/**
 * Interface for access to the state of the game.
 */
public interface GameState {

    /**
     * Find the slot containing a particular card.
     * @param  card the card to find
     * @return      the slot containing the card
     */
    Slot slotOf(Card card);
 
    /**
     * Find the slot with a particular name.
     * @param  name the name of the slot
     * @return      the slot
     */
    Slot slotNamed(String name);

    /**
     * An enumerator for all the slots in the game.
     * @return enumerator of card slots
     */
    Iterable<Slot> getSlots();

    /**
     * Retrieve a property that has been set, or a given default value if
     * the property doesn't exist.
     * @param  key property key
     * @param  deflt default value
     */
    <T>T getValue(String key, T deflt);

    /**
     * Set a property for the game.
     * @param  key property key
     * @param  val property value
     */
    <T>void setValue(String key, T val);

    /**
     * Move a card and the ones above it from its current slot to another one.
     * @param card  the card to move
     * @param slot  the slot to move the card to
     */
    void moveCards(Card card, Slot slot);

    /**
     * Create a new slot in the layout.
     * @param  name the name of the slot
     * @return      the new slot
     */
    Slot addSlot(String name);

    /**
     * Add a card to a slot.
     * @param  card the card to add
     * @param  slot the slot to add to
     */
    void attachCard(Card card, Slot slot);

    /**
     * Empty a slot whose cards have been collected, as for a reshuffle.
     * @param  slot the slot to empty
     */
    void clearSlot(Slot slot);

    /**
     * Associate a card with a view on the board.
     * @param card      the card
     * @param cardView  the card's view
     */
    void setCardView(Card card, PhysicalCard cardView);

    /**
     * Return true if the state contains any edits to undo.
     * @return true if undo edits found
     */
    boolean canUndo();

    /**
     * Conclude a series of edits to the board that can be undone with a single undo operation.
     */
    void endBatch();

    /**
     * Begin a series of edits to the board that can be undone with a single undo operation.
     */
    void beginBatch();

    /**
     * Cancel a batch operation.
     */
    void cancelBatch();

    /**
     * Clears all undo information stored in the model.
     */
    void clearUndo();

    /**
     * Undo the last batch of edits.
     * @return true if there was an edit to undo
     */
    boolean undo();

}
