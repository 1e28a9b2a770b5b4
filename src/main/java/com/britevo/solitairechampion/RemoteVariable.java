package com.britevo.solitairechampion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * This class can be used to retrieve the value of remote app variables.
 * Values updated in the server will appear in the class instances once the
 * cached value has expired.
 *
 * This class currently supports string and integer variables.
 *
 * The files for the variables need to be created and updated in the server.
 */
public final class RemoteVariable {
    private int defaultInt;
    private String defaultString;
    SharedPreferences prefs;
    String variableName;
    /**
     * One hour: 60 * 60 * 1000 = 3,600,000 ms.
     */
    private static int cacheDurationMillis = 60 * 60 * 1000;

	/**
	 * Prepares the instance for the given integer variable.
	 * 
	 * @param context An Android Context used for locating the data.
	 * @param name Name of the variable.
	 * @param defaultValue Default value if the variable is not found anywhere.
	 */
    public RemoteVariable(Context context, String name, int defaultValue) {
        // Only the default matching this constructor is set; the other stays 0 or null.
        defaultInt = defaultValue;

        prefs = context.getSharedPreferences("online_variables", Context.MODE_PRIVATE);
        variableName = name;
        
        // A missing timestamp reads as 0, so the first construction always fetches. Until a fetch
        // succeeds the timestamp stays old, and each new instance fetches again.
        if (System.currentTimeMillis() >
            prefs.getLong(variableName + "_timestamp", 0) + getCacheDuration()) {
            fetchFromServer();
        }
    }
    
	/**
	 * Prepares the instance for the given String variable.
	 * 
	 * @param context An Android Context used for locating the data.
	 * @param name Name of the variable.
	 * @param defaultValue Default value if the variable is not found anywhere.
	 */
    public RemoteVariable(Context context, String name, String defaultValue) {
        defaultString = defaultValue;

        prefs = context.getSharedPreferences("online_variables", Context.MODE_PRIVATE);
        variableName = name;
        
        if (System.currentTimeMillis() >
            prefs.getLong(variableName + "_timestamp", 0) + getCacheDuration()) {
            fetchFromServer();
        }
    }

    private static int getCacheDuration() {
        String deviceName = Build.PRODUCT;
        int duration = cacheDurationMillis;

        if ("sdk".equals(deviceName)) {
            // Developing on emulator, so let's avoid caching in order
            // to always get the latest data
            duration = 0;
        }

        return duration;
    }

    /**
     * Returns immediately; values read right after construction are still the cached ones or the
     * default.
     */
    private void fetchFromServer() {
        // The data is retrieved in an asynchronous background task.
        new VariableFetchTask(this).execute("");
    }

	/**
	 * Returns the variable as an integer.
	 * 
	 * @return The currently stored value of the variable.
	 */
    public final int getInteger() {
        // Keys end in "_integer" and "_string", matching what VariableFetchTask writes.
        return prefs.getInt(variableName + "_integer", defaultInt);
    }

	/**
	 * Returns the variable as a String.
	 * 
	 * @return The currently stored value of the variable.
	 */
    public final String getString() {
        return prefs.getString(variableName + "_string", defaultString);
    }
}
