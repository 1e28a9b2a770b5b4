package com.britevo.solitairechampion;

/**
 * Turns the keep-screen-on flag of the game window on and off.
 * 
 *
 */
interface ScreenFlagsController {
	void keepScreenOn();

	void allowScreenOff();
}
