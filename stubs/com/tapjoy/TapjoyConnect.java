// Stand-in for the Tapjoy SDK: the connect request goes nowhere.
package com.tapjoy;

import android.content.Context;

public final class TapjoyConnect {
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
	}
}
