/*
 * When onDone fires, records userId as invited through a fresh GameData built from the stored
 * context.
 */
package com.britevo.solitairechampion;

import android.content.Context;

final class FacebookDialogCallback implements DialogCallback {
	private final Context context;
	private final String userId;
	
	FacebookDialogCallback(Context context, String userId) {
		this.context = context;
		this.userId = userId;
	}

	@Override
	public void onDone() {
		final GameData gameData = new GameData(context);
		gameData.addFacebookInvited(userId);
	}
}
