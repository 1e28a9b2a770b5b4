/*
 * Connects TapJoy at most once, guarded by a static flag, using the app ID and key from AppConfig.
 * Later calls return at once.
 */
package com.britevo.solitairechampion.tapjoy;

import android.content.Context;

import com.britevo.solitairechampion.AppConfig;
import com.tapjoy.TapjoyConnect;

/**
 * Initializes TapJoy.
 *
 */
public final class TapjoyInitializer {
    /** Whether TapJoy has been initialized. */
    private static boolean initialized = false;

    /**
     * Initializes TapJoy.
     * @param context Android context.
     */
    public static void initialize(final Context context) {
        if (!initialized) {
            try {
                TapjoyConnect.requestTapjoyConnect(
                        context.getApplicationContext(),
                                AppConfig.getInstance(context).tapJoyAppId(),
                                AppConfig.getInstance(context).tapJoyKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even when the connect call threw, so a failed attempt is not retried.
            initialized = true;
        }
    }
}
