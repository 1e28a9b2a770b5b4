/*
 * Abstracts a drawing target: its size, vertical translation, save and restore, copying to another
 * state, and obtaining an offscreen state.
 */
package com.britevo.solitairechampion.graphics;

public interface RenderState {
    public abstract int getWidth();
    public abstract void translateY(final int dy);
    public abstract void copyTo(final RenderState destState);
    public abstract int getHeight();
    public abstract RenderState obtainOffscreen(final RenderState offscreen);
    public abstract void save();
    public abstract void restore();
}
