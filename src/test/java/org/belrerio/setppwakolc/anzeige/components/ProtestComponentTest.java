/*
 * Opens the decision window through AnzeigeMaster on the event thread and checks four things. The
 * window fills the external screen, shows the judge text upper-cased with its spaces kept, is
 * disposed when a second decision opens, and hides when closed.
 */
package org.belrerio.setppwakolc.anzeige.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;
import org.junit.jupiter.api.Test;

/**
 * The draw-decision window as AnzeigeMaster opens and closes it for the operator window.
 */
class ProtestComponentTest {

	@Test
	void decisionWindowNamesTheJudgesAndCloses() throws Exception {
		ProgramFixture.start();
		AnzeigeMaster master = AnzeigeMaster.getInstance();
		// invokeAndWait makes sure the window is built before the checks read it.
		SwingUtilities.invokeAndWait(() -> master.showProtestWindow(0, 0, " j1  J3 "));
		ProtestComponent first = master.getProtestclock();
		assertTrue(first.isShowing());
		assertEquals(GrafikDeviceUtils.getDefaultScreenSizeExternal(), first.getSize(), "it fills the screen");
		Component[] labels = first.getContentPane().getComponents();
		assertEquals(" J1  J3 ", ((JLabel) labels[labels.length - 1]).getText());

		SwingUtilities.invokeAndWait(() -> master.showProtestWindow(0, 0, " J2 "));
		// A window that is no longer displayable has been disposed, not only hidden.
		assertFalse(first.isDisplayable(), "a new decision closes the window before");
		SwingUtilities.invokeAndWait(master::closeProtestWindow);
		assertFalse(master.getProtestclock().isShowing());
	}
}
