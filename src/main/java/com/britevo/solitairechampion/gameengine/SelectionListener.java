package com.britevo.solitairechampion.gameengine;

/**
 * Clears the shown move when the input controller asks for a refresh.
 */
final class SelectionListener implements Refreshable {
    final GameEngine game;

    SelectionListener(final GameEngine host) {
        this.game = host;
    }

    @Override
    public final void refresh() {
        // game.controller is read on each refresh, so the selection is cleared on the controller
        // that reload creates.
        game.controller.clearSelection();
    }
}
