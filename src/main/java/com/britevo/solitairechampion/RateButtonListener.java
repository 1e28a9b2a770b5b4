/*
 * Rate handler on the champion prompt: opens the store page for the Klondike package, with a web
 * fallback, and leaves the prompt open.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class RateButtonListener implements View.OnClickListener {
	final ChampionPromptActivity activity;

	RateButtonListener(ChampionPromptActivity championPromptActivity) {
		activity = championPromptActivity;
	}

	@Override
	public void onClick(View v) {
		MarketLauncher marketLauncher = new MarketLauncher();
		marketLauncher.useKlondikeFlag();
		marketLauncher.launchMarket(activity);
	}
}
