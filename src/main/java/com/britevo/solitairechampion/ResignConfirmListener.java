/*
 * Confirms the victory dialog by closing the game, then clears victoryDialogShown, which
 * GameDialogHandler.showVictoryDialog set before showing the dialog.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

/*
 * Closes the game after the victory dialog is confirmed.
 */
final class ResignConfirmListener implements DialogInterface.OnClickListener {
    final GameDialogHandler dialogOwner;

    ResignConfirmListener(final GameDialogHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    	dialogOwner.activity.closeGame();
    	dialogOwner.activity.victoryDialogShown = false;
    }
}
