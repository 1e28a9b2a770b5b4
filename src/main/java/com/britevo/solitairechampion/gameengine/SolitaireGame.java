/*
 * Defines the contract for one solitaire variant's rules: deal and state setup, move search and
 * checks, hints, auto-move and auto-complete, win test and difficulty. setView attaches the
 * CardBoard it drives.
 */
package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.GameState;
import com.britevo.solitairechampion.model.Slot;

public interface SolitaireGame {
	
	void newGame();

	boolean tryAutoMove(Card card, boolean auto);
	
	void autoComplete();
	
	Card findMoveStart(Card card);

	boolean canMoveTo(Card card, Slot slot);

	void setView(CardBoard board);

	void initialize(GameState state);

	void bindSlots();

	boolean isWon();

	CardMove findHint();
	
	void moveCard(Card card, Slot slot);

	void collectCards();

	void setDifficulty(int index);
}
