/*
 * Wraps a reference to a FreeCellGame, fixed at construction.
 */
package com.britevo.solitairechampion.gamestrategies;

final class GameAccessor {
	
	GameAccessor(FreeCellGame game_) {
		game = game_;
	}
	
	final FreeCellGame game;
}
