/*
 * Sets a static flag on click that stops NewGameDialog from prompting again while the process
 * lives.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		NewGameDialog.dialogDismissed = true;
	}

}
