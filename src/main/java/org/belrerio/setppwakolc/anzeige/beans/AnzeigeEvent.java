package org.belrerio.setppwakolc.anzeige.beans;

/**
 * Anzeige Event Object
 */
public class AnzeigeEvent {

	private String message;
	private int event;

	/**
	 * Constructor
	 */
	public AnzeigeEvent() {
		super();
		// Defaults are an empty message and event -1, a code no update handler reacts to.
		this.message = "";
		this.event = -1;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getEvent() {
		return event;
	}

	public void setEvent(int event) {
		this.event = event;
	}

}
