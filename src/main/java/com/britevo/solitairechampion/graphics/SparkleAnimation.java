package com.britevo.solitairechampion.graphics;

import com.britevo.solitairechampion.gameengine.Layout;
import com.britevo.solitairechampion.model.Slot;

import java.util.Random;

/**
 * Class implements a sparkle effect around a slot.  The sparkle 
 * is a set of sprites that radiate outward from the center point of the slot.
 * @see    Slot
 */
public final class SparkleAnimation implements Animation {
    /** The number of sparks (sprites) to draw. */
    private static int SPARK_COUNT = 12;
    /**
     * The sprite size at the start of the animation.
     * @see    Layout#getBaseSize()
     */
    private double startRadius;
    /** The sprite size at the end of the animation. */
    private double endRadius;
    /** The maximum distance the tip of a spark will spread. */
    private double spread;
    /** The time the animation started in milliseconds since the epoch. */
    private long startTime = 0;
    /** The time the animation will end in milliseconds since the epoch. */
    private long endTime = 0;
    /** The current time of the animation in milliseconds since the epoch. */
    private long currentTime;
    /** True if the animation is completed, false if not. */
    private boolean finished = false;
    /** The center point of the sprite. */
    private Point center = new Point();
    /** The bitmap position used to track draw location. */
    private Point sprite = new Point();
    /** The area covered by the animation, added to the redraw region. */
    private Rect2 bounds = new Rect2();
    /** The generator for random numbers. */
    private Random random;
    /** The random angle offset of this sparkle from default. */
    int angleOffset;
    /** The offsets for each spark point relative to the center. */
    private int[] offsets;

        /** The class that determines board component sizes and positions. */
    private Layout layout;

    /**
     * Initializing constructor.
     * @param  slot              The slot that is sparkling.
     * @param  layout            The class that determines board component sizes and 
     *                           positions.
     * @see Layout
     */
    public SparkleAnimation(final Slot slot, final Layout layout) {
        // Seeded from the clock, so each sparkle gets its own angle offset and spark offsets.
        random = new Random(System.currentTimeMillis());
        offsets = new int[SPARK_COUNT];
        
        Rect2 slotBounds = slot.getPhysicalSlot().getExpandedBounds();

        this.layout = layout;
        center.setXY(slotBounds.getX() + slotBounds.getWidth() / 2, slotBounds.getY() + 
            slotBounds.getHeight() / 2);
        startRadius = 0.25 * layout.getBaseSize();
        endRadius = 0.5 * layout.getCardHeight();
        spread = layout.getCardHeight();

        // The half-extent covers the farthest spark centre (at most 1.5 times spread), plus half
        // the largest sprite and a 2 unit margin. With a card height of 100 that is 150 + 25 + 2 =
        // 177 on each side of the centre.
        bounds.setBounds((int)(slotBounds.getCenterX() - spread - spread / 2.0 - endRadius / 2.0 - 2), 
            (int)(slotBounds.getCenterY() - spread - spread / 2.0 - endRadius / 2.0 - 2), 
            (int)(slotBounds.getCenterX() + spread + spread / 2.0 + endRadius / 2.0 + 2), 
            (int)(slotBounds.getCenterY() + spread + spread / 2.0 + endRadius / 2.0 + 2));

        // An offset of 0 to 29 degrees rotates the whole pattern. Twelve sparks placed 30 degrees
        // apart fill the circle.
        angleOffset = random.nextInt(30);
        // Each spark starts up to half a spread out from the centre. spread must be at least 2,
        // because nextInt requires a positive bound.
        for (int i = 0; i < SPARK_COUNT; i++)
            offsets[i] = random.nextInt((int)(spread / 2.0));
    }

    /**
     * Start the animation.  Calculate the end time.
     * @param  currentTime  The current time in milliseconds since the epoch.
     */
    @Override
    public final void begin(final long currentTime) {
        startTime = currentTime;
        // Fixed 800 ms duration, independent of board size.
        endTime = startTime + 800;
        this.currentTime = currentTime;
    }

    /**
     * Update the state of the sprite for drawing.
     * @param  currentTime  The current time in milliseconds since the epoch.
     * @param  redraw       The redraw region to mark for this animation.
     * @see    RedrawRegion#include(Rect2)
     */
    @Override
    public final void update(final long currentTime, final RedrawRegion redraw) {
        if (currentTime < endTime) {
            this.currentTime = currentTime;

            redraw.include(bounds);
        }
        else
            finished = true;
    }

    /**
     * @return  True if the animation is completed, false if not.
     */
    @Override
    public final boolean isFinished() {
        return finished;
    }

    /**
     * Draw the visible portion of this animation.
     * @param  rs       The rendering context on which to draw.
     * @param  painter  The painter used to draw the sprites.
     */
    @Override
    public final void draw(final RenderState rs, final Painter painter) {
        if (finished)
            return;

        float duration = endTime - startTime;
        float percent = (currentTime - startTime) / duration;
        int radius = (int)(startRadius + ((endRadius - startRadius) * percent));
        int rotation = (int)(360 * percent);
        int alpha;
        // Full opacity for the first half, then a linear fade: at 75 percent the alpha is 128.
        if (percent < 0.5)
            alpha = 255;
        else
            alpha = (int)(512 * (1.0 - percent));

        for (int i = 0; i < SPARK_COUNT; i++) {
            // Converts degrees to radians. sin drives x and cos drives y, so an angle of 0 points
            // along positive y.
            double angle = 2 * Math.PI * (angleOffset + i * 30) / 360;
            // Each spark travels one spread over the animation, on top of its random start offset.
            int offset = offsets[i] + (int)(percent * spread);
            int dx = (int)(offset * Math.sin(angle));
            int dy = (int)(offset * Math.cos(angle));

            sprite.setXY(center.getX() + dx, center.getY() + dy);
            painter.drawSprite(rs, sprite, radius, rotation, alpha);
        }
     }
}
