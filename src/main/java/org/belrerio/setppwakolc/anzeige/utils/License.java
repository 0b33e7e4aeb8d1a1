package org.belrerio.setppwakolc.anzeige.utils;

// SKELETON (issue 9): only the signatures the tree calls; to be written.
public class License {

	public static String getLicense() { return ""; }
}
