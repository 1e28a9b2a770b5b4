/*
 * Forwards each severity level of a tagged message unchanged to the matching Android Log call, so
 * the messages appear in logcat.
 */
package com.britevo.logging;

import android.util.Log;

public final class LogcatLogger implements LogSink {
	@Override
	public final void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}

	@Override
	public final void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	@Override
	public final void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	@Override
	public final void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	@Override
	public final void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
