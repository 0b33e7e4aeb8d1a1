package org.belrerio.setppwakolc.anzeige.matchtime;

import java.math.BigDecimal;

import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * The match time of a round, from the property "matchtime".
 */
public class MatchtimeHelper {

	/** match time in seconds when the property is empty or no number */
	public static final int DEFAULT_MATCHTIME = 120;

	/**
	 * Returns the match time in whole seconds. The property may hold a decimal such as "90.7".
	 * 
	 * @return
	 */
	public static int getMatchtime() {
		try {
			return new BigDecimal(AnzeigePropertiesHelper.getMatchtime().trim()).intValue();
		} catch (Exception e) {
			return DEFAULT_MATCHTIME;
		}
	}

}
