package org.belrerio.setppwakolc.anzeige;

import javax.swing.JFrame;
import org.belrerio.setppwakolc.anzeige.components.ProtestComponentVR;
import org.belrerio.setppwakolc.anzeige.interfaces.ITimer;

// SKELETON (issue 5): only the signatures the tree calls; to be written.
public class ProtestClockPanel extends JFrame implements ITimer {

	private static final long serialVersionUID = 1L;

	public ProtestClockPanel(ProtestComponentVR protest, int side) {}
	public void setNormalSize() {}
	public void setFullScreen() {}
	public void updateTimerLabel(String text) {}
}
