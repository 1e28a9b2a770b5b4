/*
 * Shows the preference screen and adjusts it before display: a language override is applied before
 * the preferences are inflated, and entries the app configuration or build does not support are
 * removed. A GameHelper for the games client is created in onCreate and receives onStart, onStop
 * and activity results, so it follows this activity's lifecycle. Static helpers open the mail,
 * privacy policy and card style screens, and launch starts this activity for a result.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Activity for displaying options to the user.
 */
public class SettingsActivity extends PreferenceActivity {

    /**
     * Created in onCreate; onStart, onStop and onActivityResult assume it is set.
     */
    GameHelper gameHelper;
    
    /*
     * (non-Javadoc)
     * 
     * @see android.preference.PreferenceActivity#onCreate(android.os.Bundle)
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

        AppSettings settings = AppSettings.from(getApplicationContext());

        String language = settings.getLanguage();
        // Any value other than auto replaces the locale before addPreferencesFromResource, so
        // preference titles load in the chosen language; the value is lower-cased, so EN and en
        // give the same locale.
        if (!language.equals("auto")) {
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = new Locale(language.toLowerCase());
            resources.updateConfiguration(configuration, displayMetrics);
        }

        gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
        gameHelper.setListener(new SettingsActivityCallback(this));
        gameHelper.setup();

        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.preferences);

        // Each key must exist in R.xml.preferences; findPreference returns null for an unknown
        // key.
        findPreference("card_style").setOnPreferenceClickListener(new CardStyleSettingClickListener(this));
        findPreference("contact").setOnPreferenceClickListener(new ContactClickListener(this));
        findPreference("privacy_policy").setOnPreferenceClickListener(new PrivacyPolicyClickListener(this));

        // When rating is unsupported the entry is removed from its category rather than hidden, so
        // it no longer appears.
        if (AppConfig.getInstance(getApplicationContext()).supportsAppRanking()) {
        	findPreference("rate_me").setOnPreferenceClickListener(new RateClickListener(this));
        } else {
            PreferenceCategory gameInformationCategory = (PreferenceCategory) findPreference("game_information");
            gameInformationCategory.removePreference(findPreference("rate_me"));
        }

        // Attach the google sign out option to the settings page
        if (AppConfig.getInstance(getApplicationContext()).supportsGoogleServices()) {
          Preference signOutPreference = (Preference) findPreference("gplus_logout");
          signOutPreference
              .setOnPreferenceClickListener(new SignOutClickListener(this));
        } else {
          PreferenceCategory socialCategory = (PreferenceCategory) findPreference("social");
          socialCategory.removePreference(findPreference("gplus_logout"));
        }

        // See if we are a debug build and respond appropriately
        if (!isDebugBuild()) {
          // The debug entry is removed unless the debug package is found on the device.
          PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("preference_screen");
          Preference debugPreference = (Preference) findPreference("debug");
          preferenceScreen.removePreference(debugPreference);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();

        // Forwarded so the helper's lifecycle matches this activity's; onStop below is its
        // counterpart.
        gameHelper.onStart(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onStop()
     */
    @Override
    public void onStop() {
        super.onStop();

        gameHelper.onStop();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first, then the helper receives only the request and
        // result codes, not the data intent.
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result on to the tracker
        gameHelper.onActivityResult(requestCode, resultCode);
    }

    /*
     * Determines if this is a Debug-build
     */
    private boolean isDebugBuild() {
        // Returns true only when getPackageInfo finds the package named for debug builds on this
        // device; NameNotFoundException turns the result false.
        boolean isDebugBuild = true;

        try {
            getPackageManager().getPackageInfo("com.britevo.solitairechampion.debug", 0);
        } catch (PackageManager.NameNotFoundException ex) {
            isDebugBuild = false;
        }

        return isDebugBuild;
    }

	protected final void rateApp() {
	    MarketLauncher rateLauncher = new MarketLauncher();
	    rateLauncher.launchMarket(this);
	}
	
	 @Override
	 protected void onResume() {
	     super.onResume();
	     // Reapplied on every resume, so an orientation lock changed while this activity was
	     // hidden takes effect.
	     OrientationHelper.applyOrientationLock(AppSettings.from(this).isOrientationLocked(), this);
	 }

	 /**
	  * Opens a mail chooser addressed to support.
	  */
	 static void sendSupportEmail(SettingsActivity activity) {
	     Intent intent = new Intent(Intent.ACTION_SEND);
	     // The message/rfc822 type limits the chooser to mail-capable apps.
	     intent.setType("message/rfc822");
	     intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
	     intent.putExtra(Intent.EXTRA_SUBJECT, "");
	     intent.putExtra(Intent.EXTRA_TEXT, "");
	     // If no app can handle the chooser, ActivityNotFoundException is swallowed and nothing is
	     // shown.
	     try {
	         activity.startActivity(Intent.createChooser(intent, "Send mail..."));
	     } catch (ActivityNotFoundException e) {
	         // No mail application available
	     }
	 }

	 /**
	  * Shows the privacy policy.
	  */
	 static void showPrivacyPolicy(SettingsActivity activity) {
	     activity.startActivity(new Intent(activity.getBaseContext(), PrivacyPolicyActivity.class));
	 }

	 /**
	  * Shows the card style selection.
	  */
	 static void showCardStyles(SettingsActivity activity) {
	     activity.startActivity(new Intent(activity.getBaseContext(), CardStylesActivity.class));
	 }

	 /**
	  * Launches the activity.
	  * 
	  * @param activity you are starting from.
	  */
	 public static void launch(Activity activity) {
	     Intent mainIntent = new Intent(activity, SettingsActivity.class);
	     // RequestCodes.SETTINGS lets the caller recognize this activity's result in its
	     // onActivityResult.
	     activity.startActivityForResult(mainIntent, RequestCodes.SETTINGS);
	 }
	
}
