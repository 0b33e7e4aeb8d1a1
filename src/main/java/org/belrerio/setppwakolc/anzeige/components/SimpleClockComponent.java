package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Color;
import javax.swing.JFrame;
import org.belrerio.setppwakolc.anzeige.AnzeigeController;

// SKELETON (issue 5): only the signatures the tree calls; to be written.
public class SimpleClockComponent extends JFrame implements Runnable {

	private static final long serialVersionUID = 1L;

	public SimpleClockComponent(int mode, AnzeigeController controller, boolean logging, Color color) {}
	public void setTime(int seconds) {}
	public void setWarn(int seconds) {}
	public void setHeader(String header) {}
	public void reset() {}
	public void setSecoundsact(int seconds) {}
	public void setSecoundsstart(int seconds) {}
	public void setTimeValue() {}
	public void repaintClock() {}
	public boolean isClockRunning() { return false; }
	public void run() {}
}
