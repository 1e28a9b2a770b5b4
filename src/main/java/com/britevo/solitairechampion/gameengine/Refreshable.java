/*
 * Declares one no-argument refresh method for implementers to supply.
 */
package com.britevo.solitairechampion.gameengine;

public interface Refreshable {
	public void refresh();
}
