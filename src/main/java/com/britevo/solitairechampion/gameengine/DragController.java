package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.model.BoardView;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.PhysicalCard;
import com.britevo.solitairechampion.model.Slot;

/**
 * Lifts the face-up cards of a slot and drags them vertically.
 */
public final class DragController {
    private BoardView board;
    private BoardModel layout;
    /**
     * The press point, moved along with the drag
     */
    private com.britevo.solitairechampion.graphics.Point pressPoint;
    /**
     * The slot whose cards are lifted
     */
    private Slot anchorSlot = null;
    /**
     * The last dragged-to Y position
     */
    private int originY = 0;
    /**
     * The pressed card's view
     */
    private PhysicalCard pressedCard = null;
    /**
     * Whether a stack of cards is lifted
     */
    private boolean moved = false;

    /**
     * @param board the card views
     * @param layout the board information model
     */
    public DragController(final BoardView board, final BoardModel layout) {
        this.board = board;
        this.layout = layout;
    }

    /**
     * Attempts to lift the face-up cards around the pressed card
     *
     * @param x the x location in the view
     * @param y the y location in the view
     * @return true if a stack should be dragging
     */
    public boolean tryMoveStack(final int x, final int y) {
        // A tolerance of 0 means an exact hit; canDrag and beginDrag pass half the base size
        // instead.
        final PhysicalCard pile = board.cardAt(x, y, 0);
        boolean higherPressed;

        if (pile != null) {
            final Card held = pile.getCard();
            if (held.isFaceUp()) {
                final Slot slot = held.getSlot();
                // The index > 0 guard keeps getCard from reading index -1.
                higherPressed = held.getIndex() > 0 && slot.getCard(held.getIndex() - 1).isFaceUp();
                // Checked only when the card above is face down. The size check keeps
                // getCard(index + 1) in range.
                final boolean lowerPressed = !higherPressed && held.getIndex() + 1 < slot.size()
                        && slot.getCard(held.getIndex() + 1).isFaceUp();

                // Only lift when a neighbouring card is face up as well
                if (higherPressed || lowerPressed) {
                    board.raiseCard(held);
                    anchorSlot = held.getSlot();
                    final Layout layoutModel = layout.getLayout();
                    int cardY = pile.getY();
                    // Walk toward index 0 and stop at the first face-down card. Each card sits one
                    // thumb size above the previous one, e.g. pile y 300 and thumb 20 give 280,
                    // 260, ...
                    for (int i = held.getIndex() - 1; i >= 0; i--) {
                        final Card c = anchorSlot.getCard(i);
                        if (c.isFaceUp()) {
                            board.raiseCard(c);
                            cardY -= layoutModel.getThumbSize();
                            final PhysicalCard view = c.getCardView();
                            board.setCardPosition(c, view.getX(), cardY);
                        } else {
                            break;
                        }
                    }
                    // Restart from the pressed card so the downward walk spaces the cards below it
                    // the same way.
                    cardY = pile.getY();
                    for (int i = held.getIndex() + 1; i < anchorSlot.size(); i++) {
                        final Card c = anchorSlot.getCard(i);
                        if (c.isFaceUp()) {
                            board.raiseCard(c);
                            cardY += layoutModel.getThumbSize();
                            final PhysicalCard view = c.getCardView();
                            board.setCardPosition(c, view.getX(), cardY);
                        } else {
                            break;
                        }
                    }
                    board.invalidate();
                    // Set only here; endDrag does nothing until a stack has been lifted.
                    moved = true;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param x the x location of the start of drag
     * @param y the y location of the start of drag
     * @return true if a face-up card of the lifted slot is at the location
     */
    public boolean canDrag(final int x, final int y) {
        final int baseSize = layout.getLayout().getBaseSize();
        final PhysicalCard view = board.cardAt(x, y, baseSize / 2);
        return view != null && view.getCard().getSlot() == anchorSlot && view.getCard().isFaceUp();
    }

    /**
     * @return true if a stack is lifted
     */
    public boolean hasMoved() {
        return moved;
    }

    /**
     * Drags to the given new location in pixels
     *
     * @param y the y pixel location to drag to
     */
    public void dragTo(final int y) {
        // Requires a lifted stack, since anchorSlot is null otherwise. The offset is relative to
        // the last position: originY 100 and y 130 move every face-up card of the slot by 30,
        // keeping their spacing.
        final int dy = y - originY;
        if (dy != 0) {
            for (Card c : anchorSlot.getCards()) {
                if (c.isFaceUp()) {
                    final PhysicalCard view = c.getCardView();
                    board.setCardPosition(c, view.getX(), view.getY() + dy);
                }
            }
            originY = y;
            // pressPoint comes from beginDrag and must exist; it moves with the cards so it stays
            // over the same card.
            pressPoint.translate(0, dy);
        }
    }

    public void endDrag() {
        if (moved) {
            // Lowers every card of the slot, not only the raised ones.
            for (Card c : anchorSlot.getCards()) {
                board.lowerCard(c);
            }
            board.refresh();
            board.invalidate();
            pressedCard = null;
            moved = false;
            anchorSlot = null;
        }
    }

    /**
     * @return the press point, moved along with the drag
     */
    public com.britevo.solitairechampion.graphics.Point getPressPoint() {
        return pressPoint;
    }

    /**
     * To be called when a press is initiated on the player and a drag is being started.
     *
     * @param x the x press location
     * @param y the y press location
     */
    public void beginDrag(final int x, final int y) {
        // Set even when no card is hit. pressPoint is replaced only when a card is under the press
        // and otherwise keeps its last value.
        originY = y;

        pressedCard = board.cardAt(x, y, layout.getLayout().getBaseSize() / 2);
        if (pressedCard != null) {
            pressPoint = new com.britevo.solitairechampion.graphics.Point(x, y);
        }
    }

    public Card getHeldCard() {
        // Null when beginDrag hit no card, and after endDrag.
        return pressedCard == null ? null : pressedCard.getCard();
    }
}
