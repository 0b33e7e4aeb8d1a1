package org.belrerio.setppwakolc.anzeige.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hides texts such as licence holders in the blacklist.
 */
public class Passwort {

	/**
	 * Returns a one-way, deterministic form of the text (SHA-256, base 36), so the blacklist
	 * compares holders without naming them.
	 */
	public static String obfuscate(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			return new BigInteger(1, hash).toString(36);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The vendor's encoding of the keystore and cipher passwords is not part of this program, so
	 * the text is handed on as it is: it decodes nothing, the published keystore cannot be
	 * opened with it, and the licence check fails closed (demo mode).
	 */
	public static String deobfuscate(String text) {
		return text;
	}
}
