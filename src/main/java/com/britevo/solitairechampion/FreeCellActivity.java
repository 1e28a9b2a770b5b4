/*
 * Sets up the FreeCell screen by giving the shared GameActivity the parts of its game: FreeCell
 * rules, the classic table layout and a new GameSettings.
 */
package com.britevo.solitairechampion;

import com.britevo.solitairechampion.gameengine.BoardModel;
import com.britevo.solitairechampion.gameengine.GameComponents;
import com.britevo.solitairechampion.gameengine.GameSettings;
import com.britevo.solitairechampion.gameengine.SolitaireGame;
import com.britevo.solitairechampion.gamestrategies.ClassicLayoutStrategy;
import com.britevo.solitairechampion.gamestrategies.FreeCellGame;

/**
 * The FreeCell game screen.
 * 
 *
 */
public final class FreeCellActivity extends GameActivity {
	/**
	 * Built once per activity instance, so each call of createGameEngineFactory returns this same
	 * object, and it returns the same rules, layout and settings objects each time.
	 */
	private final GameComponents components = new GameComponents() {
		private final SolitaireGame rules = new FreeCellGame();
		private final BoardModel layout = new ClassicLayoutStrategy();
		private final GameSettings settings = new GameSettings();

		@Override
		public SolitaireGame getRules() {
			return rules;
		}

		@Override
		public BoardModel getLayout() {
			return layout;
		}

		@Override
		public GameSettings getSettings() {
			return settings;
		}
	};

	@Override
	protected GameComponents createGameEngineFactory() {
		return components;
	}
}
