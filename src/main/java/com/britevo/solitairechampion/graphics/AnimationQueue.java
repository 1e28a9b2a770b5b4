package com.britevo.solitairechampion.graphics;

/**
 * Class for managing a sequence of animations.  Using this interface, a caller can add 
 * scripted animations to a queue that will be played one at a time.
 * @see    Animation
 * @see    SequentialAnimations
 */
public abstract class AnimationQueue implements Animation {
    /**
     * Add an animation to the queue.
     * @param  animation  The animation to add to the queue.
     */
    public abstract void add(final Animation animation);
}
