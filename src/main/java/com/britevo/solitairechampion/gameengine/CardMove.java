/*
 * Holds one card move attempt: the card and its slot, plus an optional target card and target
 * slot. The two-argument constructor leaves the targets null, and the no-argument constructor
 * leaves every field null.
 */
package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.Slot;

/**
 * It represents a card move attempt
 */
public final class CardMove {
	
	protected Card card;
	protected Slot slot;
	protected Card targetCard;
	protected Slot targetSlot;
	
	public CardMove() {
	}
	
	public CardMove(Card card, Slot slot) {
		this.card = card;
		this.slot = slot;
	}
	public CardMove(Card card, Slot slot, Card targetCard, Slot targetSlot) {
		this.card = card;
		this.slot = slot;
		this.targetCard = targetCard;
		this.targetSlot = targetSlot;
	}

	public final Card getCard() {
		return card;
	}
	
	public final Slot getSlot() {
		return slot;
	}
	
	public final Card getTargetCard() {
		return targetCard;
	}
	
	public final Slot getTargetSlot() {
		return targetSlot;
	}
	
	/**
	 * True when no card was set, as after the no-argument constructor; the target fields are not
	 * checked.
	 */
	public final boolean isEmpty() {
		return card == null;
	}
}
