package org.belrerio.setppwakolc.anzeige.settings;

import javax.swing.JTextField;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Logo settings: the image file that the displays show as logo (pplogo), blank for none. After
 * saving, event 286 with the file tells the displays to show the new logo.
 */
public class SettingsLogo {

	public SettingsLogo(AnzeigeController controller) {
		JTextField logo = new JTextField(AnzeigePropertiesHelper.getPplogo(), 30);
		SettingsDialog.open("logo", new Object[] { "Logo (image file)", logo }, () -> {
			AnzeigePropertiesHelper.setPplogo(logo.getText().trim());
			AnzeigePropertiesHelper.saveAnzeigeProps();
			controller.notifyListeners(286, AnzeigePropertiesHelper.getPplogo());
		});
	}
}
