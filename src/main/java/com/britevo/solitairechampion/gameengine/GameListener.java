package com.britevo.solitairechampion.gameengine;

public interface GameListener {

	public void onStart();
	public void onStop();

}
