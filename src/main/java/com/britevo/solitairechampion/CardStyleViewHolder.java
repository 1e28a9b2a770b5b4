/*
 * Caches a card style row's three ImageViews for CardStyleAdapter's view recycling.
 */
package com.britevo.solitairechampion;

import android.widget.ImageView;

final class CardStyleViewHolder {
	ImageView cardImage;
	ImageView overlayImage;
	ImageView badgeImage;
}
