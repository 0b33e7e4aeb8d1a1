package org.belrerio.setppwakolc.anzeige.utils;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;

// SKELETON (issue 9): only the signatures the tree calls; to be written.
public class LicenceCheckThread implements Runnable {

	public LicenceCheckThread(AnzeigeController controller) {}
	public void run() {}
}
