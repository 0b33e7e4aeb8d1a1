package org.belrerio.setppwakolc.anzeige.components;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXTable;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppwakolc.scores.AcceptedScores;

/**
 * Panel that keeps the per-round score rows and winner and decision choices, and renders them as
 * HTML for the external screen.
 */
public class MatchScoreOverview extends JPanel implements IAnzeigeEventListener {
	private JXTable table;

	/**
	 * Each inner vector holds the "aka:ao" score string at index 6. The last vector is the match
	 * total and every earlier one is a round.
	 */
	private Vector<Vector<Object>> rows;

	private ArrayList<AcceptedScores> acceptedScores = new ArrayList<AcceptedScores>();
	/**
	 * Indexed by round: a false entry hides that round's scores on the overview.
	 */
	private ArrayList<Boolean> flags = new ArrayList<Boolean>();

	private JComboBox<String> akaWinnerBox = new JComboBox<String>();
	private JComboBox<String> aoWinnerBox = new JComboBox<String>();
	private JComboBox<String> decisionBox = new JComboBox<String>();

	/**
	 * An empty name means no coloured winner row is rendered.
	 */
	private String winnerName = "";
	private String winnerLabel = "";


	
	/**
	 * Builds the totals-only overview as one HTML table. It also pushes buildScoreHtml() to the
	 * small display on every call, so calling it is not free of side effects.
	 */
	public String getScoresHtmlTotalsOnly() {
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("<html>");

		// Width is the external screen width divided by 1.05, truncated; for example 1920 px gives
		// 1828.
		strbuf.append("<table border=\"0\" cellpadding=5 cellspacing=5 width=\"" + (int)(GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth() / 1.05) + "\">");

		int colspan = 4;
		// Seven columns in all. The header is the round cell plus a category cell spanning 6. Each
		// fighter row is time, flag, and a name spanning 5.
		colspan = 7;

		String bgcolorheader = "#13172f";
		// Only the exact string "true" switches a mode on; any other value, such as "TRUE", leaves
		// it off.
		if((AnzeigePropertiesHelper.getPpwakolcenableglorymode()).equals("true")) {
			bgcolorheader = "#686868";
		}

		// header line
		strbuf.append("<tr>");

		// round
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 0px solid\">");
		// In AMMA mode, round 3 is labelled overtime instead of "R3".
		if((AnzeigePropertiesHelper.getPpwakolcenableammamode()).equals("true") && AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound() == 3) {			
			strbuf.append("OT");
		}else {
			strbuf.append("R" + AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound());
		}
		strbuf.append("</td>");

		// cat
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan-1) + "\">");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase());
		strbuf.append("</td>");

		strbuf.append("</tr>");


		// content
		strbuf.append("<tr>");


		// time
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 0px solid; color: white; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\" rowspan=\"2\"><b>");
		// The time cell has rowspan 2, so it also fills the first column of the ao row.
		strbuf.append("<span id='time'>");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getClock().getFormatedDateStringShort());			
		strbuf.append("</span>");			
		strbuf.append("</b></td>");


		// aka flag
		if((AnzeigePropertiesHelper.getPpwakolcenableglorymode()).equals("true")) {
			strbuf.append("<td align=\"center\" bgcolor=#ffffff style=\"color:#000000; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}else {
			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}
		String flagaka = AnzeigeMaster.getInstance().getAnzeige().getFlagaka();		
		strbuf.append(flagaka);
		strbuf.append(getFlagHtml(flagaka));
		strbuf.append("</td>");


		// aka
		if((AnzeigePropertiesHelper.getPpwakolcenableglorymode()).equals("true")) {
			strbuf.append("<td align=\"left\" bgcolor=#ffffff style=\"color: #000000; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}else {
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}
		// Only the first line of a multi-line name is shown; for example "SMITH\nCLUB" shows as
		// "SMITH".
		if(AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n") > -1) {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n")).replace("\n", "").toUpperCase());			
		}else {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().replace("\n", ", ").toUpperCase());			
		}
		strbuf.append("</td>");

		strbuf.append("</tr>");


		// second line
		strbuf.append("<tr>");


		// ao flag
		if((AnzeigePropertiesHelper.getPpwakolcenableglorymode()).equals("true")) {
			// No time cell is written here because the rowspan above already covers this column.
			strbuf.append("<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}else {
			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}
		String flagao = AnzeigeMaster.getInstance().getAnzeige().getFlagao();		
		strbuf.append(flagao);
		strbuf.append(getFlagHtml(flagao));
		strbuf.append("</td>");


		// ao
		if((AnzeigePropertiesHelper.getPpwakolcenableglorymode()).equals("true")) {
			strbuf.append("<td align=\"left\" bgcolor=#000000 style=\"color: #ffffff; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}else {
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}
		if(AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n") > -1) {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n")).replace("\n", "").toUpperCase());			
		}else {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr().replace("\n", ", ").toUpperCase());			
		}
		strbuf.append("</td>");
		strbuf.append("</tr>");



		// third line
		strbuf.append("<tr>");


		// A single cell spans all 7 columns and holds the nested per-round table.
		strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" style=\"border: 0px solid; color: white; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\">");


		// detail scores
		strbuf.append("<table border=\"0\" cellpadding=5 cellspacing=5 width=\"" + (int)(GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth() / 1.05) + "\">");
		strbuf.append("<tr>");

		if(rows != null) {
			// Stops before the last row, because that row is the match total, not a round.
			for(int i=0;i<rows.size()-1;i++) {
				strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">");
				strbuf.append("<b>R" + (i+1));
				strbuf.append("</td>");
			}
		}

		// total
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">");
		strbuf.append("<b>TOTAL");
		strbuf.append("</td>");

		strbuf.append("</tr>");


		if(rows != null) {    			
			strbuf.append("<tr>");
			int totalscore = 0;
			for(int i=0;i<rows.size()-1;i++) {
				boolean hiderow = false;
				// A round is hidden only if it lies within the configured round count and has a
				// false flag. Rounds past that count, or without a flag, are always shown. A
				// non-numeric round count throws NumberFormatException.
				if(i < Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) && flags.size() > i) {
					if(!flags.get(i)) {
						hiderow = true;
					}
				}    				
				if((AnzeigePropertiesHelper.getPpwakolcenableglorymode()).equals("true")) {
					strbuf.append("<td align=\"center\" bgcolor=#ffffff style=\"color: #000000; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
				}else {
					strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
				}
				String total = ""+rows.get(i).get(6);
				// Values without a colon, "0:0" and hidden rounds give an empty cell and add
				// nothing to this side's total.
				if(total.indexOf(":") > -1 && !total.equals("0:0") && !hiderow) {
					String parts[] = total.split(":");
					// A one-digit score gets a leading non-breaking space so "9" lines up under
					// "10". For "10:9", aka shows 10 and ao shows 9.
					strbuf.append((parts[0].length() == 1) ? "&nbsp;" + parts[0] : parts[0]);
					
					// Only shown rounds count here. This sum decides below whether the aka total
					// cell is filled.
					totalscore += Integer.parseInt(parts[0]);
					
					if((AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode()).equals("true") && !AnzeigePropertiesHelper.getPphidertsfromscorescreen().equals("true")) {
						// In Muay Thai mode the round score is added in parentheses at the smaller
						// font. Side 1 is aka and side 2 is ao.
						strbuf.append("&nbsp;<span style=\"font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">(" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(i, 1) + ")</span>");
					}
				}else {
					strbuf.append("");
				}
				strbuf.append("</td>");
			}

			//aka total
			if((AnzeigePropertiesHelper.getPpwakolcenableglorymode()).equals("true")) {
				strbuf.append("<td align=\"center\" bgcolor=#ffffff style=\"color: #000000; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
			}else {
				strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
			}
			// The total appears only if this side scored above zero in some shown round and
			// getHiddenScore() is 0. Each side is checked on its own, so one total can show while
			// the other stays empty.
			if(totalscore > 0 && getHiddenScore() == 0) {
				String total = ""+rows.get(rows.size()-1).get(6);
				if(total.indexOf(":") > -1 && !total.equals("0:0")) {
					String parts[] = total.split(":");
					strbuf.append((parts[0].length() == 1) ? "&nbsp;" + parts[0] : parts[0]);

					if((AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode()).equals("true") && !AnzeigePropertiesHelper.getPphidertsfromscorescreen().equals("true")) {
						strbuf.append("&nbsp;<span style=\"font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">(" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getAkaPoints() + ")</span>");
					}

				}else {
					strbuf.append("");
				}	    			
			}
			strbuf.append("</td>");
			strbuf.append("</tr>");
		}


		if(rows != null) {    			
			strbuf.append("<tr>");
			// A separate sum for ao, so ao's total cell does not depend on aka's rounds.
			int totalscore = 0;
			for(int i=0;i<rows.size()-1;i++) {
				boolean hiderow = false;
				if(i < Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) && flags.size() > i) {
					if(!flags.get(i)) {
						hiderow = true;
					}
				}
				if((AnzeigePropertiesHelper.getPpwakolcenableglorymode()).equals("true")) {
					strbuf.append("<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
				}else {
					strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
				}
				String total = ""+rows.get(i).get(6);
				if(total.indexOf(":") > -1 && !total.equals("0:0") && !hiderow) {
					String parts[] = total.split(":");
					// The ao side reads the part after the colon.
					strbuf.append((parts[1].length() == 1) ? "&nbsp;" + parts[1] : parts[1]);
					
					totalscore += Integer.parseInt(parts[1]);

					if((AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode()).equals("true") && !AnzeigePropertiesHelper.getPphidertsfromscorescreen().equals("true")) {
						strbuf.append("&nbsp;<span style=\"font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">(" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(i, 2) + ")</span>");
					}
				}else {
					strbuf.append("");
				}
				strbuf.append("</td>");
			}

			//ao total
			if((AnzeigePropertiesHelper.getPpwakolcenableglorymode()).equals("true")) {
				strbuf.append("<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
			}else {
				strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
			}
			if(totalscore > 0 && getHiddenScore() == 0) {
				String total = ""+rows.get(rows.size()-1).get(6);
				if(total.indexOf(":") > -1 && !total.equals("0:0")) {
					String parts[] = total.split(":");
					strbuf.append((parts[1].length() == 1) ? "&nbsp;" + parts[1] : parts[1]);
					
					if((AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode()).equals("true") && !AnzeigePropertiesHelper.getPphidertsfromscorescreen().equals("true")) {
						strbuf.append("&nbsp;<span style=\"font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">(" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getAoPoints() + ")</span>");	    				
					}

				}else {
					strbuf.append("");
				}	    			
			}
			strbuf.append("</td>");
			strbuf.append("</tr>");
		}    	

		strbuf.append("</table>");
		strbuf.append("</td>");

		strbuf.append("</tr>");



		// winner aka
		if(akaWinnerBox.getSelectedIndex() > 0) {
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + akaWinnerBox.getSelectedItem().toString());			
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		// winner ao
		if(aoWinnerBox.getSelectedIndex() > 0) {
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + aoWinnerBox.getSelectedItem().toString());			
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}
		
		// decision
		if(decisionBox.getSelectedIndex() > 0) {
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("DECISION: " + decisionBox.getSelectedItem().toString());			
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}


		// winner
		if(!(AnzeigePropertiesHelper.getPpwakolcenableglorymode()).equals("true")) {
			if(!winnerName.equals("")) {
				if(winnerLabel.equals(MainConstants.getAKA_LABEL_TEXT())) {
					strbuf.append("<tr>");
					strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + "><b>");
					strbuf.append("WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + winnerName.toUpperCase());			
					strbuf.append("</b></td>");
					strbuf.append("</tr>");
				}
				if(winnerLabel.equals(MainConstants.getAO_LABEL_TEXT())) {
					strbuf.append("<tr>");
					strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + "><b>");
					strbuf.append("WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + winnerName.toUpperCase());			
					strbuf.append("</b></td>");
					strbuf.append("</tr>");
				}
			}
		}

		// logo
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
		// The relative path resolves against the working directory; if the file is missing, the
		// row stays empty.
		File sdlogo = new File("images/sd_contour_transp_320_33.png");
		if(sdlogo.exists()) {
			strbuf.append("<span>");
			// Size follows the names font: height is font/2 in integer division and width is
			// font*9.72/2. A font of 40 gives 20 by 194 px.
			strbuf.append("<img src=\"file:" + sdlogo.getPath() + "\" border=\"0\" height=" + (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) / 2) + " width=" + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 9.72/2) + ">");
			strbuf.append("</span>");
		}
		strbuf.append("</b></td>");
		strbuf.append("</tr>");


		strbuf.append("</table>");

		// The small display is updated before returning, so both screens change together.
		AnzeigeMaster.getInstance().getAcp().setLanzeigesmallpointtableText(buildScoreHtml());

		return strbuf.toString();
	}
	    
}
