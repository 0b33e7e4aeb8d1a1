/*
 * Builds a scrollable panel of two expanded task panes, each wrapping a connector panel for one
 * clicker serial interface.
 */
package org.belrerio.setppwakolc.serialinterface;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.belrerio.setppwakolc.serialinterface.generic.JSSCConnectorPanel;
import org.belrerio.setppwakolc.serialinterface.vscoring.JSSCConectorPanelVscoring;

public class SerialPortsPanel extends JPanel{

	private static final long serialVersionUID = 4246066460174113941L;

	JXTaskPaneContainer taskPanes;
	
	JXTaskPane genericPane;
	JXTaskPane vscoringPane;
	
	public SerialPortsPanel() {		
		// initPanes must run first, because the scroll pane below wraps taskPanes, which is null
		// until initPanes creates it.
		initPanes();
		// A one-by-one grid makes the single scroll pane fill the whole panel.
		setLayout(new GridLayout(1,1));
		add(new JScrollPane(taskPanes));
	}
	
	/**
	 * Init all JX-Taskpanes
	 */
	private void initPanes() {
		
		taskPanes = new JXTaskPaneContainer();
		
		taskPanes.setOpaque(true);		
		
		genericPane = new JXTaskPane();
		genericPane.setTitle("Generic clickers serial interface");
		genericPane.setSpecial(false);
		genericPane.setCollapsed(false);
		genericPane.add(new JSSCConnectorPanel());
		
		vscoringPane = new JXTaskPane();
		vscoringPane.setTitle("V-Scoring clickers serial interface");
		vscoringPane.setSpecial(false);
		vscoringPane.setCollapsed(false);
		vscoringPane.add(new JSSCConectorPanelVscoring());
		
		// Panes stack in the order they are added, so the V-Scoring pane shows above the generic
		// one.
		taskPanes.add(vscoringPane);
		taskPanes.add(genericPane);	
	}
	
}
