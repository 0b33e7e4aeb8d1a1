package org.belrerio.setppwakolc.anzeige.components;

import javax.swing.JFrame;

// SKELETON (issue 6): only the signatures the tree calls; to be written.
public class ProtestComponent extends JFrame {

	private static final long serialVersionUID = 1L;

	public void setValueText(String text) {}
	public void setFullScreen() {}
	public void closeWindow() {}
}
