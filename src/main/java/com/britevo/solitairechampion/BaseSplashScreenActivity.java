/*
 * Shows the splash layout, then runs SplashRunnable on the main thread after three seconds;
 * subclasses give the target activity class through the constructor.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class BaseSplashScreenActivity extends Activity {
	Class<?> nextActivity;

	public BaseSplashScreenActivity(Class<?> nextActivity) {
		this.nextActivity = nextActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash_screen);
		new Handler().postDelayed(new SplashRunnable(this), 3000L);
	}

}
