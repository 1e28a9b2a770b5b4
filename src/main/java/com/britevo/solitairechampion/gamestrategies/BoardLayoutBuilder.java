package com.britevo.solitairechampion.gamestrategies;

/**
 * Computes the card width, the gap between piles and the stack step for a
 * given screen size, column count and row count.
 */
public final class BoardLayoutBuilder {


	private int width;
	private int height;
	private int columns;
	private int rows;
	private double scale;
	public int gap;
	public int cardWidth;
	public int stackStep;

	private BoardLayoutBuilder()
	{ //private instantiation
	}

	public static BoardLayoutBuilder create()
	{
		return new BoardLayoutBuilder();
	}

	public final BoardLayoutBuilder setColumns(int columns)
	{
		this.columns = columns;
		return this;
	}

	public final BoardLayoutBuilder setRows(int rows)
	{
		this.rows = rows;
		return this;
	}

	public final BoardLayoutBuilder setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
		return this;
	}

	public final BoardLayoutBuilder setScale(double scale)
	{
		this.scale = scale;
		return this;
	}

	/**
	 * Columns must be non-zero before this runs, since both divisions below use it.
	 */
	public final BoardLayoutBuilder computeLayout()
	{
		// "widths"...
		int widthUnits = columns * 20 + columns + 1;
		// The width is cut into 20 units per card and one per gap, with a gap at each edge: 8
		// columns over 1080 pixels give 169 units, a gap of 6 and a card width of (1080 - 54) / 8
		// = 128.
		this.gap = width / widthUnits;
		this.cardWidth = (this.width - (columns + 1) * gap) / columns;
		// Largest card width for which the given rows still fit in the height.
		int heightThreshold = (int) ((float) height / (1.9 + .2 / scale * (rows - 1)) / scale); 
		// take the minimum, of course.
		this.cardWidth = Math.min(cardWidth, heightThreshold);
		// Stack step is a tenth of the card width, at least 3.
		stackStep = cardWidth / 10;
		if (stackStep < 3) {
			stackStep = 3;
		}
		return this;
	}
}
