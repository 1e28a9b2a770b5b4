package com.britevo.solitairechampion.graphics;

/**
 * Interface for class that accumulates areas to be redrawn.  Added regions are merged 
 * into their bounding rectangle.
 */
public interface RedrawRegion {
    /**
     * Reset the area of redrawing to empty, and remove the marked flag.
     */
    public abstract void reset();

    /**
     * Add a rectangular region to the area of redrawing.  If the area is empty, copy the
     * region verbatim to this object, otherwise union the two together.
     * @param  region  The new region to merge with the current region.
     * @see    Rect2#copyFrom(Rect2)
     */
    public abstract void include(final Rect2 region);

    /**
     * @return The area of the accumulated redraw region.
     */
    public abstract Rect2 getRegion();
    /**
     * The marked flag is separate from the region. mark sets it without adding any area, and reset
     * clears it together with the region.
     */
    public abstract boolean isMarked();
    public abstract void mark();
}
