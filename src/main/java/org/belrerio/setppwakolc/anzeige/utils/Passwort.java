package org.belrerio.setppwakolc.anzeige.utils;

// SKELETON (issue 9): only the signatures the tree calls; to be written.
public class Passwort {

	public static String obfuscate(String text) { return ""; }
	public static String deobfuscate(String text) { return ""; }
}
