/*
 * Turns the numbered events of one listener group into timestamped log lines, shows them in a
 * read-only text area and appends them to a log file. update asks getLogText for a line and drops
 * events that have none. appendCustomText adds the time, queues the text-area append on the Swing
 * event thread and writes the file at once under a lock on the class, so writes from several
 * instances never interleave. The constructor registers the component, so building it is enough to
 * start logging.
 */
package org.belrerio.setppwakolc.anzeige.components;

import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.utils.DateUtils;

/**
 * The "Logs" tab: turns the log events of the panels (scores, sanctions, rounds, timers, video
 * reviews, results) into lines with the time, shows them and appends them to LOG_FILE.
 */
public class LogComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = 5316939517785601844L;

	/**
	 * Relative path, resolved against the working directory; its parent folder is created before
	 * every write.
	 */
	public static final String LOG_FILE = "log/point_panel_wakolc.log";

	private static final String RED = MainConstants.AKA_LABEL_TEXT;
	private static final String BLUE = MainConstants.AO_LABEL_TEXT;
	/** the Karate sanctions of a row, in the order of their events */
	private static final String[] SANCTIONS = { "C", "K", "HC", "H" };

	private AnzeigeController controller;
	private int group;
	private JTextArea talog = new JTextArea();

	public LogComponent(AnzeigeController acontrol, int group) {
		this.controller = acontrol;
		this.group = group;
		talog.setEditable(false);
		setLayout(new GridLayout(1, 1));
		add(new JScrollPane(talog));
		// Called last, so an event delivered right away finds the text area already in place.
		registerPanel();
	}

	@Override
	public void update(int event, String message) {
		String text = getLogText(event, message);
		if (text != null) {
			appendCustomText(text);
		}
	}

	@Override
	public void registerPanel() {
		controller.getListeners(group).add(this);
	}

	/**
	 * Logs the text as one line, after the time.
	 */
	public void appendCustomText(String text) {
		// The time is taken once, so the screen and the file show the same stamp.
		String line = DateUtils.getLogDateFormatedMS() + " " + text;
		// update can run on a timer thread, and Swing components are changed only on the event
		// thread; the file write below runs at once, so the file can get a line before the screen
		// shows it.
		SwingUtilities.invokeLater(() -> talog.append(line + "\n"));
		synchronized (LogComponent.class) {
			try {
				new File(LOG_FILE).getParentFile().mkdirs();
				// CREATE with APPEND makes the file on the first line and adds later lines at its
				// end; the file uses the platform line separator, the text area "\n".
				Files.write(Paths.get(LOG_FILE), (line + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			} catch (IOException e) {
				// A failed write is only printed; the line still appears on screen.
				e.printStackTrace();
			}
		}
	}

	/**
	 * @return the log text of an event, null for an event that is not logged
	 */
	private static String getLogText(int event, String message) {
		// 55-70 BLUE, 71-86 RED: eight sanctions given (rows C1 and C2), then the same eight
		// taken back.
		if (event >= 55 && event <= 86) {
			// The aka block starts 16 events after the ao block, hence the modulo. Example: event
			// 74 gives index 19 % 16 = 3, so RED, row 3 % 8 / 4 + 1 = 1, sanction SANCTIONS[3] =
			// "H", and " +" since 3 < 8: "<aka> Sanction C1 H +".
			int index = (event - 55) % 16;
			return (event < 71 ? BLUE : RED) + " Sanction C" + (index % 8 / 4 + 1) + " "
					+ SANCTIONS[index % 4] + (index < 8 ? " +" : " -");
		}
		// Any number not listed falls to default and returns null, so update logs nothing for it.
		switch (event) {
		case 0: return "Clock start";
		case 1: return "Clock stop";
		case 2: return "Clock set: " + message;
		case 44: return "Reset all";
		case 49: return RED + " Points +: " + message;
		case 50: return RED + " Points -: " + message;
		case 51: return BLUE + " Points +: " + message;
		case 52: return BLUE + " Points -: " + message;
		case 53: return RED + " Points reset";
		case 54: return BLUE + " Points reset";
		case 94: return "Undo";
		case 136: return RED + " Exit +: " + message;
		case 137: return RED + " Exit -: " + message;
		case 138: return BLUE + " Exit +: " + message;
		case 139: return BLUE + " Exit -: " + message;
		case 140: return RED + " Warning +: " + message;
		case 141: return RED + " Warning -: " + message;
		case 142: return BLUE + " Warning +: " + message;
		case 143: return BLUE + " Warning -: " + message;
		case 146: return "New round: " + message;
		case 148: return message;
		case 155: return "Winner " + RED;
		case 156: return "Winner " + BLUE;
		// Several event numbers share one text, so the log does not show which of them was sent.
		case 159, 163, 167, 244, 248: return RED + " Score: " + message;
		case 160, 164, 168, 245, 249: return BLUE + " Score: " + message;
		case 170: return "Last round points: " + message;
		case 175: return RED + " Knock Down +: " + message;
		case 176: return RED + " Knock Down -: " + message;
		case 177: return BLUE + " Knock Down +: " + message;
		case 178: return BLUE + " Knock Down -: " + message;
		case 184, 185: return RED + " Kick Count: " + message;
		case 186, 187: return BLUE + " Kick Count: " + message;
		case 209: return RED + " Minus Point +: " + message;
		case 210: return BLUE + " Minus Point +: " + message;
		case 211: return RED + " Minus Point -: " + message;
		case 212: return BLUE + " Minus Point -: " + message;
		// These events carry their whole log text in the message, which is logged unchanged.
		case 113, 214, 251, 272, 273, 274, 275, 284: return message;
		case 215: return "Result: " + message;
		case 222, 223: return RED + " Medical Time: " + message + " s";
		case 224, 225: return BLUE + " Medical Time: " + message + " s";
		case 226: return RED + " Medical Time start: " + message + " s";
		case 227: return BLUE + " Medical Time start: " + message + " s";
		case 260: return "----------";
		case 265, 266: return "Win type: " + message;
		case 276: return "Video review " + RED + " positive after " + message + " s";
		case 277: return "Video review " + RED + " negative after " + message + " s";
		case 278: return "Video review " + BLUE + " positive after " + message + " s";
		case 279: return "Video review " + BLUE + " negative after " + message + " s";
		default: return null;
		}
	}

}
