/*
 * Receives connection and disconnection events from the Google Play services client for the main
 * menu. Both handlers are empty, so neither event changes any state.
 */
package com.britevo.solitairechampion;

import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesClient;

final class GoogleConnectionCallbacks implements GooglePlayServicesClient.ConnectionCallbacks {

    final MainMenuActivity activity;

    GoogleConnectionCallbacks(MainMenuActivity a) {
        this.activity = a;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onDisconnected() {
    }

}
