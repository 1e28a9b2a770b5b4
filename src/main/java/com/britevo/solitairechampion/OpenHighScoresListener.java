/*
 * On each click, opens the high-scores screen from the main menu through
 * HighScoresActivity.startSelfInitiated.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class OpenHighScoresListener implements View.OnClickListener {

    final MainMenuActivity activity;

    OpenHighScoresListener(MainMenuActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        HighScoresActivity.startSelfInitiated(this.activity);
    }

}
