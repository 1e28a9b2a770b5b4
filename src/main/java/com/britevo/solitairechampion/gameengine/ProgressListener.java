/*
 * Relays tracker events to the engine's menu. A level up also signals a board change and sets the
 * rules' difficulty to the level, capped at nine.
 */
package com.britevo.solitairechampion.gameengine;

/**
 * Forwards progress events to the game UI.
 */
final class ProgressListener implements GameListener {
    final GameEngine game;

    ProgressListener(final GameEngine host) {
        this.game = host;
    }

    @Override
    public final void onLevelUp() {
        game.menu.onLevelUp();
        game.menu.onBoardChanged();
        game.updateLimit();
    }

    @Override
    public final void onProgressChanged() {
        game.menu.onScoreChanged();
    }
}
