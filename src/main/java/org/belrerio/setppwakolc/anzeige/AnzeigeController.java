package org.belrerio.setppwakolc.anzeige;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;

/**
 * Event bus of the panels. Every listener is kept in a group (its display mode, 0 for the
 * control panel, 3 for the score overview ...). An event goes at once to every listener of every
 * group, the sender's own group too, in ascending group order.
 */
public class AnzeigeController {

	/** the listener groups, K...group, V...listeners */
	private final Map<Integer, List<IAnzeigeEventListener>> lists = new ConcurrentSkipListMap<Integer, List<IAnzeigeEventListener>>();
	/** the important listener groups, they get each event before the others */
	private final Map<Integer, List<IAnzeigeEventListener>> listsImp = new ConcurrentSkipListMap<Integer, List<IAnzeigeEventListener>>();

	public AnzeigeController() {
		super();
	}

	/**
	 * Returns the listeners of a group; the group is made when it is asked for the first time.
	 * 
	 * @param group
	 * @return
	 */
	public List<IAnzeigeEventListener> getListeners(int group) {
		return lists.computeIfAbsent(group, k -> new CopyOnWriteArrayList<IAnzeigeEventListener>());
	}

	/**
	 * Sends the event to all listeners. Handlers may send further events from inside update;
	 * these are delivered at once (depth first). A failing listener does not stop the others.
	 * 
	 * @param event
	 * @param message
	 */
	public void notifyListeners(int event, String message) {
		deliver(listsImp, event, message);
		deliver(lists, event, message);
	}

	private void deliver(Map<Integer, List<IAnzeigeEventListener>> groups, int event, String message) {
		for (List<IAnzeigeEventListener> listeners : groups.values()) {
			for (IAnzeigeEventListener listener : listeners) {
				try {
					listener.update(event, message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public Map<Integer, List<IAnzeigeEventListener>> getAllLists() {
		return lists;
	}

	public Map<Integer, List<IAnzeigeEventListener>> getAllListsImp() {
		return listsImp;
	}

}
