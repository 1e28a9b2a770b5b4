/*
 * Receives an install referrer and hands the same intent to every receiver class listed in this
 * receiver's manifest meta-data. It then stores the raw referrer in the referrals preferences.
 * Forwarding failures are only printed, so storing still happens.
 */
package com.britevo.solitairechampion;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * This is a pass-through broadcast receiver.  It will grab incoming 
 * referrer data and pass it to the proper broadcast receivers.
 *
 */
public class SolitaireBroadcastReceiver extends BroadcastReceiver {
	
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("Received referrer", "");
		
		String rawReferrer = intent.getExtras().getString("referrer");
		
		// A null or empty referrer is ignored entirely: nothing is forwarded or stored.
		if (rawReferrer != null && rawReferrer.length() > 0) {
			try {
				PackageManager packageManager = context.getPackageManager();
		        ComponentName componentName = new ComponentName(context, "com.britevo.solitairechampion.SolitaireBroadcastReceiver");
	            ActivityInfo receiverInfo = packageManager.getReceiverInfo(componentName, PackageManager.GET_META_DATA);
	            Bundle metaDataBundle = receiverInfo.metaData;

	            // Loop through each receiver class named in the meta-data
	            for (String key : metaDataBundle.keySet()) {
	            	String className = metaDataBundle.getString(key);

					// A failure in one class skips the remaining classes, since the catches sit
					// outside the loop.
					BroadcastReceiver broadcastReceiver = (BroadcastReceiver) Class.forName(className).newInstance();

					broadcastReceiver.onReceive(context, intent);
	            	Log.i("passing referrer to...", className);
	            }
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
			SharedPreferences referralPreferences = context.getSharedPreferences("referrals", Context.MODE_PRIVATE);
			
			SharedPreferences.Editor preferencesEditor = referralPreferences.edit();
			preferencesEditor.putString("referrer", rawReferrer);
			// commit writes synchronously on the receiving thread, so the referrer is saved before
			// onReceive returns.
			preferencesEditor.commit();
		}
	}
}
