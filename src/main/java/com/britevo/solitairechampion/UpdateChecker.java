package com.britevo.solitairechampion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class UpdateChecker {
	/**
	 * Set by the dialog's negative button and never reset here, so no more checks run for the rest
	 * of the process.
	 */
	static boolean checkSkipped = false;
	private static RemoteVariable updateInfo;
	
	/**
	 * Check for an update on the server
	 * @param activity Activity to check the update from. If the activity is being left, add a 
	 * "finish()" line in the Positive button listener.
	 * @return <code>true</code> if it was determined that the app needs an update, which means
	 * a dialog is being shown now.
	 */
	public static boolean checkForUpdate(Activity activity) {
		boolean isShowing = false;
		try {
			PackageInfo info;
			info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			int versionCode = info.versionCode;
			SharedPreferences appData;
			appData = activity.getSharedPreferences("updates", Activity.MODE_PRIVATE);
			if(!checkSkipped) {
				// The name has the form "updates/<marketUrl>/<appCode>".
				String variableName = "updates/" + AppConfig.getInstance(activity).marketUrl() + 
						"/" + AppConfig.getInstance(activity).appCode();
				updateInfo = new RemoteVariable(activity, variableName, 0);
				int lastVersionChecked = updateInfo.getInteger();
				// An update is offered only when the installed versionCode is strictly below the
				// remote value.
				if(versionCode < lastVersionChecked) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					// Not cancelable, so the dialog closes only through a button, and the negative
					// button is the only path that sets checkSkipped.
					builder.setMessage(activity.getResources().getText(R.string.updateMessage))
					       .setCancelable(false)
					       .setPositiveButton(activity.getResources().getText(R.string.positiveButton), new UpdatePositiveListener(activity))
					       .setNegativeButton(activity.getResources().getText(R.string.negativeButton), new UpdateNegativeListener());
					builder.setTitle(activity.getResources().getText(R.string.updateTitle));
					builder.setIcon(R.drawable.update_icon);
					AlertDialog alert = builder.create();
					alert.show();
					isShowing = true;
					SharedPreferences.Editor editor = appData.edit();
					// Stores the installed versionCode under "last_version_checked" in the
					// "updates" preferences.
					editor.putInt("last_version_checked", versionCode);
					editor.commit();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be found, no dialog is shown and false is returned.
			e.printStackTrace();
		}
		return isShowing;
	}
}
