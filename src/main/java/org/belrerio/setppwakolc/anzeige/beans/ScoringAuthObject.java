/*
 * Holds the pin, referee number and imei sent by a scoring device, fills them from a request
 * parameter map and checks them against the shared AnzeigeMaster state. mapObject or
 * mapObjectSimple must run first. After that, isValidObject or isValidObjectSimple reads the
 * fields and, on failure, leaves the reason in comment. The full check also writes this object
 * into the master's referee map, keyed by imei, so a passing call registers or replaces it there.
 * The print methods call the matching check, so printing has the same effects.
 */
package org.belrerio.setppwakolc.anzeige.beans;

import java.util.Iterator;
import java.util.Map;

import org.belrerio.setppwakolc.anzeige.constants.MainConstants;

/**
 * Authentication data of a scoring device (imei, referee number, pin)<br>
 * if a value is not allowed, the reason is stored in the comment<br>
 */
public class ScoringAuthObject {

	private String pin;
	private String refnr;
	private String imei;
	/**
	 * Only read on the entry already stored in the master for this imei; a stored entry with this
	 * flag set blocks a new registration.
	 */
	private boolean isassigned;
	private String comment;

	public ScoringAuthObject() {
		super();
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getRefnr() {
		return refnr;
	}

	public void setRefnr(String refnr) {
		this.refnr = refnr;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public boolean isIsassigned() {
		return isassigned;
	}

	public void setIsassigned(boolean isassigned) {
		this.isassigned = isassigned;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * map object with data from the given parameter map
	 * 
	 * @param map
	 */
	public void mapObject(Map<String, String[]> map) {

		// An empty map leaves every field untouched. Keys other than pin, imei and refnr are
		// ignored. For a matching key only the first value is kept; a null or empty value array is
		// swallowed, and the field keeps its old value.
		if (map.size() > 0) {
			Iterator<String> it = map.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				if (key.equals("pin")) {
					try {
						this.pin = map.get(key)[0];
					} catch (Exception e) {
					}
				}
				if (key.equals("imei")) {
					try {
						this.imei = map.get(key)[0];
					} catch (Exception e) {
					}
				}
				if (key.equals("refnr")) {
					try {
						this.refnr = map.get(key)[0];
					} catch (Exception e) {
					}
				}
			}
		}
	}
	
	/**
	 * map SIMPLE object (imei, refnr) with data from the given parameter map
	 * 
	 * @param map
	 */
	public void mapObjectSimple(Map<String, String[]> map) {

		// Same as mapObject except that pin is never read, so a pin from an earlier mapping stays.
		if (map.size() > 0) {
			Iterator<String> it = map.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				
				if (key.equals("imei")) {
					try {
						this.imei = map.get(key)[0];
					} catch (Exception e) {
					}
				}
				if (key.equals("refnr")) {
					try {
						this.refnr = map.get(key)[0];
					} catch (Exception e) {
					}
				}
			}
		}
	}
	
	/**
	 * if Object is valid; registers the referee on success
	 * 
	 * @return
	 */
	public boolean isValidObject() {
		
		// Blank means null or only whitespace. The parsing below uses the untrimmed strings, so a
		// value such as " 3" passes this test but then fails as "no Integer".
		if (	this.pin!=null  && !this.pin.trim().equals("") 
				&&
				this.imei!=null  && !this.imei.trim().equals("") 
				&&
				this.refnr!=null  && !this.refnr.trim().equals("")
				) {
			
			int refnrint = 0;
			int pinint = 0;
			try {
				refnrint = Integer.parseInt(this.refnr);
			} catch (NumberFormatException e) {
				this.comment = "Referee number is no Integer";
				return false;
			}
			
			try {
				pinint = Integer.parseInt(this.pin);
			} catch (NumberFormatException e) {
				this.comment = "Pin number is no Integer";
				return false;
			}
			
			// Accepted referee numbers are 1 to REFEREE_MAX plus exactly 8; for example, 0 or -2
			// gives "Referee number not valid".
			if (refnrint>0
					&&
					(refnrint<=MainConstants.REFEREE_MAX||refnrint==8)) 
			{
				// every request needs the correct pin; only a registered device may post pin 0 (RELOAD)
				if (pinint!=AnzeigeMaster.getInstance().getPin() && !(pinint==0 && AnzeigeMaster.getInstance().getReferees().containsKey(this.imei))) {
					this.comment = "Invalid Pin ";
					return false;
				}
			} else {
				this.comment = "Referee number not valid";
				return false;
			}
			
			// An assigned entry for this imei rejects the device. An unassigned one is replaced by
			// this object, carrying its own isassigned value. An unknown imei is added, and in
			// that case comment is left as it was.
			if (AnzeigeMaster.getInstance().getReferees().containsKey(this.imei)) {
				if (AnzeigeMaster.getInstance().getReferees().get(this.imei).isIsassigned()) {
					this.comment = "Device and Referee Number already assigned";
					return false;
				} else {
					AnzeigeMaster.getInstance().removeReferee(this.imei);
					AnzeigeMaster.getInstance().addReferee(this);
					this.comment = "Replace Device and Referee Number waiting for approval";
				}
			} else {
				AnzeigeMaster.getInstance().addReferee(this);
			} 
		
			return true;
		} else {
			this.comment = "Required value is NULL";
			return false;
		}
	
	}
	
	/**
	 * if Object is valid (imei and refnr only)
	 * 
	 * @return
	 */
	public boolean isValidObjectSimple() {
		
		// Same blank and range rules as isValidObject, but with no pin check and no change to the
		// master's referee map.
		if (	this.imei!=null  && !this.imei.trim().equals("") 
				&&
				this.refnr!=null  && !this.refnr.trim().equals("")
				) {
			
			int refnrint = 0;
			
			try {
				refnrint = Integer.parseInt(this.refnr);
			} catch (NumberFormatException e) {
				this.comment = "Referee number is no Integer";
				return false;
			}
			
			if (refnrint>0
					&&
					(refnrint<=MainConstants.REFEREE_MAX||refnrint==8)) 
			{
				// everything ok
				return true;
				
			} else {
				this.comment = "Referee number not valid";
				return false;
			}
			
		} else {
			this.comment = "Required value is NULL";
			return false;
		}
	}
	
	/**
	 * print object to console
	 */
	public void printObject() {
		System.out.println("Mapped SET PP WAKO LC Scoring Auth Object:");
		System.out.println("-----------------------------");
		System.out.println("imei: " + this.getImei());
		System.out.println("pin: " + this.getPin());
		System.out.println("refnr: " + this.getRefnr());
		System.out.println("isassigned: " + this.isIsassigned());
		// Calls isValidObject, so printing can register the device in the master; comment is
		// printed afterwards, so it shows the reason from that call.
		System.out.println("isvalid: " + this.isValidObject());
		System.out.println("comment: " + this.getComment());
		System.out.println("-----------------------------");

	}
	
	/**
	 * print simple object to console
	 */
	public void printObjectSimple() {
		System.out.println("Mapped SET PP WAKO LC Scoring Auth Object:");
		System.out.println("-----------------------------");
		System.out.println("imei: " + this.getImei());
		System.out.println("refnr: " + this.getRefnr());
		System.out.println("isvalid: " + this.isValidObjectSimple());
		System.out.println("comment: " + this.getComment());
		System.out.println("-----------------------------");

	}

}
