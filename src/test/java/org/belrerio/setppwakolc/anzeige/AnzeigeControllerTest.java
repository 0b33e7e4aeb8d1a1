/*
 * Checks how the controller delivers numbered events to listeners kept in numbered groups. The
 * test listeners record their name and the event code into a shared list. One of them answers an
 * event by sending another from inside its update, which shows how nested deliveries interleave
 * with the outer one.
 */
package org.belrerio.setppwakolc.anzeige;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.junit.jupiter.api.Test;

class AnzeigeControllerTest {

	private final AnzeigeController controller = new AnzeigeController();
	private final List<String> received = new ArrayList<String>();

	/** a listener that records what it gets and may answer an event with another */
	private IAnzeigeEventListener listener(int group, String name, int answerOn, int answer) {
		IAnzeigeEventListener l = new IAnzeigeEventListener() {
			public void registerPanel() {
				controller.getListeners(group).add(this);
			}

			public void update(int event, String message) {
				received.add(name + ":" + event);
				if (event == answerOn) {
					controller.notifyListeners(answer, "");
				}
			}
		};
		// registerPanel adds the listener to its group's list, so creating one also registers it.
		l.registerPanel();
		return l;
	}

	@Test
	void deliversToEveryGroupInAscendingOrderAndFromInsideUpdate() {
		listener(3, "overview", 44, 250);
		listener(0, "control", -1, -1);
		listener(7, "clock", -1, -1);

		// Groups run in ascending order: 0, 3, 7. When the group-3 listener gets 44 it sends 250,
		// which reaches all three groups before 44 goes on to group 7.
		controller.notifyListeners(44, "");

		assertEquals(List.of("control:44", "overview:44", "control:250", "overview:250", "clock:250", "clock:44"),
				received);
	}

	@Test
	void failingListenerDoesNotStopTheOthersAndRemovedGroupGetsNothing() {
		controller.getListeners(1).add(new IAnzeigeEventListener() {
			public void registerPanel() {
			}

			public void update(int event, String message) {
				throw new IndexOutOfBoundsException("judge 4 with 3 judges");
			}
		});
		listener(2, "main", -1, -1);
		listener(5, "old", -1, -1);

		// Group 5's list is taken out of the map of all lists, and the group-1 listener throws on
		// every event. Only group 2's listener is recorded.
		controller.getAllLists().remove(Integer.valueOf(5));
		controller.notifyListeners(234, "");

		assertEquals(List.of("main:234"), received);
	}

}
