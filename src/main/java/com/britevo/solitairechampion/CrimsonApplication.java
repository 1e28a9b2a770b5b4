/*
 * Registers a logcat sink at process start, so a later Logger.forClass call finds the sink list
 * non-empty and adds none.
 */
package com.britevo.solitairechampion;

import android.app.Application;

import com.britevo.logging.LogcatLogger;
import com.britevo.logging.Logger;

public class CrimsonApplication extends Application {

	public void onCreate() {
        super.onCreate();
        Logger.addSink(new LogcatLogger());
    }
}
