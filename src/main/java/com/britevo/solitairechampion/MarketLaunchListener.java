/*
 * Opens the store page of a given package when its dialog button is clicked, by giving a new
 * MarketLauncher that package as override and launching it from the stored activity.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.content.DialogInterface;

final class MarketLaunchListener implements DialogInterface.OnClickListener {
	private final String packageName;
	private final Activity activity;
	
	MarketLaunchListener(String packageName, Activity activity) {
		this.packageName = packageName;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		MarketLauncher marketLauncher = new MarketLauncher();
		marketLauncher.setPackageOverride(this.packageName);
		marketLauncher.launchMarket(activity);
	}
}
