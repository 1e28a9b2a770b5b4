package com.britevo.solitairechampion;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.britevo.logging.Logger;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs the player in to Google Play games services and tells its listener when that changes.
 * Sign-in begins only when the player asks for it; once signed in, later starts sign in again
 * by themselves. The connection completes later, when the listener is told.
 */
public final class GameHelper implements GoogleApiClient.ConnectionCallbacks {
	/** Requested client: Play games services. */
	public static final int CLIENT_GAMES = 1;

	private final Activity activity;
	private final int requestedClients;
	private final SharedPreferences prefs;
	private GoogleApiClient apiClient;
	private ActivityCallback listener;
	private boolean debugLog = false;
	private Logger logger = Logger.forClass(getClass());

	public GameHelper(Activity activity, int requestedClients) {
		this.activity = activity;
		this.requestedClients = requestedClients;
		// A private preferences file holds the auto_sign_in flag, so the player's choice outlives
		// the activity.
		prefs = activity.getSharedPreferences("game_helper", Activity.MODE_PRIVATE);
	}

	public final void enableDebugLog(boolean enabled) {
		debugLog = enabled;
	}

	/**
	 * The client is built only when games are requested. Otherwise apiClient stays null, and
	 * sign-in, sign-out and start do nothing.
	 */
	public final void setup() {
		if ((requestedClients & CLIENT_GAMES) != 0)
			apiClient = new GoogleApiClient.Builder(activity).addApi(Games.API)
					.addConnectionCallbacks(this).build();
	}

	public final void setListener(ActivityCallback listener) {
		this.listener = listener;
	}

	/**
	 * Reconnects on start only after the player has signed in once and has not signed out since.
	 */
	public final void onStart(Activity activity) {
		if (apiClient != null && prefs.getBoolean("auto_sign_in", false))
			connect();
	}

	public final void onStop() {
		if (apiClient != null)
			apiClient.disconnect();
	}

	/** Sign-in opens no screen of its own, so no result is ours to handle. */
	public final void onActivityResult(int requestCode, int responseCode) {
		debug("Activity result " + requestCode + ": " + responseCode);
	}

	public final GoogleApiClient getApiClient() {
		return apiClient;
	}

	public final boolean isSignedIn() {
		return apiClient != null && apiClient.isConnected();
	}

	public final void beginUserInitiatedSignIn() {
		if (apiClient == null)
			return;
		// The flag is written before connecting, so later starts reconnect even if this attempt
		// never completes.
		prefs.edit().putBoolean("auto_sign_in", true).commit();
		connect();
	}

	public final void signOut() {
		if (apiClient == null)
			return;
		// Clearing the flag stops later starts from reconnecting. The listener is told here,
		// because onConnected is the only other place that tells it.
		prefs.edit().putBoolean("auto_sign_in", false).commit();
		apiClient.disconnect();
		if (listener != null)
			listener.onSignInStateChanged();
	}

	private void connect() {
		apiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debug("Signed in: " + apiClient.isConnected());
		if (listener != null)
			listener.onSignInStateChanged();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		debug("Connection suspended: " + cause);
	}

	private void debug(String message) {
		if (debugLog)
			logger.debug(message);
	}
}
