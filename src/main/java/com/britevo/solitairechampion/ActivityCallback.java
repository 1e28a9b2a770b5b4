package com.britevo.solitairechampion;

/**
 * Told by {@link GameHelper} about the player's sign-in.
 */
public interface ActivityCallback {
	/** The player signed in or out. */
	default void onSignInStateChanged() {
	}

	/** The sign-in was dismissed without signing in. */
	default void onDismissed() {
	}
}
