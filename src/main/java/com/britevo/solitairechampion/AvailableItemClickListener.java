/*
 * Turns a tap on a row of the available-games list into a start of the game in that row.
 */
package com.britevo.solitairechampion;

import android.view.View;
import android.widget.AdapterView;

/**
 * Starts the clicked game, or opens its market page.
 */
final class AvailableItemClickListener implements AdapterView.OnItemClickListener {
	final GamesListActivity activity;

	AvailableItemClickListener(GamesListActivity gamesListActivity) {
		activity = gamesListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes activity.availableGames directly, so that list must keep the adapter's
		// row order; the row's appId goes to startGame.
		GamesListActivity.startGame(activity, activity.availableGames.get(position).appId);
	}
}
