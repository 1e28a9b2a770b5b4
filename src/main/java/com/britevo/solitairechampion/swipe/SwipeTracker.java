package com.britevo.solitairechampion.swipe;

import java.util.LinkedList;
import java.util.List;

/**
 * Finds out where the user is likely to swipe to when they lift their finger.
 *
 */
public final class SwipeTracker {
    /** Samples that were taken not longer ago than current time minus this number of milliseconds. */
    private static int windowMillis = 200;
    /** Speed at which the velocity is capped. */
    private static int maxSpeed = 400;
    /** Divisor for calculating how much of the scrollable area will get scrolled ("ease-out"). */
    private static int minDivisor = 4;

    /** A list of recent swipe speed samples. */
    private List<SwipeSample> samples = new LinkedList<SwipeSample>();
    /** The number of samples taken since the touch. */
    private int sampleCount = 0;
    /** Last recorded X position of the finger. */
    private int lastX = 0;
    /** Last recorded Y position of the finger. */
    private int lastY = 0;
    /** Whether a previous position has been recorded. */
    private boolean hasLast = false;



    /**
     * Constructor.
     */
    public SwipeTracker() {
        sampleCount = 0;
    }

    /**
     * Removes samples that happened too long ago.
     */
    public void pruneOldSamples() {
        long oldest = System.currentTimeMillis() - windowMillis;
        // Samples are appended in time order, so pruning stops at the first recent one.
        while (!samples.isEmpty() && samples.get(0).isOlderThan(oldest)) {
            samples.remove(0);
        }
    }

    /**
     * Adds a swipe sample.
     * @param x The current touch X coordinate.
     * @param y The current touch Y coordinate.
     */
    public void addSample(int x, int y) {
        // The first call only records a position; no sample is added. hasLast and sampleCount are
        // never reset here.
        if (hasLast) {
            int dx = x - lastX;
            int dy = y - lastY;
            long currentMillis = System.currentTimeMillis();
            SwipeSample sample = new SwipeSample(dx, dy, currentMillis);
            samples.add(sample);
            sampleCount++;
            lastX = x;
            lastY = y;
        } else {
            lastX = x;
            lastY = y;
            hasLast = true;
        }
    }

    /**
     * Gets the horizontal velocity component.
     * @return -1.0f to 1.0f depending on the last swipe velocity.
     */
    public float getVelocityX() {
        int sumX = 0;
        for (SwipeSample sample : samples) {
            sumX += sample.dx;
        }
        // Treats the summed movement as spread over the whole window: 50 px over 200 ms is 250
        // px/s, capped at 400, giving 0.625. With no samples the result is −0.0.
        int speedX = 1000 * sumX / windowMillis;
        int sign = speedX > 0 ? 1 : -1;
        float perc = Math.min(Math.abs(speedX), maxSpeed) / ((float) maxSpeed);
        return sign * perc;
    }

    /**
     * Returns zero (the destination when easing out).
     * @return Zero for the easing formula.
     */
    public static double getZero() {
        return 0.0;
    }

    /**
     * Gets the eased vertical scroll amount for a given offset.
     * @param maxOffset The maximum scroll offset (screen height minus total height).
     * @return A signed value derived from the offset and the vertical swipe velocity.
     */
    public double getEasedOffsetY(final int maxOffset) {
        // sampleCount includes pruned samples and is at least 4: an offset of 800 with 10 samples
        // gives 80.
        double relativeDistance = (double) maxOffset / Math.max(minDivisor, sampleCount);
        int sumY = 0;
        for (SwipeSample sample : samples) {
            sumY += sample.dy;
        }
        int speedY = 1000 * sumY / windowMillis;
        int sign = speedY > 0 ? 1 : -1;
        double easingFactor = Math.min(Math.abs(speedY), maxSpeed) / (double) maxSpeed;
        // Sine easing: a factor of 0.5 gives sin(π/4) ≈ 0.707, so 80 becomes about 56.6.
        return sign * relativeDistance * Math.sin(easingFactor * Math.PI / 2);
    }

    /**
     * Determines whether the tracker has any data.
     * @return True if there are any swipe samples.
     */
    public boolean hasSamples() {
        return !samples.isEmpty();
    }
}
