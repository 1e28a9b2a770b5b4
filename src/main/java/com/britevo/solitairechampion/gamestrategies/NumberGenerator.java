/*
 * Source of ints for CardsShuffler's seeded shuffle, read through next.
 */
package com.britevo.solitairechampion.gamestrategies;

public interface NumberGenerator {
	public int next();
}
