/*
 * Walks the app's start-up path under Robolectric. It launches the launcher activity and advances
 * the main looper three seconds. It then keeps starting each activity the current screen asked for
 * until none is left. Finally it prints the last screen's class and the resource names of its
 * shown buttons.
 */
package com.britevo.solitairechampion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Host driver of the README's start command (not a test): does Android's part and no more. It starts
 * the activity the manifest names MAIN/LAUNCHER, lets the splash screen's 3 s pass, starts each
 * screen an activity asks for, and prints the screen then showing with its visible buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// With this check on, starting an activity that no manifest entry resolves fails, so the
		// walk follows only declared screens.
		shadowOf(app).checkActivities(true);
		Activity screen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		for (Intent next; (next = nextScreen(screen)) != null; )
			screen = start(next);
		System.out.println("Showing: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView(), screen);
	}

	private static Intent nextScreen(Activity screen) {
		// Started intents are taken in order. One that resolves to no activity is skipped, and the
		// first that does resolve is made explicit so that start can load its class.
		for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
			ResolveInfo info = screen.getPackageManager().resolveActivity(i, 0);
			if (info != null)
				return new Intent(i).setClassName(info.activityInfo.packageName, info.activityInfo.name);
		}
		return null;
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		System.out.println("Starting " + intent.getComponent().getClassName());
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(c, intent).setup().get();
		// Runs the work the activity posted while being set up, so that any activity it starts is
		// recorded before nextScreen looks.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void print(View view, Activity activity) {
		// A hidden view is skipped together with its whole subtree.
		if (!view.isShown())
			return;
		if (view instanceof ImageButton || view instanceof Button)
			System.out.println("  button " + activity.getResources().getResourceEntryName(view.getId()));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), activity);
	}
}
