package com.britevo.solitairechampion;

import java.util.Map;

/**
 * Callback for loaded and synced stats.
 * 
 *
 */
public interface StatsCallback {
	
	/**
	 * Handle a snapshot been loaded.
	 * 
	 * @param stats  contained.
	 */
	void onSnapshotLoaded(Map<String, Long> stats);
	
	/**
	 * Called when the stats were succesfully synced.
	 */
	void onSynced();
	
}
