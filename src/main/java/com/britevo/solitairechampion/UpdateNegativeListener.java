/*
 * Declining the update sets UpdateChecker.checkSkipped, so later checks in this process skip the
 * dialog.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

final class UpdateNegativeListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		UpdateChecker.checkSkipped  = true;
	}
}
