package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.graphics.Point;

/**
 * Turns raw touch events into taps and drags.
 *
 */
public class GestureController implements GridMetrics {

    /** Handles inputs. */
    private InputHandler listener;
    /** Start point. */
    private Point pressPoint;
    /** Determines whether the drag has really started. */
    private boolean dragStarted = false;
    /** Determines whether the event delivery has been cancelled. */
    private boolean cancelled = false;
    /** Board model. */
    private BoardModel boardModel;

    /**
     * Constructor.
     * @param b Board model.
     */
    public GestureController(final BoardModel b) {
        this.boardModel = b;
    }

    /**
     * Sets a listener.
     * @param listener Input listener.
     */
    public final void setListener(final InputHandler listener) {
        this.listener = listener;
    }

    /**
     * Handles a press event.
     * @param x X coordinate (relative to the origin position).
     * @param y Y coordinate (relative to the origin position).
     * @return Always 1000.
     */
    @Override
    public final int onPress(final int x, final int y) {
        // A new press clears an earlier cancel; dragStarted is reset only on release.
        pressPoint = new Point(x, y);
        cancelled = false;
        // Always returns 1000.
        return 1000;
    }

    /**
     * Handles a release event.
     * @param x X coordinate (relative to the origin position).
     * @param y Y coordinate (relative to the origin position).
     * @return Always 0.
     */
    @Override
    public final int onRelease(final int x, final int y) {
        // A started drag is dropped even if the gesture was cancelled.
        if (dragStarted) {
            // Finish any drag start if started.
            dragStarted = false;
            assert listener != null;
            listener.drop();
        } else {
            // Check if a tap is intended.
            if (pressPoint == null) {
                return 0;
            }
            // The layout's vertical offset also serves as the tap radius. With offset 20, a
            // release within 20 pixels (squared distance ≤ 400) is a tap.
            int size = boardModel.getLayout().getOffsetY();
            if (pressPoint.squaredDistance(x, y) <= size * size) {
                assert listener != null;
                // Only fire if the event was not cancelled.
                if (!cancelled) {
                    // The tap is reported at the press point, not at the release point.
                    listener.release(pressPoint.getX(), pressPoint.getY());
                }
            } else {
                // No tap -- check if a swipe is intended.
                if (listener.press(pressPoint.getX(), pressPoint.getY())) {
                    listener.drop();
                }
            }
        }
        // Reset.
        pressPoint = null;
        return 0;
    }

    /**
     * Handles a drag event.
     * @param x X coordinate (relative to the origin position).
     * @param y Y coordinate (relative to the origin position).
     * @return Always 0.
     */
    @Override
    public final int onDrag(final int x, final int y) {
        if (dragStarted) {
            assert listener != null;
            listener.drag(x, y);
        } else {
            // Determine if the drag actually started yet.
            if (pressPoint != null) {
                int size = boardModel.getLayout().getOffsetY();
                if (pressPoint.squaredDistance(x, y) > size * size) {
                    assert listener != null;
                    // If the handler refuses the press, later move events beyond the radius try
                    // again.
                    dragStarted = listener.press(pressPoint.getX(), pressPoint.getY());
                    if (dragStarted) {
                        listener.drag(x, y);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Handles a cancel event.
     */
    @Override
    public final void onCancel() {
        // Only while pressed and not dragging.
        if (pressPoint != null && !dragStarted) {
            // Suppresses the tap at release only; a release beyond the radius still goes to press
            // and drop.
            cancelled = true;
            listener.cancel(pressPoint.getX(), pressPoint.getY());
        }
    }
}
