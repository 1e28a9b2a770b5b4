/*
 * Sends the comma-joined friend ids, with the app id, to the score endpoint as soon as the object
 * is constructed. The reply reaches the given StatsCallback through ScoreResponseListener. For ids
 * 1, 2 and 3, users is 1,2,3.
 */
package com.britevo.solitairechampion;

import com.britevo.solitairechampion.stats.StatsReporter;

import java.util.List;

public final class ScoreSubmitter {
	
	public ScoreSubmitter(List<String> ids, String appId, final StatsCallback listener) {
		StringBuilder stringBuilder = new StringBuilder();
		boolean first = true;
		for(String id : ids) {
			if(!first) {
				stringBuilder.append(",");
			} else {
				first = false;
			}
			stringBuilder.append(id);
		}
		StatsReporter reporter = new StatsReporter("http://stats.example/scores.php");
		reporter.addParam("app_id", appId);
		reporter.addParam("users", stringBuilder.toString());
		reporter.send(new ScoreResponseListener(this, listener));
	}
}
