/*
 * Passes touch events from the UI to the engine's input controller. After a drop or release it
 * also shows a hint when the engine's static auto-hint flag is set.
 */
package com.britevo.solitairechampion.gameengine;

/**
 * Forwards input events to the input controller.
 */
final class InputForwarder implements InputHandler {
    final GameEngine game;

    InputForwarder(final GameEngine host) {
        this.game = host;
    }

    @Override
    public final void drop() {
        game.input.drop();
        // Checked after the input is handled, so the hint reflects the board the move left behind.
        if (GameEngine.autoHint) {
            game.showHint();
        }
    }

    @Override
    public final boolean press(final int x, final int y) {
        return game.input.press(x, y);
    }

    @Override
    public final void drag(final int x, final int y) {
        game.input.drag(x, y);
    }

    @Override
    public final void release(final int x, final int y) {
        game.input.release(x, y);
        if (GameEngine.autoHint) {
            game.showHint();
        }
    }

    @Override
    public final void cancel(final int x, final int y) {
        game.input.cancel(x, y);
    }
}
