/*
 * Receives session status changes but handles none of them, so session state, errors and the
 * stored activity are all left untouched.
 */
package com.britevo.solitairechampion;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Facebook session callback that ignores session state changes.
 * 
 *
 */
final class FacebookSessionCallback implements Session.StatusCallback {
    final GameActivity activity;
	
    FacebookSessionCallback(final GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void call(Session session, SessionState state, Exception exception) {}
}
