package org.belrerio.setppwakolc.anzeige.settings;

import javax.swing.JSpinner;

import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * The time frame in milliseconds in which the judges' live scores must come to count as one
 * score (ppscoremaxtimedifference). A blank property shows MainConstants.MAX_TIME_DIFF, which the
 * score count then uses.
 */
public class ScoreTimeFrame {

	public ScoreTimeFrame() {
		JSpinner millis = SettingsDialog.spinner(AnzeigePropertiesHelper.getPpscoremaxtimedifference(), (int) MainConstants.MAX_TIME_DIFF, 100);
		SettingsDialog.open("Score time frame", new Object[] { "Max. Time between Scores for detection [MS]", millis }, () -> {
			AnzeigePropertiesHelper.setPpscoremaxtimedifference(millis.getValue().toString());
			AnzeigePropertiesHelper.saveAnzeigeProps();
		});
	}
}
