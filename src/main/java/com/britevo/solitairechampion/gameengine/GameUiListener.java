package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;

/**
 * The game screen's side of the engine: what the engine asks of it and tells it.
 */
public interface GameUiListener {

    /** One-time set-up, when the game screen is created. */
    default void setup() {
    }

    /** The hardware menu key was pressed. */
    void onMenuKey();

    /** @return the card style to draw */
    CardsStyle getCardsStyle();

    /** @return true if the card table may be scrolled */
    boolean isShowingHints();

    /** @return true if a long press opens the card carousel */
    boolean isFastMode();

    void onScoreChanged();

    /** The level went up. */
    void onLevelUp();

    /** The cards were dealt again. */
    void onBoardChanged();

    /** A notice for the player, e.g. no move left or a repeated invalid move. */
    void onShowNotice();

    /** No moves and no reshuffles are left. */
    void onGameOver();

    void onGameWon();

    /** Shows again the victory that onGameWon announced, after the screen was re-created. */
    default void showVictoryDialog() {
        onGameWon();
    }

    /** The remaining cards can go to the foundations by themselves. */
    void onAutoCompleteAvailable();

    void onCongratulate();

    void onMenuChanged();

    void onNewGameRequested();

    void onStartNewGame();

    void onCloseRequested();
}
