/*
 * Opens the Play Games achievements screen from the main menu. If the player is not signed in, it
 * instead sets the activity's achievementPending flag and starts a user-initiated sign-in.
 */
package com.britevo.solitairechampion;

import android.view.View;

import com.google.android.gms.games.Games;

final class AchievementsClickListener implements View.OnClickListener {

    final MainMenuActivity activity;

    AchievementsClickListener(MainMenuActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isSignedIn()) {
            this.activity.achievementPending = true;
            this.activity.beginUserInitiatedSignIn();
        } else {
            // The result comes back to the activity under its achievementsRequestCode.
            this.activity.startActivityForResult(
                Games.Achievements.getAchievementsIntent(
                    this.activity.getApiClient()),
                this.activity.achievementsRequestCode);
        }
    }
}
