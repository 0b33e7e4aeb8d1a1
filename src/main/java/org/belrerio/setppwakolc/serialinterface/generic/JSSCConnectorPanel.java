/*
 * Puts a SerialConnectorForm for the generic port in a panel. The field initializer runs before
 * the constructor body, so the form already exists when initComponents adds it.
 */
package org.belrerio.setppwakolc.serialinterface.generic;

import javax.swing.JPanel;

public class JSSCConnectorPanel extends JPanel {

	private static final long serialVersionUID = 2502776668272337742L;

	public JSSCConnectorPanel()
    {
        initComponents();
    }


    private SerialConnectorForm connectorForm = new SerialConnectorForm();



    public void initComponents() {
		add(connectorForm);
	}
	
}
