package com.britevo.solitairechampion;

import com.britevo.solitairechampion.gameengine.SizeListener;

/**
 * Forwards size changes from the game engine to the board view.
 * 
 *
 */
final class EngineEventForwarder implements SizeListener {
	final GameActivity activity;

	EngineEventForwarder(final GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewResized(int newWidth, int newHeight, double newScale) {
		// The engine's new size and scale are passed to the board view unchanged.
		activity.boardView.resize(newWidth, newHeight, newScale);
	}
	
}
