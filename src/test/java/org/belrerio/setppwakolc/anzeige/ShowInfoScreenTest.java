/*
 * Checks the info screen, which shows the score table on the external screen. The score overview
 * drives it through its buttons and through events passed directly to the overview's update on the
 * event thread.
 */
package org.belrerio.setppwakolc.anzeige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JLabel;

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
		// The picture is deleted first, so finding it at the end proves this test wrote it.
		File picture = new File("log/pp_wakolc", AnzeigeMaster.getInstance().getAnzeige().getMatchid() + "_info.jpg");
		picture.delete();
		OperatorWindow.onEdt(() -> OperatorWindow.button(overview, "Display Scores on main screen").doClick());
		assertTrue(screen.getApp().isShowing());
		// The window takes the external screen's size, and its first component is a label holding
		// the overview's score HTML.
		assertEquals(GrafikDeviceUtils.getDefaultScreenSizeExternal(), screen.getApp().getSize());
		JLabel table = (JLabel) screen.getApp().getContentPane().getComponent(0);
		assertEquals(overview.getScoresHtml(), table.getText());

		// Event 253 with 65 writes the formatted time, prefixed CD, into the table's time span.
		OperatorWindow.onEdt(() -> overview.update(253, "65"));
		assertTrue(table.getText().contains("<span id='time'>CD " + ClockComponent.getFormatedDateStringShort(65) + "</span>"),
				table.getText());

		// The WINNER message makes the screen save the table under the file name built from the
		// match id.
		OperatorWindow.onEdt(() -> overview.update(265, "WINNER"));
		assertTrue(picture.isFile(), "the winner's score table is saved as a picture");

		// Hiding takes the window off screen.
		OperatorWindow.onEdt(() -> OperatorWindow.button(overview, "Hide Scores on main screen").doClick());
		assertFalse(screen.getApp().isShowing());
	}
}
