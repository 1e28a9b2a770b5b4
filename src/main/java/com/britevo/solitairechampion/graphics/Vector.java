package com.britevo.solitairechampion.graphics;

/**
 * Class represents a vector.  A vector describes the magnitude and direction of an object.  
 * Values are x-displacement and y-displacement in Euclidean coordinate space (integers).
 */
public final class Vector {
    /**
     * Initializing constructor.  Set the values for the displacements (controlling direction) .
     * @param  dx  The new displacement value on the x-axis.
     * @param  dy  The new displacement value on the y-axis.
     */
    public Vector(final int dx, final int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    /**
     * Initializing constructor.  Set the values for the displacements based on a pair of 
     * points describing the start position and end position.
     * @param  p0   The starting position for this vector.
     * @param  p1   The ending position for this vector.
     * @see    Vector#Vector(int, int)
     * @see    Point
     */
    public Vector(final Point p0, final Point p1){
        // Points from p0 to p1: (2,3) to (7,1) gives (5,-2), the same as p0.vectorTo(p1).
        dx = p1.getX() - p0.getX();
        dy = p1.getY() - p0.getY();
    }

    /**
     * @return The displacement value on the x-axis.
     */
    public final int getDx() {
        return dx;
    }

    /**
     * @return The displacement value on the y-axis.
     */
    public final int getDy() {
        return dy;
    }

    /**
    * Implement value equality.  A vector equals another if they have the same x-displacement
    * and y-displacement.
    * @param  obj  The vector to compare to.
    * @return True if the vector has identical components, false otherwise.
    */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj)
            return true;
        // Vector is final, so the class check only rejects other types.
        if (obj == null || !(getClass()).equals(obj.getClass()))
            return false;
        return (dx == ((Vector)obj).dx) && (dy == ((Vector)obj).dy);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal vectors hash equally. Distinct vectors such as
        // (0,31) and (1,0) can still collide.
        return 31 * dx + dy;
    }

    /** The dx value for this vector. */
    protected int dx;
    /** The dy value for this vector. */
    protected int dy;
}
