package com.britevo.solitairechampion.gameengine;

/**
 * Settings a game starts with.
 */
public class GameSettings {
    /** Reshuffles the player starts with. */
    public int reshuffles;
    /** Progress target of the first level; 0 for the default. */
    public int initialTarget;
}
