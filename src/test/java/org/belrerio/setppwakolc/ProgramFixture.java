package org.belrerio.setppwakolc;

import org.belrerio.setppwakolc.anzeige.AnzeigeControlPanel;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Starts the program as main() does (AnzeigeMaster, then the operator window with its two
 * displays), once per test JVM, with the default settings.
 */
public final class ProgramFixture {

	private static AnzeigeControlPanel acp;

	private ProgramFixture() {
	}

	public static synchronized AnzeigeControlPanel start() {
		if (acp == null) {
			new AnzeigeMaster(false);
			AnzeigePropertiesHelper.setDefaults();
			acp = new AnzeigeControlPanel(false, -1);
		}
		return acp;
	}

}
