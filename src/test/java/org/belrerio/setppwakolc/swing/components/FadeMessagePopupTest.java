/*
 * Shows a general popup and a red popup through AnzeigeMaster on the Swing thread, then waits and
 * finds each one by the text of its JWindow's label. After one second both are showing, and after
 * four the red one has faded while the general one stays until it is hidden.
 */
package org.belrerio.setppwakolc.swing.components;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.junit.jupiter.api.Test;

/**
 * The message popups as AnzeigeMaster shows them.
 */
class FadeMessagePopupTest {

	@Test
	void generalPopupStaysUntilHiddenAndRedPopupFadesAway() throws Exception {
		ProgramFixture.start();
		AnzeigeMaster master = AnzeigeMaster.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			master.showFadeMessagePopupGeneral("Judge Decision  J2 ");
			master.showFadeMessagePopupRed("Kick count RED");
		});
		// One second gives both popups time to appear.
		Thread.sleep(1000);
		assertTrue(popup("Judge Decision  J2 ").isShowing());
		assertTrue(popup("Kick count RED").isShowing());

		// Four seconds after showing, the red popup has faded, while the general one is still
		// showing.
		Thread.sleep(3000);
		assertFalse(popup("Kick count RED").isShowing(), "faded away");
		assertTrue(popup("Judge Decision  J2 ").isShowing());
		SwingUtilities.invokeAndWait(master::hideFadeMessagePopupGeneral);
		assertFalse(popup("Judge Decision  J2 ").isShowing());
	}

	/**
	 * The popup is the JWindow whose first content component is a JLabel with exactly this text;
	 * if no such window exists, the test fails with an AssertionError.
	 */
	private static Window popup(String text) {
		return Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof JWindow && ((JWindow) w).getContentPane().getComponentCount() > 0
						&& ((JWindow) w).getContentPane().getComponent(0) instanceof JLabel
						&& text.equals(((JLabel) ((JWindow) w).getContentPane().getComponent(0)).getText()))
				.findFirst().orElseThrow(() -> new AssertionError("no popup " + text));
	}
}
