package com.britevo.solitairechampion.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable version of Slot to offer methods that are otherwise not accessible on a read-only
 * Slot object.
 */
public class MutableSlot extends Slot {

    public MutableSlot(final String name) {
        super();
        m_cards = new ArrayList<Card>();
        m_name = name;
    }

    public final void setPhysicalSlot(final PhysicalSlot physicalSlot) {
        this.physicalSlot = physicalSlot;
    }

    /**
     * Put a card on top of any other cards in this stack.
     * @param card card to add
     */
    public final void addCard(final Card card) {
        m_cards.add(card);
    }

    /**
     * Remove all the cards from a slot, starting at a specific card and including
     * all the cards above it. The cards are returned as a list.
     * @param fromCard first card to remove
     * @return A list containing the cards that were removed.
     */
    public final List<Card> removeCardsFrom(final Card fromCard) {
        // Cards are matched by identity, not equals. If fromCard is absent, lastIndex reaches
        // size, nothing is removed and the list is empty.
        final List<Card> removedCards = new ArrayList<Card>();
        boolean found = false;
        int lastIndex = 0;
        for (Card card: m_cards) {
            if (card == fromCard) {
                found = true;
            }
            if (found) {
                removedCards.add(card);
            }
            else {
                ++lastIndex;
            }
        }
        // Removing from the end avoids shifting elements. The returned cards stay in bottom-to-top
        // order, and their own slot and index fields are left unchanged.
        while (m_cards.size() > lastIndex) {
            m_cards.remove(m_cards.size() - 1);
        }
        return removedCards;
    }


    /**
     * Add a series of cards to the top of the stack of cards, in a single
     * operation.
     * @param cards cards to move to this slot
     */
    public final void addCards(final List<Card> cards) {
        // Order is kept, so the first card in the list ends up lowest in this slot.
        for (Card card: cards) {
            m_cards.add(card);
        }
    }

    /**
     * Clears all the cards from the pile.
     */
    public final void clearCards() {
        m_cards.clear();
    }
}
