package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Color;
import java.awt.GridLayout;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.matchtime.MatchtimeHelper;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.DateUtils;

/**
 * The match clock: counts the match time down to zero and stops there.
 * 
 * Time units: the remaining time is kept in milliseconds, so a time set as "90.7" seconds is
 * exact. getSecoundsact() returns these milliseconds (getSecoundsact()/1000 gives the seconds);
 * getSecoundsactNormal() returns the whole seconds begun, which the clock shows as m:ss, so it
 * shows 0:00 only when the time is over.
 * 
 * Events: 0 start, 1 stop, 2 set the time (message in seconds, may be decimal), 254 / 255 one
 * second more / less while stopped, 125 closing, 42 sound test. With logging on (only one display
 * has it) the clock tells the others: 232 when the shown time changes, 45 "0" when the time has
 * run out. It plays the warn sound (the file of the setting "warnsound", else a tone) then,
 * unless the setting switches it off, and on 42 always.
 */
public class ClockComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = 1L;

	private int mode;
	private AnzeigeController controller;
	private boolean logging;
	private Segment7 segment;
	/** ticks while the clock runs */
	private Timer timer = new Timer(100, e -> tick());

	/** remaining milliseconds when the clock was last stopped or set */
	private long remaining;
	/** System.nanoTime() at which the time runs out, while running */
	private long end;
	private boolean running = false;
	/** epoch milliseconds of the start and the stop of the current or last running period */
	private long runFrom = -1;
	private long runTo = -1;
	/** the whole seconds shown last */
	private int shown;

	public ClockComponent(Color background, int mode, AnzeigeController controller, boolean logging) {
		super();
		this.mode = mode;
		this.controller = controller;
		this.logging = logging;
		Color color = MainConstants.BACK_COLOR.equals(background) ? Color.WHITE : Color.BLACK;
		segment = new Segment7(11, color, color, true, false, false, false, mode);
		setOpaque(false);
		setLayout(new GridLayout(1, 1));
		add(segment);
		remaining = MatchtimeHelper.getMatchtime() * 1000L;
		shown = getSecoundsactNormal();
		segment.setValue(shown);
		registerPanel();
	}

	@Override
	public void registerPanel() {
		controller.getListeners(mode).add(this);
	}

	@Override
	public void update(int event, String message) {
		if (event == 0) {
			start();
			if (logging && !isRunningTrue()) {
				controller.notifyListeners(43, "");
			}
		}
		if (event == 1 || event == 125) {
			stop();
		}
		if (event == 2) {
			setTime(new BigDecimal(message.trim()).movePointRight(3).longValue());
		}
		if (event == 254) {
			addTime(1000);
		}
		if (event == 255) {
			addTime(-1000);
		}
		if (event == 42 && logging) {
			playWarnSound();
		}
	}

	private synchronized void start() {
		if (!running && remaining > 0) {
			end = System.nanoTime() + remaining * 1000000L;
			running = true;
			runFrom = System.currentTimeMillis();
			runTo = Long.MAX_VALUE;
			timer.start();
		}
	}

	private void stop() {
		synchronized (this) {
			if (running) {
				remaining = getSecoundsact();
				running = false;
				runTo = System.currentTimeMillis();
			}
			timer.stop();
		}
		showTime();
	}

	private void setTime(long millis) {
		synchronized (this) {
			if (running) {
				runTo = System.currentTimeMillis();
			}
			running = false;
			timer.stop();
			remaining = millis;
		}
		showTime();
	}

	/**
	 * Only while stopped; never below zero.
	 */
	private void addTime(long millis) {
		synchronized (this) {
			if (running) {
				return;
			}
			remaining = Math.max(0, remaining + millis);
		}
		showTime();
	}

	private void tick() {
		boolean over;
		synchronized (this) {
			over = running && getSecoundsact() == 0;
			if (over) {
				remaining = 0;
				running = false;
				runTo = System.currentTimeMillis();
				timer.stop();
			}
		}
		showTime();
		if (over && logging) {
			controller.notifyListeners(43, "");
			controller.notifyListeners(45, "0");
			if (!AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("true")) {
				playWarnSound();
			}
		}
	}

	/**
	 * Shows the time and, when the shown seconds changed, tells the others with 232.
	 */
	private void showTime() {
		int seconds = getSecoundsactNormal();
		segment.setValue(seconds);
		if (seconds != shown) {
			shown = seconds;
			if (logging) {
				controller.notifyListeners(232, "");
			}
		}
	}

	public synchronized boolean isRunningTrue() {
		return running;
	}

	/**
	 * True when the clock ran at that moment, in its current or last running period.
	 * 
	 * @param time epoch milliseconds
	 */
	public synchronized boolean isRunningAt(long time) {
		return runFrom >= 0 && time >= runFrom && time <= runTo;
	}

	/**
	 * @return remaining time in milliseconds
	 */
	public synchronized int getSecoundsact() {
		if (running) {
			return (int) Math.max(0, (end - System.nanoTime()) / 1000000L);
		}
		return (int) remaining;
	}

	/**
	 * @return remaining time in whole seconds begun
	 */
	public int getSecoundsactNormal() {
		return (getSecoundsact() + 999) / 1000;
	}

	public String getFormatedDateStringShort() {
		return getFormatedDateStringShort(getSecoundsactNormal());
	}

	public static String getFormatedDateStringShort(int seconds) {
		return DateUtils.getFormatedDateStringShort(seconds);
	}

	private static void playWarnSound() {
		playWarnSound(AnzeigePropertiesHelper.getWarnsound());
	}

	/**
	 * Plays the sound file, or a tone when no such file exists. Does nothing where the machine
	 * has no sound device.
	 * 
	 * @param file path of a sound file, may be empty
	 */
	public static void playWarnSound(String file) {
		Thread player = new Thread(() -> {
			try {
				AudioInputStream in;
				if (file != null && new File(file.trim()).isFile()) {
					in = AudioSystem.getAudioInputStream(new File(file.trim()));
				} else {
					// one second of 880 Hz
					byte[] tone = new byte[8000];
					for (int i = 0; i < tone.length; i++) {
						tone[i] = (byte) (100 * Math.sin(2 * Math.PI * 880 * i / 8000));
					}
					in = new AudioInputStream(new ByteArrayInputStream(tone), new AudioFormat(8000, 8, 1, true, false),
							tone.length);
				}
				Clip clip = AudioSystem.getClip();
				clip.addLineListener(e -> {
					if (e.getType() == LineEvent.Type.STOP) {
						clip.close();
					}
				});
				clip.open(in);
				clip.start();
			} catch (Exception | LinkageError e) {
				// no sound device or no playable file: stay quiet
			}
		}, "WarnSound");
		player.setDaemon(true);
		player.start();
	}
}
