package org.belrerio.setppwakolc.anzeige;

import javax.swing.JFrame;

// SKELETON (issue 6): only the signatures the tree calls; to be written.
public class ShowInfoScreen {

	public void showInfoScreen(String html, int mode) {}
	public void setTime(String time) {}
	public void saveImage() {}
	public void close() {}
	public JFrame getApp() { return new JFrame(); }
}
