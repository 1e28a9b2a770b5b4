/*
 * Turns a tap on a row of the installed-games list into a start of the game in that row.
 */
package com.britevo.solitairechampion;

import android.view.View;
import android.widget.AdapterView;

/**
 * Starts the clicked game, or opens its market page.
 */
final class InstalledItemClickListener implements AdapterView.OnItemClickListener {
	final GamesListActivity activity;

	InstalledItemClickListener(GamesListActivity gamesListActivity) {
		activity = gamesListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes activity.installedGames directly, so that list must keep the adapter's
		// row order; the row's appId goes to startGame.
		GamesListActivity.startGame(activity, activity.installedGames.get(position).appId);
	}
}
