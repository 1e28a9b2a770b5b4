/*
 * Receives notices when the player levels up or progress changes.
 */
package com.britevo.solitairechampion.gameengine;

public interface GameListener {

	public void onLevelUp();
	public void onProgressChanged();

}
