package org.belrerio.setppwakolc.anzeige.components;

import javax.swing.JPanel;

// SKELETON (issue 4): only the signatures the tree calls; to be written.
public class ClockComponent extends JPanel {

	private static final long serialVersionUID = 1L;

	public boolean isRunningTrue() { return false; }
	public boolean isRunningAt(long time) { return false; }
	public int getSecoundsact() { return 0; }
	public int getSecoundsactNormal() { return 0; }
	public String getFormatedDateStringShort() { return ""; }
	public static String getFormatedDateStringShort(int seconds) { return ""; }
}
