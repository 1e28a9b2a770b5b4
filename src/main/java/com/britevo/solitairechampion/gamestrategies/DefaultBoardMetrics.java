package com.britevo.solitairechampion.gamestrategies;

import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;

/**
 * The default way to retrieve the metrics for any layout.
 */
public final class DefaultBoardMetrics extends BoardMetrics {

	/**
	 * Constructor.
	 * 
	 * @param cardsStyle the card style
	 * @param w          the screen width
	 * @param h          the screen height
	 * @param ar         the screen size value passed by the caller
	 */
	public DefaultBoardMetrics(CardsStyle cardsStyle, int w, int h, double ar) {
		// Adds no behaviour of its own; every metric comes from BoardMetrics.
		super(cardsStyle, w, h, ar);
	}
}
