/*
 * Exercises the operator window of the single program that ProgramFixture starts per JVM, so every
 * test shares acp, both displays and the saved settings. Before each test, resetAll turns off the
 * automatic start of the next round and stops the clock. It then sends events 44, 2 with "120" and
 * 41 through the control. Tests that change rounds, sides, settings or backgrounds set them back
 * at their end. Actions go through the OperatorWindow helpers, and their effects are read from the
 * main and small displays, the properties helper and the log.
 */
package org.belrerio.setppwakolc.anzeige;

import static org.belrerio.setppwakolc.anzeige.OperatorWindow.click;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.clickConfirmed;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.confirmed;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.field;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.key;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.onEdt;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.components.AKAWarningFoulComponent;
import org.belrerio.setppwakolc.anzeige.components.JudgePointsComponent;
import org.belrerio.setppwakolc.anzeige.components.LogComponent;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the operator window, through its own buttons, keys, combos and menu, read back from
 * the displays of the running program.
 */
class AnzeigeControlPanelTest {

	private static AnzeigeControlPanel acp;

	@BeforeAll
	static void startProgram() {
		acp = ProgramFixture.start();
	}

	/** stops the clock and resets the match, as reset all does */
	@BeforeEach
	void resetAll() throws Exception {
		// Auto start is switched off here; the one test that needs it turns it on itself.
		AnzeigePropertiesHelper.setPpautostartnextround("false");
		click(acp, "bstop");
		acp.getAcontrol().notifyListeners(44, "");
		// Event 2 carries the match time as text: 120 here, while the tests send 0.2, 30 or 0 for
		// their own cases.
		acp.getAcontrol().notifyListeners(2, "120");
		acp.getAcontrol().notifyListeners(41, "");
	}

	/**
	 * The main display, read fresh on each call, because some tests replace it.
	 */
	private static Anzeige main() {
		return acp.getAnzeigeMain();
	}

	/**
	 * The menu item is found and clicked on the event thread.
	 */
	private static void menu(String text) throws Exception {
		onEdt(() -> menuItem(acp.getJMenuBar(), text).doClick());
	}

	/**
	 * Searches the menu tree depth first, descending into submenus; it returns the first JMenuItem
	 * whose text matches, or null if there is none.
	 */
	private static JMenuItem menuItem(MenuElement menu, String text) {
		for (MenuElement element : menu.getSubElements()) {
			if (element instanceof JMenuItem && text.equals(((JMenuItem) element).getText())) {
				return (JMenuItem) element;
			}
			JMenuItem item = menuItem(element, text);
			if (item != null) {
				return item;
			}
		}
		return null;
	}

	@Test
	void clockIsStartedStoppedAdjustedAndSetByButtonsAndKeys() throws Exception {
		// at the window's own size the clock buttons show their texts uncut, as their UI lays them out
		for (String name : new String[] { "bstart", "breset", "benchosen", "tensec", "btimeadd" }) {
			AbstractButton b = field(acp, name);
			// layoutCompoundLabel returns the text clipped when it does not fit in the inner area,
			// so equality means the full text fits; waitFor allows time for layout.
			waitFor(() -> b.getText().equals(SwingUtilities.layoutCompoundLabel(b, b.getFontMetrics(b.getFont()), b.getText(), b.getIcon(),
					b.getVerticalAlignment(), b.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
					SwingUtilities.calculateInnerArea(b, null), new Rectangle(), new Rectangle(), b.getIconTextGap())));
		}
		JPanel startstop = field(acp, "pclockstartstop");
		JLabel running = field(acp, "lclockrunning");
		click(acp, "bstart");
		assertTrue(main().getClock().isRunningTrue());
		// While the clock runs, slot 0 of the start/stop panel holds bstop and the running label
		// has an icon; after a stop, bstart and no icon.
		assertSame(field(acp, "bstop"), startstop.getComponent(0));
		assertNotNull(running.getIcon());
		key(acp, KeyEvent.KEY_RELEASED, KeyEvent.VK_F2);
		assertFalse(main().getClock().isRunningTrue());
		assertSame(field(acp, "bstart"), startstop.getComponent(0));
		assertNull(running.getIcon());
		// F1 starts the clock, checked here on the small display.
		key(acp, KeyEvent.KEY_RELEASED, KeyEvent.VK_F1);
		assertTrue(acp.getAnzeigeSmall().getClock().isRunningTrue());
		// space stops and starts while the window is active and the names are hidden
		click(acp, "expendHide");
		onEdt(acp::requestFocus);
		// Key handling is checked only once the window is really active, which happens after the
		// focus request.
		waitFor(acp::isActive);
		key(acp, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		assertFalse(main().getClock().isRunningTrue());
		key(acp, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		assertTrue(main().getClock().isRunningTrue());
		// The options are shown again for the tests that follow.
		click(acp, "expendHide");
		// time is only adjusted while the clock stands
		click(acp, "btimeadd");
		click(acp, "bstop");
		assertFalse(main().getClock().isRunningTrue());
		int stopped = main().getClock().getSecoundsactNormal();
		key(acp, KeyEvent.KEY_RELEASED, KeyEvent.VK_F3);
		key(acp, KeyEvent.KEY_RELEASED, KeyEvent.VK_F3);
		click(acp, "btimeremove");
		// Two F3 presses and one remove give one second net; from 117 stopped seconds the clock
		// goes to 119 and back to 118.
		assertEquals(stopped + 1, main().getClock().getSecoundsactNormal());
		JTextField tfsec = field(acp, "tfsec");
		onEdt(() -> tfsec.setText("90.5"));
		clickConfirmed(acp, "breset");
		// Typed 90.5 becomes 90500 ms on the clock; the field shows only 90, while the setting
		// keeps "90.5".
		assertEquals(90500, main().getClock().getSecoundsact());
		assertEquals("90", tfsec.getText());
		assertEquals("90.5", AnzeigePropertiesHelper.getMatchtime());
	}

	@Test
	void timeRunningOutStopsTheOperatorWindowAndGoesToTheNextRound() throws Exception {
		AnzeigePropertiesHelper.setPpautostartnextround("true");
		JComboBox<?> rounds = field(acp, "cbnorounds");
		// Two rounds, so that the first time-out leads to round 2 and the second one ends the
		// match.
		onEdt(() -> rounds.setSelectedItem(2));
		JPanel startstop = field(acp, "pclockstartstop");
		JLabel running = field(acp, "lclockrunning");
		// A match time of 0.2 s runs out almost at once.
		onEdt(() -> acp.getAcontrol().notifyListeners(2, "0.2"));
		click(acp, "bstart");
		waitFor(() -> main().getMatchroundcomp().getActualRound() == 2);
		// The next round starts with its clock set back to the window's seconds.
		waitFor(() -> main().getClock().getSecoundsactNormal() == acp.getSeconds());
		// After round 1 the round winner list has one entry, 0.
		assertEquals(List.of(0), acp.getAnzeigeSmall().getMatchroundcomp().getRoundwinner());
		assertFalse(main().getClock().isRunningTrue());
		assertNull(running.getIcon());
		// the last round runs out into the judges' decision
		onEdt(() -> acp.getAcontrol().notifyListeners(2, "0.2"));
		click(acp, "bstart");
		waitFor(() -> AnzeigeMaster.getInstance().isDecisionmode());
		assertSame(field(acp, "bstart"), startstop.getComponent(0));
		assertTrue(((AbstractButton) field(acp, "bresetall")).isEnabled());
		assertNull(running.getIcon());
		// no time left: the clock does not start and the window stays stopped
		click(acp, "bstart");
		assertFalse(main().getClock().isRunningTrue());
		assertSame(field(acp, "bstart"), startstop.getComponent(0));
		assertNull(running.getIcon());
		// Leaves decision mode again, as the rounds test also shows.
		click(acp, "bdecisionrunning");
	}

	@Test
	void extraTimeStopsTheClockAndAddsARoundToGoTo() throws Exception {
		JComboBox<?> rounds = field(acp, "cbnorounds");
		onEdt(() -> rounds.setSelectedItem(2));
		// This goes to round 2 of 2, so that extra time adds round 3.
		click(acp, "jbrnew");
		onEdt(() -> acp.getAcontrol().notifyListeners(2, "30"));
		click(acp, "bstart");
		click(acp, "benchosen");
		assertFalse(main().getClock().isRunningTrue());
		for (Anzeige anzeige : List.of(main(), acp.getAnzeigeSmall())) {
			assertEquals(3, anzeige.getMatchroundcomp().getNumberOfRounds());
			assertEquals(3, anzeige.getMatchroundcomp().getActualRound());
		}
		// The added round is also saved as the new number of rounds.
		assertEquals("3", AnzeigePropertiesHelper.getPpnumberofrounds());
		waitFor(() -> main().getClock().getSecoundsactNormal() == acp.getSeconds());
		// The number of rounds is set back to 1 for other tests.
		onEdt(() -> rounds.setSelectedItem(1));
	}

	@Test
	void judgesMinusPointsAndSanctionsScoreOnTheDisplays() throws Exception {
		AnzeigePropertiesHelper.setPpwakolcenabledirectpoints("true");
		// Event 213 follows each change of this setting in these tests.
		acp.getAcontrol().notifyListeners(213, "");
		for (String button : new String[] { "bakaippon", "bakanihon", "bakasanbon", "bakasanbon", "baoippon", "bakanihonm" }) {
			click(acp, button);
		}
		JudgePointsComponent judges = main().getJudgePointsComponent();
		// For red, ippon gives judge 1 one point, nihon and then nihonm take judge 2 up and back
		// to 0, and two sanbon give judge 3 two points; blue's ippon gives judge 1 one point.
		assertEquals(List.of(1, 0, 2), judges.getAkapoints());
		assertEquals(List.of(1, 0, 0), judges.getAopoints());
		click(acp, "baoremove");
		assertEquals(1, judges.getMpcountblue());
		// One minus point takes one from each blue judge, so [1, 0, 0] becomes [0, -1, -1].
		assertEquals(List.of(0, -1, -1), judges.getAopoints());
		// baoremove2 takes the minus point back, so the count returns to 0.
		click(acp, "baoremove2");
		assertEquals(0, judges.getMpcountblue());
		// This gives one warning and one foul, and two knockdowns less one leave one.
		for (String button : new String[] { "bakawarningadd", "bakafouladd", "bakakdadd", "bakakdadd", "bakakdremove" }) {
			click(acp, button);
		}
		AKAWarningFoulComponent penalties = main().getAkawarningfoulcomp();
		assertEquals(1, penalties.getWarningcount());
		assertEquals(1, penalties.getFoulcount());
		assertEquals(1, penalties.getKdcount());
		// The kick count is read first because resetAll does not set it; the assertion below
		// expects bakakkremove to raise it by one.
		int kicks = penalties.getKkcount();
		click(acp, "bakakkremove");
		assertEquals(kicks + 1, penalties.getKkcount());
		// Red's penalties leave blue's warnings untouched.
		assertEquals(0, main().getAowarningfoulcomp().getWarningcount());
	}

	@Test
	void undoTakesBackTheLastChangeWithItsConsequencesAndTheLogShowsAll() throws Exception {
		AnzeigePropertiesHelper.setPpwakolcenabledirectpoints("true");
		acp.getAcontrol().notifyListeners(213, "");
		// Judge 1 gives red one point.
		click(acp, "bakaippon");
		// the second warning costs a minus point; undo takes back the warning and its minus point
		click(acp, "bakafouladd");
		click(acp, "bakafouladd");
		JudgePointsComponent judges = main().getJudgePointsComponent();
		assertEquals(1, judges.getMpcountred());
		assertTrue(((AbstractButton) field(acp, "bundo")).isShowing());
		// The first undo takes back the second foul and its minus point, but leaves the first foul
		// and judge 1's point.
		clickConfirmed(acp, "bundo");
		assertEquals(0, judges.getMpcountred());
		assertEquals(1, main().getAkawarningfoulcomp().getFoulcount());
		assertEquals(1, judges.getAkapoints().get(0));
		// The next two undos take back the first foul and then the point, so everything is at 0.
		clickConfirmed(acp, "bundo");
		clickConfirmed(acp, "bundo");
		assertEquals(0, main().getAkawarningfoulcomp().getFoulcount());
		assertEquals(0, judges.getAkapoints().get(0));
		JTextArea log = field(acp.getLogcomp(), "talog");
		waitFor(() -> log.getText().contains("RED Points +: 1 J1 -> 1 manual point"));
		assertTrue(log.getText().contains("RED Warning +: 1 Warning:2"));
		assertTrue(log.getText().contains("RED Minus Point +: 1"));
		assertTrue(log.getText().contains("Undo"));
		String file = new String(Files.readAllBytes(Paths.get(LogComponent.LOG_FILE)), StandardCharsets.UTF_8);
		// The log file on disk also records the undo of the point, with judge 1 down to 0.
		assertTrue(file.contains("RED Points -: 1 J1 -> 0 undo"));
	}

	@Test
	void namesCategoryAndCountriesAreSetAndCleared() throws Exception {
		JTextArea taaka = field(acp, "taaka");
		JTextArea taao = field(acp, "taao");
		JTextField category = field(acp, "tfcategory");
		String[] shown = new String[3];
		// read at once, and again where the licence check wrote NO VALID LICENSE in between
		String expected = "Anna\nMeier|Berta|-60 kg";
		// shown starts out as nulls, which join to "null|null|null", so the first pass always
		// runs.
		for (int i = 0; i < 3 && !expected.equals(String.join("|", shown)); i++) {
			onEdt(() -> {
				taaka.setText(" Anna\nMeier ");
				taao.setText("Berta");
				category.setText("-60 kg");
				((JComboBox<?>) field(acp, "fontsize")).setSelectedItem(40);
				((AbstractButton) field(acp, "bnames")).doClick();
				shown[0] = main().getAkastr();
				shown[1] = acp.getAnzeigeSmall().getAostr();
				shown[2] = main().getCatstr();
			});
		}
		// Only the ends are trimmed: " Anna\nMeier " keeps its inner line break.
		assertEquals(expected, String.join("|", shown));
		assertEquals("40", AnzeigePropertiesHelper.getFontsizenames());
		click(acp, "bnamesclear");
		// Clear empties all three input fields.
		assertEquals("", taaka.getText() + taao.getText() + category.getText());

		JComboBox<?> nationaka = field(acp, "cbnation");
		onEdt(() -> nationaka.setSelectedItem("Germany"));
		// Choosing Germany sets the code GER and an icon on the red name.
		assertEquals("GER", main().getFlagaka());
		assertNotNull(main().getAka().getIcon());
		onEdt(() -> acp.setNationAo("AUT"));
		assertEquals("AUT", acp.getAnzeigeSmall().getFlagao());
		JCheckBox countrycode = field(acp, "cbcountrycode");
		onEdt(countrycode::doClick);
		assertEquals("true", AnzeigePropertiesHelper.getPpcountrycodenoflag());
		onEdt(() -> nationaka.setSelectedItem("France"));
		assertNull(main().getAka().getIcon());
		// With the country code setting on, France shows as the text " FRA " instead of a flag
		// icon.
		assertEquals(" FRA ", main().getAka().getText());
		onEdt(() -> nationaka.setSelectedIndex(0));
		// The first entry clears the flag code to "".
		assertEquals("", main().getFlagaka());
		// The country code setting is switched off again.
		onEdt(countrycode::doClick);
	}

	@Test
	void roundsAreCountedAddedRemovedDecidedAndResetAll() throws Exception {
		JComboBox<?> rounds = field(acp, "cbnorounds");
		onEdt(() -> rounds.setSelectedItem(3));
		assertEquals("3", AnzeigePropertiesHelper.getPpnumberofrounds());
		assertEquals(3, main().getMatchroundcomp().getNumberOfRounds());
		for (int i = 0; i < 3; i++) {
			// From round 1, three clicks reach round 2, then round 3, then stay at 3, leaving two
			// round winner entries.
			click(acp, "jbrnew");
		}
		// the third new round finds no third round left
		assertEquals(3, main().getMatchroundcomp().getActualRound());
		assertEquals(List.of(0, 0), acp.getAnzeigeSmall().getMatchroundcomp().getRoundwinner());
		click(acp, "jbremove");
		// jbremove goes back to round 2, and jbrnew then returns to the last round.
		assertEquals(2, main().getMatchroundcomp().getActualRound());
		click(acp, "jbrnew");
		// last round, time over (after the new round has set the time), all judges even: the
		// judges decide
		onEdt(() -> acp.getAcontrol().notifyListeners(2, "0"));
		click(acp, "bdecision");
		assertTrue(AnzeigeMaster.getInstance().isDecisionmode());
		// In decision mode, slot 0 of pdecision holds bdecisionrunning.
		assertSame(field(acp, "bdecisionrunning"), ((JPanel) field(acp, "pdecision")).getComponent(0));
		click(acp, "bdecisionrunning");
		assertFalse(AnzeigeMaster.getInstance().isDecisionmode());
		clickConfirmed(acp, "bresetall");
		assertEquals(1, main().getMatchroundcomp().getActualRound());
		// Reset all returns to round 1 with the full match time on the clock.
		assertEquals(acp.getSeconds(), main().getClock().getSecoundsactNormal());
		onEdt(() -> rounds.setSelectedItem(1));
	}

	@Test
	void scoreTableTimeIsReplacedInItsSpan() throws Exception {
		JLabel table = field(acp, "lanzeigesmallpointtable");
		onEdt(() -> acp.setLanzeigesmallpointtableText("<html>A<span id='time'>1:00</span>B<span>C</span></html>"));
		for (String time : new String[] { "0:59", "0:58" }) {
			// Only the content of the span with id 'time' is replaced; the span without an id is
			// left alone.
			onEdt(() -> acp.setPointTableTime(time));
			// An empty task on the event thread waits until the updates queued before it have run.
			onEdt(() -> {
			});
		}
		assertEquals("<html>A<span id='time'>0:58</span>B<span>C</span></html>", table.getText());
	}

	@Test
	void sidesSwapAndOptionsHideAndShow() throws Exception {
		// changesidecp swaps sides on the small display only, changesidemp on the main display,
		// and changeside brings both back to red on the left.
		click(acp, "changesidecp");
		assertTrue(acp.isAkaRightSide());
		assertTrue(acp.getAnzeigeSmall().getJudgePointsComponent().isAkaonright());
		assertFalse(main().getJudgePointsComponent().isAkaonright());
		click(acp, "changesidemp");
		assertTrue(main().getJudgePointsComponent().isAkaonright());
		click(acp, "changeside");
		assertFalse(acp.isAkaRightSide());
		assertFalse(acp.getAnzeigeSmall().getJudgePointsComponent().isAkaonright());
		assertFalse(main().getJudgePointsComponent().isAkaonright());

		JPanel names = field(acp, "psettings11");
		click(acp, "expendHide");
		// Hiding the options hides psettings11 and saves hideoptions as "true"; showing them saves
		// "false".
		assertFalse(names.isVisible());
		assertEquals("true", AnzeigePropertiesHelper.getHideoptions());
		click(acp, "expendHide");
		assertTrue(names.isVisible());
		assertEquals("false", AnzeigePropertiesHelper.getHideoptions());
	}

	@Test
	void mainDisplayIsRebuiltResizedAndPlaced() throws Exception {
		// the display shown again still follows the operator and the running clock
		click(acp, "bstart");
		menu("Hide frame border");
		// Hiding the border rebuilds the main display undecorated, and it stays visible.
		assertTrue(main().isUndecorated());
		assertTrue(main().isVisible());
		menu("Show frame border");
		assertFalse(main().isUndecorated());
		assertTrue(main().getClock().isRunningTrue());
		click(acp, "bstop");
		// After the rebuild both displays' clocks are less than 50 ms apart.
		assertTrue(Math.abs(main().getClock().getSecoundsact() - acp.getAnzeigeSmall().getClock().getSecoundsact()) < 50);
		click(acp, "bautoadjustgd");
		// Auto adjust gives the main display the size of the external screen.
		assertEquals(GrafikDeviceUtils.getDefaultScreenSizeExternal(), main().getSize());

		// 1280x1024 shares group 3 with the score overview, which must keep listening
		JComboBox<?> resolution = field(acp, "cresol");
		for (int index : new int[] { 2, 1, 0 }) {
			Anzeige old = main();
			onEdt(() -> resolution.setSelectedIndex(index));
			clickConfirmed(acp, "bresol");
			// Each applied resolution builds a new main display and disposes of the old one.
			assertNotSame(old, main());
			assertFalse(old.isDisplayable());
			// the penalty rows of both sides fit side by side
			onEdt(main()::validate);
			assertFalse(main().getAkawarningfoulcomp().getBounds().intersects(main().getAowarningfoulcomp().getBounds()), "" + index);
		}
		// The last choice, index 0, gives mode 1 and a width of 800, and AnzeigeMaster points at
		// the new display.
		assertEquals(1, main().getMode());
		assertEquals(800, main().getWidth());
		assertSame(main(), AnzeigeMaster.getInstance().getAnzeigebig());
		assertTrue(acp.getAcontrol().getListeners(3).contains(acp.getMatchScoreOverview()));
		click(acp, "bstart");
		// The rebuilt display still starts with the operator's start button.
		assertTrue(main().getClock().isRunningTrue());
	}

	@Test
	void backgroundsRebuildBothDisplays() throws Exception {
		// the rebuilt displays take the five judges on
		AnzeigePropertiesHelper.setPpwakolc5referees("true");
		AnzeigePropertiesHelper.setPpwakolcenabledirectpoints("true");
		acp.getAcontrol().notifyListeners(213, "");
		Anzeige oldsmall = acp.getAnzeigeSmall();
		click(acp, "changesidecp");
		// The background change asks for confirmation, so the menu click is wrapped in confirmed.
		confirmed(() -> menu("Black background"));
		// The small display is rebuilt, AnzeigeMaster now refers to the new one, and red is back
		// on the left despite changesidecp.
		assertNotSame(oldsmall, acp.getAnzeigeSmall());
		assertSame(acp.getAnzeigeSmall(), AnzeigeMaster.getInstance().getAnzeige());
		assertFalse(acp.isAkaRightSide());
		click(acp, "bakafive");
		click(acp, "baofour");
		// bakafive scores for red judge 5 and baofour for blue judge 4, in lists of five entries.
		assertEquals(List.of(0, 0, 0, 0, 1), main().getJudgePointsComponent().getAkapoints());
		assertEquals(List.of(0, 0, 0, 1, 0), acp.getAnzeigeSmall().getJudgePointsComponent().getAopoints());
		AnzeigePropertiesHelper.setPpusesimpledesign("true");
		confirmed(() -> menu("White background"));
		assertEquals("white", AnzeigePropertiesHelper.getBackground());
		// With simple design on, the white background reaches the judge points component.
		assertEquals(Color.WHITE, main().getJudgePointsComponent().getBackground());
		AnzeigePropertiesHelper.setPpusesimpledesign("false");
		AnzeigePropertiesHelper.setPpwakolc5referees("false");
		// The settings are set back, and the black background rebuilds the displays with them.
		confirmed(() -> menu("Black background"));
	}

}
