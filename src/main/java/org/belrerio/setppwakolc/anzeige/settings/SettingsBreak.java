package org.belrerio.setppwakolc.anzeige.settings;

import javax.swing.JSpinner;

import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.ressource.AnzeigeResource;

/**
 * Break settings: the length of the break clock in seconds (ppwakobreaktime). A blank property
 * shows the 60 seconds that the break clock then runs.
 */
public class SettingsBreak {

	public SettingsBreak() {
		JSpinner seconds = SettingsDialog.spinner(AnzeigePropertiesHelper.getPpwakobreaktime(), 60, 1);
		SettingsDialog.open(AnzeigeResource.getResourceString("general.break"), new Object[] { "Break [s]", seconds }, () -> {
			AnzeigePropertiesHelper.setPpwakobreaktime(seconds.getValue().toString());
			AnzeigePropertiesHelper.saveAnzeigeProps();
		});
	}
}
