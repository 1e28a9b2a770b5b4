/*
 * When the login button finishes fetching user info, refreshes the high-scores pager of the
 * activity that owns the pager adapter.
 */
package com.britevo.solitairechampion;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

final class LoginInfoCallback implements LoginButton.UserInfoChangedCallback {

    final ScoresPagerAdapter pager;

    LoginInfoCallback(ScoresPagerAdapter p) {
        this.pager = p;
    }

    @Override
    public void onUserInfoFetched(GraphUser user) {
        HighScoresActivity.refreshPager(this.pager.activity);
    }

}
