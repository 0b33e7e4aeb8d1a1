/*
 * Runs the operator window's popup clocks and video-review panels end to end on one program
 * started once for the class. Buttons are clicked and function keys are dispatched on the event
 * thread. The clock windows that result are then found among all open windows by their header, and
 * their clocks are read back. Each test also checks the operator log, read from the log
 * component's text area, for the start and stop lines the clocks write. All tests drive the same
 * static control panel, so state one test leaves stays in place for the next.
 */
package org.belrerio.setppwakolc.anzeige;

import static org.belrerio.setppwakolc.anzeige.OperatorWindow.button;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.click;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.field;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.key;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.onEdt;
import static org.belrerio.setppwakolc.anzeige.OperatorWindow.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.components.ProtestComponentVR;
import org.belrerio.setppwakolc.anzeige.components.SimpleClockComponent;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.DateUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The popup clocks (countdown, break, medical, takedown, injury time per side) and the video
 * review requests, through the operator window's buttons and keys and the windows they open.
 */
class AnzeigeControlPanelTimersTest {

	/**
	 * Set once before all tests; every test works on this one panel and on the windows it opens.
	 */
	private static AnzeigeControlPanel acp;

	@BeforeAll
	static void startProgram() {
		acp = ProgramFixture.start();
	}

	/** the operator's window of the popup clock with that header that opened last */
	private static SimpleClockPanel panel(String header) {
		// The loop keeps overwriting the result, so if several visible panels share the header,
		// the one latest in Window.getWindows wins; the result is null if none is visible.
		SimpleClockPanel found = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof SimpleClockPanel && w.isVisible() && ((SimpleClockPanel) w).getClock().getTitle().equals(header)) {
				found = (SimpleClockPanel) w;
			}
		}
		return found;
	}

	/** the popup clocks on screen */
	private static long clocksShown() {
		// Counts only windows that are clock components and are showing, so a disposed or hidden
		// clock drops out of the count.
		return Arrays.stream(Window.getWindows()).filter(w -> w instanceof SimpleClockComponent && w.isShowing()).count();
	}

	private static String log() {
		// The operator log is a private text area of the log component, read by reflection.
		return ((JTextArea) field(acp.getLogcomp(), "talog")).getText();
	}

	@Test
	void countdownBreakMedicalAndTakedownClocksOpenOverTheMainDisplay() throws Exception {
		// seconds that do not parse open no clock
		long shown = clocksShown();
		// Comparing the count before and after the click shows that a non-numeric seconds value
		// opens no clock at all.
		onEdt(() -> ((JTextField) field(acp, "tfsectimer")).setText("abc"));
		click(acp, "btimer");
		assertEquals(shown, clocksShown());
		// A two-second countdown with a one-second warning, so the waits below finish quickly.
		onEdt(() -> {
			((JTextField) field(acp, "tfsectimer")).setText("2");
			((JTextField) field(acp, "tfsectimerwarn")).setText("1");
		});
		click(acp, "btimer");
		SimpleClockPanel countdown = panel("COUNTDOWN");
		SimpleClockComponent clock = countdown.getClock();
		// The countdown window must lie within the bounds of the main display.
		assertTrue(acp.getAnzeigeMain().getBounds().contains(clock.getBounds()));
		// Waits until the clock has stopped by itself at zero, then until its label has caught up
		// to 0:00.
		waitFor(() -> !clock.isClockRunning() && clock.getSecoundsact() == 0);
		waitFor(() -> ((JLabel) field(countdown, "ltime")).getText().equals("0:00"));
		// Close both disposes the clock and hides its panel, so neither stays behind for the next
		// popup.
		onEdt(button(countdown, "Close")::doClick);
		assertFalse(clock.isDisplayable());
		assertFalse(countdown.isVisible());

		// a running break stays, a stopped one is replaced
		click(acp, "tensec");
		// A second click while the break runs returns the same panel. Only once the break is
		// stopped does a click create a new panel and hide the old one.
		SimpleClockPanel pause = panel("BREAK");
		waitFor(() -> pause.getClock().isClockRunning());
		click(acp, "tensec");
		assertSame(pause, panel("BREAK"));
		onEdt(button(pause, "Stop")::doClick);
		waitFor(() -> !pause.getClock().isClockRunning());
		click(acp, "tensec");
		assertNotSame(pause, panel("BREAK"));
		assertFalse(pause.isVisible());

		// The medical button is found by its icon's file name and opens a clock at the full
		// medical time.
		onEdt(button(acp, "images/doctor_icon.png")::doClick);
		assertEquals(MainConstants.MEDICAL_TIME, panel("MEDICAL TIME").getClock().getSecoundsact());

		// The first F5 opens a takedown clock at 20 seconds. A second F5 replaces it with a new
		// clock and disposes the old one, and F6 then disposes the current one.
		key(acp, KeyEvent.KEY_RELEASED, KeyEvent.VK_F5);
		SimpleClockComponent takedown = acp.getScctakedowntimer();
		assertEquals(20, takedown.getSecoundsact());
		key(acp, KeyEvent.KEY_RELEASED, KeyEvent.VK_F5);
		assertNotSame(takedown, acp.getScctakedowntimer());
		assertFalse(takedown.isDisplayable());
		key(acp, KeyEvent.KEY_RELEASED, KeyEvent.VK_F6);
		assertFalse(acp.getScctakedowntimer().isDisplayable());
		// The countdown from the start of this test logs its stop at 0:00. This waitFor allows up
		// to about ten seconds, 200 tries of 50 ms.
		waitFor(() -> log().contains("COUNTDOWN: Stop Timer -> 0:00"));
	}

	@Test
	void injuryTimeOfEachSideRunsAndIsHandedBack() throws Exception {
		// The main clock is started first so that starting aka's injury time can be seen to stop
		// it.
		click(acp, "bstart");
		// One press of the remove button takes one second off aka's injury time.
		click(acp, "bakainjurytimeremove");
		assertEquals(MainConstants.INJURYTIME_DEFAULT - 1, acp.getAkainjurytimeact());
		click(acp, "bstartinjurytimeaka");
		assertFalse(acp.getAnzeigeMain().getClock().isRunningTrue());
		SimpleClockComponent red = acp.getSccmedicalred();
		// Waits until aka's injury clock has used at least two more seconds; F8 then both stops
		// and disposes it.
		waitFor(() -> acp.getAkainjurytimeact() <= MainConstants.INJURYTIME_DEFAULT - 3);
		key(acp, KeyEvent.KEY_RELEASED, KeyEvent.VK_F8);
		assertFalse(red.isClockRunning());
		assertFalse(red.isDisplayable());
		// After a 1.2 s pause the count must not have moved. The label must show that same value
		// in the injury clock format, and ao's time must still be at its default.
		int left = acp.getAkainjurytimeact();
		Thread.sleep(1200);
		assertEquals(left, acp.getAkainjurytimeact());
		assertEquals(DateUtils.getInjuryClock(left), ((JLabel) field(acp, "lakainjurytime")).getText());
		assertEquals(MainConstants.INJURYTIME_DEFAULT, acp.getAoinjurytimeact());

		// with time increase the injury time counts up from 0
		AnzeigePropertiesHelper.setTimeincrease("true");
		acp.getAcontrol().notifyListeners(44, "");
		key(acp, KeyEvent.KEY_RELEASED, KeyEvent.VK_F9);
		SimpleClockPanel blue = field(acp, "scpmedicalblue");
		waitFor(() -> acp.getAoinjurytimeact() >= 2);
		// Closing the panel stops ao's clock. Once the setting is off again and event 44 is sent,
		// ao's injury time is back at its default.
		onEdt(button(blue, "Close")::doClick);
		assertFalse(acp.getSccmedicalblue().isClockRunning());
		AnzeigePropertiesHelper.setTimeincrease("false");
		acp.getAcontrol().notifyListeners(44, "");
		assertEquals(MainConstants.INJURYTIME_DEFAULT, acp.getAoinjurytimeact());
		// The start of aka's clock, earlier in this test, was logged together with its starting
		// seconds.
		assertTrue(log().contains("RED Medical Time start: 119 s"));
	}

	@Test
	void videoReviewOfEachSideIsTimedDecidedAndReported() throws Exception {
		// A second click on aka's review button keeps the same panel instead of opening another.
		click(acp, "bprotestaka");
		ProtestClockPanel aka = field(acp, "pcpaka");
		ProtestComponentVR akareview = field(aka, "protest");
		click(acp, "bprotestaka");
		assertSame(aka, field(acp, "pcpaka"));
		click(acp, "bprotestao");
		ProtestClockPanel ao = field(acp, "pcpao");
		ProtestComponentVR aoreview = field(ao, "protest");
		// The ao review component is sized to half the height of the main display.
		assertEquals(acp.getAnzeigeMain().getHeight() / 2, aoreview.getHeight());
		waitFor(() -> akareview.getSecoundsact() >= 1);
		// The private value label must catch up to the counted seconds.
		waitFor(() -> ((JLabel) field(akareview, "valueLabel")).getText().equals("" + akareview.getSecoundsact()));

		// Stop, then Positive, then Close. Afterwards the panel is hidden, its component disposed,
		// and the log names the side, the result and the seconds counted.
		onEdt(button(aka, "Stop")::doClick);
		onEdt(button(aka, "Positive")::doClick);
		onEdt(button(aka, "Close")::doClick);
		assertFalse(aka.isVisible());
		assertFalse(akareview.isDisplayable());
		waitFor(() -> log().contains("Video review RED positive after " + akareview.getSecoundsact() + " s"));

		// stopped and started again, the review goes on counting from where it stood
		onEdt(button(ao, "Stop")::doClick);
		// The count is read only after 1.1 s of being stopped, so a clock that kept running would
		// already show a different value. After Start, the next value must be exactly one more,
		// not a restart from zero.
		Thread.sleep(1100);
		int stood = aoreview.getSecoundsact();
		onEdt(button(ao, "Start")::doClick);
		waitFor(() -> aoreview.getSecoundsact() == stood + 1);
		onEdt(button(ao, "Negative")::doClick);
		onEdt(button(ao, "Close")::doClick);
		// Negative and Close log ao's result, and the stop of ao's protest timer is logged as
		// well.
		waitFor(() -> log().contains("Video review BLUE negative after"));
		assertTrue(log().contains("Protest TIMER BLUE: Stop Timer"));
	}

}
