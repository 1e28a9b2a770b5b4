/*
 * Bridges a web dialog's completion to a DialogCallback. onDone fires only when no error is
 * reported, and the returned values bundle is ignored.
 */
package com.britevo.solitairechampion;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog.OnCompleteListener;

final class WebDialogListener implements OnCompleteListener {
	private final DialogCallback callback;
	
	WebDialogListener(DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if(error == null) {
			callback.onDone();
		}
	}
}
