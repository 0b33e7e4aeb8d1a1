package org.belrerio.setppwakolc;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.belrerio.setppwakolc.anzeige.AnzeigeControlPanel;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Starts the program as main() does (AnzeigeMaster, then the operator window with its two
 * displays), once per test JVM, with the default settings. The start-up popup for the missing
 * licence is cancelled, as a user without a licence would, so the program runs in demo mode.
 */
public final class ProgramFixture {

	private static AnzeigeControlPanel acp;

	private ProgramFixture() {
	}

	public static synchronized AnzeigeControlPanel start() {
		return start(() -> {
		});
	}

	/**
	 * As start(), with settings saved over the defaults before the operator window is built, such
	 * as the sport mode that it reads only then.
	 */
	public static synchronized AnzeigeControlPanel start(Runnable savedSettings) {
		if (acp == null) {
			Timer closer = new Timer(200, e -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isVisible() && "Attention".equals(((JDialog) w).getTitle())) {
						((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue("Cancel");
					}
				}
			});
			closer.start();
			new AnzeigeMaster(false);
			closer.stop();
			AnzeigePropertiesHelper.setDefaults();
			savedSettings.run();
			acp = new AnzeigeControlPanel(false, -1);
		}
		return acp;
	}

}
