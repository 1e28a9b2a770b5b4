package com.britevo.solitairechampion.gameengine;

/**
 * Describes some options specific to the application package.
 *
 */
public interface PackageDefinition {

    /**
     * Describes types of Android market apps.
     *
     */
    enum Market {
        /** Regular Android Market. */
        GOOGLE,
        /** Samsung apps. */
        SAMSUNG,
        /** Amazon Appstore. */
        AMAZON,
        /** slideMe market. */
        SLIDEME,
        /** Nokia. */
        NOKIA
    }

    /**
     * Gets the application code.
     * @return String identifying the application.
     */
    String appCode();

    /**
     * Provides an identifier that can be used with Android Market.
     * @return String identifying the application.
     */
    String packageName();

    /**
     * Determines whether this is the full version.
     * @return True for the full version.
     */
    boolean fullVersion();

    /**
     * Gets the target market.
     * @return The target market.
     */
    Market market();

    /**
     * Identifies the package used for the Klondike game.
     * @return Package name for Klondike.
     */
    String klondikePackageName();

    /**
     * Gets the alternate application name.
     * @return The alternate name.
     */
    String appName();

    /**
     * Gets the full application name.
     * @return The full name.
     */
    String appFullName();

    /**
     * Gets the marketing name.
     * @return The marketing name.
     */
    String marketName();

    /**
     * Gets the AdMob ad unit ID.
     * @return The AdMob ad unit ID.
     */
    String adMobId();

    /**
     * Gets the AdMob interstitial ad unit ID.
     * @return The AdMob interstitial ad unit ID.
     */
    String adMobInterstitialId();


    /**
     * Gets the MMedia ad unit ID.
     * @return The MMedia ad unit ID.
     */
    String mmediaId();

    /**
     * Gets the MoPub ad unit IDs.
     * @return The application MoPub ad unit IDs.
     */
    String moPubIds();

    /**
     * Gets the slideMe ad unit ID.
     * @return The slideMe ad unit ID.
     */
    String slideMeId();

    /**
     * Gets the slideMe ad URL.
     * @return The slideMe ad URL.
     */
    String slideMeUrl();

    /**
     * Gets the slideMe URL for Klondike.
     * @return The slideMe URL for Klondike.
     */
    String klondikeSlideMeUrl();

    /**
     * Gets the slideMe ID for Klondike.
     * @return The slideMe ID for Klondike.
     */
    String klondikeSlideMeId();


    /**
     * Gets the Bugsense unit ID.
     * @return The Bugsense unit ID.
     */
    String bugsenseId();

    /**
     * Gets the Amazon App Store ad unit ID.
     * @return The Amazon App Store ad unit ID.
     */
    String amazonId();

    /**
     * Gets the Flurry event ID.
     * @return The Flurry event ID.
     */
    String flurryId();

    /**
     * Gets the TapJoy application ID.
     * @return The TapJoy application ID.
     */
    String tapJoyAppId();

    /**
     * Gets the TapJoy application key.
     * @return The TapJoy application key.
     */
    String tapJoyKey();


    /**
     * Determines if the application package has functionality of direct linking.
     * @return True if the application supports deep-linking.
     */
    boolean supportsDeepLinking();

    /**
     * Determines if the application package has functionality of App Ranking.
     * @return True if the application supports rating the application.
     */
    boolean supportsAppRanking();

    /**
     * Determines if the application package supports Google services.
     * @return True if the application supports Google services.
     */
    boolean supportsGoogleServices();

    /**
     * Determines if the app is the simplified solitaire variant.
     * @return True for the simplified variant.
     */
    boolean simplifiedSolitaire();

    /**
     * Gets the market URL.
     * @return The market URL.
     */
    String marketUrl();
}
