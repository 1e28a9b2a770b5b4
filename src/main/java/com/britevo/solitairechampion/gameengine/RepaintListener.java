/*
 * Receives the completion callback from the engine's parallel animation scene and does nothing
 * with it.
 */
package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.graphics.CompletionListener;

/**
 * Listens for finished animations.
 */
final class RepaintListener implements CompletionListener {
    final GameEngine game;

    RepaintListener(final GameEngine host) {
        this.game = host;
    }

    @Override
    public final void onComplete() {
    }
}
