package com.britevo.solitairechampion.model;

import java.io.Serializable;
import java.util.List;

/**
 * A slot is an ordered list of Cards and visuals associated with the location where
 * the Cards appear in a layout. A layout is composed of one or more slots.
 * A Slot is read-only; its state is changed through the mutable subclass.
 */
public class Slot implements Serializable, Comparable {

    /**
     * Name which identifies the stack.
     */
    protected String m_name;

    /**
     * Cards in the slot, ordered from the bottom of the stack to the top of the stack.
     */
    protected List<Card> m_cards;

    /**
     * Physical view corresponding to this slot.
     */
    protected transient PhysicalSlot physicalSlot;

    /**
     * Version number, for serialization, to detect changes in class design
     * that make old data no longer usable.
     */
    private static final long serialVersionUID = 7559561649364205145L;

    /**
     * Compare a slot by name with another object, which must be a slot.
     */
    @Override
    public int compareTo(final Object obj) {
        // Casts to Slot, so any other type throws ClassCastException. A null name throws when
        // compared.
        return m_name.compareTo(((Slot)obj).m_name);
    }

    /**
     * Returns a MutableSlot with an empty card list, so code holding the subclass can change its
     * cards.
     */
    public static Slot create(final String name) {
        return new MutableSlot(name);
    }

    /**
     * Physical view corresponding to the slot.
     */
    public final PhysicalSlot getPhysicalSlot() {
        return physicalSlot;
    }


    /**
     * @return the name of the stack
     */
    public final String getName() {
        return m_name;
    }

    /**
     * Return a read-only view of the cards in the slot.
     * @return cards in the slot
     */
    public final Iterable<Card> getCards() {
        // Returns the backing list itself, typed as Iterable, so it reflects later changes to the
        // slot.
        return m_cards;
    }
 
    /**
     * Checks whether the slot is empty.
     * @return true if there are no cards
     */
    public final boolean isEmpty() {
        return m_cards.isEmpty();
    }
 
    /**
     * Return the last card in the slot.
     * @return the last card, or null if the slot is empty.
     */
    public final Card getTopCard() {
        // Null is returned for an empty slot, so callers must check isEmpty first before reading
        // the card's view.
        return isEmpty()
                ? null
                : m_cards.get(m_cards.size() - 1);
    }
 
    public final int size() {
        return m_cards.size();
    }
 
    /**
     * Valid positions are 0 to size() - 1. Any other position throws IndexOutOfBoundsException.
     */
    public final Card getCard(final int pos) {
        return m_cards.get(pos);
    }
 
    /**
     * Find the index of a particular Card in the slot.
     * @param searchFor what to find
     * @return index, or -1 if not found
     */
    public final int indexOf(final Card searchFor) {
        // Matches by identity, so an equal but distinct card is reported as -1.
        int i = 0;
        for (Card card: m_cards) {
            if (searchFor == card) {
                return i;
            }
            ++i;
        }
        return -1;
    }
 
    /**
     * @see Object#toString
     * @return the name of the slot
     */
    @Override
    public String toString() {
        return m_name;
    }

}
