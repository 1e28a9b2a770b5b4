/*
 * On each click, opens the settings screen from the main menu through SettingsActivity.launch.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class OpenSettingsListener implements View.OnClickListener {

    final MainMenuActivity activity;

    OpenSettingsListener(MainMenuActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.launch(this.activity);
    }

}
