package com.britevo.solitairechampion.model;

import com.britevo.solitairechampion.gameengine.BoardModel;
import com.britevo.solitairechampion.graphics.Painter;
import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Rect2;
import com.britevo.solitairechampion.graphics.RedrawRegion;
import com.britevo.solitairechampion.graphics.RenderState;

/**
 * A PhysicalSlot describes a slot on the board: its size, position and the direction in
 * which its cards are laid out, and draws it.
 */
public class PhysicalSlot extends PhysicalShape {

    public enum Direction {
        STACKED,    // All cards in the slot have the same coordinates
        DOWN,       // Cards are laid out vertically, from top to bottom
        UP,         // Cards are laid out vertically, from bottom to top
        LEFT,       // Cards are laid out horizontally, from right to left
        RIGHT,      // Cards are laid out horizontally, from left to right
    }

    private Direction direction;

    public enum SlotType {
        REGULAR_SLOT,
        ACE_SLOT,
        REWIND_SLOT,
    }

    /**
     * true when the slot is highlighted.
     */
    private boolean highlighted = false;

    private Slot slot;
    private SlotType slotType;      // For the painter to know which outline to draw

    /**
     * Shared rectangle reused for the bounds and the drawing of the slot.
     */
    private Rect2 drawRect = new  Rect2(0, 0, 0);

    private Point offsetPoint = new Point(0, 0);

    private Point tempPoint = new Point(0, 0);

    private BoardModel layout;

    /**
     * Create a slot in the game.
     * @param slot card stack that the slot visually represents
     * @param slotType kind of outline to draw
     * @param direction direction in which the cards are laid out
     * @param layout layout of the board
     * @param xOrigin the number of pixels from the left of the parent the slot starts
     * @param yOrigin the number of pixels from the top of the parent the slot starts
     */
    public PhysicalSlot(final Slot slot, final SlotType slotType, final Direction direction,
                        final BoardModel layout, final int xOrigin, final int yOrigin) {
        // Asserts run only with assertions enabled. Direction is not checked, and a null direction
        // would throw when a switch in this class reads it.
        super(new Point(xOrigin, yOrigin));
        assert slot != null;
        this.slot = slot;
        assert slotType != null;
        this.slotType = slotType;
        this.direction = direction;
        assert (layout.getLayout() != null);
        this.layout = layout;
    }

    /**
     * Compute the bounds of the slot, up to the top card, including padding.
     */
    public final Rect2 computeBounds() {
        // Returns the shared drawRect, which the next computeBounds or draw call overwrites. Copy
        // it to keep it.
        final int centerX = position.getX();
        final int centerY = position.getY();
        final int width = getWidth();
        final int height = getHeight();
        if (slot.isEmpty()) {
            drawRect.setBounds(centerX, centerY, centerX + width, centerY + height);
        }
        else {
            // The top card must already have a view attached.
            final Card card = slot.getTopCard();
            final PhysicalCard view = card.getCardView();
            final int right = view.getPosition().getX() + view.getWidth();
            final int bottom = view.getPosition().getY() + view.getHeight();
            // Cards laid out up or left end above or left of the slot
            drawRect.setBounds(Math.min(centerX, view.getX()), Math.min(centerY, view.getY()),
                    Math.max(centerX + width, right), Math.max(centerY + height, bottom));
        }
        drawRect.inflate(layout.getLayout().getCardPadding(), layout.getLayout().getCardPadding());
        return drawRect;
    }

    /**
     * The card slot associated with this object.
     * @return the slot
     */
    public final Slot getSlot() {
        return slot;
    }

    /**
     * The bounds of a single card at the slot position, including padding.
     * @return the total available rectangle
     */
    public final Rect2 getExpandedBounds() {
        // Allocates a new rectangle on each call, one card in size plus padding on every side.
        return new Rect2(position,
                         layout.getLayout().getBaseSize() + (layout.getLayout().getCardPadding() * 2),
                         layout.getLayout().getCardHeight() + (layout.getLayout().getCardPadding() * 2));
    }

    /**
     * Modify a starting point to move it by some number of pixels in the slot direction. For example, if
     * the direction of the slot is "up" and the startPoint is at (30, 35), and offset is 12, then the
     * point is moved to (30, 23). A stacked slot leaves the point unchanged.
     * @param startPoint the start point to offset
     * @param offset     the amount of the offset, in pixels
     */
    private void offsetAlongDirection(final Point startPoint, final int offset) {
        // The point is changed in place, so callers pass a scratch point rather than a card's own
        // position.
        switch (direction) {
        case DOWN:
            startPoint.setXY(startPoint.getX(), startPoint.getY() + offset);
            break;
        case UP:
            startPoint.setXY(startPoint.getX(), startPoint.getY() - offset);
            break;
        case RIGHT:
            startPoint.setXY(startPoint.getX() + offset, startPoint.getY());
            break;
        case LEFT:
            startPoint.setXY(startPoint.getX() - offset, startPoint.getY());
            break;
        case STACKED:
        default:
            break;
        }
    }

    /**
     * Place a card at a given offset from a start point, along the slot direction.
     * @param card the card to place
     * @param position the start point
     * @param inVal the offset, in pixels
     * @param pitRegion the region to repaint
     */
    public final void placeCard(final PhysicalCard card, final Point position, final int inVal,
                                final RedrawRegion pitRegion) {
        // Copies into offsetPoint so the caller's position is left unchanged by the offset.
        offsetPoint.setXY(position.getX(), position.getY());
        offsetAlongDirection(offsetPoint, inVal);
        card.setPosition(offsetPoint, pitRegion);
    }

    /**
     * Draw the card slot.
     *
     * @param renderState the render state to paint with
     * @param painter the painter for drawing
     */
    public final void draw(final RenderState renderState, final Painter painter) {
        final int desiredWidth = layout.getLayout().getBaseSize();
        final int desiredHeight = layout.getLayout().getCardHeight();
        // drawRect is drawn as the outline first, then reused for the highlight frame.
        drawRect.setAround(position, desiredWidth, desiredHeight);
        drawRect.inflate(layout.getLayout().getCardPadding(), layout.getLayout().getCardPadding());
        // Draw an outline of where the card stack is
        painter.drawSlot(renderState, slotType, drawRect);
        int x = position.getX();
        int y = position.getY();
        // Draw the card stack
        for (Card modelCard : slot.getCards()) {
            final PhysicalCard card = modelCard.getCardView();
            if (!card.isElevated()) {
                card.draw(renderState, painter);
                x = card.getX();
                y = card.getY();
            }
        }
        if (highlighted) {
            // The frame is one card in size, placed at that last drawn card.
            drawRect.setBounds(x, y, x + ((layout.getLayout().getBaseSize())), y + (layout.getLayout().getCardHeight()));
            painter.drawRect(renderState, drawRect);
        }
    }

    /**
     * Highlight the slot.
     * @param redrawRegion the region to repaint
     */
    public final void highlight(final RedrawRegion redrawRegion) {
        // Repeated calls are ignored, so the repaint region only grows when the state changes.
        if (!highlighted) {
            redrawRegion.include(computeBounds());
            highlighted = true;
            redrawRegion.include(computeBounds());
        }
    }

    /**
     * Compute the bounds of a card placed at an offset from the top card, along the slot direction.
     * @param index the offset from the top card, in pixels
     */
    public final Rect2 getCardBounds(final int index) {
        // In these cases the padded single-card bounds are returned rather than an offset card
        // rectangle.
        if (slot.isEmpty() || direction == Direction.STACKED) {
            return getExpandedBounds();
        }
        // The "index" is an offset in pixels. For example, with a DOWN slot whose top card is at
        // (30,35), an index of 12 gives a card rectangle at (30,47).
        final PhysicalCard lastCardView = slot.getTopCard().getCardView();
        tempPoint.setFrom(lastCardView.getPosition());
        offsetAlongDirection(tempPoint, index);
        return new Rect2(tempPoint, layout.getLayout().getBaseSize(), layout.getLayout().getCardHeight());
    }
    
    /**
     * Un-highlight the slot.
     * @param redrawRegion the region to repaint
     */
    public final void unhighlight(final RedrawRegion redrawRegion) {
        // Does nothing when the slot is not highlighted, matching highlight.
        if (highlighted) {
            redrawRegion.include(computeBounds());
            highlighted = false;
            redrawRegion.include(computeBounds());
        }
    }

    /**
     * The size of one card, without padding or the spread of the stack.
     */
    @Override
    public final int getHeight() {
        return layout.getLayout().getCardHeight();
    }

    @Override
    public final int getWidth() {
        return layout.getLayout().getBaseSize();
    }

    public final Point getPosition() {
        return position;
    }

    public final Direction getDirection() {
        return direction;
    }

    /**
     * Stores the caller's Point itself, so later changes to that Point move the slot.
     */
    public final void setPosition(final Point position) {
        this.position = position;
    }
}
