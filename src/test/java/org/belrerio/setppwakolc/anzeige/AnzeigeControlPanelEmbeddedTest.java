/*
 * Drives the operator window in the form a host program uses: the constructor takes true and 1,
 * after ProgramFixture has started the program and two win types have been registered. The host's
 * IDrawRecord is a stub that appends each call as text to a CopyOnWriteArrayList, so the
 * assertions compare the exact order of calls. A single test works through the steps in sequence.
 * It sets names and match info, enables the winner buttons by handing over the draw record, and
 * declares winners with and without Muay Thai live scoring. It then closes the window and checks
 * that a reopened window alone gets the F2 stop key.
 */
package org.belrerio.setppwakolc.anzeige;

import static org.belrerio.setppwakolc.anzeige.OperatorWindow.click;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.field;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.onEdt;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.interfaces.IDrawRecord;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The operator window inside a host program: the host sets names and match, hands its draw record
 * over, and the winner buttons write the result into it and save the scoreboard's image.
 */
class AnzeigeControlPanelEmbeddedTest {

	/**
	 * The window under test, built on the event thread in startInHost and shared with the test.
	 */
	private static AnzeigeControlPanel acp;
	/** what the host's draw record was told */
	private static List<String> record = new CopyOnWriteArrayList<String>();

	/**
	 * Only the point totals, the winner's coordinates and the side with its win type are kept; a
	 * KO for red, for example, is recorded as "wintype 0,7".
	 */
	private static IDrawRecord drawRecord = new IDrawRecord() {
		public void setPoints(int akax, int akay, int aox, int aoy, int akapoints, int aopoints) {
			record.add("points " + akapoints + ":" + aopoints);
		}

		public void setWinner(int x, int y, int xrel, int yrel) {
			record.add("winner " + x + "," + y + "," + xrel + "," + yrel);
		}

		public void setWintype(int akax, int akay, int aox, int aoy, int side, int wintype) {
			record.add("wintype " + side + "," + wintype);
		}

		public void checkCloseOnWinner() {
			record.add("close");
		}
	};

	/** the host has AnzeigeMaster, its settings and win types, then opens the operator window */
	@BeforeAll
	static void startInHost() throws Exception {
		ProgramFixture.start();
		// Keys 7 and 9 are the win type ids the assertions later expect in the draw record for KO
		// and Points.
		AnzeigeMaster.getInstance().getWintypes().put(7, "KO");
		AnzeigeMaster.getInstance().getWintypes().put(9, "Points");
		onEdt(() -> acp = new AnzeigeControlPanel(true, 1));
	}

	@Test
	void hostSetsMatchAndWinnerIsRecordedWithTheScoreboardImage() throws Exception {
		String[] shown = new String[2];
		onEdt(() -> {
			// The names and category are passed with spaces around them, and the assertion below
			// expects them trimmed.
			acp.setNames(" Anna ", "Berta", " -60 kg ");
			shown[0] = acp.getAnzeigeMain().getAkastr() + "|" + acp.getAnzeigeSmall().getAostr() + "|" + acp.getAnzeigeMain().getCatstr();
		});
		assertEquals("Anna|Berta|-60 kg", shown[0]);
		acp.setMatchInformation(11, 12, "M42");
		assertEquals("M42", acp.getAnzeigeMain().getMatchid());
		JButton winneraka = field(acp, "jbwinner1");
		// The winner buttons stay disabled until updateWriteModePosition hands the draw record
		// over.
		assertFalse(winneraka.isEnabled());
		// Red's position is 10,20, blue's is 30,40 and the relative position is 5,6; a red win
		// therefore records "winner 10,20,5,6" and a blue win "winner 30,40,5,6".
		acp.updateWriteModePosition(drawRecord, 10, 20, 30, 40, 5, 6);
		assertTrue(winneraka.isEnabled());

		File image = new File("log/pp_wakolc/M42.jpg");
		// The old image is removed first, so the read below sees the file this click wrote.
		image.delete();
		JComboBox<?> wintypes = field(acp, "cbwintypes");
		onEdt(() -> wintypes.setSelectedItem("KO"));
		click(acp, "jbwinner1");
		int aka = acp.getAnzeigeMain().getAkaPoints();
		int ao = acp.getAnzeigeMain().getAoPoints();
		// The expected order is points, then winner, then win type; side 0 stands for the red
		// button jbwinner1, and 7 is the KO key.
		assertEquals(List.of("points " + aka + ":" + ao, "winner 10,20,5,6", "wintype 0,7"), record);
		assertEquals(7, AnzeigeMaster.getInstance().getLastwintypeselected());
		// After a winner the win type combo falls back to its first entry.
		assertEquals(0, wintypes.getSelectedIndex());
		BufferedImage saved = ImageIO.read(image);
		assertEquals(((JPanel) field(acp, "panelpointview")).getWidth(), saved.getWidth());
		JTextArea log = field(acp.getLogcomp(), "talog");
		// The result line is polled for, because it may reach the log only after the click
		// returns.
		waitFor(() -> log.getText().contains("Result: 1/" + aka + ":" + ao + "/KO/"));
		assertTrue(log.getText().contains("Match-Info: ID M42 -> 11 : 12"));

		// Muay Thai live scoring also keeps the right half of the operator window
		AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("true");
		// The list is cleared so that the entries of the blue win start at index 0, with the
		// points entry there.
		record.clear();
		onEdt(() -> wintypes.setSelectedItem("Points"));
		click(acp, "jbwinner2");
		// The setting is switched back before the assertions, so a failing assertion cannot leave
		// it on for other tests.
		AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
		assertEquals("winner 30,40,5,6", record.get(1));
		assertEquals("wintype 1,9", record.get(2));
		// The expected width is the right half, rounded up: a width of 1001 gives 1001 - 500 =
		// 501.
		assertEquals(acp.getWidth() - acp.getWidth() / 2, ImageIO.read(new File("log/pp_wakolc/M42_2.jpg")).getWidth());

		// closing hands the window back to the host
		onEdt(() -> acp.dispatchEvent(new WindowEvent(acp, WindowEvent.WINDOW_CLOSING)));
		// The close call is the last thing the draw record is told.
		assertEquals("close", record.get(record.size() - 1));
		assertFalse(acp.isDisplayable());
		assertFalse(acp.getAnzeigeMain().isDisplayable());

		// opened again, the Stop key [F2] reaches the open window alone
		AnzeigeControlPanel[] reopened = new AnzeigeControlPanel[1];
		// A second window is built while the first one is already disposed.
		onEdt(() -> reopened[0] = new AnzeigeControlPanel(true, 1));
		List<String> stops = new CopyOnWriteArrayList<String>();
		for (AnzeigeControlPanel panel : List.of(acp, reopened[0])) {
			// Both windows get a listener in group 99 that notes event 1, the stop, under the name
			// of its window.
			panel.getAcontrol().getListeners(99).add(new IAnzeigeEventListener() {
				public void registerPanel() {
				}

				public void update(int event, String message) {
					if (event == 1) {
						stops.add(panel == acp ? "closed" : "open");
					}
				}
			});
		}
		// F2 is dispatched with the reopened window as the source; only "open" may come back, so
		// the disposed window must not react.
		onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchEvent(
				new KeyEvent(reopened[0], KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED)));
		assertEquals(List.of("open"), stops);
		// The reopened window is closed so that no extra window stays open for other tests.
		onEdt(() -> reopened[0].closeAnzeigePanel());
	}

}
