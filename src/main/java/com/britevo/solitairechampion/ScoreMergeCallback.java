/*
 * Receives the id-to-score snapshot for the friend list and writes each known score into that
 * friend's map. It orders scored friends ahead of unscored ones, saves the result through
 * ScoreStorage and hands it to the ScoresCallback.
 */
package com.britevo.solitairechampion;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ScoreMergeCallback implements StatsCallback {
	final FacebookFriendsCallback friendsCallback;
	private final List<Map<String, String>> nameList;
	private final Context context;
	private final ScoresCallback callback;
	
	ScoreMergeCallback(FacebookFriendsCallback facebookFriendsCallback,
			List<Map<String, String>> nameList, Context context, ScoresCallback callback) {
		this.friendsCallback = facebookFriendsCallback;
		this.nameList = nameList;
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public void onSnapshotLoaded(Map<String, Long> snapshot) {
		List<Map<String, String>> scores = new ArrayList<Map<String, String>>();
		// Friends with a score come first, the others follow
		for(Map<String, String> entry : nameList) {
			Long score = snapshot.get(entry.get("fb_id"));
			if(score != null) {
				// Entries are changed in place, so the nameList maps gain the score too. For
				// friends A, B, C with snapshot {B=120}, the result is B (score "120"), then A,
				// then C.
				entry.put("score", String.valueOf(score.longValue()));
				scores.add(entry);
			}
		}
		for(Map<String, String> entry : nameList) {
			if(snapshot.get(entry.get("fb_id")) == null) {
				scores.add(entry);
			}
		}
		ScoreStorage.saveScores(context, scores);
		callback.onScoresReady(scores);
	}

	@Override
	public void onSynced() {
		// Nothing to do.
	}
}
