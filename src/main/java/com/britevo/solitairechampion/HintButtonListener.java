/*
 * Opens the activity's menu on every click of the view it is attached to, ignoring the view.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class HintButtonListener implements View.OnClickListener {
	final GameActivity activity;
	
	HintButtonListener(final GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
	    GameActivity.showMenu(activity);
	}
}
