package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.Slot;

public interface CardBoard {

	void refill();
	
	void deal();

	void shuffle();

	void remove(Card card, Slot slot);

	void place(Card card, Slot slot);

	Slot findSlot(String id);

	void flip();
}
