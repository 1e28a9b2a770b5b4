package com.britevo.solitairechampion.graphics;

/**
 * Class represents a point in 2D coordinate space.
 * @see    Vector
 */
public class Point {
    /**
	 * Set the position of the point with the specified x-coordinate and y-coordinate values.
	 * @param  x  The x-coordinate.
	 * @param  y  The y-coordinate.
	 */
    public final void setXY(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Initializing constructor.  Set the position of the point with the specified x-coordinate
     * and y-coordinate values.
     * @param  x  The x-coordinate.
     * @param  y  The y-coordinate.
     * @see    #setXY(int, int)
     */
    public Point(final int x, final int y) {
        this.setXY(x, y);
    }

    /**
	 * Copy constructor.  Set the position of the point to be identical to the specified point.
	 * @param  pt  The point to copy the position coordinates from.
	 */
    public Point(final Point pt) {
        this.setFrom(pt);
    }

    /**
     * Secondary constructor.  Sets the position of the point based on the position and 
     * displacement of the input parameters.
     * @param  pt  The point to copy the position coordinates from.
     * @param  v   The vector to translate the position coordinates by.
     * @see    Point#Point(Point)
     * @see    Point#offsetBy(Vector)
     */
    public Point(final Point pt, final Vector v) {
        // Copy, then offset. A point (3,4) with vector (2,-1) becomes (5,3), and the source point
        // is left unchanged.
        this(pt);
        this.offsetBy(v);
    }

    /**
	 * Default constructor.  Set x-coordinate and y-coordinate to zero.
	 * @see    Point#Point(int, int)
	 */
    public Point() {
        this(0, 0);
    }

    /**
     * Translate the position of the point by the specified displacement vector.
     * @param  v  The vector to translate the position coordinates by.
     * @see    Point#translate(int, int)
     */
    public final void offsetBy(final Vector v) {
        translate(v.getDx(), v.getDy());
    }

    /**
	 * Translate the position of the point relative to the current position.
	 * @param  dx  The x-coordinate translation value.
	 * @param  dy  The y-coordinate translation value.
	 */
    public final void translate(final int dx, final int dy) {
        x += dx;
        y += dy;
    }

    /**
     * Copy values from the source point to the position of this point.
     * @param  source  The point to copy the position coordinates from.
     */
    public final void copyFrom(final Point source) {
        // This method is final, so Rect2 adds a copyFrom(Rect2) overload rather than overriding
        // it. A call through a Point-typed argument copies only the corner.
        x = source.x;
        y = source.y;
    }

    /**
     * Set the position coordinates.  Same as #setXY(int, int).
     * @param  x  The x-coordinate.
     * @param  y  The y-coordinate.
     */
    public final void setPosition(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Calculate the difference between two points.
     * @param  target  The point to measure the vector to.
     * @return A vector describing the difference between two points.
     */
    public final Vector vectorTo(final Point target) {
        // Displacement from this point to the target: (1,1) to (4,5) gives (3,4).
        return new Vector(target.x - x, target.y - y);
    }

    /**
     * Compute the distance from the point to the specified coordinates.
     * @param   targetX  The x-coordinate of the point to calculate distance to.
     * @param   targetY  The y-coordinate of the point to calculate distance to.
     * @return  Squared euclidean distance between this point and the specified point. 
     */
    public final int squaredDistance(final int targetX, final int targetY) {
        // No square root is taken, so the result stays integral: (0,0) to (3,4) gives 25, not 5.
        return (targetX - x) * (targetX - x) + (targetY - y) * (targetY - y);
    }

    /**
	 * @return The value of the x-coordinate field, zero origin.
	 */
    public final int getX() {
        return x;
    }

    /**
     * @return The value of the y-coordinate field, zero origin.
     */
    public final int getY() {
        return y;
    }

    /**
	 * Implement value equality.  A point equals another if they have the same position
	 * coordinates.
	 * @param  obj  The point to compare to.
	 * @return True if the point has identical coordinates, false otherwise.
	 */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        // Requires an exact class match, so a Point never equals a Rect2 with the same corner.
        // This keeps equals symmetric with Rect2.equals.
        if (obj == null || !(getClass()).equals(obj.getClass()))
            return false;
        return (x == ((Point)obj).x) && (y == ((Point)obj).y);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal points hash equally. Rect2
        // inherits it, which stays consistent because equal rectangles share a corner.
        return 31 * x + y;
    }

    /**
     * Copy values from the source point to the position of this point.
     * @param  source  The point to copy the position coordinates from.
     */
    public final void setFrom(final Point source) {
        x = source.x;
        y = source.y;
    }

    
/** The x-coordinate value, zero origin. */
    protected int x;
    /** The y-coordinate value, zero origin. */
    protected int y;
}
