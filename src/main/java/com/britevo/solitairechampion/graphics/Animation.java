package com.britevo.solitairechampion.graphics;

/**
 * The interface implemented by all animations.
 * @see    AnimationQueue
 */
public interface Animation {
    /**
     * Begin the animation.
     * @param  currentTime  The current time in milliseconds since the epoch.
     */
    public abstract void begin(final long currentTime);

    /**
     * Update the animation.
     * @param  currentTime  The current time in milliseconds since the epoch.
     * @param  redraw       The region tracker that accumulates redraw requests.
     * @see    RedrawRegion#include(Rect2)
     */
    public abstract void update(final long currentTime, final RedrawRegion redraw);

    /**
     * @return True if the animation is complete, false if it is still in process.
     */
    public abstract boolean isFinished();

    /**
     * Draw the animation.
     * @param  context  The rendering context on which to draw.
     * @param  painter  The painter used to draw.
     */
    public abstract void draw(final RenderState context, final Painter painter);
}
