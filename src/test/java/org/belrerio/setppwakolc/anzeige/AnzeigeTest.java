/*
 * Drives the main and small displays of one running program by sending event codes through the
 * controller, as the operator window does, and reads both displays back through their getters. A
 * listener in group 99 records every event delivered, code and message. The tests count codes in
 * that record to see which follow-up events the displays sent. Before each test the number of
 * rounds is set to one and a fixed sequence of events resets the displays and the clock, after
 * which the record is cleared. The tests share one program, so each one relies on that reset.
 */
package org.belrerio.setppwakolc.anzeige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.components.ClockComponent;
import org.belrerio.setppwakolc.anzeige.components.MatchRoundComponent;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives both displays of the running program through the controller, as the operator window
 * does, and reads them back.
 */
class AnzeigeTest {

	/**
	 * Set once before all tests and shared by all of them.
	 */
	private static AnzeigeControlPanel acp;
	private static AnzeigeController acontrol;
	private static Anzeige main;
	private static Anzeige small;
	/** the events sent, as "code:message" */
	private static List<String> events = new CopyOnWriteArrayList<String>();

	@BeforeAll
	static void startProgram() {
		acp = ProgramFixture.start();
		acontrol = acp.getAcontrol();
		main = acp.getAnzeigeMain();
		small = acp.getAnzeigeSmall();
		// Group 99 receives every event the controller delivers, together with its message.
		acontrol.getListeners(99).add(new IAnzeigeEventListener() {
			public void registerPanel() {
			}

			public void update(int event, String message) {
				// Events may arrive on a different thread from the test thread that counts them;
				// the copy-on-write list lets both happen without a concurrent modification error.
				events.add(event + ":" + message);
			}
		});
	}

	/** reset all, as the operator window does */
	@BeforeEach
	void resetAll() {
		// The events sent during the reset are cleared afterwards, so every test's counts start at
		// zero.
		AnzeigePropertiesHelper.setPpnumberofrounds("1");
		acontrol.notifyListeners(44, "");
		acontrol.notifyListeners(2, "120");
		acontrol.notifyListeners(41, "");
		events.clear();
	}

	/**
	 * Polls up to 100 times with 50 ms pauses, about five seconds, then asserts once more, so a
	 * condition never met fails the test.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static long count(int event) {
		// Matching the code followed by a colon keeps, for example, 18 from counting 189.
		return events.stream().filter(e -> e.startsWith(event + ":")).count();
	}

	@Test
	void clockIsSetStartedStoppedAndCorrected() throws Exception {
		ClockComponent clock = main.getClock();
		// The clock holds milliseconds: 90.7 gives 90700, and the short format shows it as 1:31,
		// not 1:30.
		acontrol.notifyListeners(2, "90.7");
		assertEquals(90700, clock.getSecoundsact());
		assertEquals("1:31", clock.getFormatedDateStringShort());

		long started = System.currentTimeMillis();
		acontrol.notifyListeners(0, "");
		assertTrue(clock.isRunningTrue());
		Thread.sleep(1200);
		acontrol.notifyListeners(1, "");
		int left = clock.getSecoundsact();
		assertFalse(clock.isRunningTrue());
		// After 1.2 s running from 90700, the value must be below 89600 and above 85000. The small
		// display's clock must be within 50 ms of the main one.
		assertTrue(left < 89600 && left > 85000, "" + left);
		assertTrue(Math.abs(left - small.getClock().getSecoundsact()) < 50);
		assertTrue(count(232) > 0);
		// isRunningAt answers for a given moment: 0.6 s after the start lies within the run, while
		// a second past now does not.
		assertTrue(clock.isRunningAt(started + 600));
		assertFalse(clock.isRunningAt(System.currentTimeMillis() + 1000));

		// 254 adds one second. 255 applied to 500 ms ends at 0, not at a negative value.
		acontrol.notifyListeners(254, "");
		assertEquals(left + 1000, clock.getSecoundsact());
		acontrol.notifyListeners(2, "0.5");
		acontrol.notifyListeners(255, "");
		assertEquals(0, clock.getSecoundsact());
	}

	@Test
	void timeOutInTheLastRoundStopsAtZeroAndAnnouncesTheWinnerOnce() throws Exception {
		// With 0.3 s left the clock runs out. Both clocks must stop at zero, and exactly one 45
		// with message 0 and one 189 must be sent, with no 191.
		acontrol.notifyListeners(99, "");
		acontrol.notifyListeners(2, "0.3");
		acontrol.notifyListeners(0, "");
		waitFor(() -> !main.getClock().isRunningTrue() && !small.getClock().isRunningTrue());

		assertEquals(0, main.getClock().getSecoundsact());
		assertEquals("0:00", small.getClock().getFormatedDateStringShort());
		assertEquals(List.of("45:0"), events.stream().filter(e -> e.startsWith("45:")).toList());
		assertEquals(1, count(189));
		assertEquals(0, count(191));
	}

	@Test
	void drawInTheLastRoundGoesToTheJudgesDecisionAndAVoteDecides() throws Exception {
		// A run-out after nothing but the reset produces one 228 and turns on decision mode, with
		// no 189 or 190 yet.
		acontrol.notifyListeners(2, "0.2");
		acontrol.notifyListeners(0, "");
		waitFor(() -> count(228) == 1);
		assertTrue(AnzeigeMaster.getInstance().isDecisionmode());
		assertEquals(0, count(189) + count(190));

		// a judge's decision vote, as the scoring servlet passes it on
		acontrol.notifyListeners(157, "1");
		// 189 is sent only after the vote, and 228 is not sent a second time.
		acontrol.notifyListeners(45, "");
		assertEquals(1, count(189));
		assertEquals(1, count(228));
	}

	@Test
	void aNewRoundAsksForItsKicksAndALevelJudgeGoesByTheLastRound() {
		acontrol.notifyListeners(99, "");
		acontrol.notifyListeners(197, "");
		acontrol.notifyListeners(102, "");
		for (Anzeige anzeige : List.of(main, small)) {
			// Both displays give each side twice the per-round kick count, and the judge panel
			// counts one round won by ao in the last round. Removing the last round then halves
			// aka's count on the main display.
			assertEquals(2 * MainConstants.getKICKCOUNT_ROUND_KICKS(), anzeige.getAkawarningfoulcomp().getKkcount());
			assertEquals(2 * MainConstants.getKICKCOUNT_ROUND_KICKS(), anzeige.getAowarningfoulcomp().getKkcount());
			assertEquals(1, anzeige.getJudgePointsComponent().getRoundsWonAoLastRound());
		}
		acontrol.notifyListeners(148, "Remove last round");
		assertEquals(MainConstants.getKICKCOUNT_ROUND_KICKS(), main.getAkawarningfoulcomp().getKkcount());
	}

	@Test
	void pointsAndPenaltiesReachBothDisplays() {
		acontrol.notifyListeners(99, "");
		acontrol.notifyListeners(100, "");
		acontrol.notifyListeners(102, "");
		// These three events leave aka with 2 points and ao with 1 on both displays.
		for (Anzeige anzeige : List.of(main, small)) {
			assertEquals(2, anzeige.getAkaPoints());
			assertEquals(1, anzeige.getAoPoints());
		}
		// the second warning costs a minus point off every judge
		acontrol.notifyListeners(132, "");
		acontrol.notifyListeners(132, "");
		for (Anzeige anzeige : List.of(main, small)) {
			// The two warnings bring aka's foul count to 2 and drop aka's points from 2 to -1 on
			// both displays.
			assertEquals(2, anzeige.getAkawarningfoulcomp().getFoulcount());
			assertEquals(-1, anzeige.getAkaPoints());
		}
	}

	@Test
	void roundsAreRecordedWithTheirScoresAndRemoved() {
		// as the operator window's round buttons do, on both displays
		for (Anzeige anzeige : List.of(main, small)) {
			// Round totals are cumulative. Round 2, recorded as 7 and 9 after 5 and 3, reads back
			// as 2 and 6, and the not-yet-played third round reads 0.
			anzeige.getMatchroundcomp().addRound(1, 5, 3);
			anzeige.getMatchroundcomp().addRound(2, 7, 9);
			anzeige.getMatchroundcomp().updateRounds();
		}
		MatchRoundComponent rounds = main.getMatchroundcomp();
		// Two recorded rounds make the third one current.
		assertEquals(3, rounds.getActualRound());
		assertEquals(5, rounds.getRoundScore(0, 1));
		assertEquals(2, rounds.getRoundScore(1, 1));
		assertEquals(6, rounds.getRoundScore(1, 2));
		assertEquals(0, rounds.getRoundScore(2, 1));

		rounds.removeLastRound();
		// Removing the last round leaves one winner entry and makes round 2 current. Event 44
		// later puts the small display back at round 1.
		assertEquals(List.of(1), rounds.getRoundwinner());
		assertEquals(2, rounds.getActualRound());
		acontrol.notifyListeners(44, "");
		assertEquals(1, small.getMatchroundcomp().getActualRound());
	}

	@Test
	void sidesSwapOnTheMainDisplayTheSmallOneOrBoth() {
		// 98 swaps only the main display, 126 only the small one, and 97 both; after the three
		// events both displays have aka on the left again.
		acontrol.notifyListeners(98, "");
		assertTrue(akaIsRight(main));
		assertFalse(akaIsRight(small));
		acontrol.notifyListeners(126, "");
		assertTrue(akaIsRight(small));
		acontrol.notifyListeners(97, "");
		assertFalse(akaIsRight(main));
		assertFalse(akaIsRight(small));
	}

	private static boolean akaIsRight(Anzeige anzeige) {
		// Compares the x positions of the two side panels in the window's coordinates and checks
		// that the judge panel's own flag agrees with them.
		int[] x = new int[2];
		// laid out on the event thread, as Swing wants
		try {
			SwingUtilities.invokeAndWait(() -> {
				Component root = SwingUtilities.getRoot(anzeige.getAkawarningfoulcomp());
				// Validating first makes the positions reflect the layout after the latest swap.
				root.validate();
				x[0] = SwingUtilities.convertPoint(anzeige.getAkawarningfoulcomp(), 0, 0, root).x;
				x[1] = SwingUtilities.convertPoint(anzeige.getAowarningfoulcomp(), 0, 0, root).x;
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		assertEquals(x[0] > x[1], anzeige.getJudgePointsComponent().isAkaonright());
		return x[0] > x[1];
	}

	@Test
	void namesAndFlagsReachBothDisplays() {
		// Both displays receive aka's name with its line break kept and the category unchanged.
		acp.setNames("Anna\nBerg", "Cleo", "-60 kg");
		acp.setNationAka("GER");
		for (Anzeige anzeige : List.of(main, small)) {
			assertEquals("Anna\nBerg", anzeige.getAkastr());
			assertEquals("-60 kg", anzeige.getCatstr());
			assertEquals("GER", anzeige.getFlagaka());
			assertNotNull(anzeige.getAka().getIcon());
		}
		// An empty nation clears the flag text and removes the icon.
		acp.setNationAka("");
		assertEquals("", main.getFlagaka());
		assertNull(small.getAka().getIcon());
	}
}
