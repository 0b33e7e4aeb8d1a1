package org.belrerio.setppwakolc.anzeige.version;

// SKELETON (issue 9): only the signatures the tree calls; to be written.
public class VersionCheckerTask implements Runnable {

	public void run() {}
}
