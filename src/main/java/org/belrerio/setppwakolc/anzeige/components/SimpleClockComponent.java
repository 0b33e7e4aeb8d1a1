package org.belrerio.setppwakolc.anzeige.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.ITimer;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.DateUtils;

/**
 * Popup clock shown over the main display (countdown, break, medical, takedown and injury time).
 * setTime and reset let it count down from the start value to 0. An actual value below the start
 * value (setSecoundsact, setSecoundsstart, setTimeValue) lets it count up to the start value, as
 * the injury time does with time increase. It runs in a thread of its own; SimpleClockPanel is
 * the operator's window for it.
 */
public class SimpleClockComponent extends JFrame implements Runnable {

	private static final long serialVersionUID = -4325617763209188170L;

	/**
	 * Verzoegerung in Millisekunden
	 */
	long sleepMillis = 1000;

	/**
	 * Laufindikator fuer die Uhr
	 */
	private volatile boolean running;

	/**
	 * Startwert in Sekunden: the value of a countdown, the end of a count-up
	 */
	private int startSeconds = 0;

	/**
	 * Aktuelle Sekunden
	 */
	private volatile int seconds = 0;

	/**
	 * The second of a countdown at which the warn tone sounds, as the match clock's does
	 */
	private int warnSeconds = 0;

	private AnzeigeController controller;

	private boolean logging;

	/**
	 * The operator's view of the time
	 */
	private ITimer timerLabel;

	private JLabel headerLabel = new JLabel("", SwingConstants.CENTER);

	private JLabel timeLabel = new JLabel("", SwingConstants.CENTER);

	/**
	 * Builds the clock window, which SimpleClockPanel shows once the caller has set it up. mode
	 * indexes the font and size arrays of MainConstants (7 for the popup clocks); color, if given,
	 * colours the texts (the side of an injury time).
	 */
	public SimpleClockComponent(int mode, AnzeigeController acontrol, boolean logging, Color color) {
		this.controller = acontrol;
		this.logging = logging;
		Color backColor = MainConstants.BACK_COLOR;
		Color textColor = Color.WHITE;
		// Any value other than "black" selects the white background, as on the displays.
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			backColor = MainConstants.BACK_COLOR_WHITE;
			textColor = Color.BLACK;
		}
		if (color != null) {
			textColor = color;
		}
		setUndecorated(true);
		getContentPane().setBackground(backColor);
		setLayout(new BorderLayout());
		headerLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		headerLabel.setForeground(textColor);
		timeLabel.setFont(new Font("Dialog", Font.BOLD, MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 4));
		timeLabel.setForeground(textColor);
		add(headerLabel, BorderLayout.NORTH);
		add(timeLabel, BorderLayout.CENTER);
		setSize(400, 200);
		setTimeValue();
	}

	/**
	 * Setze Startwert in Sekunden, also the actual value
	 */
	public void setTime(int seconds) {
		this.startSeconds = seconds;
		this.seconds = seconds;
	}

	public void setWarn(int seconds) {
		this.warnSeconds = seconds;
	}

	public void setHeader(String header) {
		headerLabel.setText(header);
		setTitle(header);
	}

	/**
	 * Setze Uhr zurück auf Startsekunde
	 */
	public void reset() {
		this.seconds = startSeconds;
		setTimeValue();
	}

	public int getSecoundsact() {
		return seconds;
	}

	public void setSecoundsact(int seconds) {
		this.seconds = seconds;
	}

	/**
	 * Sets the start value alone, the actual value stays
	 */
	public void setSecoundsstart(int seconds) {
		this.startSeconds = seconds;
	}

	/**
	 * Shows the actual value, here and in the operator's view
	 */
	public void setTimeValue() {
		String text = DateUtils.getFormatedDateStringShort(seconds);
		timeLabel.setText(text);
		if (timerLabel != null) {
			timerLabel.updateTimerLabel(text);
		}
	}

	public void repaintClock() {
		timeLabel.repaint();
	}

	public boolean isClockRunning() {
		return running;
	}

	public void stopClock() {
		this.running = false;
	}

	public void setTimerlabel(ITimer timerlabel) {
		this.timerLabel = timerlabel;
	}

	/**
	 * Counts one second per sleepMillis until 0 (down) or the start value (up) is reached, or
	 * stopClock is called. The start and the stop are logged with the header. A countdown sounds
	 * the second warn sound (ppwarnsound2) at the warn second, unless the setting switches it off.
	 */
	@Override
	public void run() {
		running = true;
		boolean countUp = seconds < startSeconds;
		if (logging) {
			controller.notifyListeners(214, getTitle() + ": Start Timer -> " + DateUtils.getFormatedDateStringShort(seconds));
		}
		while (running && (countUp ? seconds < startSeconds : seconds > 0)) {
			try {
				Thread.sleep(sleepMillis);
			} catch (InterruptedException ie) {
			}
			// Checked again after sleeping so a stop during the sleep does not count one more
			// second.
			if (running) {
				seconds += countUp ? 1 : -1;
				SwingUtilities.invokeLater(this::setTimeValue);
				if (!countUp && seconds == warnSeconds && !AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("true")) {
					ClockComponent.playWarnSound(AnzeigePropertiesHelper.getPpwarnsound2());
				}
			}
		}
		running = false;
		if (logging) {
			controller.notifyListeners(214, getTitle() + ": Stop Timer -> " + DateUtils.getFormatedDateStringShort(seconds));
		}
	}

}
