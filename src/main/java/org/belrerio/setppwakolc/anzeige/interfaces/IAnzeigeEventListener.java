package org.belrerio.setppwakolc.anzeige.interfaces;

/**
 * A panel that receives the events of the AnzeigeController.
 */
public interface IAnzeigeEventListener {

	/**
	 * adds the panel to its listener group of the controller
	 */
	public void registerPanel();

	/**
	 * handles a controller event
	 * 
	 * @param event
	 * @param message
	 */
	public void update(int event, String message);

}
