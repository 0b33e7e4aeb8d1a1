package org.belrerio.setppwakolc.anzeige.utils;

// SKELETON (issue 7): only the signatures the tree calls; to be written.
public class GenericYesNoOption {

	public static int option(String text) { return -1; }
}
