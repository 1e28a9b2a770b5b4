/*
 * Receives connection failures from the Google Play services client for the main menu. The handler
 * is empty, so a failed connection produces no retry or message here.
 */
package com.britevo.solitairechampion;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

final class GoogleConnectionFailedListener implements GooglePlayServicesClient.OnConnectionFailedListener {

    final MainMenuActivity activity;

    GoogleConnectionFailedListener(MainMenuActivity a) {
        this.activity = a;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

}
