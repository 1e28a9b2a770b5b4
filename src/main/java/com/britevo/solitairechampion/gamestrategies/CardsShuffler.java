/*
 * Holds a list of cards, shuffles it with a seeded source and hands the cards out one at a time. A
 * deck starts either full, with one card for each suit and rank, or empty and filled through
 * addCard. Cards must be added and shuffled before the first nextCard, which fixes the iterator;
 * adding afterwards makes the next advance throw ConcurrentModificationException. nextCard returns
 * null once the list is exhausted.
 */
package com.britevo.solitairechampion.gamestrategies;

import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.Card.Rank;
import com.britevo.solitairechampion.model.Card.RankOrder;
import com.britevo.solitairechampion.model.Card.Suit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

public final class CardsShuffler {
	
	private CardsShuffler() { }
	
	public static CardsShuffler create() {
		CardsShuffler shuffler = new CardsShuffler();
		shuffler.fillDeck();
		return shuffler;
	}
	
	public static CardsShuffler createWithGenerator(NumberGenerator generator) {
		CardsShuffler shuffler = new CardsShuffler();
		shuffler.fillDeck();
		shuffler.generator = generator;
		return shuffler;
	}
	
	public static CardsShuffler createEmpty() {
		return new CardsShuffler();
	}
	
	private void fillDeck() {
		for (Suit suit : Card.getAllSuits()) {
			for (Rank rank : Card.getRanks(RankOrder.ACE_TO_KING)) {
				addCard(Card.newCard(suit, rank));
			}
		}
	}

	private ArrayList<Card> cards = new ArrayList<Card>();
	
	public final void addCard(Card card) {
		cards.add(card);
	}
	
	private void shuffleWith(Random random) {
		Collections.shuffle(cards, random);
		// The order is reversed after shuffling, so nextCard deals from the far end of the
		// shuffled list first.
		Collections.reverse(cards);
	}
	
	public final void shuffle(int seed) {
		if (generator == null) {
			shuffleWith(new Random(seed));
		} else {
			shuffleWith(new RandomWithGenerator(seed, generator));
		}
	}
	
	private NumberGenerator generator;
	
	private Iterator<Card> iterator;
	
	public final Card nextCard() {
		if (iterator == null) {
			iterator = cards.iterator();
		}
		if (iterator.hasNext()) {
			return iterator.next();
		} else {
			return null;
		}
	}
	
	/**
	 * Collections.shuffle draws only through nextInt(int), so with a generator the order depends
	 * on the generator alone and not on the seed passed to super.
	 */
	private class RandomWithGenerator extends Random {
		
		public RandomWithGenerator(long seed, NumberGenerator generator) {
			super(seed);
			this.generator = generator;
		}

		private NumberGenerator generator;
		
		private static final long serialVersionUID = 1;
		
		@Override
		public int nextInt(int max) {
			return generator.next() % max;
		}
	}
}
