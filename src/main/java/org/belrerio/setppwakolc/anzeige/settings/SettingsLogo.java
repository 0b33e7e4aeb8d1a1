package org.belrerio.setppwakolc.anzeige.settings;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;

// SKELETON (issue 6): only the signatures the tree calls; to be written.
public class SettingsLogo {

	public SettingsLogo(AnzeigeController controller) {}
}
