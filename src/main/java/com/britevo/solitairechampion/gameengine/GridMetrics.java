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
    int getX(int i, int j);

    /**
     * Reset the grid dimensions
     */
    void reset();

    /**
     * @param i the number of spots from the left
     * @param j the number of spots from the bottom
     * @return the pixel y position
     */
    int getY(int i, int j);

    /**
     * @return the pixel size
     */
    int getSize(int i, int j);
}
