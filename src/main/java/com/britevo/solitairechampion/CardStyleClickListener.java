/*
 * The clicked position indexes the activity's styleEntries list. That entry's style is passed to
 * CardStylesActivity.applyCardStyle, and then the activity is finished.
 */
package com.britevo.solitairechampion;

import android.view.View;
import android.widget.AdapterView;

import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;

/**
 * Apply a card style and exit the activity
 *
 */
final class CardStyleClickListener implements AdapterView.OnItemClickListener {
	final CardStylesActivity activity;

	CardStyleClickListener(CardStylesActivity cardStylesActivity) {
		activity = cardStylesActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CardStyleEntry entry = this.activity.styleEntries.get(position);
		CardsStyle style = entry.getStyle();
		CardStylesActivity.applyCardStyle(activity, style);
		this.activity.finish();
	}
}
