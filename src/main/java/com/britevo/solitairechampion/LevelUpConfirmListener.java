package com.britevo.solitairechampion;

import android.content.DialogInterface;

/*
 * Closes the level-up dialog, then shows the victory it held back.
 */
final class LevelUpConfirmListener implements DialogInterface.OnClickListener {
    final GameDialogHandler dialogOwner;

    LevelUpConfirmListener(final GameDialogHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialogOwner.activity.levelUpDialogShown = false;
        // A victory that came with the level-up is shown now.
        if (dialogOwner.activity.victoryDialogShown) {
            dialogOwner.showVictoryDialog();
        }
    }
}
