package com.britevo.solitairechampion.graphics;

import com.britevo.solitairechampion.gameengine.Layout;
import com.britevo.solitairechampion.model.BoardView;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.Slot;

/**
 * Class implements the travel of a card from one point to another.
 */
public final class CardMoveAnimation implements Animation {
    /**
     * Board that moves the card. The card is raised for the whole flight and lowered once it lands
     * on the end point.
     */
    private BoardView table;
    /** The card to animate. */
    private Card card;
    /** The time the animation started.  */
    private long startTime = 0;
    /** The expected time that the animation will end. */
    private long endTime = 0;
    /** The speed in units per second. */
    private int speed;
    /** True when the animation is completed, false otherwise. */
    private boolean finished = false;
    /** The card's original position on the board -- The starting point of the movement. */
    private Point startPoint;
    /** The final card position -- The ending point of the movement. */
    private Point endPoint;

    /**
     * Initializing constructor.
     * @param  table   The board on which the card is moved.
     * @param  layout  The class that determines board component sizes and positions.
     * @param  card    The object that represents the game card.
     * @param  slot    The slot that will receive the card.
     */
    public CardMoveAnimation(final BoardView table, final Layout layout, final Card card, final Slot slot) {
        startPoint = new Point(card.getCardView().getX(), card.getCardView().getY());
        Rect2 endBounds;
        // A card moving to a different slot heads for that slot's bounds. When the slot already
        // holds it, the target is the top card's current bounds.
        if (card.getSlot() != slot)
            endBounds = table.getSlotBounds(slot.getPhysicalSlot());
        else
            endBounds = slot.getTopCard().getCardView().getBounds();
        this.endPoint = new Point(endBounds.getX(), endBounds.getY());
        // Speed scales with the layout: a base size of 20 gives 460 units per second.
        speed = layout.getBaseSize() * 23;
        this.table = table;
        this.card = card;
    }

    /**
     * Begin the movement.  Calculate the end time from the travel distance and the speed.
     * @param  currentTime  The current time in milliseconds since the epoch.
     */
    @Override
    public final void begin(final long currentTime) {
        startTime = currentTime;
        int dx = endPoint.getX() - startPoint.getX();
        int dy = endPoint.getY() - startPoint.getY();
        // Distance is truncated to an integer. A move of 300 by 400 is 500 units, which at 460
        // units per second ends 1086 ms after the start.
        int distance = (int)Math.sqrt(dx * dx + dy * dy);
        endTime = startTime + distance * 1000 / speed;

        table.raiseCard(card);
     }

    /**
     * Update the position of the card to the specified time.  Interpolate between the start 
     * point and the end point to place the card between them.  If the current time is at or 
     * after the end time, set the card's position to the end point and finish the 
     * animation.
     * @param  currentTime  The current time in milliseconds since the epoch.
     * @param  redraw       Not used by this animation.
     */
    @Override
    public final void update(final long currentTime, final RedrawRegion redraw) {
        // A zero-length move gives endTime equal to startTime. The first update then lands the
        // card at once, and the division below never sees a zero span.
        if (currentTime < endTime) {
            double percent = (double)(currentTime - startTime) / (endTime - startTime);
            int x = startPoint.getX() + (int)((endPoint.getX() - startPoint.getX()) * percent);
            int y = startPoint.getY() + (int)((endPoint.getY() - startPoint.getY()) * percent);

            table.setCardPosition(card, x, y);
        }
        else {
            table.setCardPosition(card, endPoint.getX(), endPoint.getY());
            table.lowerCard(card);
            finished = true;
        }
    }

    /**
     * @return The value of the finished flag.
     */
    @Override
    public final boolean isFinished() {
        return finished;
    }

    /**
     * Empty rendering implementation.  The animated card is not rendered by this object.
     * @param  context  The rendering context on which to draw.
     */
    @Override
    public final void draw(final RenderState context, final Painter painter) {
    }

}
