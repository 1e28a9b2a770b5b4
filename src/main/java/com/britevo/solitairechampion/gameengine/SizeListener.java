package com.britevo.solitairechampion.gameengine;

/**
 * Receives view size-changed messages from the UI
 */
public interface SizeListener {
    /**
     * Notifies the listener that the view has been resized
     *
     * @param width the new width
     * @param height the new height
     */
    void onViewResized(int width, int height, double time);
}
