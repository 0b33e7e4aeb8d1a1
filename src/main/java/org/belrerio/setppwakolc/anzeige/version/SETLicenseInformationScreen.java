package org.belrerio.setppwakolc.anzeige.version;

import java.awt.Component;

// SKELETON (issue 9): only the signatures the tree calls; to be written.
public class SETLicenseInformationScreen {

	public SETLicenseInformationScreen(Component parent) {}
}
