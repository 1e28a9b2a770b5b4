package com.britevo.solitairechampion;

/**
 * Encodes binary data as a string of lowercase letters. <p />
 * Each byte is split into two nibbles, high nibble first, and each nibble is written
 * as a letter from 'a' (0x0) to 'p' (0xf).
 */
public final class PayloadEncoder {
	private byte offset = 0x61;
	private byte[] data;
	
	/**
	 * Initialize the byte array according to the encoded string's size
	 * @param s The encoded string
	 */
	public PayloadEncoder(String s) {
		// An odd trailing letter is ignored: "dmb" decodes to the single byte 0x3c.
		data = new byte[s.length() / 2];
		for(int i = 0; i < s.length() - 1; i++) {
			char first = s.charAt(i);
			// ++i consumes the second letter, so each pass reads two letters; i is odd here, and i
			// / 2 gives the byte index, e.g. i = 3 writes data[1].
			char second = s.charAt(++i);
			byte bite = (byte)(((first - offset) << 4) | (second - offset));
			data[i / 2] = bite;
		}
	}
	
	/**
	 * If initialized with an array of bytes, getData returns that byte array
	 * @param data The data to encode
	 */
	public PayloadEncoder(byte[] data) {
		// The caller's array is stored as is, so later changes to it show in getData and the
		// encoded string.
		this.data = data;
	}
	
	/**
	 * Return the data initialized
	 * @return The raw bytes
	 */
	public final byte[] getData() {
		return data;
	}
	
	/**
	 * Turn data into a lowercase-only base16-encoded string
	 * @return The encoded string
	 */
	public final String toEncodedString() {
		char[] encoded = new char[data.length * 2];
		for(int i = 0; i < data.length; i++) {
			// The mask strips the sign extension from >>; (byte)0xfe encodes to "po".
			char upper = (char)(offset + ((data[i] >> 4) & 0xf));
			char lower = (char)(offset + (data[i] & 0xf));
			encoded[i * 2] = upper;
			encoded[i * 2 + 1] = lower;
		}
		return new String(encoded);
	}
}
