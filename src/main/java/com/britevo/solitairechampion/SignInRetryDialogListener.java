/*
 * On any dialog button, calls the main menu activity's start(), ignoring which button was pressed.
 */
package com.britevo.solitairechampion;

final class SignInRetryDialogListener implements android.content.DialogInterface.OnClickListener {

    final MainMenuActivity activity;

    SignInRetryDialogListener(MainMenuActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        this.activity.start();
    }

}
