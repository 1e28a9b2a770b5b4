/*
 * Receives the ordered friend score list, possibly twice: first cached, then merged.
 */
package com.britevo.solitairechampion;

import java.util.List;
import java.util.Map;

public interface ScoresCallback {
	void onScoresReady(List<Map<String, String>> nameList);
}
