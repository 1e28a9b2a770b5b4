package com.britevo.solitairechampion.gameengine;

/**
 * Maps positions on the layout grid to pixel values.
 */
public interface GridMetrics {
    /**
     * @param i the number of spots from the left
     * @param j the number of spots from the bottom
     * @return the pixel x position
     */
    int onPress(int i, int j);

    /**
     * Reset the grid dimensions
     */
    void onCancel();

    /**
     * @param i the number of spots from the left
     * @param j the number of spots from the bottom
     * @return the pixel y position
     */
    int onRelease(int i, int j);

    /**
     * @return the pixel size
     */
    int onDrag(int i, int j);
}
