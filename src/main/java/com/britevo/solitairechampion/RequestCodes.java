package com.britevo.solitairechampion;

/**
 * Request codes of the activities started for a result.
 */
public final class RequestCodes {
	public static final int SETTINGS = 5002;
}
