/*
 * Close handler for the champion prompt: finishing the activity is its only effect, and no game
 * state changes.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class ChampionCloseListener implements View.OnClickListener {
	final ChampionPromptActivity activity;

	ChampionCloseListener(ChampionPromptActivity championPromptActivity) {
		activity = championPromptActivity;
	}

	@Override
	public void onClick(View v) {
		// Close the prompt.
		activity.finish();
	}
}
