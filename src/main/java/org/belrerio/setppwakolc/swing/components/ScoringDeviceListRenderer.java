package org.belrerio.setppwakolc.swing.components;

import javax.swing.DefaultListCellRenderer;

// SKELETON (issue 7): only the signatures the tree calls; to be written.
public class ScoringDeviceListRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;
}
