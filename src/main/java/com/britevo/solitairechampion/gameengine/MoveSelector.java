package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.model.BoardView;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.GameState;
import com.britevo.solitairechampion.model.Slot;

/**
 * Provides information about the currently selected move, if any
 */
public class MoveSelector {
    private BoardView board;
    private GameState table;
    private BoardModel layout;
    private SolitaireGame rules;
    private Card heldCard;

    public MoveSelector(final BoardView board, final GameState table, final BoardModel layout,
                        final SolitaireGame rules) {
        this.board = board;
        this.table = table;
        this.layout = layout;
        this.rules = rules;
    }

    /**
     * @param card  the card the user pressed
     * @param point the press point
     */
    public final void pickUp(final Card card, final com.britevo.solitairechampion.graphics.Point point) {
        // heldCard changes only when the board accepts the drag; dropAt asserts that a card is
        // held.
        if (board.startDrag(card, point)) {
            heldCard = card;
        }
    }

    /**
     * Highlights the nearest legal slot to the given x, y in the view
     *
     * @param x the x view location
     * @param y the y view location
     */
    public final void dropAt(final int x, final int y) {
        final int gap = layout.getLayout().getGap();
        // Only legal slots strictly nearer than the gap qualify, and on a tie the first slot in
        // getSlots order wins. With gap 40, distances 30 and 25 pick the 25 slot; at 40 nothing is
        // chosen.
        int bestsofar = gap;
        final Card card = heldCard;
        assert card != null;
        Slot best = null;
        for (final Slot slot : table.getSlots()) {
            if (rules.canMoveTo(card, slot)) {
                final int dist = board.distanceToSlot(slot, x, y);
                if (dist < gap && dist < bestsofar) {
                    bestsofar = dist;
                    best = slot;
                }
            }
        }
        final Slot start = table.slotOf(card);
        // When the nearest legal slot is the card's own, nothing is highlighted, so releasing
        // makes no move.
        if (start == best) {
            highlight(null);
        } else {
            highlight(best);
        }
        board.moveDrag(x, y);
    }

    /**
     * Moves the held card to the highlighted slot, if any.
     *
     * @return true if a move was made
     */
    public final boolean finishMove() {
        // The highlighted slot decides the move; without one the card stays.
        final Slot destSlot = board.getHighlightedSlot();
        board.cancelDrag();
        if (destSlot != null) {
            rules.moveCard(heldCard, destSlot);
        }
        highlight(null);
        // Cleared whether or not a move was made.
        heldCard = null;
        board.invalidate();
        board.refresh();
        return destSlot != null;
    }

    private void highlight(final Slot slot) {
        board.highlight(slot); // Card slot to highlight when dragging
    }

    public final boolean isHolding() {
        return heldCard != null;
    }
}
