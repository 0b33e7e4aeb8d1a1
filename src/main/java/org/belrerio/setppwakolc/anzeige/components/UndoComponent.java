package org.belrerio.setppwakolc.anzeige.components;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;

// SKELETON (issue 5): only the signatures the tree calls; to be written.
public class UndoComponent {

	public UndoComponent(AnzeigeController controller, int group) {}
}
