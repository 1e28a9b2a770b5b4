package com.britevo.solitairechampion;

/**
 * A game in the games list: its id, names, status and icon.
 */
final class GameListItem {
	final String appId;
	final String title;
	final String description;
	final String statusText;
	final int iconRes;

	GameListItem(String appId, String title, String description, String statusText, int iconRes) {
		this.appId = appId;
		this.title = title;
		this.description = description;
		this.statusText = statusText;
		this.iconRes = iconRes;
	}
}
