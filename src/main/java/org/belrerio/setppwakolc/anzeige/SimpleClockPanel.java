package org.belrerio.setppwakolc.anzeige;

import java.awt.Color;
import javax.swing.JFrame;
import org.belrerio.setppwakolc.anzeige.components.SimpleClockComponent;

// SKELETON (issue 5): only the signatures the tree calls; to be written.
public class SimpleClockPanel extends JFrame {

	private static final long serialVersionUID = 1L;

	public SimpleClockPanel(SimpleClockComponent clock, AnzeigeControlPanel owner, String label, Color color, int yoffset) {}
	public void stopClock() {}
	public void closeClock() {}
	public SimpleClockComponent getClock() { return null; }
}
