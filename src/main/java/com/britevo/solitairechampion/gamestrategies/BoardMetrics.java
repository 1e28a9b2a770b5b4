package com.britevo.solitairechampion.gamestrategies;

import com.britevo.solitairechampion.gameengine.Layout;
import com.britevo.solitairechampion.gameengine.LayoutBuilder;
import com.britevo.solitairechampion.graphics.CardPictures;
import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;
import com.britevo.solitairechampion.graphics.CardPictures.CardsType;
import com.britevo.solitairechampion.graphics.Point;

/**
 * Derives every pile offset from the card width chosen for an eight-column board.
 */
public class BoardMetrics {
	// -- Variable declaration --
	private int cardSize;
	private CardsType cardsType;
	private CardsStyle cardsStyle;

	private int pileGap;
	private Point topRowOrigin;
	private Point tableauOrigin;
	private int faceUpStep;
	private int stackStep;
	private int cardStepDown;
	private int faceDownStep;
	private int paddingX;
	private int paddingY;
	private int fanCount;
	private int columnCount = 8;
	private int rowCount = 22;
	private boolean valid;

	public BoardMetrics(CardsStyle cardsStyle, int w, int h, double ar) {
		boolean horizontal = w > h;
		this.valid = true;
		// Large card pictures on big screens.
		CardsType cardsType = CardsType.SCALABLE;
		// Either size pair is enough, but only when ar is above 7.0; otherwise the type stays
		// SCALABLE.
		if (ar > 7.0) {
			if (w >= 800 && h >= 1000) {
				cardsType = CardsType.LARGE;
			} else if (w >= 1280 && h >= 500) {
				cardsType = CardsType.LARGE;
			}
		}
		// Very narrow screens use fixed extra-small cards.
		if (w <= 240) {
			// Card width 29, gap 1 and top padding 3 are fixed here, and the type worked out above
			// is not used.
			configure(w, 29, CardsType.XSMALL_8, cardsStyle, 1, 3, horizontal);
		} else {
			BoardLayoutBuilder bldr = BoardLayoutBuilder.create().setColumns(columnCount).setRows(rowCount).setSize(w, h)
					.setScale(CardPictures.scaleSize(100) / 100.0).computeLayout();
			// The builder's stack step is passed as the top padding, not as a stack offset.
			configure(w, bldr.cardWidth, cardsType, cardsStyle, bldr.gap, bldr.stackStep, horizontal);
		}
	}

	/**
	 * Sets the layout parameters.
	 * 
	 * @param w          The width of the screen.
	 * @param cardWidth  The card width.
	 * @param cardsType  The card picture type.
	 * @param cardsStyle The card style.
	 * @param pileGap    The size of the gap between piles.
	 * @param topPadding The padding above the top row and between the rows.
	 * @param horizontal if laid out horizontally.
	 */
	private void configure(int w, int cardWidth, CardsType cardsType, CardsStyle cardsStyle, int pileGap, int topPadding,
			boolean horizontal) {
		this.cardSize = cardWidth;
		this.cardsType = cardsType;
		this.cardsStyle = cardsStyle;
		this.pileGap = pileGap;
		// ( tableau settings on screen... )
		topRowOrigin = new Point(0, topPadding);
		// The top row is taken to be one scaled card width tall, with the same padding above and
		// below it.
		tableauOrigin = new Point(0, topRowOrigin.getY() + CardPictures.scaleSize(cardWidth) + topPadding);
		// Re-center on horizontal.
		int wg = w - (columnCount * cardWidth + (columnCount - 1) * pileGap);
		if (wg > 0) {
			topRowOrigin.translate(wg / 2, 0);
			tableauOrigin.translate(wg / 2, 0);
		}
		// -- Default positioning changes --
		// Offsets are fractions of the scaled card size.
		if (horizontal) {
			paddingX = (int) (0.2 * CardPictures.scaleSize(cardWidth));
			paddingY = (int) (0.12 * CardPictures.scaleSize(cardWidth));
			cardStepDown = (int) (0.26 * CardPictures.scaleSize(cardWidth));
			faceDownStep = (int) (0.14 * CardPictures.scaleSize(cardWidth));
			faceUpStep = (int) (0.32 * CardPictures.scaleSize(cardWidth));
			stackStep = (int) (0.16 * CardPictures.scaleSize(cardWidth));
		} else {
			paddingX = (int) (0.20 * CardPictures.scaleSize(cardWidth));
			paddingY = (int) (0.12 * CardPictures.scaleSize(cardWidth));
			cardStepDown = (int) (0.26 * CardPictures.scaleSize(cardWidth));
			faceDownStep = (int) (0.20 * CardPictures.scaleSize(cardWidth));
			faceUpStep = (int) (0.32 * CardPictures.scaleSize(cardWidth));
			stackStep = (int) (0.32 * CardPictures.scaleSize(cardWidth));
		}
		// Fan count of 3 for cards of width 100, else 1.
		if (cardWidth == 100) {
			fanCount = 3;
		} else {
			fanCount = 1;
		}
	}

	public final Point getTopRowOrigin() {
		return topRowOrigin;
	}

	public final Point getTableauOrigin() {
		return tableauOrigin;
	}

	public final int getPileGap() {
		return pileGap;
	}

	public final boolean isValid() {
		return valid;
	}

	public final Layout buildLayout() {
		LayoutBuilder lb = new LayoutBuilder();
		lb.baseSize = cardSize;
		lb.cardsType = cardsType;
		lb.cardsStyle = cardsStyle;
		// Normal case (common variables)
		lb.maxSpacingX = faceUpStep;
		lb.maxSpacingY = stackStep;
		lb.comfortSpacingX = cardStepDown;
		lb.comfortSpacingY = faceDownStep;
		lb.minSpacingX = paddingX;
		lb.minSpacingY = paddingY;
		// Case dependent
		lb.thumbSize = fanCount;
		lb.offsetX = 20;
		lb.offsetY = 100;
		lb.gap = pileGap;
		return lb.build();
	}
}
