/*
 * Computes anchor points for cards from card view coordinates and the layout's base size and card
 * height. Both public methods rest on computeCardPoint, which centers on a top card or on the
 * visible strip of a covered card. The source point can instead be taken from a given slot: the
 * center of its position when empty, or of its top card.
 */
package com.britevo.solitairechampion.graphics;

import com.britevo.solitairechampion.gameengine.Layout;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.Slot;

/**
 * Class for managing the position of cards relative to the table. Not all cards operate the 
 * same way.
 */
public final class CardPositioner {
    /** The class that determines board component sizes and positions. */
    private Layout layout;

    /**
     * Initializing constructor.
     * @param  layout               The layout used to calculate card positions.
     */
    public CardPositioner(final Layout layout) {
        this.layout = layout;
    }

    /**
     * When dest is null, the card point is moved left by 3/4 of the base size and down by 3/4 of
     * the card height; with base size 40 and height 56 that is translate(-30, 42).
     */
    public final Point computeTargetPoint(final Card card, final Slot dest) {
        Point targetPt;

        if (dest != null)
            targetPt = computeCardPoint(card);
        else {
            targetPt = computeCardPoint(card);
            targetPt.translate(-1 * layout.getBaseSize() * 3 / 4, layout.getCardHeight() * 3 /
                4);
        }

        return targetPt;
    }

    public final Point computeSourcePoint(Card card, Slot src) {
        Point sourcePt;

        if (src != null)
            if (src.isEmpty()) {
                Point slotPoint = src.getPhysicalSlot().getPosition();
                sourcePt = new Point(slotPoint.getX() + layout.getBaseSize() / 2, 
                    slotPoint.getY() + layout.getCardHeight() / 2);
            }
            else {
                Card cardTop = src.getTopCard();
                sourcePt = new Point(cardTop.getCardView().getX() + layout.getBaseSize() / 2, 
                    cardTop.getCardView().getY() + layout.getCardHeight() / 2);
            }
        else
            sourcePt = computeCardPoint(card);

        return sourcePt;
    }

    /**
     * Returns null when the card is neither its slot's top card nor followed by another card
     * there. For a covered card, y is midway between its top and the next card's top, so 100 and
     * 130 give 115.
     */
    private Point computeCardPoint(final Card card) {
        Point cardPt = null;
        Slot slot = card.getSlot();
        if (card == slot.getTopCard()) {
            cardPt = new Point(card.getCardView().getX() + layout.getBaseSize() / 2, 
                card.getCardView().getY() + layout.getCardHeight() / 2);
        }
        else {
            int i = slot.indexOf(card);
            if (i != -1 && i + 1 < slot.size()) {
                Card nextCard = slot.getCard(i + 1);
                cardPt = new Point(card.getCardView().getX() + layout.getBaseSize() / 2, 
                    (card.getCardView().getY() + nextCard.getCardView().getY()) / 2);
            }
        }

        return cardPt;
    }
}
