/*
 * Opens the activity's menu on every click, exactly as the hint button does, ignoring the view.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class UndoButtonListener implements View.OnClickListener {
	final GameActivity activity;
	
	UndoButtonListener(final GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
	    GameActivity.showMenu(activity);
	}
}
