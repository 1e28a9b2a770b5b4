package com.britevo.solitairechampion.model;

public class MutableCard extends Card {

    public MutableCard() {
    }

    public MutableCard(final Suit suit, final Rank rank) {
        super();
        m_suit = suit;
        m_rank = rank;
    }

    /**
     * Connect this card to a physical view object.
     * @param cardView the view for this card
     */
    public final void setCardView(final PhysicalCard cardView) {
        this.cardView = cardView;
    }

    /**
     * Turn this card face up.
     */
    public final void turnFaceUp() {
        m_faceUp = true;
    }

    /**
     * Turn this card face down.
     */
    public final void turnFaceDown() {
        m_faceUp = false;
    }

    /**
     * setSlot and setIndex do not update each other or the slot's list. The caller must keep the
     * index equal to the card's position, which getNext and isLast rely on.
     */
    public final void setSlot(final Slot slot) {
        this.slot = slot;
    }

    public final void setIndex(final int i) {
        m_index = i;
    }

}
