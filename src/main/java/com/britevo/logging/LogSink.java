/*
 * Receives tagged log messages at five severity levels, verbose through error.
 */
package com.britevo.logging;

public interface LogSink {
	void verbose(String tag, String msg);

	void debug(String tag, String msg);

	void info(String tag, String msg);

	void warn(String tag, String msg);

	void error(String tag, String msg);
}
