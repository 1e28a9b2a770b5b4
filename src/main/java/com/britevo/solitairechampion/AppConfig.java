/*
 * Supplies the app's fixed identity strings to the engine's package definition: its code, package
 * name, display name, store page, and the ids and keys of its ad, analytics and store services.
 * getInstance keeps one shared instance built on the application context, so the static field
 * never holds an activity passed in.
 */
package com.britevo.solitairechampion;

import android.content.Context;

import com.britevo.solitairechampion.gameengine.AbstractPackageDefinition;

/**
 * The package definition of this app, FreeCell. One instance is made, from the application context.
 */
public final class AppConfig extends AbstractPackageDefinition {
	private static AppConfig instance;

	private AppConfig(Context context) {
		super(context);
	}

	/**
	 * Synchronized so that two threads calling it first at the same moment cannot build two
	 * instances. Any context passed after the first call is ignored.
	 */
	public static synchronized AppConfig getInstance(Context context) {
		if (instance == null)
			instance = new AppConfig(context.getApplicationContext());
		return instance;
	}

	@Override
	public String appCode() {
		return "freecellhd";
	}

	@Override
	public String packageName() {
		return "com.britevo.solitairechampionhd.freecell";
	}

	@Override
	public String appName() {
		return "FreeCell";
	}

	@Override
	public String adMobId() {
		return "YOUR_ADMOB_ID";
	}

	@Override
	public String adMobInterstitialId() {
		return "YOUR_ADMOB_INTERSTITIAL_ID";
	}

	@Override
	public String mmediaId() {
		return "YOUR_MMEDIA_ID";
	}

	@Override
	public String moPubIds() {
		return "YOUR_MOPUB_IDS";
	}

	@Override
	public String slideMeId() {
		return "YOUR_SLIDEME_APP_ID";
	}

	@Override
	public String slideMeUrl() {
		return "http://slideme.org/application/freecell-solitaire-champion";
	}

	@Override
	public String amazonId() {
		return "YOUR_AMAZON_ID";
	}

	@Override
	public String flurryId() {
		return "YOUR_FLURRY_API_KEY";
	}

	@Override
	public String tapJoyAppId() {
		return "YOUR_TAPJOY_APP_ID";
	}

	@Override
	public String tapJoyKey() {
		return "YOUR_TAPJOY_KEY";
	}
}
