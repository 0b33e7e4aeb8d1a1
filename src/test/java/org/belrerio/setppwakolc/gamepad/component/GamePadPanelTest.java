/*
 * Drives the GamePad Device Assignment tab of the started program with the StandInGamePad. It
 * assigns the pad to a judge through the table's model, presses its buttons, and reads the judges'
 * points, the status column and the saved settings. The panel and the model are found once and
 * shared by all tests. Before each test the pad is connected, gamepads are enabled and the
 * one-pad-for-several-judges box is cleared. Changes made on other threads are waited for with
 * await.
 */
package org.belrerio.setppwakolc.gamepad.component;

import static org.belrerio.setppwakolc.Probe.await;
import static org.belrerio.setppwakolc.Probe.find;
import static org.belrerio.setppwakolc.Probe.judgePoints;
import static org.belrerio.setppwakolc.Probe.runClock;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.AnzeigeControlPanel;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.gamepad.StandInGamePad;
import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The "GamePad Device Assignment" tab of the running program with the stand-in pad (the machine
 * has no gamepad).
 */
class GamePadPanelTest {

	private static final String PAD = "Stand-in GamePad";
	private static AnzeigeControlPanel acp;
	private static GamePadPanel panel;
	private static TableModel table;

	@BeforeAll
	static void start() {
		acp = ProgramFixture.start();
		// Finds the first GamePadPanel and the model of its first JXTable; row 0 is the pad.
		panel = find(acp, GamePadPanel.class).get(0);
		table = find(panel, JXTable.class).get(0).getModel();
	}

	@BeforeEach
	void plugIn() throws Exception {
		StandInGamePad.getInstance().setConnected(true);
		setBox("Enable GamePads", true);
		setBox("One GamePad for several judges", false);
	}

	private static void setBox(String text, boolean selected) throws Exception {
		for (JCheckBox box : find(panel, JCheckBox.class)) {
			// A box is clicked only when its state differs, so doClick flips it to the wanted
			// state and runs its action; a box that is already right is left alone.
			if (box.getText().equals(text) && box.isSelected() != selected) {
				SwingUtilities.invokeAndWait(box::doClick);
			}
		}
	}

	/** Chooses the judge of the stand-in pad in the table */
	private static void assign(String judge) throws Exception {
		// Column 2 holds the judge, and "-" removes the assignment, as the inactive-pad test
		// shows.
		SwingUtilities.invokeAndWait(() -> table.setValueAt(judge, 0, 2));
	}

	@Test
	void assignedPadIsSavedAndScores() throws Exception {
		assertEquals(PAD, table.getValueAt(0, 0));
		assign("2");
		assertTrue(await(() -> GamePadPanel.ACTIVE_ASSIGNED.equals(table.getValueAt(0, 1))));
		Properties saved = new Properties();
		try (Reader props = Files.newBufferedReader(Path.of("props/set.properties"))) {
			saved.load(props);
		}
		// The assignment is saved as the pad name and the judge, separated by a comma.
		assertEquals(PAD + ",2", saved.getProperty("ppgamepadconfig"));

		runClock(true);
		int red = judgePoints(true, 2);
		int blue = judgePoints(false, 2);
		// With the clock running, these three presses add 2 to blue and 1 to red for judge 2.
		StandInGamePad.getInstance().press(1);
		StandInGamePad.getInstance().press(0);
		StandInGamePad.getInstance().press(3);
		assertTrue(await(() -> judgePoints(false, 2) == blue + 2 && judgePoints(true, 2) == red + 1));

		// no scores while gamepads are off
		setBox("Enable GamePads", false);
		StandInGamePad.getInstance().press(0);
		// A fixed wait, since the check is that nothing changes and await would have nothing to
		// wait for.
		Thread.sleep(300);
		assertEquals(red + 1, judgePoints(true, 2));
	}

	@Test
	void onePadScoresForSeveralJudges() throws Exception {
		assign("1");
		setBox("One GamePad for several judges", true);
		runClock(true);
		int judge3 = judgePoints(true, 3);
		int judge1 = judgePoints(false, 1);
		// With one pad for several judges, these two presses score for judges 3 and 1, though the
		// pad is assigned to judge 1.
		StandInGamePad.getInstance().press(4);
		StandInGamePad.getInstance().press(1);
		assertTrue(await(() -> judgePoints(true, 3) == judge3 + 1 && judgePoints(false, 1) == judge1 + 1));
	}

	@Test
	void clockStartWarnsOfAnAssignedPadThatIsNotActive() throws Exception {
		assign("1");
		runClock(false);
		StandInGamePad.getInstance().setConnected(false);
		assertTrue(await(() -> panel.checkStatusNotActiveAssigned()));
		assertTrue(await(() -> GamePadPanel.INACTIVE.equals(table.getValueAt(0, 1))));

		// Start asks first; "No" leaves the clock stopped.
		java.lang.reflect.Field start = AnzeigeControlPanel.class.getDeclaredField("bstart");
		start.setAccessible(true);
		// invokeLater lets the test thread go on to find and answer the Attention dialog while the
		// click is still being handled.
		SwingUtilities.invokeLater(((JButton) start.get(acp))::doClick);
		assertTrue(await(() -> warning() != null));
		for (JButton button : find(warning(), JButton.class)) {
			// The No button is matched by the look-and-feel's text for it.
			if (button.getText().equals(UIManager.getString("OptionPane.noButtonText"))) {
				SwingUtilities.invokeAndWait(button::doClick);
			}
		}
		assertTrue(await(() -> warning() == null));
		assertFalse(AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue());

		// unassigned it is not used, and plugged in again it is active
		assign("-");
		assertTrue(await(() -> GamePadPanel.NOT_USED.equals(table.getValueAt(0, 1))));
		assertFalse(panel.checkStatusNotActiveAssigned());
		StandInGamePad.getInstance().setConnected(true);
		assertTrue(await(() -> GamePadPanel.ACTIVE_UNASSIGNED.equals(table.getValueAt(0, 1))));
	}

	@Test
	void anEmptyStatusCellShowsNoText() throws Exception {
		JXTable view = find(panel, JXTable.class).get(0);
		TableCellRenderer renderer = view.getColumn(1).getCellRenderer();
		String[] text = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			// The first call leaves NEW in the renderer's label, so a null value after it must
			// clear the text.
			renderer.getTableCellRendererComponent(view, GamePadPanel.NEW, false, false, 0, 1);
			text[0] = ((JLabel) renderer.getTableCellRendererComponent(view, null, false, false, 1, 1)).getText();
		});
		assertEquals("", text[0]);
	}

	private static JDialog warning() {
		// Returns the first visible dialog titled Attention, or null when none is open.
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isVisible() && "Attention".equals(((JDialog) window).getTitle())) {
				return (JDialog) window;
			}
		}
		return null;
	}
}
