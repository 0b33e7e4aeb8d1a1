package org.belrerio.setppwakolc.anzeige.constants;

import java.awt.Color;
import java.awt.Font;

/**
 * Constants of the point panel. The arrays indexed by display mode hold an entry for mode 0 (the
 * small display of the control panel), for every main display mode (1..DISPLAY_LABELS.length)
 * and for mode 7 (the popup clocks).
 */
public class MainConstants {

	/** colors of the displays */
	public static final Color AKA_COLOR = new Color(220, 0, 0);
	public static final Color AO_COLOR = new Color(0, 70, 220);
	/** colors of the control panel */
	public static final Color AKA_COLOR_CP = new Color(255, 90, 90);
	public static final Color AO_COLOR_CP = new Color(90, 150, 255);
	public static final Color BACK_COLOR = Color.BLACK;
	public static final Color BACK_COLOR_WHITE = Color.WHITE;
	public static final Color SANKTIONS_COLOR = new Color(90, 90, 90);
	public static final Color SANKTIONS_COLOR_BLACK = new Color(200, 200, 200);
	public static final Color MATCHES_ROUND_COLOR = Color.WHITE;
	public static final Color MATCHES_ROUND_COLOR_FOREGROUND = new Color(110, 110, 110);

	public static final String AKA_LABEL_TEXT = "RED";
	public static final String AO_LABEL_TEXT = "BLUE";
	private static final String AKA_COLOR_HTML = "#DC0000";
	private static final String AO_COLOR_HTML = "#0046DC";

	/** resolutions of the main display, the display mode is the index + 1 */
	public static final String[] DISPLAY_LABELS = { "800x600", "1024x768", "1280x1024", "1366x768", "1600x900",
			"1920x1080" };

	/** segment sizes of the digits, by display mode */
	public static final int[] DISPLAY_SEGMENT_MIN_FACTOR = { 3, 5, 6, 8, 7, 8, 10, 6 };
	public static final int[] DISPLAY_SEGMENT_MAX_FACTOR = { 12, 24, 30, 40, 34, 40, 50, 26 };

	/** small enough that the penalty rows of both sides fit side by side into the mode's width */
	public static final Font[] DISPLAY_FONT_AKAAO_SANKTIONS_BIG = { new Font("Dialog", Font.BOLD, 14),
			new Font("Dialog", Font.BOLD, 15), new Font("Dialog", Font.BOLD, 21), new Font("Dialog", Font.BOLD, 29),
			new Font("Dialog", Font.BOLD, 30), new Font("Dialog", Font.BOLD, 36), new Font("Dialog", Font.BOLD, 44),
			new Font("Dialog", Font.BOLD, 28) };
	public static final Font[] DISPLAY_FONT_AKAAO_SANKTIONS_SMALL = { new Font("Dialog", Font.BOLD, 10),
			new Font("Dialog", Font.BOLD, 14), new Font("Dialog", Font.BOLD, 18), new Font("Dialog", Font.BOLD, 24),
			new Font("Dialog", Font.BOLD, 20), new Font("Dialog", Font.BOLD, 24), new Font("Dialog", Font.BOLD, 30),
			new Font("Dialog", Font.BOLD, 18) };
	public static final Font[] DISPLAY_FONT_MATCHES_ROUND = { new Font("Dialog", Font.BOLD, 12),
			new Font("Dialog", Font.BOLD, 18), new Font("Dialog", Font.BOLD, 22), new Font("Dialog", Font.BOLD, 28),
			new Font("Dialog", Font.BOLD, 24), new Font("Dialog", Font.BOLD, 28), new Font("Dialog", Font.BOLD, 36),
			new Font("Dialog", Font.BOLD, 22) };

	/** country names and their codes (images/flags/CODE.gif), same order */
	public static final String[] NATIONS = { "Albania", "Algeria", "Argentina", "Armenia", "Australia", "Austria",
			"Azerbaijan", "Belarus", "Belgium", "Bosnia and Herzegovina", "Brazil", "Bulgaria", "Canada", "Chile",
			"China", "Croatia", "Cyprus", "Czech Republic", "Denmark", "Egypt", "Estonia", "Finland", "France",
			"Georgia", "Germany", "Great Britain", "Greece", "Hungary", "Iceland", "India", "Iran", "Ireland",
			"Israel", "Italy", "Japan", "Kazakhstan", "Kosovo", "Kyrgyzstan", "Latvia", "Lithuania", "Luxembourg",
			"Malta", "Mexico", "Moldova", "Monaco", "Montenegro", "Morocco", "Netherlands", "North Macedonia",
			"Norway", "Poland", "Portugal", "Romania", "San Marino", "Serbia", "Slovakia", "Slovenia",
			"South Africa", "Spain", "Sweden", "Switzerland", "Tunisia", "Turkey", "Ukraine", "United States",
			"Uzbekistan" };
	public static final String[] NATIONSKURZ = { "ALB", "ALG", "ARG", "ARM", "AUS", "AUT", "AZE", "BLR", "BEL", "BIH",
			"BRA", "BUL", "CAN", "CHI", "CHN", "CRO", "CYP", "CZE", "DEN", "EGY", "EST", "FIN", "FRA", "GEO", "GER",
			"GBR", "GRE", "HUN", "ISL", "IND", "IRI", "IRL", "ISR", "ITA", "JPN", "KAZ", "KOS", "KGZ", "LAT", "LTU",
			"LUX", "MLT", "MEX", "MDA", "MON", "MNE", "MAR", "NED", "MKD", "NOR", "POL", "POR", "ROU", "SMR", "SRB",
			"SVK", "SLO", "RSA", "ESP", "SWE", "SUI", "TUN", "TUR", "UKR", "USA", "UZB" };

	/** index 0 free text, index 1 fixed text */
	public static final String[] TEXT_OPTIONS = { "Free Text", "Fixed Text" };

	/** the languages whose bundles ship, and their icons */
	public static final String[] LANGUAGES = { "english", "deutsch" };
	public static final String[] LANGUAGES_ICONS = { "images/flags/GBR.gif", "images/flags/GER.gif" };

	/** highest referee number of a scoring device (judges 1-5, JURY1 6, JURY2 7) */
	public static final int REFEREE_MAX = 7;
	/** time in ms in which the judges' live scores must come to count as one score */
	public static final long MAX_TIME_DIFF = 1000;
	/** injury time in seconds */
	public static final int INJURYTIME_DEFAULT = 120;
	/** medical time in seconds */
	public static final int MEDICAL_TIME = 60;

	private static final int KICKCOUNT_ROUND_KICKS = 6;
	private static final int MINUS_POINT = 1;
	private static final int POINTS_DIFFERENCE_WIN = 10;

	public static String getAKA_LABEL_TEXT() {
		return AKA_LABEL_TEXT;
	}

	public static String getAO_LABEL_TEXT() {
		return AO_LABEL_TEXT;
	}

	public static String getAKA_COLOR_HTML() {
		return AKA_COLOR_HTML;
	}

	public static String getAO_COLOR_HTML() {
		return AO_COLOR_HTML;
	}

	public static int getKICKCOUNT_ROUND_KICKS() {
		return KICKCOUNT_ROUND_KICKS;
	}

	public static int getMINUS_POINT() {
		return MINUS_POINT;
	}

	public static int getPOINTS_DIFFERENCE_WIN() {
		return POINTS_DIFFERENCE_WIN;
	}

}
