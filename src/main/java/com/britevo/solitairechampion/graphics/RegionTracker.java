package com.britevo.solitairechampion.graphics;

/**
 * Class accumulates areas to be redrawn.  Added regions are merged into their bounding 
 * rectangle.
 */
public final class RegionTracker implements RedrawRegion {
    /** The area of redrawing. */
    private Rect2 region = new Rect2();
    /** Flag indicating if the area of redrawing is empty. */
    private boolean empty = true;
    /** Flag set by mark() and cleared by reset(). */
    private boolean marked = false;

    /**
     * Reset the area of redrawing to empty, and remove the marked flag.
     */
    @Override
    public final void reset() {
        // Only the flags clear. The rectangle keeps its old bounds, so getRegion returns the
        // previous area until the next include.
        empty = true;
        marked = false;
    }

    /**
     * Add a rectangular region to the area of redrawing.  If the area is empty, copy the
     * region verbatim to this object, otherwise union the two together.
     * @param  region  The new region to merge with the current region.
     * @see    Rect2#copyFrom(Rect2)
     */
    @Override
    public final void include(final Rect2 region) {
        if (empty) {
            // The values are copied, so later changes to the caller's rectangle do not move the
            // tracked area.
            this.region.copyFrom(region);
            empty = false;
        }
        else {
            // Bounding union: (0,0)-(10,10) with (5,5)-(20,8) becomes (0,0)-(20,10).
            int x0 = region.getX() < this.region.getX() ? region.getX() : this.region.getX();
            int x1 = region.getRight() > this.region.getRight() ? region.getRight() : this.region.getRight();
            int y0 = region.getY() < this.region.getY() ? region.getY() : this.region.getY();
            int y1 = region.getBottom() > this.region.getBottom() ? region.getBottom() : this.region.getBottom();
            this.region.setBounds(x0, y0, x1, y1);
        }
    }

    /**
     * @return The area of the accumulated redraw region.
     */
    @Override
    public final Rect2 getRegion() {
        // Returns the live rectangle, so modifying it changes the tracked area.
        return region;
    }

    @Override
    public final boolean isMarked() {
        return marked;
    }

    @Override
    public final void mark() {
        marked = true;
    }
}
