package com.britevo.solitairechampion.graphics;

/**
 * The interface implemented by all components that can draw to the surface of the graphical 
 * user interface.
 */
public interface Drawable {
    /**
     * @return The area this drawable component occupies.
     * @see    Rect2
     */
    public abstract Rect2 getBounds();
    /**
     * As part of the rendering process, the drawable draws itself on the specified context.
     * @param  rs  The rendering context on which to draw.
     */
    public abstract void draw(final RenderState rs);
    /**
     * @return True if the drawable is visible, false otherwise.
     */
    public abstract boolean isVisible();
}
