/*
 * Renders the table each frame in layers: slots, overlays for raised cards, elevated cards, up to
 * two selection lines, then the running parallel animations. After drawing it asks the table for
 * another frame while animations or a drag are unfinished. It then clears the dirty region and
 * lets the animations include their new bounds in it, so getBounds and isVisible report what the
 * next frame must repaint.
 */
package com.britevo.solitairechampion.graphics;

import com.britevo.solitairechampion.model.BoardView;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.PhysicalSlot;

/**
 * Draws the table: its slots, raised cards, guide lines and running animations.
 */
public final class TableRenderer implements Drawable {
    private RenderState state;
    private Painter painter;
    private BoardView table;
    private ParallelAnimations animations;
    private boolean initialized = false;
    private Rect2 bounds = new Rect2();

    public TableRenderer(final Painter painter, final BoardView table, 
        final ParallelAnimations animations) {
        this.painter = painter;
        this.table = table;
        this.animations = animations;
    }

    @Override
    public final Rect2 getBounds() {
        // Copies the dirty region into one reused rectangle and adds the scroll offset to its
        // top-left corner; every call returns the same instance.
        Rect2 dirtyBounds = table.getDirty().getRegion();
        bounds.copyFrom(dirtyBounds);
        bounds.translate(0, table.getScrollOffset());

        return bounds;
    }

    @Override
    public final void draw(RenderState target) {
        // Once initialized, drawing goes to an offscreen state that is obtained again whenever the
        // target's size changes; before that it draws straight onto the target.
        if (initialized) {
            if (state == null || state.getWidth() != target.getWidth() || state.getHeight() !=
                target.getHeight())
                state = target.obtainOffscreen(state);
        }
        else
            state = target;

        state.save();

        state.translateY(table.getScrollOffset());
        for (PhysicalSlot slot : table.getSlots())
            slot.draw(state, painter);

        for (PhysicalSlot slot : table.getSlots()) {
            for (Card card : slot.getSlot().getCards())
                if (card.getCardView().isRaised())
                    card.getCardView().drawOverlay(state, painter);
            for (Card card : slot.getSlot().getCards())
                if (card.getCardView().isElevated())
                    card.getCardView().draw(state, painter);
        }

        Point start = table.getSelectionStart();
        Point end = table.getSelectionEnd();
        if (start != null && end != null)
            painter.drawLine(state, start, end);
        start = table.getSecondStart();
        end = table.getSecondEnd();
        if (start != null && end != null)
            painter.drawLine(state, start, end);

        animations.draw(state, painter);

        if (initialized) {
            state.copyTo(target);
            Rect2 dirtyRegion = table.getDirty().getRegion();
            painter.fillRect(target, dirtyRegion);
        }

        state.restore();

        if (!animations.isFinished() || !table.isDragDone())
            table.notifyChanged();
        // The reset must come before the update so the region holds only the bounds the animations
        // include this frame.
        table.getDirty().reset();
        animations.update(table.getDirty());

        table.paintDrag();
    }

     /**
     * @return True if the table's redraw region has been marked, false otherwise.
     */
    @Override
    public final boolean isVisible() {
        return table.getDirty().isMarked();
    }
}
