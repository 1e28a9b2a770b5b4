/*
 * Accepting the update opens this app's store page through a plain MarketLauncher, with no
 * Klondike flag or overrides, and the activity stays open.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.content.DialogInterface;

final class UpdatePositiveListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	UpdatePositiveListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MarketLauncher marketLauncher = new MarketLauncher();
		marketLauncher.launchMarket(this.activity);
	}
}
