package org.belrerio.setppwakolc.swing.components;

// SKELETON (issue 6): only the signatures the tree calls; to be written.
public class FadeMessagePopup {

	public FadeMessagePopup(int yoffset) {}
	public void setText(String text) {}
	public void startFading() {}
	public void simplyShow() {}
	public void simplyHide() {}
}
