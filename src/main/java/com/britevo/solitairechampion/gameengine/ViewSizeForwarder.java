/*
 * Passes each view resize from the UI to the engine's controller, which resizes the layout and
 * repaints. Reading game.controller on each call picks up the new controller that reload creates.
 */
package com.britevo.solitairechampion.gameengine;

/**
 * Forwards view size changes to the game controller.
 */
final class ViewSizeForwarder implements SizeListener {
    final GameEngine game;

    ViewSizeForwarder(final GameEngine host) {
        this.game = host;
    }

    @Override
    public final void onViewResized(final int width, final int height,
                                    final double time) {
        game.controller.onViewResized(width, height, time);
    }
}
