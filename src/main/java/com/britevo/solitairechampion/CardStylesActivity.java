/*
 * Lists fifteen card styles, five designs each in green, red and gold, in a ListView whose click
 * listener is bound to this activity. Entries are collected in styleEntries in the order added,
 * which is also the display order, before the adapter is created.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.britevo.solitairechampion.graphics.CardPictures;
import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;

import java.util.ArrayList;

public class CardStylesActivity extends Activity {
	ArrayList<CardStyleEntry> styleEntries = new ArrayList<CardStyleEntry>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_styles);

		addStyle(CardsStyle.LOGO_GREEN, R.drawable.style_logo_green);
		addStyle(CardsStyle.LOGO_RED, R.drawable.style_logo_red);
		addStyle(CardsStyle.LOGO_GOLD, R.drawable.style_logo_gold);
		addStyle(CardsStyle.SUITS_GREEN, R.drawable.style_suits_green);
		addStyle(CardsStyle.SUITS_RED, R.drawable.style_suits_red);
		addStyle(CardsStyle.SUITS_GOLD, R.drawable.style_suits_gold);
		addStyle(CardsStyle.DRAGON_GREEN, R.drawable.style_dragon_green);
		addStyle(CardsStyle.DRAGON_RED, R.drawable.style_dragon_red);
		addStyle(CardsStyle.DRAGON_GOLD, R.drawable.style_dragon_gold);
		addStyle(CardsStyle.CLASSIC_GREEN, R.drawable.style_classic_green);
		addStyle(CardsStyle.CLASSIC_RED, R.drawable.style_classic_red);
		addStyle(CardsStyle.CLASSIC_GOLD, R.drawable.style_classic_gold);
		addStyle(CardsStyle.SPIRAL_GREEN, R.drawable.style_spiral_green);
		addStyle(CardsStyle.SPIRAL_RED, R.drawable.style_spiral_red);
		addStyle(CardsStyle.SPIRAL_GOLD, R.drawable.style_spiral_gold);

		ListView listView = (ListView) findViewById(R.id.card_styles_list);
		// The adapter gets the already filled list, so every entry is present at the first layout.
		listView.setAdapter(new CardStyleAdapter(this, styleEntries));
		listView.setOnItemClickListener(new CardStyleClickListener(this));
	}

	/**
	 * The second argument is a drawable id for the style's label; the back and preview images are
	 * the same for every entry and switch to the scalable versions when CardPictures reports
	 * scalable graphics.
	 */
	private void addStyle(CardsStyle style, int styleName) {
		int backImage = R.drawable.style_back;
		int previewImage = R.drawable.style_preview;
		if (CardPictures.isScalable()) {
			backImage = R.drawable.style_back_scalable;
			previewImage = R.drawable.style_preview_scalable;
		}
		CardStyleEntry styleEntry = new CardStyleEntry(style, styleName, backImage, previewImage);
		styleEntries.add(styleEntry);
	}

	// Saves the selected card style.
	static void applyCardStyle(CardStylesActivity activity, CardsStyle style) {
		// A new GameData is built on each call, and it gets the application context rather than
		// the activity.
		new GameData(activity.getApplicationContext()).setCardStyle(style);
	}
}
