package org.belrerio.setppwakolc.anzeige.components;

import javax.swing.JPanel;
import org.belrerio.setppwakolc.anzeige.AnzeigeController;

// SKELETON (issue 5): only the signatures the tree calls; to be written.
public class LogComponent extends JPanel {

	private static final long serialVersionUID = 1L;

	public LogComponent(AnzeigeController controller, int group) {}
	public void appendCustomText(String text) {}
}
