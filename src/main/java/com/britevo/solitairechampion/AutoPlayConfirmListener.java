/*
 * Runs the engine's auto-complete when the user accepts the auto-complete offer, then clears the
 * activity flag GameDialogHandler set when showing that dialog.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

/*
 * Autoplays the game when the user confirms.
 */
final class AutoPlayConfirmListener implements DialogInterface.OnClickListener {
    final GameDialogHandler dialogOwner;

    AutoPlayConfirmListener(final GameDialogHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialogOwner.activity.gameEngine.autoComplete();
        dialogOwner.activity.autocompleteDialogShown = false;
    }
}
