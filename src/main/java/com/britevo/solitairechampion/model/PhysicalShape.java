package com.britevo.solitairechampion.model;

import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Rect2;

/** Abstract model representing a graphical entity with a position and a size.
 */
public abstract class PhysicalShape {
    /** Position, in window coordinates, of the point of representation. */
	protected Point position;
	
	/** Returns the width around this shape, used for determining the collision bounds.
	 */
	public abstract int getWidth();
	
	/** Returns the height around this shape, used for determining the collision bounds.
	 */
	public abstract int getHeight();
	
    /**
     * Stores the given point itself, so later changes to it move the shape.
     */
    public PhysicalShape(final Point position) {
		this.position = position;
    }
    
    /** Returns the distance from a point to the bounds of this shape.
	 * @param x X coordinate.
	 * @param y Y coordinate.
	 * @return Distance from point.
     */
    public int distanceTo(final int x, final int y) {
    	Rect2 bounds = new Rect2(position, getWidth(), getHeight());
    	return bounds.distanceTo(x, y);
    }
    
    /** Gets a bounding box of this shape. */
    public Rect2 getBounds() {
    	// A new rectangle each call, unlike PhysicalCard.computeBounds.
    	return new Rect2(position, getWidth(), getHeight());
    }
}
