/*
 * Hands each message, tagged with the name of the class it was created for, to every sink in one
 * process-wide list, mapping the called method to a severity level. forClass installs a logcat
 * sink only when that list is still empty.
 */
package com.britevo.logging;

import java.util.ArrayList;
import java.util.List;

public final class Logger {
	private static List<LogSink> sinks = new ArrayList<LogSink>();
	private String tag;

	public static Logger forClass(Class<?> c) {
		if (sinks.size() == 0) {
			sinks.add(new LogcatLogger());
		}
		return new Logger(c.getName());
	}

	public static void addSink(LogSink sink) {
		sinks.add(sink);
	}

	private Logger(String tag) {
		this.tag = tag;
	}

	/**
	 * Levels run from 1 (verbose) to 5 (error); any other value reaches no sink.
	 */
	private void dispatch(int level, String message) {
		for (LogSink sink : sinks) {
			switch (level) {
			case 1:
				sink.verbose(tag, message);
				break;
			case 2:
				sink.debug(tag, message);
				break;
			case 3:
				sink.info(tag, message);
				break;
			case 4:
				sink.warn(tag, message);
				break;
			case 5:
				sink.error(tag, message);
			}
		}
	}

	public final void debug(String message) {
		dispatch(2, message);
	}

	public final void info(String message) {
		dispatch(3, message);
	}

	public final void warn(String message) {
		dispatch(4, message);
	}
}
