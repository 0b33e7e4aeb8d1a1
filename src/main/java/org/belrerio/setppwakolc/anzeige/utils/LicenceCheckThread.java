package org.belrerio.setppwakolc.anzeige.utils;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

/**
 * Checks the licence again and again while the program runs. While there is no valid licence
 * it sends event 127, and the operator window replaces the names on both displays by
 * NO VALID LICENSE. It repeats, because setting the names again overwrites them.
 */
public class LicenceCheckThread implements Runnable {

	/** time between two checks in ms */
	private static final long CHECK_PERIOD = 5000;

	private final AnzeigeController acontrol;

	public LicenceCheckThread(AnzeigeController acontrol) {
		this.acontrol = acontrol;
	}

	public void run() {
		while (true) {
			checkLicense();
			try {
				Thread.sleep(CHECK_PERIOD);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * One check: verifies the licence again (expiry, blacklist) and sends 127 when there is none.
	 */
	void checkLicense() {
		AnzeigeMaster.getInstance().initLicenseContent();
		if (AnzeigeMaster.getInstance().getLicenseContent() == null) {
			acontrol.notifyListeners(127, "");
		}
	}
}
