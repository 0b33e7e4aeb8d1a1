package org.belrerio.setppwakolc.anzeige.components;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppwakolc.scores.AcceptedScores;

/**
 * Panel holding the row data and winner selections from which the HTML score overview is built.
 */
public class MatchScoreOverview extends JPanel implements IAnzeigeEventListener {

	private Vector<String> columnHeaders;
	private Vector<Vector<Object>> rows;
	/**
	 * Only the size of this list is read here, to tell whether all configured rounds are done.
	 */
	private ArrayList<ArrayList<Integer>> roundScores = new ArrayList<ArrayList<Integer>>();
	private ArrayList<AcceptedScores> acceptedScores = new ArrayList<>();
	private ArrayList<Boolean> flags = new ArrayList<Boolean>();
	private ArrayList<ArrayList<String>> comments = new ArrayList<ArrayList<String>>(); 
	private JComboBox<String> akaWinnerBox = new JComboBox<>();
	private JComboBox<String> aoWinnerBox = new JComboBox<>();
	private JComboBox<String> decisionBox = new JComboBox<>();
	private String winnerName = "";
	private String winnerLabel = "";

	/**
	 * Builds the score overview as one HTML table from the current Anzeige state, the row data and
	 * the three selection boxes.
	 */
	private String buildScoreHtml() {

		StringBuffer strbuf = new StringBuffer();

		strbuf.append("<html>");

		// Table width is a third of the external screen width, so 1920 pixels gives 640.
		strbuf.append("<table border=\"0\" cellpadding=1 cellspacing=5 width=\"" + (int)(GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth()/3.0) + "\">");
		int colspan = 4;
		// Seven columns: the time cell, the flag cell and a name cell of colspan 5 fill each name
		// row; the header uses one cell plus colspan 6.
		colspan = 7;
		String bgcolorheader = "#13172f";
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			bgcolorheader = "#686868";
		}

		// Header Klasse & aktuelle Runde und Uhrzeit
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid\">");
		// In AMMA mode round 3 is shown as OT instead of R3.
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true") && 
				AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound() == 3) {
			strbuf.append("OT");
		} else {
			strbuf.append("R" + AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound());
		}
		strbuf.append("</td>");
		// Font sizes derive from the name font size, which must parse as an integer; 100 gives
		// 20px here and 40px for the clock.
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\" colspan=\"" +  (colspan-1) + "\">");		
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase());		
		strbuf.append("</td>");
		strbuf.append("</tr>");

		// AKA Row
		strbuf.append("<tr>");
		// Uhrzeit
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; color: white; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.4) + "px;\" rowspan=\"2\"><b>");
		strbuf.append("<span id='time'>");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getClock().getFormatedDateStringShort());
		strbuf.append("</span>");
		strbuf.append("</b></td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"center\" bgcolor=#ffffff style=\"color:#000000; border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\"><b>");
		} else {
			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\"><b>");
		}
		String flagaka = AnzeigeMaster.getInstance().getAnzeige().getFlagaka();
		strbuf.append(flagaka);
		strbuf.append(getSmallFlagHtml(flagaka));
		strbuf.append("</td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"left\" bgcolor=#ffffff style=\"color: #000000; border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		} else {
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}
		// Only the first line of a multi-line name is shown.
		if (AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n") > -1) { 
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n")).replace("\n", "").toUpperCase());
		} else {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().replace("\n", ", ").toUpperCase());
		}
		strbuf.append("</td>");
		strbuf.append("</tr>");

		// AO ROW
		strbuf.append("<tr>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\"><b>");
		} else {
			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\"><b>");
		}
		String flagao = AnzeigeMaster.getInstance().getAnzeige().getFlagao();
		strbuf.append(flagao);
		strbuf.append(getSmallFlagHtml(flagao));
		strbuf.append("</td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"left\" bgcolor=#000000 style=\"color: #ffffff; border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		} else {
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}
		if (AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n") > -1) { 
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n")).replace("\n", "").toUpperCase());
		} else {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr().replace("\n", ", ").toUpperCase());
		}
		strbuf.append("</td>");
		strbuf.append("</tr>");

		strbuf.append("<tr>");
		// columnHeaders needs at least seven entries; each header is uppercased before it is
		// compared with J1 to J5.
		for (int i=0; i<colspan; i++) {
			strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\"><b>");
			String colh = columnHeaders.get(i).toUpperCase();
			if (i==0) {
				// Feld mit Rundenanzeige
				if (AnzeigeMaster.getInstance().getRefcodes().size() > 0) {
					colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(0);
					colh = colh + getSmallFlagHtml(colh);
				}
			} else {
				if (colh.equals("J1")) {
					if (AnzeigeMaster.getInstance().getRefcodes().size() > 1) {
						colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(1);
						colh = colh + getSmallFlagHtml(colh);
					}
				}
				if (colh.equals("J2")) {
					if (AnzeigeMaster.getInstance().getRefcodes().size() > 2) {
						colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(2);
						colh = colh + getSmallFlagHtml(colh);
					}
				}
				if (colh.equals("J3")) {
					if (AnzeigeMaster.getInstance().getRefcodes().size() > 3) {
						colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(3);
						colh = colh + getSmallFlagHtml(colh);
					}
				}
				if (colh.equals("J4")) {
					// Without five referees the J4 and J5 headers become empty but the columns
					// remain, so every row still spans seven cells.
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) {
						if (colh.equals("J4")) {
							if (AnzeigeMaster.getInstance().getRefcodes().size() > 4) {
								colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(4);
								colh = colh + getSmallFlagHtml(colh);
							}
						}
					} else {
						colh = "";
					}
				}
				if (colh.equals("J5")) {
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) {
						if (colh.equals("J5")) {
							if (AnzeigeMaster.getInstance().getRefcodes().size() > 5) {
								colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(5);
								colh = colh + getSmallFlagHtml(colh);
							}
						}
					} else {
						colh = "";
					}
				}
			}
			strbuf.append(colh);
			strbuf.append("</b></td>");
		}
		strbuf.append("</tr>");

		if (null != rows) {

			for (int i=0; i<rows.size(); i++) {

				strbuf.append("<tr>");
				boolean istotalrow = false;
				// The last entry of every row vector is never rendered, so each row carries one
				// more value than the seven visible cells.
				for (int j=0; j<rows.get(i).size()-1; j++) {
					// Once a cell reads TOTAL, every later cell of that row holding a colon is
					// treated as a total cell; cells before it are not.
					if (("" + rows.get(i).get(j)).equals("TOTAL")) {
						istotalrow = true;
					} 
					strbuf.append("<td align=\"center\" style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\">");													
					if (istotalrow && ("" + rows.get(i).get(j)).indexOf(":") > -1)  {
						// TOTAL Zeile
						if (j < 6 && ("" + rows.get(i).get(j)).equals("0:0")) {
							strbuf.append("");
						} else {
							String total = ("" + rows.get(i).get(j));
							// When roundScores holds as many rounds as configured, column 6 of the
							// total row shows the live Anzeige points instead of the stored value.
							if (j==6 && (roundScores.size() == Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()))) {
								// GESAMTPUNKTZAHL
								total = AnzeigeMaster.getInstance().getAnzeige().getAkaPoints() + ":" + AnzeigeMaster.getInstance().getAnzeige().getAoPoints();
							} 
							if (total.indexOf(":") > -1) {
								// [[ RECLTSBEZOGENE TOTAL ZEILEN ]]
								String[] parts = total.split(":");
								int rowtotalred = Integer.parseInt(parts[0]);
								int rowtotalblue = Integer.parseInt(parts[1]);
								// Only the strictly higher side gets its colour; a tie such as 3:3
								// gets none, and glory mode never highlights.
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred > rowtotalblue) {
									strbuf.append("<span style=\"background-color: " + MainConstants.getAKA_COLOR_HTML() + ";\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + ">" + parts[0] + "</span>");
								} else {
									strbuf.append("<span>" + parts[0] + "</span>");
								}
								strbuf.append(":");
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred < rowtotalblue) {
									strbuf.append("<span style=\"background-color: " + MainConstants.getAO_COLOR_HTML() + ";\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + ">" + parts[1] + "</span>");
								} else {
									strbuf.append("<span>" + parts[1] + "</span>");
								}
								if (j==6) {
									roundScores.size();
									Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds());
								}
							} else {
								// ENDSTAND (NICHTS ANZEIGEN)
								strbuf.append("");
							}
						}
					} else {
						// RUNDENBEZOGENE PUNKTE
						if (("" + rows.get(i).get(j)).equals("0:0")) {
							// 0 : 0 Punkte
							strbuf.append("");
						} else {
							String rowtotal = ("" + rows.get(i).get(j));				
							// A value with a colon whose parts do not parse as integers falls back
							// to the raw text.
							try { 
								// Per-round cells are split and coloured only in column 6 or in an
								// OT row; all others are printed as stored.
								if (j==6 || ("" + rows.get(i).get(0)).equals("OT")) {
									if (rowtotal.indexOf(":") > -1) {
										// RUNDENBEZOGENE TOTAL ZEILE
										String[] parts = rowtotal.split(":");
										int rowtotalred = Integer.parseInt(parts[0]);
										int rowtotalblue = Integer.parseInt(parts[1]);
										if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred > rowtotalblue) {
											strbuf.append("<span style=\"background-color: " + MainConstants.getAKA_COLOR_HTML() + ";\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + ">" + parts[0] + "</span>");
										} else {
											strbuf.append("<span>" + parts[0] + "</span>");
										}
										strbuf.append(":");
										if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred < rowtotalblue) {
											strbuf.append("<span style=\"background-color: " + MainConstants.getAO_COLOR_HTML() + ";\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + ">" + parts[1] + "</span>");
										} else {
											strbuf.append("<span>" + parts[1] + "</span>");
										}
										if (j==6) {
											roundScores.size();
											Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds());
										}
									} else {
										strbuf.append("" + rows.get(i).get(j));				
									}
								} else {
									strbuf.append("" + rows.get(i).get(j));				
								}
							} catch (NumberFormatException e) {
								strbuf.append("" + rows.get(i).get(j));									
							}
						}
					}
					strbuf.append("</td>");
				}
				strbuf.append("</tr>");
			} // END FOR ROWS
		}

		// Index 0 counts as no choice, so only a later entry adds a separator and a winner line.
		if (akaWinnerBox.getSelectedIndex() > 0) {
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

		if (aoWinnerBox.getSelectedIndex() > 0) {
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

		if (decisionBox.getSelectedIndex() > 0) {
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

		// The coloured winner row appears only outside glory mode, and only when winnerLabel
		// matches the AKA or AO label text exactly.
		if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAKA_LABEL_TEXT())) {
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + "><b>");
				strbuf.append("WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");
			}
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAO_LABEL_TEXT())) {
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + "><b>");
				strbuf.append("WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");
			}	
		}

		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
		// The path is relative to the working directory; without the file the logo row stays
		// empty.
		File sdlogo = new File("images/sd_contour_transp_320_33.png");
		if (sdlogo.exists()) {
			strbuf.append("<span>");
			// The image keeps a width to height ratio of 9.72 to 1; a name font size of 100 gives
			// height 25 and width 243.
			strbuf.append("<img src=\"file:" + sdlogo.getPath() + "\" border=\"0\" height=" + (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) / 4) + " width=" + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 9.72 / 4.0) + ">");
			strbuf.append("</span>");
		}
		strbuf.append("</b></td>");
		strbuf.append("</tr>");

		strbuf.append("</table>");

		// The same HTML is pushed to the display panel and returned to the caller.
		AnzeigeMaster.getInstance().getAcp().setLanzeigesmallpointtableText(strbuf.toString());

		return strbuf.toString();
	}

}
