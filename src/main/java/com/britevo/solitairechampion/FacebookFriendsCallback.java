/*
 * Turns a friend list response into score rows and drives the score refresh. Each friend becomes a
 * map with fb_id, name, and empty rank and score. The cached list from ScoreStorage is shown first
 * if one exists. Then a ScoreSubmitter request starts, and ScoreMergeCallback merges its reply
 * into those same maps, so the ScoresCallback may be called twice, first with cached and then with
 * fresh data.
 */
package com.britevo.solitairechampion;

import android.content.Context;

import com.facebook.Request.Callback;
import com.facebook.Response;
import com.facebook.model.GraphObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FacebookFriendsCallback implements Callback {
	final ScoreStorage scoreStorage;
	private final Context context;
	private final ScoresCallback callback;
	private final String appId;
	
	FacebookFriendsCallback(ScoreStorage scoreStorage, Context context,
			ScoresCallback callback, String appId) {
		this.scoreStorage = scoreStorage;
		this.context = context;
		this.callback = callback;
		this.appId = appId;
	}

	@Override
	public void onCompleted(Response response) {
		GraphObject graphObject = response.getGraphObject();
		// A response with no graph object produces no callback at all.
		if(graphObject != null) {
			JSONObject jsonObject = graphObject.getInnerJSONObject();
			try {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				List<Map<String, String>> nameList = new ArrayList<Map<String, String>>();
				// Any entry missing name or uid throws JSONException. That abandons the whole
				// list, including the cached display and the score request below.
				for(int i = 0; i < jsonArray.length(); i++) {
					String name = jsonArray.getJSONObject(i).getString("name");
					String uid = jsonArray.getJSONObject(i).getString("uid");
					Map<String, String> map = new TreeMap<String, String>();
					map.put("fb_id", uid);
					map.put("rank", "");
					map.put("name", name);
					map.put("score", "");
					nameList.add(map);
				}
				List<String> friendIds = new ArrayList<String>();
				for(Map<String, String> map : nameList) {
					friendIds.add(map.get("fb_id"));
				}
				// Show the stored scores while fresh ones are fetched
				List<Map<String, String>> scores = ScoreStorage.loadScores(context);
				if(scores != null) {
					callback.onScoresReady(scores);
				}
				new ScoreSubmitter(friendIds, 
						appId, new ScoreMergeCallback(this, nameList, context, callback));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
