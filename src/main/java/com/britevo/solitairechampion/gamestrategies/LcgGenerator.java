/*
 * Steps a linear congruential sequence kept to 31 bits and returns bits 16 to 30, so 0 to 32767;
 * seed 1 yields 41.
 */
package com.britevo.solitairechampion.gamestrategies;

final class LcgGenerator implements NumberGenerator {

	final FreeCellGame game;
	
	LcgGenerator(FreeCellGame game_, int seed_) {
		game = game_;
		seed = seed_;
	}

	long seed;

	@Override
	public final int next() {
		seed = ((seed * 214013 + 2531011) & 0x7FFFFFFF);
		return (int) (seed >> 16);
	}
}
