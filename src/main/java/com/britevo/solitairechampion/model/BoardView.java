package com.britevo.solitairechampion.model;

import com.britevo.solitairechampion.gameengine.CardMove;
import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Rect2;
import com.britevo.solitairechampion.graphics.RedrawRegion;

/**
 * Interface for an object that describes how the game is laid out on a board.
 */
public interface BoardView {

    /** Conclude the board. */
    void invalidate();

    /**
     * Update the view after making changes to the underlying game state.
     */
    void refresh();

    /**
     * Return the vertical scroll offset of the table.
     * @return the scroll offset in pixels
     */
    int getScrollOffset();

    /**
     * Set the vertical scroll offset of the table.
     * @param scrollOffset the scroll offset in pixels
     */
    void setScrollOffset(int scrollOffset);

    /**
     * Modify the number of horizontal and vertical pixels to offset the display by.
     * @param dx horizontal pixels
     * @param dy vertical pixels
     */
    void moveDrag(int dx, int dy);

    /**
     * Start dragging a card from a point.
     * @param card the card to drag
     * @param point the starting point
     */
    boolean startDrag(Card card, Point point);

    /**
     * Cancel a drag.
     */
    void cancelDrag();
    
    /**
     * The CardMove comes from the game engine. The four point getters below report the selection's
     * start and end and a second start and end pair.
     */
    void setSelection(CardMove cardMove);

    Point getSelectionStart();
    Point getSelectionEnd();
    Point getSecondStart();
    Point getSecondEnd();

    /**
     * Find the shape at a point.
     * @param x x coordinate
     * @param y y coordinate
     * @param dx tolerance
     * @return the shape at the point
     */
    PhysicalShape shapeAt(int x, int y, int dx);

    /**
     * Determine the distance to the nearest point on the slot's associated rectangle.
     * @param slot the slot to get the distance to
     * @param x the x coordinate of the point
     * @param y the y coordinate of the point
     * @return the distance
     */
    int distanceToSlot(Slot slot, int x, int y);

    /**
     * Takes the physical slot, unlike distanceToSlot, which takes the model Slot.
     */
    Rect2 getSlotBounds(PhysicalSlot physicalSlot);

    /**
     * Iterates the physical slots, not the model slots that GameState.getSlots returns.
     */
    Iterable<PhysicalSlot> getSlots();

    /**
     * Returns a model Slot, the same type that highlight takes.
     */
    Slot getHighlightedSlot();

    /**
     * Determine whether the last drag is done.
     * @return whether the last drag is done
     */
    boolean isDragDone();

    /**
     * Draw the dragged card(s).
     */
    void paintDrag();

    /**
     * Lift this card and all those on top of it.
     * @param  card card to lift
     */
    void raiseCard(Card card);

    /**
     * Undo the raiseCard() operation.
     * @param  card card to lower
     */
    void lowerCard(Card card);

    /**
     * Find the physical card at a point.
     * @param  x x coordinate
     * @param  y y coordinate
     * @param  dx tolerance
     */
    PhysicalCard cardAt(int x, int y, int dx);

    /**
     * Position the card within the overall board.
     * @param  card card to position
     * @param  x x coordinate
     * @param  y y coordinate
     */
    void setCardPosition(Card card, int x, int y);

    /**
     * Select this slot.
     * @param slot the slot to select
     */
    void highlight(Slot slot);

    /**
     * Let the watcher know that the state of the board has changed.
     */
    void notifyChanged();

    /**
     * Return the region of the board to redraw.
     * @return the region to redraw
     */
    RedrawRegion getDirty();

    /**
     * Reposition the cards in each slot, usually after an edit.
     */
    void arrangeCards();

}
