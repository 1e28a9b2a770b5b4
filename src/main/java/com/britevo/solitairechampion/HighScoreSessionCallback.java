/*
 * Refreshes the high-scores pager on every Facebook session status change. It ignores the session,
 * the state and any exception passed in.
 */
package com.britevo.solitairechampion;

import com.facebook.Session;
import com.facebook.SessionState;

final class HighScoreSessionCallback implements com.facebook.Session.StatusCallback {

    final HighScoresActivity activity;

    HighScoreSessionCallback(HighScoresActivity a) {
        this.activity = a;
    }

    @Override
    public void call(Session session, SessionState state, Exception e) {
        HighScoresActivity.refreshPager(this.activity);
    }

}
