/*
 * Owns one GameHelper per activity, built in onCreate from requestedClients and debugLog, and
 * forwards the start, stop and activity-result lifecycle steps to it. Subclasses reach the API
 * client, sign-in state and user-started sign-in through the final helpers, and get callbacks
 * because the activity registers itself as the helper's listener.
 */
package com.britevo.solitairechampion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends FragmentActivity implements ActivityCallback {
	protected GameHelper gameHelper;
	protected int requestedClients = GameHelper.CLIENT_GAMES;
	/**
	 * Read only when the helper is built, so a subclass must set it before calling super.onCreate.
	 */
	protected boolean debugLog = false;

	protected BaseGameActivity() {}

	protected BaseGameActivity(int requestedClients) {
		this.requestedClients = requestedClients;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (gameHelper == null) {
			if (gameHelper == null) {
				gameHelper = new GameHelper(this, requestedClients);
				gameHelper.enableDebugLog(debugLog);
	        	gameHelper.setup();
			}
		}

		gameHelper.setListener(this);
	}

	protected void onStart() {
		super.onStart();
		gameHelper.onStart(this);
	}

	protected void onStop() {
		super.onStop();
		gameHelper.onStop();
	}

	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Only the two codes are forwarded; the result intent is not passed on.
		gameHelper.onActivityResult(requestCode, responseCode);
	}

	protected final GoogleApiClient getApiClient() {
		return gameHelper.getApiClient();
	}

	protected final boolean isSignedIn() {
		return gameHelper.isSignedIn();
	}

	protected final void beginUserInitiatedSignIn() {
		gameHelper.beginUserInitiatedSignIn();
	}
}
