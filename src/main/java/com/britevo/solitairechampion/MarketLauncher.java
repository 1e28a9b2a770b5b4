/*
 * Opens the store page for this app, or for the Klondike package when flagged, according to the
 * configured market. buildMarketIntent makes an intent using the store's own URI scheme.
 * launchMarket starts that intent and, if no activity handles it, retries with a web address for
 * Market.GOOGLE, Market.AMAZON and Market.SLIDEME, and with the same scheme for Market.SAMSUNG.
 * Set the fields before launching, because both methods read them at call time.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.britevo.solitairechampion.gameengine.PackageDefinition;
import com.britevo.solitairechampion.gameengine.PackageDefinition.Market;

public final class MarketLauncher {

	/**
	 * Once set by useKlondikeFlag it stays true. It swaps in the Klondike package name and the
	 * Klondike SlideMe id and URL.
	 */
	private boolean useKlondike = false;
	/**
	 * When non-null, it replaces the package name chosen through useKlondike, in both the store
	 * and web URIs.
	 */
	private String packageOverride;
	/**
	 * Appended only to Market.GOOGLE URIs, directly after the package name, so it must carry its
	 * own separator.
	 */
	private String urlSuffix;

	/**
	 * Launch an Intent that takes user to the market or Web for this app
	 * @param activity Activity to launch from
	 */
	public final void launchMarket(Activity activity) {
		Intent intent = buildMarketIntent(activity);
		try {
			activity.startActivity(intent);
		} catch(ActivityNotFoundException e) {
			// This fallback runs when nothing handles the store scheme. It resolves the package
			// name with the same override rules, then switches to a web URL. A market outside the
			// four checked leaves the URI empty.
			try {
				intent = new Intent(Intent.ACTION_VIEW);
				String uriString = "";
				PackageDefinition definition = AppConfig.getInstance(activity);
				String packageName = useKlondike ? definition.klondikePackageName() 
						: definition.packageName();
				if(packageOverride != null) {
					packageName = packageOverride;
				}
				if(definition.market() == Market.GOOGLE) {
					uriString = "https://play.google.com/store/apps/details?id=" + packageName;
					if(urlSuffix != null) {
						uriString += urlSuffix;
					}
				} else if(definition.market() == Market.SAMSUNG) {
					uriString = "samsungapps://ProductDetail/" + packageName;
				} else if(definition.market() == Market.SLIDEME) {
					uriString = useKlondike ? definition.klondikeSlideMeUrl() 
							: definition.slideMeUrl();
				} else if(definition.market() == Market.AMAZON) {
					uriString = "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
				}
				intent.setData(Uri.parse(uriString));
				activity.startActivity(intent);
			} catch(ActivityNotFoundException ex) {
				// Nothing can open the link
			}
		}
	}
	
	/**
	 * Build a market intent
	 * @param context Any context
	 * @return The intent
	 */
	public final Intent buildMarketIntent(Context context) {
		Intent intent;
		intent = new Intent(Intent.ACTION_VIEW);
		PackageDefinition definition = AppConfig.getInstance(context);
		String packageName = useKlondike ? definition.klondikePackageName() 
				: definition.packageName();
		if(packageOverride != null) {
			packageName = packageOverride;
		}
		String uriString;
		if(definition.market() == Market.GOOGLE) {
			uriString = "market://details?id=" + packageName;
			if(urlSuffix != null) {
				uriString += urlSuffix;
			}
		} else if(definition.market() == Market.SAMSUNG) {
			uriString = "samsungapps://ProductDetail/" + packageName;
		} else if(definition.market() == Market.SLIDEME) {
			uriString = "sam://details?bundleId=" + (useKlondike ? definition.klondikeSlideMeId() 
					: definition.slideMeId());
		} else if(definition.market() == Market.AMAZON) {
			uriString = "amzn://apps/android?p=" + packageName;
		} else {
			// Any other market has no store scheme, so null is returned instead of an intent.
			return null;
		}
		intent.setData(Uri.parse(uriString));
		return intent;
	}
	
	/**
	 * Set the Klondike flag from the caller
	 */
	public final void useKlondikeFlag() {
		useKlondike = true;
	}
	
	/**
	 * Set packageOverride
	 * @param packageOverride The package override
	 */
	public final void setPackageOverride(String packageOverride) {
		this.packageOverride = packageOverride;
	}
	
	/**
	 * Set url suffix
	 * @param urlSuffix The url suffix
	 */
	public final void setUrlSuffix(String urlSuffix) {
		this.urlSuffix = urlSuffix;
	}
}
