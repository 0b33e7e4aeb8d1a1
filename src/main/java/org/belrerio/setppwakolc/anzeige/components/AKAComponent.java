/*
 * Shows the AKA side's point total on a Segment7 display and keeps it in step with controller
 * events. The constructor adds the segment and registers the panel in the controller's listener
 * list for its mode. From then on, update turns event codes into point changes and resets, and,
 * when logging is on, into follow-up notifications under other codes. Every change to points goes
 * through updatePoints, which decides what the segment shows. Blinking comes from two places: run,
 * a loop for its own thread that alternates colours until stopBlink, and blinkOnPoint, a short
 * background burst after points are added.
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
 *
 * Points display of the AKA player
 * 
 */
public class AKAComponent extends JPanel implements Runnable,
		IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;

	/** display mode, also selects the listener list */
	private int mode = 3;
	/** color for default */
	private Color baseColor = MainConstants.AKA_COLOR;
	/** color for blinking */
	private Color blinkColor;
	/** display Segment7 */
	Segment7 segment;
	/** current amount of points */
	private int points = 0;
	/** blink thread active? */
	private volatile boolean blinking;
	/** set the ms for blink */
	private long blinkDelay = 500;
	/** the registered controller */
	private AnzeigeController controller;
	/**
	 * When true, the segment keeps its default size and handled events are echoed to the
	 * controller under other codes.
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
	public AKAComponent(Color blinkColor, int mode,
			AnzeigeController controller, boolean logging) {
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
		
		// Outside the simple design, and only for a non-logging panel, the segment is enlarged to
		// 1.3 times the per-mode factors, truncated to int; a factor of 10 becomes 13.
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
		// In muay thai LS mode the segment shows only the current round's points: the total minus
		// the AKA entry at index actualRound-2. For example, in round 2 with 7 points and 4
		// stored, it shows 3; a negative result shows 0. Any exception along that call chain, such
		// as a missing list entry, falls back to the plain total.
		if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) { 
			try {
				if (AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getActualRound()>1) {
					// ROUND 2/3 IS ACTIVE, SO CALC POINTS IN THIS ROUND
					// subtract previous points
					this.segment.setValue(	
							this.points - 
							AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getAkapoints().get(AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getActualRound() -2 ));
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
		repaintAKA();
	}
	
	/**
	 * Reports whether the segment currently sits in a container; initComponent adds it during
	 * construction.
	 */
	public boolean checkMinusIsOnPanel() {
		if (this.segment.getParent()!=null) {
			return true;
		} else {
			return false;
		}
		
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
	public void repaintAKA() {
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
		// points may drop below zero; only the per-round display in muay thai LS mode clamps at 0.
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
		// blinking is volatile, so a stopBlink call from another thread ends the loop. The flag is
		// checked again after each 500 ms sleep, so no colour change follows a stop. An interrupt
		// is ignored and the loop carries on.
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
				repaintAKA();
			}
			i++;
		}
		// maybe it was still blinking - so reset to original state
		setBlinkColor(baseColor);
		repaintAKA();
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

		// scoring aka
		if (event==3) {
			int score = 1;
			// Only a one-character message is parsed: "3" adds 3, while "", "12" or "x" add 1. The
			// message must not be null.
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
			if (this.logging) this.controller.notifyListeners(49,score+" Points:"+this.points);	
		}
		
		// scoring aka minus
		if (event==4&&AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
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
			if (this.logging) this.controller.notifyListeners(50,score+" Points:"+this.points);	
		}
		
		// reset score
		if (event==5) {
			reset();
			if (this.logging) this.controller.notifyListeners(53,"");	
		}

		// warning aka
		if (event==25&&this.logging) {
			this.controller.notifyListeners(71,"");	
		}
		if (event==33&&this.logging) {
			this.controller.notifyListeners(79,"");	
		}
		if (event==26&&this.logging) {
			this.controller.notifyListeners(72,"");	
		}
		if (event==34&&this.logging) {
			this.controller.notifyListeners(80,"");	
		}
		if (event==27&&this.logging) {
			this.controller.notifyListeners(73,"");	
		}
		if (event==35&&this.logging) {
			this.controller.notifyListeners(81,"");	
		}
		if (event==28&&this.logging) {
			this.controller.notifyListeners(74,"");	
		}
		if (event==36&&this.logging) {
			this.controller.notifyListeners(82,"");	
		}
		if (event==29&&this.logging) {
			this.controller.notifyListeners(75,"");	
		}
		if (event==37&&this.logging) {
			this.controller.notifyListeners(83,"");	
		}
		if (event==30&&this.logging) {
			this.controller.notifyListeners(76,"");	
		}
		if (event==38&&this.logging) {
			this.controller.notifyListeners(84,"");	
		}
		if (event==31&&this.logging) {
			this.controller.notifyListeners(77,"");	
		}
		if (event==39&&this.logging) {
			this.controller.notifyListeners(85,"");	
		}
		if (event==32&&this.logging) {
			this.controller.notifyListeners(78,"");	
		}
		if (event==40&&this.logging) {
			this.controller.notifyListeners(86,"");	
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
		// The burst runs on a SwingWorker thread: two cycles of blink colour then base colour, 300
		// ms each, about 1.2 seconds in all. done does nothing.
		if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")) {
			SwingWorker<String, Void> sw = new SwingWorker<String, Void>() {

				protected String blinkTwice() {
					
					// blink twice
					int blinkcount = 2;
					
					int i = 0;
					while(i<blinkcount) {
				    
				    	AKAComponent.this.setBlinkColor(AKAComponent.this.blinkColor);
				        repaintAKA();
				        // sleep
						synchronized (this) {
							 try { wait(300); } catch (Exception e) {}
						}
				        AKAComponent.this.setBlinkColor(AKAComponent.this.baseColor);
				        repaintAKA();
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
