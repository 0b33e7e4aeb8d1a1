package org.belrerio.setppwakolc.serialinterface.vscoring;

import javax.swing.JPanel;

// SKELETON (issue 8): only the signatures the tree calls; to be written.
public class JSSCConectorPanelVscoring extends JPanel {

	private static final long serialVersionUID = 1L;
}
