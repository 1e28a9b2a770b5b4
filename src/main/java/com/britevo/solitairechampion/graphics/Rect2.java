package com.britevo.solitairechampion.graphics;

/**
 * Class represents a rectangle in 2D coordinate space.  It contains a point (upper left 
 * corner) as well as the right and bottom coordinates.
 * @see    Point
 */
public final class Rect2 extends Point {
 /**
     * Default constructor.  Sets all coordinates of the rectangle to zero.
     */
    public Rect2() {
        // A zero-area rectangle at the origin, ready to be filled later by copyFrom or setBounds.
        this(0, 0, 0);
    }

    /**
     * Overloaded initializing constructor.  The left side is set to zero.
     * @param  top     The top.
     * @param  right   The right side.
     * @param  bottom  The bottom.
     */
    public Rect2(final int top, final int right, final int bottom) {
        // The inherited x is the left side and is fixed at zero here; y is the top.
        super(0, top);
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Right and bottom are stored as edges, not sizes. A corner of (10,20) with a size of 30 by 40
     * gives right 40 and bottom 60.
     */
    public Rect2(final Point pt, final int width, final int height) {
        super(pt.getX(), pt.getY());
        this.right = getX() + width;
        this.bottom = getY() + height;
    }

    /**
     * Copy position and bounds from the source rectangle.  The upper left corner is set 
     * with the Point::copyFrom method.
     * @param  source  The source rectangle to copy the coordinates from.
     */
    public final void copyFrom(final Rect2 source) {
        super.copyFrom(source);
        right = source.right;
        bottom = source.bottom;
    }

    /**
     * Set all sides of the rectangle.
     * @param  left    The left side.
     * @param  top     The top.
     * @param  right   The right side.
     * @param  bottom  The bottom.
     */
    public final void setBounds(final int left, final int top, final int right, final int bottom) {
        super.setPosition(left, top);
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Place the upper left corner at the specified point and set the size.
     * @param  pt      The upper left corner.
     * @param  width   The width.
     * @param  height  The height.
     */
    public final void setAround(final Point pt, final int width, final int height) {
        super.setPosition(pt.getX(), pt.getY());
        this.right = x + width;
        this.bottom = y + height;
    }

    /**
     * Expand the bounds of this object by the specified number of horizontal and vertical units.
     * @param  horiz  The number of horizontal units to expand the bounds by.
     * @param  vert   The number of vertical units to expand the bounds by.
     */
    public final void inflate(final int horiz, final int vert) {
        // Each side moves outward, so the width grows by twice horiz: inflate(2,3) turns
        // (10,20)-(40,60) into (8,17)-(42,63). Negative values shrink the rectangle.
        x -= horiz;
        right += horiz;
        y -= vert;
        bottom += vert;
    }

    /**
	 * @return The width of the rectangle.
	 */
    public final int getWidth() {
        return right - x;
    }

    /**
     * @return The left side.
     */
    public final int getLeft() {
        return x;
    }

    /**
     * @return The top.
     */
    public final int getTop() {
        return y;
    }

    /**
     * @return The height of the rectangle.
     */
    public final int getHeight() {
        return bottom - y;
    }

    /**
     * @return The value of the x-coordinate at the right side of the rectangle, zero origin.
     */
    public final int getRight() {
        return right;
    }

    /**
     * @return The value of the y-coordinate at the bottom side of the rectangle, zero origin.
     */
    public final int getBottom() {
        return bottom;
    }

    /**
     * @return The value of the x-coordinate at the center of the rectangle, zero origin.
     */
    public final double getCenterX() {
        // Returns a double so odd spans keep the half unit: left 10 and right 41 give 25.5.
        return (x + right) / 2.0;
    }

    /**
     * @return The value of the y-coordinate at the center of the rectangle, zero origin.
     */
    public final double getCenterY() {
        return (y + bottom) / 2.0;
    }

    /**
     * Calculate distance from the rectangle to the specified point (coordinates).  Returns 
     * zero when the given point is inside the rectangle.
     * @param  targetX  The x-coordinate of the point to calculate distance to.
     * @param  targetY  The y-coordinate of the point to calculate distance to.
     * @return  Euclidean distance between this rectangle and the specified point. 
     */
    public final int distanceTo(final int targetX, final int targetY) {
        // A point inside or on an edge counts as distance zero. For (10,20)-(40,60) and the point
        // (50,70), dx and dy are both 10, and the result is 14, truncated from 14.14.
        int dx = 0;
        if (targetX < getX())
            dx = getX() - targetX;
        else if (targetX > getRight())
            dx = targetX - getRight();
        int dy = 0;
        if (targetY < getY())
            dy = getY() - targetY;
        else if (targetY > getBottom())
            dy = targetY - getBottom();

        return (int)Math.sqrt(dx * dx + dy * dy);
    }
 
 /**
     * Implement value equality.  A rectangle equals another if all its sides are the same.
     * @param  obj   The rectangle to compare to.
     * @return True if the coordinates are identical, false otherwise.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || !(getClass()).equals(obj.getClass()))
            return false;
        // super.equals repeats the class check and compares the corner; only right and bottom are
        // added here.
        return super.equals(obj) && (right == ((Rect2)obj).right) && (bottom == 
            ((Rect2)obj).bottom);
    }

    /** The x-coordinate of the right side of the rectangle. */
    private int right;
    /** The y-coordinate of the bottom of the rectangle. */
    private int bottom;
}
