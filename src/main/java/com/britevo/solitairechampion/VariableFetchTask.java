/*
 * Downloads one remote variable for RemoteVariable on a background thread and caches it in the
 * owner's preferences. The server file, named after the variable, holds a type line, boolean,
 * integer or string, followed by a value line. The value is stored under the variable name plus a
 * type suffix, together with a fresh timestamp that lets RemoteVariable skip refetching until its
 * cache duration passes. A failed download or parse leaves stored values and timestamp untouched,
 * so the next RemoteVariable for that name tries again.
 */
package com.britevo.solitairechampion;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This task downloads updated variable values in the background
 */
final class VariableFetchTask extends AsyncTask<String, Integer, Void> {
	/**
	 * Supplies the variable name and the preferences file written to.
	 */
	final RemoteVariable owner;
	
	VariableFetchTask(RemoteVariable variable) {
		owner = variable;
	}
	
	@Override
	protected final void onPreExecute() {
	}
	
	@Override
	protected final Void doInBackground(String... notUsed) {
        try {
            // The variable name is inserted as is, so a slash in it adds a path segment.
            URL u = new URL("https://stats.remotevars.example/variables/"
                    + owner.variableName + ".txt");

            BufferedReader in = new BufferedReader(
                new InputStreamReader(u.openStream()));

            String line;

            // The first line names the type; a missing or unknown type stores nothing and leaves
            // the timestamp as it was.
            String type = in.readLine();

            if (type != null && type.equals("boolean")) {
                line = in.readLine();

                if (line != null) {
                    boolean value = Boolean.parseBoolean(line);

                    SharedPreferences.Editor editor = owner.prefs.edit();
                    editor.putBoolean(owner.variableName + "_boolean", value);
                    // Value and timestamp go into one commit, so the timestamp never advances
                    // without the value.
                    editor.putLong(owner.variableName + "_timestamp",
                                   System.currentTimeMillis());
                    editor.commit();
                }
            } else if (type != null && type.equals("integer")) {
                line = in.readLine();

                if (line != null) {
                    // parseInt throws NumberFormatException on text like "12a", which the generic
                    // catch turns into a silent return with nothing stored.
                    int value = Integer.parseInt(line);

                    SharedPreferences.Editor editor = owner.prefs.edit();
                    editor.putInt(owner.variableName + "_integer", value);
                    editor.putLong(owner.variableName + "_timestamp",
                                   System.currentTimeMillis());
                    editor.commit();
                }
            } else if (type != null && type.equals("string")) {
                line = in.readLine();

                if (line != null) {
                    // Only the second line is kept, so a string value cannot span lines.
                    String value = line;

                    SharedPreferences.Editor editor = owner.prefs.edit();
                    editor.putString(owner.variableName + "_string", value);
                    editor.putLong(owner.variableName + "_timestamp",
                                   System.currentTimeMillis());
                    editor.commit();
                }
            }

            in.close();
        } catch (MalformedURLException e) {
            return null;
        } catch (IOException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
        
		return null;
	}
	
	/**
	 * Does nothing, so new values reach callers only when they read preferences later, as
	 * NewGameDialog does on its next call.
	 */
	@Override
	protected final void onPostExecute(Void result) {
	}
}
