package com.britevo.solitairechampion.graphics;

/**
 * Interface for listening on the completion of a set of objects (animations).
 */
public interface CompletionListener {
    /**
     * Perform a task to be run when all objects are completed.
     */
    public abstract void onComplete();
}
