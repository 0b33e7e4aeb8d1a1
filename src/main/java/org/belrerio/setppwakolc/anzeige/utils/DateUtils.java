package org.belrerio.setppwakolc.anzeige.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

/**
 * Date and time texts of the point panel.
 */
public class DateUtils {

	/** format of the log times and of the generated times of the scores */
	public static final String LOG_DATE_FORMAT_MS = "yyyy-MM-dd HH:mm:ss:SSS";

	/**
	 * @return the current time as yyyy-MM-dd HH:mm:ss:SSS
	 */
	public static String getLogDateFormatedMS() {
		return new SimpleDateFormat(LOG_DATE_FORMAT_MS).format(new Date());
	}

	/**
	 * @param seconds
	 * @return m:ss
	 */
	public static String getFormatedDateStringShort(int seconds) {
		return (seconds / 60) + ":" + String.format("%02d", seconds % 60);
	}

	/**
	 * @param seconds injury time
	 * @return m:ss
	 */
	public static String getInjuryClock(int seconds) {
		return getFormatedDateStringShort(seconds);
	}

	/**
	 * A score of an app that reaches the panel after the clock stopped still counts when it was
	 * generated while the match clock ran.
	 * 
	 * @param generated time of the score, yyyy-MM-dd HH:mm:ss:SSS
	 * @return
	 */
	public static boolean isValidAppRequestByDateOfRunningClock(String generated) {
		try {
			Date date = new SimpleDateFormat(LOG_DATE_FORMAT_MS).parse(generated);
			return AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningAt(date.getTime());
		} catch (ParseException | NullPointerException e) {
			return false;
		}
	}

}
