/*
 * Shows the AO side's point total on a Segment7 display, driven by its own event codes. Event 6
 * adds points and 7 subtracts them in muay thai LS mode. Event 8 resets the total, and 9 to 24 are
 * warnings passed on when logging. The constructor registers the panel with the controller for its
 * mode; every point change then goes through updatePoints, which picks the segment value. run
 * blinks until stopBlink, and blinkOnPoint gives a short burst after points are added.
 */
package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
* Points display of the AO player
*/
public class AOComponent extends JPanel implements Runnable, IAnzeigeEventListener {

private static final long serialVersionUID = -1295753154920288726L;

private int mode = 3;
private Color baseColor = MainConstants.AO_COLOR;
private Color blinkColor;
Segment7 segment;
private int points = 0;
private volatile boolean blinking;
private long blinkDelay = 500;
private AnzeigeController controller;
/**
 * When true, the segment keeps its default size and handled events are echoed to the controller
 * under other codes.
 */
private boolean logging;

/**
 * Constructor
 * 
 * @param blinkColor
 * @param mode
 * @param controller
 * @param logging 
 */
public AOComponent(Color blinkColor, int mode, AnzeigeController controller, boolean logging) {
super();

this.blinkColor = blinkColor;
this.mode = mode;
this.controller = controller;
this.logging = logging;

// init segment
segment = new Segment7(11, baseColor, baseColor, false, false, false,
		false, mode);

setOpaque(false);
setBackground(this.blinkColor);
initComponent();
registerPanel();

if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")&&!logging) {
	segment.setFactor(
		(int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*1.3)
		, 
		(int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*1.3)
		);
		
	// reset some segment properties
	segment.setBackground(this.blinkColor);
	segment.repaint();
}
}

@Override
public void registerPanel() {
this.controller.getListeners(this.mode).add(this);
}

public void initComponent() {
add(this.segment);
}

/**
* reset points to original state
*/
public void reset() {
this.points = 0;
updatePoints();
}

/**
* update Segment points
*/
public void updatePoints() {
// In muay thai LS mode only the current round's points are shown: the total minus the AO entry at
// index actualRound-2. For example, round 3 with 9 points and 6 stored shows 3. A negative result
// shows 0, and any exception falls back to the total.
if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) { 
	try {
		if (AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getActualRound()>1) {
			// ROUND 2/3 IS ACTIVE, SO CALC POINTS IN THIS ROUND
			// subtract previous points
			this.segment.setValue(	
					this.points - 
					AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getAopoints().get(AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getActualRound() -2 ));
			if (this.segment.getValue()<0) {
				this.segment.setValue(0);
			}
		} else {
			// ROUND 1 is ACTIVE
			this.segment.setValue(this.points);
		}
	} catch (Exception e) {
		this.segment.setValue(this.points);
	}
	
} else {
		this.segment.setValue(this.points);
}
repaintAO();
}

/**
* set new BlinkColor
* 
* @param color
*/
public void setBlinkColor(Color color) {
this.segment.setColornofocus(color);
}

/**
* repaint panel
*/
public void repaintAO() {
this.segment.repaint();
}

/**
* add one point
*/
public void addPoint() {
this.points++;
updatePoints();
blinkOnPoint();
}

/**
* remove one point
*/
public void removePoint() {
// points may go below zero; only the per-round display clamps at 0.
this.points--;
updatePoints();
}

/**
* add some points
* 
* @param count
*/
public void addPoints(int count) {
this.points += count;
updatePoints();
blinkOnPoint();
}

/**
* remove some points
* 
* @param count
*/
public void removePoints(int count) {
this.points -= count;
updatePoints();
}

/**
* get current amount of points
* 
* @return
*/
public int getPoints() {
return this.points;
}

/**
* set amount of points
* 
* @param points
*/
public void setPoints(int points) {
this.points = points;
updatePoints();
}

/**
* Thread for blinking
*/
@Override
public void run() {
// The volatile flag lets stopBlink end the loop from another thread. It is rechecked after each
// sleep, and interrupts are ignored.
blinking = true;
int i = 0;

while (blinking) {
	try {
		Thread.sleep(blinkDelay);
	} catch (InterruptedException e) {
	}
	if (blinking) {
		if (i % 2 == 0) {
			this.setBlinkColor(blinkColor);
		} else {
			setBlinkColor(baseColor);
		}
		repaintAO();
	}
	i++;
}
// maybe it was still blinking - so reset to original state
setBlinkColor(baseColor);
repaintAO();
}

/**
* stop blinking Thread
*/
public void stopBlink() {
blinking = false;
}

/**
* handles controller events
*/
@Override
public void update(int event, String message) {

// scoring ao
if (event == 6) {
	int score = 1;
	// A trimmed message of exactly one digit sets the score, so "2" adds 2; anything else,
	// including "", "10" or "a", adds 1. The message must not be null.
	if (message.trim().equals("") || message.trim().length()!=1) {
		score = 1;
	} else {
		try {
			score = Integer.parseInt(message.trim());
		} catch (NumberFormatException e) {
			score = 1;
		} 
	}
	addPoints(score);
	// The logged text carries the score and the new total, for example "2 Points:5".
	if (this.logging) this.controller.notifyListeners(51,score+" Points:"+this.points);
}

// scoring AO minus
if (event == 7&&AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
	int score = 1;
	if (message.trim().equals("") || message.trim().length()!=1) {
		score = 1;
	} else {
		try {
			score = Integer.parseInt(message.trim());
		} catch (NumberFormatException e) {
			score = 1;
		} 
	}
	removePoints(score);
	if (this.logging) this.controller.notifyListeners(52,score+" Points:"+this.points);
}

// reset score
if (event == 8) {
	reset();
	if (this.logging) this.controller.notifyListeners(54,"");	
}

// warning ao
if (event == 9&&this.logging) {
	this.controller.notifyListeners(55,"");	
}
if (event == 17&&this.logging) {
	this.controller.notifyListeners(63,"");	
}

if (event == 10&&this.logging) {
	this.controller.notifyListeners(56,"");	
}
if (event == 18&&this.logging) {
	this.controller.notifyListeners(64,"");	
}

if (event == 11&&this.logging) {
	this.controller.notifyListeners(57,"");	
}
if (event == 19&&this.logging) {
	this.controller.notifyListeners(65,"");	
}

if (event == 12&&this.logging) {
	this.controller.notifyListeners(58,"");	
}
if (event == 20&&this.logging) {
	this.controller.notifyListeners(66,"");	
}

if (event == 13&&this.logging) {
	this.controller.notifyListeners(59,"");	
}
if (event == 21&&this.logging) {
	this.controller.notifyListeners(67,"");	
}

if (event == 14&&this.logging) {
	this.controller.notifyListeners(60,"");	
}
if (event == 22&&this.logging) {
	this.controller.notifyListeners(68,"");	
}

if (event == 15&&this.logging) {
	this.controller.notifyListeners(61,"");	
}
if (event == 23&&this.logging) {
	this.controller.notifyListeners(69,"");	
}

if (event == 16&&this.logging) {
	this.controller.notifyListeners(62,"");	
}
if (event == 24&&this.logging) {
	this.controller.notifyListeners(70,"");	
}

// stop blinking
if (event == 44) {
	stopBlink();
	reset();
}

// refresh points
if (event == 145) {
	updatePoints();
}
}

/**
* blink twice after a point, if enabled
*/
private void blinkOnPoint() {
// Runs on a SwingWorker thread: two cycles of blink colour then base colour, 300 ms each.
if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")) {
	SwingWorker<String, Void> sw = new SwingWorker<String, Void>() {

		protected String blinkTwice() {
			
			// blink twice
			int blinkcount = 2;
			
			int i = 0;
			while(i<blinkcount) {
		    
		    	AOComponent.this.setBlinkColor(AOComponent.this.blinkColor);
		        repaintAO();
		        // sleep
				synchronized (this) {
					 try { wait(300); } catch (Exception e) {}
				}
		        AOComponent.this.setBlinkColor(AOComponent.this.baseColor);
		        repaintAO();
		        // sleep
				synchronized (this) {
					 try { wait(300); } catch (Exception e) {}
					 i++;	
				}  
		    }
			
	        return "";
		}

		@Override
		protected void done() {
		}

		@Override
		protected String doInBackground() throws Exception {
			return blinkTwice();
		
		}
		
	};
	sw.execute();
}
}

}
