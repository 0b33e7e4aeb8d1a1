package org.belrerio.setppwakolc;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.belrerio.setppwakolc.anzeige.AnzeigeControlPanel;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Starts the program as main() does (AnzeigeMaster, then the operator window with its two
 * displays), once per test JVM, with the default settings. The start-up popup for the missing
 * licence is closed unanswered, as a user without a licence would, so the program runs in demo mode.
 */
public final class ProgramFixture {

	private static AnzeigeControlPanel acp;

	private ProgramFixture() {
	}

	public static synchronized AnzeigeControlPanel start() {
		if (acp == null) {
			Timer closer = new Timer(200, e -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isVisible() && "Attention".equals(((JDialog) w).getTitle())) {
						w.setVisible(false);
					}
				}
			});
			closer.start();
			new AnzeigeMaster(false);
			closer.stop();
			AnzeigePropertiesHelper.setDefaults();
			acp = new AnzeigeControlPanel(false, -1);
		}
		return acp;
	}

}
