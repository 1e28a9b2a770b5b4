/*
 * Base class for the app's package settings. The constructor reads a store name from the
 * application's manifest metadata once and fixes the market from it. Every market-dependent method
 * below derives its answer from market(). The remaining methods return fixed values, except
 * appFullName(), which builds on appName() left to subclasses.
 */
package com.britevo.solitairechampion.gameengine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

public abstract class AbstractPackageDefinition implements PackageDefinition {

	/**
	 * Keeps this default when the metadata value matches none of the four names or the package
	 * lookup fails.
	 */
	private Market market = Market.GOOGLE;
	
	public AbstractPackageDefinition(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			ApplicationInfo info = manager.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle b = info.metaData;
			String marketName = (String) b.get("com.britevo.solitairechampionhd.app_store");
			// Names are compared case-sensitively, so a lowercase value in the manifest leaves the
			// default in place.
			if (marketName.equals("GOOGLE"))
				market = Market.GOOGLE;
			else if (marketName.equals("SAMSUNG"))
				market = Market.SAMSUNG;
			else if (marketName.equals("AMAZON"))
				market = Market.AMAZON;
			else if (marketName.equals("NOKIA"))
				market = Market.NOKIA;
		} catch (NameNotFoundException e) {
			// The lookup failure is only logged; the object is still built and keeps the default
			// market.
			e.printStackTrace();
		}
	}

	@Override
	public Market market() {
		return market;
	}

	@Override
	public String marketName() {		
		String marketName;
		// The default branch covers any Market constant not listed. market is never null, because
		// it starts initialised and is only ever assigned constants.
		switch (market()) {
		case GOOGLE:
			marketName = "Google Play";
			break;
		case SAMSUNG:
			marketName = "Samsung store";
			break;
		case AMAZON:
			marketName = "Amazon store";
			break;
		case SLIDEME:
			marketName = "SlideMe";
			break;
		case NOKIA:
			marketName = "Nokia store";
			break;
		default:
			marketName = "Unknown";
		}
		return marketName;
	}
	
	@Override
	public String marketUrl() {
		String marketShort;
		// Returns a short lowercase key rather than a full URL, except the default case, which
		// yields "Unknown" with a capital letter.
		switch (market()) {
		case GOOGLE:
			marketShort = "google";
			break;
		case SAMSUNG:
			marketShort = "samsung";
			break;
		case AMAZON:
			marketShort = "amazon";
			break;
		case SLIDEME:
			marketShort = "slideme";
			break;
		case NOKIA:
			marketShort = "nokia";
			break;
		default:
			marketShort = "Unknown";
		}
		return marketShort;
	}

	@Override
	public String klondikePackageName() {
		return "com.britevo.solitairechampionhd.klondike";
	}

	@Override
	public String klondikeSlideMeUrl() {
		return "http://slideme.org/application/solitaire-champion";
	}

	@Override
	public String klondikeSlideMeId() {
		return "YOUR_SLIDEME_APP_ID";
	}

	@Override
	public String appFullName() {
		// Appends a fixed suffix to appName(), which the subclass supplies.
		return appName() + " Solitaire Champion";
	}

	@Override
	public boolean simplifiedSolitaire() {
		return false;
	}

	@Override
	public String bugsenseId() {
		return "YOUR_BUGSENSE_API_KEY";
	}

	@Override
	public boolean fullVersion() {
		return false;
	}
	
	public boolean supportsIAP() {
		// Purchase support and services support both hold only for the market used as the
		// constructor's default.
		return market().equals(Market.GOOGLE);
	}

	@Override
	public boolean supportsGoogleServices() {
		return market().equals(Market.GOOGLE);
	}

	@Override
	public boolean supportsAppRanking() {
		// Ranking is offered on every market but one, and deep linking on every market but two.
		return !market().equals(Market.NOKIA);
	}

	@Override
	public boolean supportsDeepLinking() {
		return !(market().equals(Market.NOKIA) || market().equals(Market.AMAZON));
	}
}
