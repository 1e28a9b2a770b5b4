/*
 * Configures the shared splash-screen base class with MainMenuActivity as the activity class it
 * takes.
 */
package com.britevo.solitairechampion;

public class SplashScreenActivity extends BaseSplashScreenActivity {
	public SplashScreenActivity() {
		super(MainMenuActivity.class);
	}
}
