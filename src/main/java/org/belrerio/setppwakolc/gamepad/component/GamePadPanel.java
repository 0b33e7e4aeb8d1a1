package org.belrerio.setppwakolc.gamepad.component;

import javax.swing.JPanel;
import org.belrerio.setppwakolc.anzeige.AnzeigeController;

// SKELETON (issue 8): only the signatures the tree calls; to be written.
public class GamePadPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public GamePadPanel(AnzeigeController controller, int mode, boolean logging) {}
	public boolean checkStatusNotActiveAssigned() { return false; }
}
