/*
 * Shows the privacy-policy layout with the installed package's version name filled into its
 * version text.
 */
package com.britevo.solitairechampion;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class PrivacyPolicyActivity extends CrimsonActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_policy);
		
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView)findViewById(R.id.version_text)).setText("Version " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
