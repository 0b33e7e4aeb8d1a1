package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Color;
import javax.swing.JPanel;

// SKELETON (issue 4): only the signatures the tree calls; to be written.
public class Segment7 extends JPanel {

	private static final long serialVersionUID = 1L;

	public Segment7(int digits, Color color, Color colornofocus, boolean a, boolean b, boolean c, boolean d, int mode) {}
	public void setFactor(int min, int max) {}
	public void setValue(int value) {}
	public int getValue() { return 0; }
	public void setColornofocus(Color color) {}
}
