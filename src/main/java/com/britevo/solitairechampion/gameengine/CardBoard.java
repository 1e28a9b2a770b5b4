/*
 * Callbacks the rules use to drive the board view: deal brackets, win display, animations, slot
 * creation and auto-complete offer.
 */
package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.Slot;

public interface CardBoard {

	void beginDeal();
	
	void endDeal();

	void showWin();

	void animateToFoundation(Card card, Slot slot);

	void animateToPile(Card card, Slot slot);

	Slot addSlot(String id);

	void offerAutoComplete();
}
