/*
 * Single completion hook, fired by WebDialogListener when a web dialog ends without error.
 */
package com.britevo.solitairechampion;

public interface DialogCallback {
	void onDone();
}
