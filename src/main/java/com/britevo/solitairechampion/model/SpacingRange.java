package com.britevo.solitairechampion.model;

/** Range of spacing in pixels. */
final class SpacingRange {
	/** Start of range. */
	public int start;
	/** End of range. */
	public int end;
	/** Value within range. */
	public int value;
}
