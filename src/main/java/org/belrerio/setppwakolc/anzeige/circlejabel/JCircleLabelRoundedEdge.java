package org.belrerio.setppwakolc.anzeige.circlejabel;

import javax.swing.JLabel;

// SKELETON (issue 4): only the signatures the tree calls; to be written.
public class JCircleLabelRoundedEdge extends JLabel {

	private static final long serialVersionUID = 1L;

	public JCircleLabelRoundedEdge(String text) { super(text); }
}
