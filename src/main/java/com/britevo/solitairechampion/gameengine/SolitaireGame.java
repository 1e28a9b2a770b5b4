package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.GameState;
import com.britevo.solitairechampion.model.Slot;

public interface SolitaireGame {
	
	void reset();

	boolean tryMove(Card card, boolean auto);
	
	void finish();
	
	Card findDraggable(Card card);

	boolean canDrop(Card card, Slot slot);

	void setBoard(CardBoard board);

	void setState(GameState state);

	void update();

	boolean isDone();

	CardMove current();
	
	void moveCard(Card card, Slot slot);

	void clear();

	void selectSlot(int index);
}
