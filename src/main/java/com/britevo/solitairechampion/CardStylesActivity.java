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
		setContentView(LayoutIds.card_styles);

		addStyle(CardsStyle.LOGO_GREEN, DrawableIds.style_logo_green);
		addStyle(CardsStyle.LOGO_RED, DrawableIds.style_logo_red);
		addStyle(CardsStyle.LOGO_GOLD, DrawableIds.style_logo_gold);
		addStyle(CardsStyle.SUITS_GREEN, DrawableIds.style_suits_green);
		addStyle(CardsStyle.SUITS_RED, DrawableIds.style_suits_red);
		addStyle(CardsStyle.SUITS_GOLD, DrawableIds.style_suits_gold);
		addStyle(CardsStyle.DRAGON_GREEN, DrawableIds.style_dragon_green);
		addStyle(CardsStyle.DRAGON_RED, DrawableIds.style_dragon_red);
		addStyle(CardsStyle.DRAGON_GOLD, DrawableIds.style_dragon_gold);
		addStyle(CardsStyle.CLASSIC_GREEN, DrawableIds.style_classic_green);
		addStyle(CardsStyle.CLASSIC_RED, DrawableIds.style_classic_red);
		addStyle(CardsStyle.CLASSIC_GOLD, DrawableIds.style_classic_gold);
		addStyle(CardsStyle.SPIRAL_GREEN, DrawableIds.style_spiral_green);
		addStyle(CardsStyle.SPIRAL_RED, DrawableIds.style_spiral_red);
		addStyle(CardsStyle.SPIRAL_GOLD, DrawableIds.style_spiral_gold);

		ListView listView = (ListView) findViewById(ViewIds.card_styles_list);
		listView.setAdapter(new CardStyleAdapter(this, styleEntries));
		listView.setOnItemClickListener(new CardStyleClickListener(this));
	}

	private void addStyle(CardsStyle style, int styleName) {
		int backImage = DrawableIds.style_back;
		int previewImage = DrawableIds.style_preview;
		if (CardPictures.isScalable()) {
			backImage = DrawableIds.style_back_scalable;
			previewImage = DrawableIds.style_preview_scalable;
		}
		CardStyleEntry styleEntry = new CardStyleEntry(style, styleName, backImage, previewImage);
		styleEntries.add(styleEntry);
	}

	// Saves the selected card style.
	static void applyCardStyle(CardStylesActivity activity, CardsStyle style) {
		new GameData(activity.getApplicationContext(), (byte) 0).setCardStyle(style);
	}
}
