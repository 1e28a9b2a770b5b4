package com.britevo.solitairechampion.graphics;

public interface RenderState {
    public abstract int getLayer();
    public abstract void setLayer(final int depth);
    public abstract void copyFrom(final RenderState srcState);
    public abstract int getDepth();
    public abstract RenderState blendWith(final RenderState destState);
    public abstract void save();
    public abstract void restore();
}
