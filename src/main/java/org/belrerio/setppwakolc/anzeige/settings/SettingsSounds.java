package org.belrerio.setppwakolc.anzeige.settings;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.ressource.AnzeigeResource;

/**
 * Sound settings: the sound files of the warning tone (warnsound) and of the second tone
 * (ppwarnsound2), blank for the built-in sound, and whether the warning tone is off
 * (ppwakolcdisablewarnsound).
 */
public class SettingsSounds {

	public SettingsSounds() {
		JTextField warnsound = new JTextField(AnzeigePropertiesHelper.getWarnsound(), 30);
		JTextField warnsound2 = new JTextField(AnzeigePropertiesHelper.getPpwarnsound2(), 30);
		JCheckBox disable = new JCheckBox("Disable warning sound",
				"true".equals(AnzeigePropertiesHelper.getPpwakolcdisablewarnsound()));
		SettingsDialog.open(AnzeigeResource.getResourceString("general.sounds"),
				new Object[] { "Warning sound (file)", warnsound, "Warning sound 2 (file)", warnsound2, disable }, () -> {
			AnzeigePropertiesHelper.setWarnsound(warnsound.getText().trim());
			AnzeigePropertiesHelper.setPpwarnsound2(warnsound2.getText().trim());
			AnzeigePropertiesHelper.setPpwakolcdisablewarnsound(String.valueOf(disable.isSelected()));
			AnzeigePropertiesHelper.saveAnzeigeProps();
		});
	}
}
