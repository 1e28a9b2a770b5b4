// Stand-in for the BugSense crash-report SDK: starting a session does nothing.
package com.bugsense.trace;

import android.content.Context;

public final class BugSenseHandler {
	public static void initAndStartSession(Context context, String apiKey) {
	}
}
