package org.belrerio.setppwakolc.anzeige.interfaces;

/**
 * Shows the time of a running clock.
 */
public interface ITimer {

	public void updateTimerLabel(String text);

}
