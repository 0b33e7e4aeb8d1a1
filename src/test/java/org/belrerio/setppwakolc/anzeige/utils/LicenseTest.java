/*
 * Runs the licence parts of the started program with no licence installed. The check sends event
 * 127 and renames both displays, and the demo licence's mode menu leaves two modes out. A list
 * file that does not exist reads as empty, and a download from a port nobody listens on fails
 * without leaving a file.
 */
package org.belrerio.setppwakolc.anzeige.utils;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.Anzeige;
import org.belrerio.setppwakolc.anzeige.AnzeigeControlPanel;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Demo mode of the running program: no licence is installed here, and none can be.
 */
class LicenseTest {

	@Test
	void withoutLicenceTheCheckSends127AndReplacesTheNamesOnBothDisplays() {
		AnzeigeControlPanel acp = ProgramFixture.start();
		List<Integer> events = new CopyOnWriteArrayList<Integer>();
		// Listeners in group 99 receive every event code; the list is a CopyOnWriteArrayList,
		// which any thread may add to while the test reads it.
		acp.getAcontrol().getListeners(99).add(new IAnzeigeEventListener() {
			public void registerPanel() {
			}

			public void update(int event, String message) {
				events.add(event);
			}
		});
		Anzeige[] displays = { acp.getAnzeigeMain(), acp.getAnzeigeSmall() };
		for (Anzeige display : displays) {
			display.setNames("RED FIGHTER", "BLUE FIGHTER", "");
		}

		// checkLicense is called on the test thread, and the checks follow without waiting.
		new LicenceCheckThread(acp.getAcontrol()).checkLicense();

		assertTrue(events.contains(127));
		for (Anzeige display : displays) {
			assertEquals("NO VALID LICENSE", display.getAkastr());
			assertEquals("NO VALID LICENSE", display.getAostr());
		}
	}

	@Test
	void demoLicenceHidesGloryAndTotalKombatInTheModeMenu() {
		AnzeigeControlPanel acp = ProgramFixture.start();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < acp.getJMenuBar().getMenuCount(); i++) {
			JMenu menu = acp.getJMenuBar().getMenu(i);
			// getMenu returns null for a slot in the bar that holds no JMenu, which is read as no
			// items.
			for (Component item : menu == null ? new Component[0] : menu.getMenuComponents()) {
				if (item instanceof JMenuItem) {
					items.add(((JMenuItem) item).getText());
				}
			}
		}

		assertEquals(License.DEMO, License.getLicense());
		assertTrue(acp.getTitle().endsWith("License:" + License.DEMO));
		assertTrue(items.contains("BOXING"));
		assertFalse(items.contains("GLORY"));
		assertFalse(items.contains("TOTAL KOMBAT"));
	}

	@Test
	void missingListFileReadsAsEmptyAndCloses(@TempDir File dir) {
		ReadFile list = new ReadFile(dir.getPath(), "Default.LicenseBL.txt");
		assertNull(list.readLine());
		assertDoesNotThrow(list::close);
	}

	@Test
	void failedDownloadThrowsAndWritesNoFile(@TempDir File dir) throws Exception {
		int port;
		try (ServerSocket closed = new ServerSocket(0)) {
			// The socket binds a free port and is closed at once, so nothing listens on that port
			// when the download tries it.
			port = closed.getLocalPort();
		}
		File target = new File(dir, "Default.LicenseBL.txt");
		PhpPostConnect con = new PhpPostConnect(new URL("http://localhost:" + port + "/blacklist.txt"));

		assertThrows(Exception.class, () -> con.downloadFile(target.getPath(), false));
		assertFalse(target.exists());
	}
}
