// Stand-in for Google Play services' PlusOneButton: a plain View that keeps the URL it is given.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlusOneButton extends View {
	private String url;

	public PlusOneButton(Context context) {
		super(context);
	}

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * activityRequestCode is ignored; the real button starts its +1 activity with that request
	 * code.
	 */
	public void initialize(String url, int activityRequestCode) {
		this.url = url;
	}
}
