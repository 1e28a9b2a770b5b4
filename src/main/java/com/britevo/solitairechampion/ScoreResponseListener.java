package com.britevo.solitairechampion;

import java.util.TreeMap;

final class ScoreResponseListener implements com.britevo.solitairechampion.stats.StatsCallback {
	final ScoreSubmitter submitter;

	ScoreResponseListener(ScoreSubmitter scoreSubmitter,
			StatsCallback listener) {
		this.submitter = scoreSubmitter;
		this.listener = listener;
	}

	private final StatsCallback listener;
	
	@Override
	public void onSuccess(String scoresString) {
		String[] scoresArray;
		// One "id:score" entry per line. Lines without exactly one colon are skipped, and a later
		// line for the same id replaces the earlier one.
		scoresArray = scoresString.split("\n");
		TreeMap<String, Long> scoreMap = new TreeMap<String, Long>();
		for(String scoreEntry : scoresArray) {
			String[] entry = scoreEntry.split(":");
			if(entry.length == 2) {
				scoreMap.put(entry[0], Long.valueOf(entry[1]));
			}
		}
		listener.onSnapshotLoaded(scoreMap);
	}

	@Override
	public void onFailure() {
		// A failure is passed on as onSynced, not as an empty snapshot.
		listener.onSynced();
	}
}
