package com.britevo.solitairechampion.gameengine;

/**
 * A set of functionality shared (frequently across modes)
 */
public interface GameComponents {
    /**
     * @return the solitaire rules
     */
    SolitaireGame getRules();

    /**
     * @return the physical layout
     */
    BoardModel getLayout();

    /**
     * @return the game settings
     */
    GameSettings getSettings();
}
