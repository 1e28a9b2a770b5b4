/*
 * Begins sign-in on the main menu when any button of the dialog is pressed, ignoring which one.
 */
package com.britevo.solitairechampion;

final class SignInDialogListener implements android.content.DialogInterface.OnClickListener {

    final MainMenuActivity activity;

    SignInDialogListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        this.activity.beginSignIn();
    }
}
