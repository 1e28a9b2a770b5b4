/*
 * Abandons the current game when the quit dialog's confirm button is pressed; GameDialogHandler
 * only shows that dialog when the game has at least one move.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

/*
 * Abandons the game when the user confirms.
 */
final class QuitConfirmListener implements DialogInterface.OnClickListener {
    final GameDialogHandler dialogOwner;

    QuitConfirmListener(final GameDialogHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialogOwner.activity.abandonGame();
    }
}
