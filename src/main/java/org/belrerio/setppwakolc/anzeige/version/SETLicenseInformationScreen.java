package org.belrerio.setppwakolc.anzeige.version;

import java.awt.Component;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

import de.schlichtherle.license.LicenseContent;

/**
 * The licence information shown at the start: the holder, issuer and validity of the installed
 * licence, or that the program runs in demo mode. It does not block the caller.
 */
public class SETLicenseInformationScreen {

	public SETLicenseInformationScreen(Component parent) {
		LicenseContent content = AnzeigeMaster.getInstance().getLicenseContent();
		String text = "There is no valid license installed.\nSET Point Panel WAKO LC runs in DEMO mode.";
		if (content != null) {
			text = "Licensed to: " + content.getHolder() + "\nIssued by: " + content.getIssuer()
					+ "\nIssued: " + content.getIssued() + "\nValid until: " + content.getNotAfter()
					+ "\nInfo: " + content.getInfo();
		}
		Version.showInfo(parent, "SET Point Panel WAKO LC License Information", text);
	}
}
