package org.belrerio.setppwakolc.serialinterface.vscoring;

import javax.swing.JPanel;

import org.belrerio.setppwakolc.serialinterface.generic.SerialConnectorForm;

/**
 * Holds the SerialConnectorForm of the V-Scoring clickers. It opens the V-Scoring port of
 * AnzeigeMaster; the clickers send the same codes as the generic ones (see SerialInterface).
 */
public class JSSCConectorPanelVscoring extends JPanel {

	private static final long serialVersionUID = 1L;

	private SerialConnectorForm connectorForm = new SerialConnectorForm(true);

	public JSSCConectorPanelVscoring() {
		add(connectorForm);
	}
}
