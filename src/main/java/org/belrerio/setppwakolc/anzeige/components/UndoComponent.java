package org.belrerio.setppwakolc.anzeige.components;

import java.util.ArrayDeque;
import java.util.Deque;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Keeps the score changes of the match (judges' points, minus points, exits, warnings, knock
 * downs, kick counts, scores of the devices) and takes back the last one on event 94, with the
 * event that reverses it, then 41. Reset all (44) forgets them.
 */
public class UndoComponent implements IAnzeigeEventListener {

	private AnzeigeController controller;
	private int group;
	/** the reversing event and its message of every change, the last one first */
	private final Deque<Object[]> history = new ArrayDeque<Object[]>();

	public UndoComponent(AnzeigeController acontrol, int group) {
		this.controller = acontrol;
		this.group = group;
		registerPanel();
	}

	@Override
	public void registerPanel() {
		controller.getListeners(group).add(this);
	}

	@Override
	public void update(int event, String message) {
		if (event == 44) {
			synchronized (history) {
				history.clear();
			}
		}
		if (event == 94) {
			Object[] change;
			synchronized (history) {
				change = history.pollFirst();
			}
			if (change != null) {
				controller.notifyListeners((Integer) change[0], (String) change[1]);
				controller.notifyListeners(41, "");
			}
		}
		int reverse = getReverseEvent(event);
		if (reverse > -1 && !isSentWhileDelivering()) {
			synchronized (history) {
				history.push(new Object[] { reverse, getReverseMessage(event, message) });
			}
		}
	}

	/**
	 * An event that a listener sends while another event is delivered follows from that one (the
	 * minus point of a second warning, the reversing event of an undo). Only the change that
	 * caused it is kept, since its reverse takes back the follow-ups too.
	 */
	private static boolean isSentWhileDelivering() {
		return StackWalker.getInstance().walk(frames -> frames.filter(frame -> frame.getMethodName().equals("notifyListeners")
				&& frame.getClassName().equals(AnzeigeController.class.getName())).count()) > 1;
	}

	/**
	 * @return the event that reverses the change, -1 if the event changes no score
	 */
	private static int getReverseEvent(int event) {
		// In Muay Thai live scoring 3 and 4 (6 and 7) add and take points; elsewhere 4 (7) gives a
		// minus point and 152 (153) takes it back.
		boolean livescoring = AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true");
		switch (event) {
		case 99, 100, 101, 102, 103, 104: return event + 6;
		case 105, 106, 107, 108, 109, 110: return event - 6;
		case 234, 235, 238, 239: return event + 2;
		case 236, 237, 240, 241: return event - 2;
		case 128, 130, 132, 134, 171, 173, 180, 182: return event + 1;
		case 129, 131, 133, 135, 172, 174, 181, 183: return event - 1;
		case 157, 158, 161, 162, 165, 166, 242, 243, 246, 247: return event;
		case 3, 6: return livescoring ? event + 1 : -1;
		case 4: return livescoring ? 3 : 152;
		case 7: return livescoring ? 6 : 153;
		case 152: return 4;
		case 153: return 7;
		default: return -1;
		}
	}

	/**
	 * The points added by a device are taken back with the negative number; the live scoring
	 * points keep their amount.
	 */
	private static String getReverseMessage(int event, String message) {
		switch (event) {
		case 157, 158, 161, 162, 165, 166, 242, 243, 246, 247:
			return message.trim().startsWith("-") ? message.trim().substring(1) : "-" + message.trim();
		case 3, 4, 6, 7: return message;
		default: return " undo";
		}
	}

}
