package org.belrerio.setppwakolc.anzeige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.components.ClockComponent;
import org.belrerio.setppwakolc.anzeige.components.MatchScoreOverview;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;
import org.junit.jupiter.api.Test;

/**
 * The info screen as the score overview's buttons and events drive it.
 */
class ShowInfoScreenTest {

	private final MatchScoreOverview overview = ProgramFixture.start().getMatchScoreOverview();

	@Test
	void scoreButtonShowsTheTableOnTheExternalScreenWithTimeAndPicture() throws Exception {
		ShowInfoScreen screen = AnzeigeMaster.getInstance().getShowinfoscreen();
		File picture = new File("log/pp_wakolc", AnzeigeMaster.getInstance().getAnzeige().getMatchid() + "_info.jpg");
		picture.delete();
		SwingUtilities.invokeAndWait(() -> button(overview, "Display Scores on main screen").doClick());
		assertTrue(screen.getApp().isShowing());
		assertEquals(GrafikDeviceUtils.getDefaultScreenSizeExternal(), screen.getApp().getSize());
		JLabel table = (JLabel) screen.getApp().getContentPane().getComponent(0);
		assertEquals(overview.getScoresHtml(), table.getText());

		SwingUtilities.invokeAndWait(() -> overview.update(253, "65"));
		assertTrue(table.getText().contains("<span id='time'>CD " + ClockComponent.getFormatedDateStringShort(65) + "</span>"),
				table.getText());

		SwingUtilities.invokeAndWait(() -> overview.update(265, "WINNER"));
		assertTrue(picture.isFile(), "the winner's score table is saved as a picture");

		SwingUtilities.invokeAndWait(() -> button(overview, "Hide Scores on main screen").doClick());
		assertFalse(screen.getApp().isShowing());
	}

	private static JButton button(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
			if (c instanceof Container) {
				JButton found = button((Container) c, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
