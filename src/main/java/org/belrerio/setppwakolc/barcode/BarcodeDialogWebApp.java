package org.belrerio.setppwakolc.barcode;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

/**
 * Shows the judges' phones the AMMA pairing page and the PIN.
 */
public class BarcodeDialogWebApp extends BarcodeDialog {

	private static final long serialVersionUID = 1L;

	public BarcodeDialogWebApp() {
		super("SETScoring Web App Authentication (AMMA)",
				AnzeigeMaster.getInstance().getServletWebAppScoringPairWAKOLC(), "",
				AnzeigeMaster.getInstance().getServletWebAppScoringWAKOLC(), "");
	}

}
