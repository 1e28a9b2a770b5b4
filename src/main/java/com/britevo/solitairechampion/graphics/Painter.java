/*
 * Declares the drawing primitives the graphics code calls against a RenderState: sprites, lines,
 * outlined and filled rectangles, slots by type, and card faces and backs with angle and flip
 * parameters; setBoardModel hands it the board model.
 */
package com.britevo.solitairechampion.graphics;

import com.britevo.solitairechampion.gameengine.BoardModel;
import com.britevo.solitairechampion.model.PhysicalCard;
import com.britevo.solitairechampion.model.PhysicalSlot.SlotType;

public interface Painter {
    void setBoardModel(final BoardModel board);
    /**
     * SparkleAnimation passes its growing radius as size and 360 times its progress as rotation.
     */
    void drawSprite(final RenderState rs, final Point pt, final int size, 
        final int rotation, final int alpha);
    void drawLine(final RenderState rs, final Point start, final Point end);
    void drawRect(final RenderState rs, final Rect2 rect);
    void drawSlot(RenderState rs, SlotType type, Rect2 position);
    void drawCard(RenderState rs, PhysicalCard card, Rect2 cardBounds, double angle,
        boolean isFlipped, double flipTime);
    public abstract void fillRect(final RenderState rs, final Rect2 bounds);
    void drawCardBack(final RenderState rs, final PhysicalCard card, Rect2 cardBounds, 
        double angle, boolean isFlipped, double flipTime);
}
