package com.britevo.solitairechampion;

import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;

/**
 * A card style in the card style list, with the pictures that show it.
 */
final class CardStyleEntry {
	private final CardsStyle style;
	private final int styleImage;
	private final int backImage;
	private final int previewImage;

	CardStyleEntry(CardsStyle style, int styleImage, int backImage, int previewImage) {
		this.style = style;
		this.styleImage = styleImage;
		this.backImage = backImage;
		this.previewImage = previewImage;
	}

	CardsStyle getStyle() {
		return style;
	}

	int getCardImage() {
		return backImage;
	}

	int getOverlayImage() {
		return styleImage;
	}

	int getBadgeImage() {
		return previewImage;
	}
}
