package org.belrerio.setppwakolc.barcode;

import javax.swing.JDialog;

// SKELETON (issue 7): only the signatures the tree calls; to be written.
public class BarcodeDialog extends JDialog {

	private static final long serialVersionUID = 1L;
}
