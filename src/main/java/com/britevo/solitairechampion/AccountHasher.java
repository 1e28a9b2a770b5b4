/*
 * Returns an MD5 digest of the name of the first account of type com.google, written with one
 * letter per nibble, from 'a' for 0 to 'p' for 15, high nibble first. With no such account, or if
 * MD5 or UTF-8 is unavailable, it returns an empty string.
 */
package com.britevo.solitairechampion;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AccountHasher {
	
	/**
	 * Get and hash the first Google account
	 * @param context Any context
	 * @return MD5 hash encoded as lowercase letters, or an empty string
	 */
	public static String getAccountHash(Context context) {
		String googleAccount = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
			Account account = accounts.length > 0 ? accounts[0] : null;
			if(account != null) {
				googleAccount = account.name;
			}
			if(googleAccount != null) {
				byte[] bytes = digest.digest(googleAccount.getBytes("UTF-8"));
				StringBuilder sb = new StringBuilder();
				for(byte b : bytes) {
					// Each nibble is added to 'a' (0x61), so byte 0x3C becomes 'd' then 'm', and
					// the 16-byte digest yields 32 letters.
					sb.append((char)((b >> 4 & 0xf) + 0x61));
					sb.append((char)((b & 0xf) + 0x61));
				}
				return sb.toString();
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}
}
