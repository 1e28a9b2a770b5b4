/*
 * Saves the user's id in GameData only when three things hold: the request had no error, the
 * session that issued it is still the active one, and a user came back. A reply arriving after the
 * session changed is dropped.
 */
package com.britevo.solitairechampion;

import android.content.Context;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

final class FacebookUserCallback implements GraphUserCallback {
	final ScoreStorage scoreStorage;
	private final Session session;
	private final Context context;
	
	FacebookUserCallback(ScoreStorage scoreStorage,
			Session session, Context context) {
		this.scoreStorage = scoreStorage;
		this.session = session;
		this.context = context;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		if(response.getError() == null) {
			if(session == com.facebook.Session.getActiveSession()) {
				if(user != null) {
					String userId = user.getId();
					GameData gameData = new GameData(context);
					gameData.setFacebookId(userId);
				}
			}
		}
	}
	
}
