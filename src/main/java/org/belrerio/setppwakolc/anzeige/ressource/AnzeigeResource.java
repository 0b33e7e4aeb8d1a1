package org.belrerio.setppwakolc.anzeige.ressource;

import java.util.MissingResourceException;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

/**
 * Texts of the selected language, read from the resource bundle of the AnzeigeMaster.
 */
public class AnzeigeResource {

	/**
	 * Returns the text of the key; the key itself when the bundle has no such text.
	 * 
	 * @param key
	 * @return
	 */
	public static String getResourceString(String key) {
		try {
			return AnzeigeMaster.getInstance().getResourceBundle().getString(key);
		} catch (MissingResourceException | NullPointerException e) {
			return key;
		}
	}

}
