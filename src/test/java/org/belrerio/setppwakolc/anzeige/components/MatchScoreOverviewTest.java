/*
 * Drives the match score overview of one program started once for the class. Judge scores are put
 * into the AnzeigeMaster's referee points and saved through a RefereePointsWindow, and jury scores
 * are typed into the dialog that a double-click opens. The results are then read back from the
 * overview's table, labels, HTML and getters. Every step that touches Swing goes through
 * onEventThread, which blocks the test thread until the event thread has run it. The static fields
 * are shared by all tests, whose order is not fixed, so newMatch puts back two rounds of Muay Thai
 * without the LS mode before each test.
 */
package org.belrerio.setppwakolc.anzeige.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.TableCellRenderer;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.Probe;
import org.belrerio.setppwakolc.anzeige.Anzeige;
import org.belrerio.setppwakolc.anzeige.AnzeigeControlPanel;
import org.belrerio.setppwakolc.anzeige.OperatorWindow;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.scores.AcceptedScores;
import org.belrerio.setppwakolc.scores.ProcessScores;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Records the round scores of a Muay Thai match as the judges' window does and reads them back from
 * the "Round End Scores" tab, its HTML and the accepted live scores. What the operator clicks runs
 * on the event thread.
 */
class MatchScoreOverviewTest {

	private static AnzeigeControlPanel acp;
	private static MatchScoreOverview overview;
	private static JTable table;
	private static RefereePointsWindow judgesWindow;

	/** the program as main() starts it, with the settings of a Muay Thai match saved */
	@BeforeAll
	static void startProgramInMuayThaiMode() throws Exception {
		acp = ProgramFixture.start(() -> AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("true"));
		overview = acp.getMatchScoreOverview();
		// The first JTable inside the overview is the round table that row() reads.
		table = Probe.find(overview, JTable.class).get(0);
		// The judges' window is built on the event thread like any Swing component; saveRound
		// calls its savePoints.
		judgesWindow = onEventThread(() -> new RefereePointsWindow());
	}

	@AfterAll
	static void closeJudgesWindow() throws Exception {
		// Closed on the event thread, like every other step on a window.
		operator(() -> judgesWindow.close());
	}

	@BeforeEach
	void newMatch() throws Exception {
		// Tests switch to the LS mode or fill in scores, so each test starts again from two
		// rounds, Muay Thai on and LS off, and then sends event 44, which the accepted-scores test
		// shows empties the accepted scores and the round scores.
		AnzeigePropertiesHelper.setPpnumberofrounds("2");
		AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("true");
		AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
		operator(() -> acp.getAcontrol().notifyListeners(44, ""));
	}

	/**
	 * Queues the step with invokeLater and waits in task.get, so the step's result, or its
	 * exception wrapped in an ExecutionException, reaches the test thread. Call it only from the
	 * test thread: on the event thread, get would wait for a task queued behind the current one
	 * and never return.
	 */
	private static <T> T onEventThread(Callable<T> step) throws Exception {
		FutureTask<T> task = new FutureTask<T>(step);
		SwingUtilities.invokeLater(task);
		return task.get();
	}

	private static void operator(Runnable click) throws Exception {
		// Executors.callable turns the click into a Callable that returns null, so a click waits
		// in the same way.
		onEventThread(Executors.callable(click));
	}

	/** the judges send their scores of the round and the operator saves them */
	private static void saveRound(float... redBlue) throws Exception {
		// Each judge takes two values in turn, so judge j reads indexes 2j-2 and 2j-1:
		// saveRound(10, 8, 10, 8, 10, 9) gives judge 1 10:8, judge 2 10:8 and judge 3 10:9. An odd
		// last value is dropped by the integer division.
		for (int judge = 1; judge <= redBlue.length / 2; judge++) {
			ScoringObject score = new ScoringObject();
			score.setReferee(judge);
			score.setScoreValue(redBlue[2 * judge - 2]);
			score.setScoreValue2(redBlue[2 * judge - 1]);
			// put replaces any score the judge already had, so each call sends one fresh score per
			// judge.
			AnzeigeMaster.getInstance().getRefereesPoints().put(judge, score);
		}
		// The map is filled from the test thread and only the save runs on the event thread.
		operator(() -> judgesWindow.savePoints());
	}

	/** the rows in the model of the window's table after a refresh that starts while the event thread paints it for half a second */
	private static int rowsWhilePainting(JFrame window, Runnable refresh) throws Exception {
		JTable rows = Probe.find(window.getContentPane(), JTable.class).get(0);
		// The refresh, the half-second sleep and the count run as one task, so whatever the
		// refresh leaves to the event queue can only run after the count is taken; a refresh that
		// changed the model at once would show in the count.
		return onEventThread(() -> {
			refresh.run();
			Thread.sleep(500);
			return rows.getModel().getRowCount();
		});
	}

	private static List<Object> row(int row) {
		List<Object> values = new ArrayList<Object>();
		// getValueAt reads by view column, so the list follows the columns in the order the table
		// shows them.
		for (int column = 0; column < table.getColumnCount(); column++) {
			values.add(table.getValueAt(row, column));
		}
		return values;
	}

	private static JLabel juryRow(String title) {
		// Returns the first label whose text holds the title, for example "JURY 1:"; get() throws
		// if there is none.
		return Probe.find(overview, JLabel.class).stream().filter(l -> l.getText().contains(title)).findFirst().get();
	}

	/** the operator double-clicks the jury row and types the scores into the dialog */
	private static void enterJuryScores(String title, String scores) throws Exception {
		JLabel row = juryRow(title);
		// The timer fires on the event thread every 100 ms. In any visible dialog that has a text
		// field, it types the scores into the first field and presses the first button.
		Timer typist = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isVisible() && !Probe.find((JDialog) w, JTextField.class).isEmpty()) {
					Probe.find((JDialog) w, JTextField.class).get(0).setText(scores);
					Probe.find((JDialog) w, JButton.class).get(0).doClick();
				}
			}
		});
		// The timer is started before the click and stopped only after operator returns, so it
		// keeps looking for the dialog for as long as the double-click is being handled.
		typist.start();
		// A MOUSE_CLICKED event at (1, 1) with a click count of 2 is the double-click; it is
		// dispatched straight to the label.
		operator(() -> row.dispatchEvent(new MouseEvent(row, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)));
		typist.stop();
	}

	@Test
	void roundEndScoresTabShowsTheRoundsByJudgeTheWinnerAndTheJuries() throws Exception {
		// Round 1 is 10:8, 10:8, 10:9 and round 2 is 9:10, 9:10, 10:9, one judge each.
		saveRound(10, 8, 10, 8, 10, 9);
		saveRound(9, 10, 9, 10, 10, 9);

		// Column 0 names the round, columns 1 to 3 hold the judges, columns 4 and 5 stay empty,
		// column 6 holds the round's result and column 7 the Confirmed box, still false. The TOTAL
		// row adds up the results: 10 + 9 = 19 for red and 8 + 10 = 18 for blue.
		assertEquals(List.of("R1", "10:8", "10:8", "10:9", "", "", "10:8", false), row(0));
		assertEquals(List.of("R2", "9:10", "9:10", "10:9", "", "", "9:10", false), row(1));
		assertEquals("TOTAL", row(2).get(0));
		assertEquals("19:18", row(2).get(6));

		// The first two combo boxes are the red winner and the blue winner, and they offer the
		// same number of choices.
		List<JComboBox> boxes = Probe.find(overview, JComboBox.class);
		JComboBox<?> akaWinner = boxes.get(0);
		JComboBox<?> aoWinner = boxes.get(1);
		assertEquals(akaWinner.getItemCount(), aoWinner.getItemCount());
		AbstractButton sheetButton = OperatorWindow.button(overview, "Display Scores on main screen");
		operator(() -> sheetButton.doClick());
		// Index 1 of the blue box gives a unanimous decision for blue, which the Logs tab records
		// along with the summary of round 2.
		operator(() -> aoWinner.setSelectedIndex(1));
		// the round's summary and the winner in the Logs tab
		JTextArea log = Probe.find(acp.getLogcomp(), JTextArea.class).get(0);
		String logged = onEventThread(() -> log.getText());
		assertTrue(logged.contains("R2 | J1 9:10 | J2 9:10 | J3 10:9 |"), logged);
		assertEquals(2, logged.split("BLUE: UNANIMOUS DECISION").length, logged);
		// Choosing KO for red sets the blue box back to index 0, so only one side keeps a winner.
		operator(() -> akaWinner.setSelectedItem("KO"));
		assertEquals(0, aoWinner.getSelectedIndex());
		assertEquals("WINNER RED: KO", overview.getDecision());
		// the sheet on the info screen holds the new winner alone
		JLabel sheet = (JLabel) AnzeigeMaster.getInstance().getShowinfoscreen().getApp().getContentPane().getComponent(0);
		String shown = onEventThread(() -> sheet.getText());
		operator(() -> sheetButton.doClick());
		assertTrue(shown.contains("WINNER RED: KO") && !shown.contains("WINNER BLUE"), shown);

		// Jury totals add up the typed rounds: 10 + 9 against 9 + 10 gives 19:19, and a single
		// round of 10:8 stays 10:8.
		enterJuryScores("JURY 1:", "10:9,9:10");
		enterJuryScores("JURY 2:", "10:8");
		assertTrue(juryRow("JURY 1:").getText().contains("TOTAL: 19:19"));
		assertTrue(juryRow("JURY 2:").getText().contains("TOTAL: 10:8"));
	}

	@Test
	void juryTotalsUpToARoundSumTheRoundsSoFar() throws Exception {
		enterJuryScores("JURY 1:", "10:9,9:10");
		enterJuryScores("JURY 2:", "10:8,10:9");

		// JURY 1's rounds come back through the observer getters and JURY 2's through the
		// evaluator getters. A round number sums that round and every round before it: blue up to
		// round 2 for JURY 2 is 8 + 9 = 17.
		assertEquals(10f, overview.getTotalObserverRoundRed(1));
		assertEquals(19f, overview.getTotalObserverRoundBlue(2));
		assertEquals(10f, overview.getTotalEvaluatorRoundRed(1));
		assertEquals(17f, overview.getTotalEvaluatorRoundBlue(2));
	}

	@Test
	void aJudgesCommentAndWarningsAreKeptApart() throws Exception {
		ScoringObject score = new ScoringObject();
		score.setReferee(1);
		score.setScoreValue(10);
		score.setScoreValue2(9);
		score.setComment("close round");
		score.setComment2("WA1_B_W");
		AnzeigeMaster.getInstance().getRefereesPoints().put(1, score);
		operator(() -> judgesWindow.savePoints());

		// Each list has six entries, with judge 1 at index 0. The comment lands only in the first
		// list and comment2 only in the second.
		assertEquals(List.of("close round", "", "", "", "", ""), overview.getRefereescore_comment().get(0));
		assertEquals(List.of("WA1_B_W", "", "", "", "", ""), overview.getRefereescore_comment2().get(0));
	}

	@Test
	void confirmedRoundsReachTheInfoScreenHtmlAndScoreboard2() throws Exception {
		operator(() -> acp.setNames("Anna", "Cleo", "-60 kg"));
		saveRound(10, 9, 9, 10, 10, 8);
		// Judge 3's 10:8 is not in the HTML until column 7 of row 0, the Confirmed box, is ticked
		// through the table as the operator's tick would do it.
		assertFalse(onEventThread(() -> overview.getScoresHtml()).contains(">10:8</td>"));

		// the operator ticks "Confirmed"
		operator(() -> table.setValueAt(true, 0, 7));
		String html = onEventThread(() -> overview.getScoresHtml());
		assertTrue(html.contains(">10:9</td><td align=\"center\" style=\"border: 1px solid\">9:10</td>"), html);
		assertTrue(html.contains("<span style=\"background-color: #DC0000;\" bgcolor=#DC0000>10</span>:<span>9</span>"), html);
		// The names and the weight class come out upper-cased.
		assertTrue(html.contains("ANNA") && html.contains("-60 KG"), html);

		JTabbedPane tabs = Probe.find(acp.getContentPane(), JTabbedPane.class).stream()
				.filter(t -> t.indexOfTab("Scoreboard 2") > -1).findFirst().get();
		// The Scoreboard 2 tab is found by its title in whichever tabbed pane holds it, and its
		// first label carries the HTML.
		String scoreboard2 = Probe.find((Container) tabs.getComponentAt(tabs.indexOfTab("Scoreboard 2")), JLabel.class).get(0).getText();
		assertTrue(scoreboard2.contains(">10:8</td>") && scoreboard2.contains("CLEO"), scoreboard2);
	}

	@Test
	void acceptedLiveScoresAreCountedByRoundAndJudgeAndClearedWithTheRoundScores() throws Exception {
		for (int judge = 1; judge <= 2; judge++) {
			ScoringObject vote = new ScoringObject();
			vote.setReferee(judge);
			vote.setScorer("RED");
			vote.setScoreValue(1);
			// Each vote goes through the same time-frame check as a live score, so two judges
			// voting once for red are counted per judge.
			ProcessScores.checkScoreCountTimeFrame(vote);
		}
		// With the first argument kept at 1, changing (2, 1) to (2, 2) or to (3, 1) drops the
		// count to 0.
		assertEquals(1, overview.getAcceptedScoresRoundJudge(1, 2, 1));
		assertEquals(0, overview.getAcceptedScoresRoundJudge(1, 2, 2));
		assertEquals(0, overview.getAcceptedScoresRoundJudge(1, 3, 1));
		assertEquals(1, overview.getAcceptedScoresJudge(1, 1));

		saveRound(10, 9, 9, 10, 10, 8);
		saveRound(10, 9, 10, 9, 10, 9);
		// The lists hold running totals per round. Red is 10, 9, 10 after round 1, then 10 + 10, 9
		// + 10, 10 + 10 = 20, 19, 20. Blue is 9, 10, 8, then 18, 19, 17.
		assertEquals(List.of(List.of(10, 9, 10), List.of(20, 19, 20)), overview.getRefereescoresaka());
		assertEquals(List.of(List.of(9, 10, 8), List.of(18, 19, 17)), overview.getRefereescoresao());
		assertEquals(9, overview.getRoundScoreJudge(1, 0, 2));

		// The same event that newMatch sends empties both the accepted scores and the round
		// scores.
		operator(() -> acp.getAcontrol().notifyListeners(44, ""));
		assertEquals(0, overview.getAcceptedScoresJudge(1, 1));
		assertEquals(0, overview.getRefereescoresaka().size());
	}

	/** each table draws all its cells with one label: an empty cell after a filled one */
	@Test
	void emptyCellsOfTheRoundScoresAndTheJudgesWindowAreDrawnEmpty() throws Exception {
		JTable judgesTable = Probe.find(judgesWindow.getContentPane(), JTable.class).get(0);
		for (JTable shown : List.of(table, judgesTable)) {
			String text = onEventThread(() -> {
				// A renderer hands out one label for all cells. The first call leaves "R1" in it,
				// so a renderer that skipped null values would return "R1" instead of an empty
				// text.
				TableCellRenderer renderer = shown.getCellRenderer(0, 0);
				renderer.getTableCellRendererComponent(shown, "R1", false, false, 0, 0);
				return ((JLabel) renderer.getTableCellRendererComponent(shown, null, false, false, 1, 0)).getText();
			});
			assertEquals("", text);
		}
	}

	@Test
	void liveScoringTotalBreaksATiedRoundByItsOwnRtsScore() throws Exception {
		// These settings last only for this test, since newMatch sets them back.
		AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
		AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("true");
		// accepted scores: judge 1 twice for red, judge 2 twice for blue, judge 3 none
		for (int i = 0; i < 2; i++) {
			overview.getRefereescores_accepted().add(new AcceptedScores(1, 1, 1));
			overview.getRefereescores_accepted().add(new AcceptedScores(1, 2, 2));
		}
		// the round went to red on the display, 3:2
		operator(() -> {
			for (Anzeige anzeige : List.of(acp.getAnzeigeMain(), acp.getAnzeigeSmall())) {
				anzeige.getMatchroundcomp().addRound(1, 3, 2);
			}
		});
		// The judges split 10:9 and 9:10 and the third gives 9:9, so the judges alone leave the
		// round level. The 3:2 display round decides it for red, as 10:9 both in the round and in
		// the TOTAL row.
		saveRound(10, 9, 9, 10, 9, 9);

		assertEquals("10:9", row(0).get(6));
		assertEquals("10:9", row(2).get(6));
	}

	@Test
	void liveScoringCountsNoRoundTheJudgesHaveNotScored() throws Exception {
		AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
		AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("true");
		AbstractButton addRound = OperatorWindow.button(overview, "Add round");
		// The added round has no judge scores, so it counts as 0:0 and adds nothing to the total.
		operator(() -> addRound.doClick());

		assertEquals("0:0", row(0).get(6));
		assertEquals("0:0", row(2).get(6));
	}

	/** the judges' windows refresh their rows from their checker threads, also while the event thread paints them */
	@Test
	void judgesWindowsChangeTheirRowsOnlyBetweenPaints() throws Exception {
		AnzeigeMaster.getInstance().getRefereesPoints().clear();
		// One empty score under key 1 gives each new window a row to add when it refreshes.
		AnzeigeMaster.getInstance().getRefereesPoints().put(1, new ScoringObject());
		RefereePointsWindow scores = onEventThread(() -> new RefereePointsWindow());
		RefereeVoteWindow votes = onEventThread(() -> new RefereeVoteWindow());

		// The count is 0 because the event thread is busy with the step, so the row the refresh
		// adds has not reached the model yet.
		assertEquals(0, rowsWhilePainting(scores, scores::updateTableData));
		assertEquals(0, rowsWhilePainting(votes, votes::updateTableData));
		// the new row shows once the paint is done
		assertTrue(Probe.await(() -> Probe.find(votes.getContentPane(), JTable.class).get(0).getRowCount() == 1));
		operator(() -> scores.close());
		operator(() -> votes.close());
	}

	/** judge 1 votes red on a tie; judges 2 and 3, added by hand, have not voted yet */
	@Test
	void judgesWithoutATieVoteCountForNeitherSide() throws Exception {
		AnzeigeMaster.getInstance().getRefereesPoints().clear();
		for (int judge = 1; judge <= 3; judge++) {
			ScoringObject vote = new ScoringObject();
			vote.setReferee(judge);
			// Only judge 1 gets a value of 1 and judges 2 and 3 keep 0; the saved advantage then
			// comes out as 1.
			vote.setScoreValue(judge == 1 ? 1 : 0);
			AnzeigeMaster.getInstance().getRefereesPoints().put(judge, vote);
		}
		RefereeVoteWindow votes = onEventThread(() -> new RefereeVoteWindow());
		operator(() -> OperatorWindow.button(votes, "Save Votes").doClick());
		assertEquals(1, AnzeigeMaster.getInstance().getDecisionadvantage());
	}
}
