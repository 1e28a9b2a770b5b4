package com.britevo.solitairechampion.graphics;

import java.util.ArrayList;

/**
 * Class for sequencing multiple animations.  Each animation will complete before the next 
 * will begin.
 * @see    ParallelAnimations
 */
public final class SequentialAnimations extends AnimationQueue {
    /** The list of animations to run in queue. */
    private ArrayList<Animation> animations = new ArrayList<Animation>();
    /** The animation currently executing. */
    private int current = 0;

    /**
     * Add an animation to the queue.
     * @param  animation  The animation to add to the queue.
     */
    @Override
    public final void add(final Animation animation) {
        animations.add(animation);
    }

     /**
     * Begin the current animation on the queue at the specified time.
     * @param  currentTime  The current time in milliseconds since the epoch.
     * @see    Animation#begin(long)
     */
    @Override
    public final void begin(final long currentTime) {
        // Only the current animation begins; each later one begins when its predecessor finishes.
        // An empty queue does nothing.
        if (animations.size() > current)
            animations.get(current).begin(currentTime);
    }

    /**
     * Update the current animation to the specified time.  Immediately begins the next 
     * animation, if any is waiting.
     * @param  currentTime  The current time in milliseconds since the epoch.
     * @param  redraw       The area to redraw if any animations require it.
     * @see    Animation#update(long, RedrawRegion)
     * @see    RedrawRegion#include(Rect2)
     */
    @Override
    public final void update(final long currentTime, final RedrawRegion redraw) {
        if (animations.size() > current) {
            animations.get(current).update(currentTime, redraw);
            if (animations.get(current).isFinished()) {
                // The next animation begins at the same timestamp but receives its first update on
                // the following call, so only one animation advances per call.
                current++;
                begin(currentTime);
            }
        }
    }

    /**
     * @return  True if there are no more animations waiting on the queue, false otherwise.
     */
    @Override
    public final boolean isFinished() {
        // An empty queue is finished from the start.
        return current >= animations.size();
    }

    /**
     * Draw the current animation.
     * @param  rs       The rendering context on which to draw.
     * @param  painter  The painter used to draw.
     * @see    Animation#draw(RenderState, Painter)
     */
    @Override
    public final void draw(final RenderState rs, final Painter painter) {
        // Finished animations are never drawn again, and nothing is drawn once the queue is done.
        if (animations.size() > current)
            animations.get(current).draw(rs, painter);
    }
}
