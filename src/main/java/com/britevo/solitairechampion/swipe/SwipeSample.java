package com.britevo.solitairechampion.swipe;

/**
 * Represents the movement and time at a certain moment in history, taken during a swipe.
 *
 */
public final class SwipeSample {

    /** Horizontal component. */
    public int dx;
    /** Vertical component. */
    public int dy;

    /** Time when the sample was taken. */
    private long timestampMillis;

    /**
     * Constructor.
     * @param dx Horizontal movement component.
     * @param dy Vertical movement component.
     * @param timestampMillis The current time in milliseconds.
     */
    public SwipeSample(final int dx, final int dy, final long timestampMillis) {
        this.dx = dx;
        this.dy = dy;
        // dx and dy are movement since the previous position, not absolute coordinates.
        this.timestampMillis = timestampMillis;
    }

    /**
     * Checks if this sample is older than a certain point in time.
     * @param minMillis Threshold value, usually current time minus window.
     * @return True if this sample was taken before the threshold value.
     */
    public boolean isOlderThan(final long minMillis) {
        // Strictly earlier: a sample taken exactly at the threshold is kept.
        return minMillis > timestampMillis;
    }
}
