package org.belrerio.setppwakolc.barcode;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

/**
 * Shows the judges' phones the Muay Thai pairing page and the PIN.
 */
public class BarcodeDialogWebAppMT extends BarcodeDialog {

	private static final long serialVersionUID = 1L;

	public BarcodeDialogWebAppMT() {
		super("SETScoring Web App Authentication (Muay Thai)",
				AnzeigeMaster.getInstance().getServletWebAppScoringPairWAKOLCMT(), "",
				AnzeigeMaster.getInstance().getServletWebAppScoringWAKOLCMT(), "");
	}

}
