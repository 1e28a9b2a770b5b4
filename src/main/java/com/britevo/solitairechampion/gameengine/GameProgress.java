package com.britevo.solitairechampion.gameengine;

/**
 * How far the player has got: level, score and moves.
 */
public interface GameProgress {

    int getLevel();

    int getReshufflesRemaining();

    /**
     * @return the progress made in the current level
     */
    int getProgress();

    /**
     * @return the progress the current level needs
     */
    int getProgressTarget();

    int getProgressRemaining();

    /**
     * @return the total score: the targets of the completed levels plus the current progress
     */
    int getScore();

    /**
     * @return the title the player holds at this level
     */
    String getTitle();

    /**
     * @return the moves made in the current game
     */
    int getMoveCount();
}
