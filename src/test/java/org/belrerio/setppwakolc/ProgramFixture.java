package org.belrerio.setppwakolc;

import java.awt.Window;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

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

	private static int serverPort;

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
		return start(() -> new AnzeigeMaster(false), savedSettings);
	}

	/**
	 * Starts the program as start() does, but through the embedded AnzeigeMaster constructor,
	 * which takes the web server's port: a free one, so the test does not need 8080. Returns it.
	 */
	public static synchronized int startWithServer() throws IOException {
		if (acp == null) {
			try (ServerSocket socket = new ServerSocket(0)) {
				serverPort = socket.getLocalPort();
			}
			// the host program's settings; loadRefereesFromProps reads this key
			Properties props = new Properties();
			props.setProperty("ppsetscoringappdevice", "");
			start(() -> new AnzeigeMaster(props, null, serverPort, null), () -> {
			});
		}
		return serverPort;
	}

	private static AnzeigeControlPanel start(Runnable master, Runnable savedSettings) {
		if (acp == null) {
			// Hidden again on every tick, visible or not: hidden while it is being shown, the
			// dialog would otherwise keep its caller waiting.
			Timer closer = new Timer(200, e -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && "Attention".equals(((JDialog) w).getTitle())) {
						w.setVisible(false);
					}
				}
			});
			closer.start();
			master.run();
			closer.stop();
			AnzeigePropertiesHelper.setDefaults();
			savedSettings.run();
			acp = new AnzeigeControlPanel(false, -1);
		}
		return acp;
	}

}
