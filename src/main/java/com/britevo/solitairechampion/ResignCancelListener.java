/*
 * Handles the No button of the auto-complete offer by only clearing autocompleteDialogShown,
 * leaving the game itself untouched.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

/*
 * Clears the autocomplete dialog flag when the user declines.
 */
final class ResignCancelListener implements DialogInterface.OnClickListener {
    final GameDialogHandler dialogOwner;

    ResignCancelListener(final GameDialogHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialogOwner.activity.autocompleteDialogShown = false;
    }
}
