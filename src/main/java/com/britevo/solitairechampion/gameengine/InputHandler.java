package com.britevo.solitairechampion.gameengine;

/**
 * Something that handles events (single tap, drag etc)
 */
public interface InputHandler {
    /**
     * Carries no position, unlike the other events.
     */
    public void drop();

    /**
     * @param x drawn x location of press
     * @param y drawn y location of press
     */
    public boolean press(int x, int y);

    /**
     * @param x dragged-to x location
     * @param y dragged-to y location
     */
    public void drag(int x, int y);

    /**
     * @param x released x location
     * @param y released y location
     */
    public void release(int x, int y);

    /**
     * @param x drawn x location
     * @param y drawn y location
     */
    public void cancel(int x, int y);
}
