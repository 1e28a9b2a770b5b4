package com.britevo.solitairechampion;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;
import java.util.Map;

/**
 * Caches the friend score list in GameData as Java-serialized bytes written as PayloadEncoder
 * letters.
 */
public final class ScoreStorage {
	
	
	/**
	 * Serialize score data to a byte array
	 * @param scoreData Data to serialize
	 * @return Bytes
	 */
	private static byte[] serializeScores(List<Map<String, String>> scoreData) {
		// Returns null if writing fails, e.g. when a list or map inside is not Serializable.
		ObjectOutputStream objectOutputStream = null;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			objectOutputStream = new ObjectOutputStream(outputStream);
		} catch (IOException e) {
			return null;
		}
		try {
			objectOutputStream.writeObject(scoreData);
		} catch (IOException e) {
			return null;
		}
		return outputStream.toByteArray();
	}
	
	/**
	 * Deserialize score data from a byte array
	 * @param rawData Array containing deserialized data
	 * @return scoreData The score data map list
	 */
	private static List<Map<String, String>> deserializeScores(byte[] rawData) {
		try {
			ObjectInputStream objectInputStream = null;
			ByteArrayInputStream inputStream = new ByteArrayInputStream(rawData);
			objectInputStream = new ObjectInputStream(inputStream);
			List<Map<String, String>> scoreData = null;
			Object object = objectInputStream.readObject();
			// The unchecked cast checks only that the object is a List. Wrong element types fail
			// later, where the rows are read.
			scoreData = (List<Map<String, String>>)object;
			return scoreData;
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch(ClassCastException e) {
			e.printStackTrace();
		}
		// Any read or cast failure gives null, the same as having no cached data.
		return null;
	}

	/**
	 * Store the score list in the game data as an encoded string
	 * @param context Any context
	 * @param scoreData The score data map list
	 */
	static void saveScores(Context context, List<Map<String, String>> scoreData) {
		byte[] serialized = serializeScores(scoreData);
		if(serialized != null) {
			// When serialization fails nothing is written, so the previously cached list stays.
			String payload = new PayloadEncoder(serialized).toEncodedString();
			new GameData(context).setFacebookScores(payload);
		}
	}

	/**
	 * Load the score list stored with saveScores
	 * @param context Any context
	 * @return The score data map list, or null if nothing could be loaded
	 */
	static List<Map<String, String>> loadScores(Context context) {
		String scoreString = new GameData(context).getFacebookScores();
		// Null when nothing is stored or the stored data cannot be read back.
		return scoreString != null ? deserializeScores(new PayloadEncoder(scoreString).getData()) : null;
	}
}
