/*
 * Checks how clicker codes turn into judge points, both over real serial connections and by direct
 * calls. The first two tests start socat pseudo-terminal pairs and open one end in a
 * SerialConnectorForm through its Swing controls. They then play the clicker on the other end:
 * writing codes into it and reading what the program sends back. The other tests feed
 * SerialInterface.handleInputMessage directly and check the clock, kick, Muay Thai and
 * decision-mode rules. Every test shares one running program, so ports, clock and settings carry
 * over between tests, and tests that change a mode restore it in a finally block.
 */
package org.belrerio.setppwakolc.serialinterface.generic;

import static org.belrerio.setppwakolc.Probe.await;
import static org.belrerio.setppwakolc.Probe.find;
import static org.belrerio.setppwakolc.Probe.judgePoints;
import static org.belrerio.setppwakolc.Probe.runClock;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.AnzeigeControlPanel;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.serialinterface.SerialConstants;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fazecast.jSerialComm.SerialPort;

/**
 * Clicker codes into the running program: over virtual serial pairs (socat) on both ports of the
 * "Serial Controllers" tab, and the rules of SerialInterface.
 */
class SerialInterfaceTest {

	/**
	 * Control panel of the single program started once for the class; the forms and their combo
	 * boxes are searched inside it.
	 */
	private static AnzeigeControlPanel acp;
	/**
	 * Every socat process that pair() starts; all are destroyed after the last test so no
	 * pseudo-terminals outlive the run.
	 */
	private static final List<Process> pairs = new ArrayList<Process>();

	@BeforeAll
	static void start() {
		acp = ProgramFixture.start();
	}

	@AfterAll
	static void closePairs() {
		pairs.forEach(Process::destroy);
	}

	/** Makes a virtual serial pair and gives its two ends */
	private static String[] pair() throws Exception {
		// A fresh temp directory per pair keeps the tty0/tty1 links of one pair from colliding
		// with those of an earlier pair.
		Path dir = Files.createTempDirectory("serial");
		String[] ends = { dir + "/tty0", dir + "/tty1" };
		// socat links two raw pseudo-terminals with echo off, so bytes written at one end arrive
		// unchanged at the other and are not echoed back.
		pairs.add(new ProcessBuilder("socat", "pty,raw,echo=0,link=" + ends[0], "pty,raw,echo=0,link=" + ends[1]).start());
		// socat creates the links asynchronously, so opening an end before both exist would fail.
		assertTrue(await(() -> Files.exists(Path.of(ends[0])) && Files.exists(Path.of(ends[1]))));
		return ends;
	}

	/** Opens the form's port on one end of a pair, closing it first if it is open */
	private static void open(SerialConnectorForm form, String end) throws Exception {
		// The form's first button is its open/close toggle, and its label shows the current state.
		JButton button = find(form, JButton.class).get(0);
		if (button.getText().equals("Close")) {
			SwingUtilities.invokeAndWait(button::doClick);
			// Waiting for the label to read "Open" makes the click below open the port rather than
			// close it again.
			assertTrue(await(() -> button.getText().equals("Open")));
		}
		// The port list holds the ports jSerialComm finds, which leaves out virtual ones: the
		// pair's end is put in as a found port would be.
		SwingUtilities.invokeAndWait(() -> {
			JComboBox ports = find(form, JComboBox.class).get(0);
			ports.addItem(end);
			ports.setSelectedItem(end);
			// doClick on a disabled button fires no action, so the button is enabled before it is
			// clicked.
			button.setEnabled(true);
			button.doClick();
		});
	}

	/** The text that arrives at the clicker within a second, up to the length of the start sequence */
	private static String received(SerialPort clicker) {
		// The buffer holds exactly the start sequence's length, so one read captures it and
		// nothing beyond it.
		byte[] bytes = new byte[SerialConstants.RESET.length()];
		clicker.setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING, 1000, 0);
		// readBytes returns -1 on failure; Math.max turns that into an empty string, as does a
		// second with nothing arriving.
		return new String(bytes, 0, Math.max(0, clicker.readBytes(bytes, bytes.length)));
	}

	private static void message(byte code) {
		// A complete clicker message is one code followed by EOT; sending it this way bypasses the
		// serial port.
		SerialInterface.handleInputMessage(new byte[] { code, SerialConstants.EOT });
	}

	@Test
	void clickerBytesScoreOnBothPorts() throws Exception {
		// Codes score only while the clock runs (see codesScoreOnlyWhileTheClockRuns).
		runClock(true);
		List<SerialConnectorForm> forms = find(acp, SerialConnectorForm.class);
		assertEquals(2, forms.size());
		for (SerialConnectorForm form : forms) {
			String[] ends = pair();
			// The fourth combo box holds the stop bits; "2" is chosen before opening so that the
			// port opens with two stop bits.
			SwingUtilities.invokeAndWait(() -> find(form, JComboBox.class).get(3).setSelectedItem("2"));
			open(form, ends[0]);
			SerialPort clicker = SerialPort.getCommPort(ends[1]);
			assertTrue(clicker.openPort());
			int before = judgePoints(true, 3);
			// two codes of judge 3 red, the first one in two pieces
			clicker.writeBytes(new byte[] { SerialConstants.J3_RED }, 1);
			// The first code arrives without its EOT and the EOT follows in the next write, so the
			// interface must buffer until EOT; the expected rise of 2 shows both codes were
			// parsed.
			clicker.writeBytes(new byte[] { SerialConstants.EOT, SerialConstants.J3_RED, SerialConstants.EOT }, 3);
			assertTrue(await(() -> judgePoints(true, 3) == before + 2), "points of judge 3: " + judgePoints(true, 3));
			clicker.closePort();
		}
		AnzeigeMaster am = AnzeigeMaster.getInstance();
		assertTrue(am.isSerialPortOpen() && am.isSerialPortOpenVscoring());
		assertNotSame(am.getSerialPort(), am.getSerialPortVscoring());
		// Only the second port's stop bits are checked.
		assertEquals(SerialPort.TWO_STOP_BITS, am.getSerialPortVscoring().getNumStopBits());
	}

	@Test
	void theStartSequenceGoesOutOnOpenButNotOnClose() throws Exception {
		SerialConnectorForm form = find(acp, SerialConnectorForm.class).get(1);
		String[] ends = pair();
		SerialPort clicker = SerialPort.getCommPort(ends[1]);
		// The clicker end is opened before the form opens its port, so it is already listening
		// when the start sequence goes out.
		assertTrue(clicker.openPort());
		open(form, ends[0]);
		assertEquals(SerialConstants.RESET, received(clicker));
		JButton button = find(form, JButton.class).get(0);
		SwingUtilities.invokeAndWait(button::doClick);
		assertTrue(await(() -> button.getText().equals("Open") && !AnzeigeMaster.getInstance().isSerialPortOpen()));
		// After the close, nothing arrives within the one-second read, so received() gives an
		// empty string.
		assertEquals("", received(clicker));
		clicker.closePort();
	}

	@Test
	void storedTwoStopBitsAreShownAsTwo() throws Exception {
		// The setting is stored as the string of jSerialComm's constant, and a new form reads it
		// when it is built.
		AnzeigeMaster.getInstance().setSerialStopBits("" + SerialPort.TWO_STOP_BITS);
		List<JComboBox> boxes = new ArrayList<JComboBox>();
		SwingUtilities.invokeAndWait(() -> boxes.addAll(find(new SerialConnectorForm(), JComboBox.class)));
		assertEquals("2", boxes.get(3).getSelectedItem());
	}

	@Test
	void codesScoreOnlyWhileTheClockRuns() throws Exception {
		runClock(false);
		int before = judgePoints(false, 2);
		message(SerialConstants.J2_BLUE);
		assertEquals(before, judgePoints(false, 2));
		runClock(true);
		message(SerialConstants.J2_BLUE);
		assertEquals(before + 1, judgePoints(false, 2));
	}

	@Test
	void kickCodesCountTheKicks() throws Exception {
		runClock(true);
		// Kick counts go down per kick code: two red codes give red minus 2 and one blue code
		// gives blue minus 1.
		int red = AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getKkcount();
		int blue = AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getKkcount();
		message(SerialConstants.KK_RED);
		message(SerialConstants.KK_RED);
		message(SerialConstants.KK_BLUE);
		assertEquals(red - 2, AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getKkcount());
		assertEquals(blue - 1, AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getKkcount());
	}

	@Test
	void inMuayThaiModeOnlyJudgeCodesGiveAScore() throws Exception {
		runClock(true);
		AnzeigeMaster am = AnzeigeMaster.getInstance();
		// Cleared so that the key set below holds only the codes of this test.
		am.clearRefereePointsRed();
		AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("true");
		try {
			message(SerialConstants.KK_BLUE);
			assertEquals(List.of(), List.copyOf(am.getRefereesPointsRed().keySet()));
			message(SerialConstants.J1_RED);
			// Only the judge code adds an entry, under judge number 1; the kick code added none.
			assertEquals(List.of(1), List.copyOf(am.getRefereesPointsRed().keySet()));
		} finally {
			AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
			am.clearRefereePointsRed();
		}
	}

	@Test
	void inDecisionModeOnlyJudgesWithADrawScore() throws Exception {
		// reset all: every judge has a draw, then judge 1 gives red a point
		acp.getAcontrol().notifyListeners(44, "");
		runClock(true);
		message(SerialConstants.J1_RED);
		// Judge 1's red point is scored while the clock runs; the clock is then stopped for the
		// decision-mode checks.
		runClock(false);
		AnzeigePropertiesHelper.setPpwakodrawdecisionmode("true");
		AnzeigeMaster.getInstance().setDecisionmode(true);
		try {
			// Judge 1 left the draw with its red point, while judge 3 still has one.
			List<Integer> draw = AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getRefereeDrawEnd();
			assertTrue(!draw.contains(1) && draw.contains(3), "judges with a draw: " + draw);
			int judge1 = judgePoints(true, 1);
			int judge3 = judgePoints(false, 3);
			message(SerialConstants.J1_RED);
			message(SerialConstants.J3_BLUE);
			assertEquals(judge1, judgePoints(true, 1));
			// Judge 3 scores even with the clock stopped, while judge 1, who has no draw, gets
			// nothing.
			assertEquals(judge3 + 1, judgePoints(false, 3));
		} finally {
			AnzeigeMaster.getInstance().setDecisionmode(false);
			AnzeigePropertiesHelper.setPpwakodrawdecisionmode("false");
		}
	}
}
