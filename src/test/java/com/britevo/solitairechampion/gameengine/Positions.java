package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.GameState;
import com.britevo.solitairechampion.model.Slot;

/**
 * Lays out a position on an engine's board, for tests: each spec is a slot name followed by card codes
 * from the bottom up, e.g. "pile1 KS QH" (ranks 23456789TJQKA, suits SHDC), taken from the given deck.
 */
public final class Positions {

    public static Card find(Iterable<Card> cards, String code) {
        // These strings index into Rank.values() and Suit.values(), so they must follow enum
        // order. An unknown letter throws ArrayIndexOutOfBoundsException.
        Card.Rank rank = Card.Rank.values()[("23456789TJQKA").indexOf(code.charAt(0))];
        Card.Suit suit = Card.Suit.values()[("SHDC").indexOf(code.charAt(1))];
        for (Card c : cards) {
            if (c.getRank() == rank && c.getSuit() == suit) {
                return c;
            }
        }
        throw new AssertionError(code);
    }

    public static void arrange(GameEngine engine, Iterable<Card> deck, String... slots) {
        GameState state = engine.controller.deck;
        // Every slot is emptied first, so cards left out of the specs are off the board.
        for (Slot slot : state.getSlots()) {
            state.clearSlot(slot);
        }
        for (String spec : slots) {
            String[] parts = spec.split(" ");
            for (int i = 1; i < parts.length; i++) {
                state.attachCard(find(deck, parts[i]), state.slotNamed(parts[0]));
            }
        }
        engine.refresh();
    }
}
