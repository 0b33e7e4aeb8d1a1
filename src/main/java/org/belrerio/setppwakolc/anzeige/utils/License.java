package org.belrerio.setppwakolc.anzeige.utils;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

import de.schlichtherle.license.LicenseContent;

/**
 * The text of the current licence for the window titles and the feature switches of the menu.
 */
public class License {

	/** the text while there is no valid licence; it holds none of the feature words */
	public static final String DEMO = "DEMO";

	/**
	 * Returns the holder of the current licence (the text after the first "=", as the blacklist
	 * reads it) followed by the licence info, which carries the feature words (GLORY,
	 * TOTALCOMBAT). Without a valid licence it returns {@link #DEMO}, never null.
	 */
	public static String getLicense() {
		LicenseContent content = AnzeigeMaster.getInstance().getLicenseContent();
		if (content == null) {
			return DEMO;
		}
		String holder = content.getHolder().toString();
		holder = holder.substring(holder.indexOf("=") + 1);
		return content.getInfo() == null ? holder : holder + " " + content.getInfo();
	}
}
