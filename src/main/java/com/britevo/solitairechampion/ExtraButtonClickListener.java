/*
 * Opens the games list from the main menu when the view it is set on is clicked.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class ExtraButtonClickListener implements View.OnClickListener {

    final MainMenuActivity activity;

    ExtraButtonClickListener(MainMenuActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        MainMenuActivity.openGamesList(this.activity);
    }

}
