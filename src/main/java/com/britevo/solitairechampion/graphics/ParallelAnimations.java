package com.britevo.solitairechampion.graphics;

import java.util.ArrayList;

/**
 * Not an animation itself, this class manages a list of animations to run in parallel.
 * @see    SequentialAnimations
 */
public final class ParallelAnimations {
    /** The list of animations managed by this object. */
    private ArrayList<Animation> animations = new ArrayList<Animation>();
    /** The number of animations currently running. */
    private int activeCount = 0;
    /** The handler for when animations are complete. */
    private CompletionListener listener;

    /**
     * Initializing constructor.  Creates an object that manages a set of parallel animations.
     * @param  listener  The listener that will be notified on completion of the set of 
     *                   animations.
     * @see    #add(Animation)
     */
    public ParallelAnimations(final CompletionListener listener) {
        this.listener = listener;
    }

    /**
     * Add an animation to the list of animations that will execute simultaneously with the 
     * others on the list.  Reuses a null list entry if one is available.  Begins the 
     * animation, and increments the active count by the number added (always 1).
     * @param  animation  The animation to add to the list of animations.
     * @see    #activeCount
     * @see    Animation#begin(long)
     */
    public final void add(final Animation animation) {
        // Each animation begins on the clock at the moment it is added, so members added at
        // different times do not share a start time.
        animation.begin(System.currentTimeMillis());
        activeCount++;
        // Reusing cleared entries keeps the list from growing over many short animations.
        // activeCount always equals the number of non-null entries.
        for (int i = 0; i < animations.size(); i++)
            if (animations.get(i) == null) {
                animations.set(i, animation);
                return;
            }
        animations.add(animation);
    }

    /**
     * Update animations currently running to the current time.  Finished animations 
     * are removed from the list of animations (by setting their list entry to null), and the 
     * listener is notified when the last running animation has finished.
     * @param  redraw       The region tracker that accumulates redraw requests.
     * @see    Animation#update(long, RedrawRegion)
     */
    public final void update(final RedrawRegion redraw) {
        long currentTime = System.currentTimeMillis();
        for (int i = 0; i < animations.size(); i++) {
            Animation animation = animations.get(i);
            // An animation that finished during the previous update is cleared here, one call
            // later, so draw still renders it in between. The listener fires inside the loop when
            // the count reaches zero.
            if (animation != null)
                if (animation.isFinished()) {
                    animations.set(i, null);
                    activeCount--;
                    if (activeCount == 0)
                        listener.onComplete();
                }
                else
                    animation.update(currentTime, redraw);
        }
    }

    /**
     * @return  True if no animations are still running, False otherwise.
     */
    public final boolean isFinished() {
        // Also true before anything has been added.
        return activeCount == 0;
    }

    /**
     * Draw all animation still in the list (those that have not finished).
     * @param  rs       The rendering context on which to draw.
     * @param  painter  The painter used to draw.
     */
    public final void draw(final RenderState rs, final Painter painter) {
        for (int i = 0; i < animations.size(); i++) {
            Animation animation = animations.get(i);
            if (animation != null)
                animation.draw(rs, painter);
        }
    }
}
