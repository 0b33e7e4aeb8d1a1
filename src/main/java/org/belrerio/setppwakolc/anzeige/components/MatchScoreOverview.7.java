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

/**
 * Panel that keeps the match score table state and renders it as HTML for the observer screen.
 */
public class MatchScoreOverview extends JPanel implements IAnzeigeEventListener
{
	private JXTable table;

	private Vector<String> columnHeaders;

	private Vector<Vector<Object>> rows;

	private ArrayList<ArrayList<Integer>> roundScores = new ArrayList<ArrayList<Integer>>();
	private ArrayList<Boolean> flags = new ArrayList<Boolean>();
	private ArrayList<ArrayList<String>> comments = new ArrayList<ArrayList<String>>();
	private JComboBox<String> akaWinnerBox = new JComboBox<String>();
	private JComboBox<String> aoWinnerBox = new JComboBox<String>();
	private JComboBox<String> decisionBox = new JComboBox<String>();

	private String winnerName = "";
	private String winnerLabel = "";

	/**
	 * Builds the HTML scoreboard for the observer screen: header rows, fighter flags and names,
	 * referee columns, score rows and winner lines.
	 */
	public String getScoresHtmlObserver()
	{
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("<html>");

		// Table width is the external screen width divided by 1.05 and truncated, e.g. 1920 px
		// gives 1828.
		strbuf.append("<table border=\"0\" cellpadding=5 cellspacing=5 width=\""
				+ (int) (GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth() / 1.05) + "\">");
		int colspan = 4;
		// The header loop reads columnHeaders.get(0) to get(6), so columnHeaders needs at least 7
		// entries; every row of the table spans these 7 columns.
		colspan = 7;

		String bgcolorheader = "#13172f";
		// Glory mode uses gray headers and white and black corner cells instead of the corner
		// colors; the property must equal "true" exactly.
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			bgcolorheader = "#686868";
		}

		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid\">");
		// In amma mode round 3 is labelled OT instead of R3.
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")
				&& AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound() == 3)
		{
			strbuf.append("OT");
		}
		else
		{
			strbuf.append("R" + AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound());
		}
		strbuf.append("</td>");

		// Font sizes scale the names font size and truncate, e.g. 50 gives 30 px here and 60 px
		// for the clock; a non-numeric property throws NumberFormatException out of this method.
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; font-size: "
				+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\""
				+ (colspan - 1) + "\">");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase());
		strbuf.append("</td>");

		strbuf.append("</tr>");

		strbuf.append("<tr>");

		// The clock cell spans the aka and ao rows, so each of those rows adds only a flag cell
		// and a name cell of colspan - 2 = 5, giving 1 + 1 + 5 = 7 columns.
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader
				+ " style=\"border: 1px solid; color: white; font-size: "
				+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2)
				+ "px;\" rowspan=\"2\"><b>");
		strbuf.append("<span id='time'>");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getClock().getFormatedDateStringShort());
		strbuf.append("</span>");

		strbuf.append("</b></td>");

		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			strbuf.append(
					"<td align=\"center\" bgcolor=#ffffff style=\"color:#000000; border: 1px solid; font-size: "
							+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
							+ "px;\"><b>");
		}
		else
		{

			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAKA_COLOR_HTML()
					+ " style=\"border: 1px solid; font-size: "
					+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}
		String flagaka = AnzeigeMaster.getInstance().getAnzeige().getFlagaka();
		strbuf.append(flagaka);
		strbuf.append(getFlagHtml(flagaka));
		strbuf.append("</td>");


		if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAKA_COLOR_HTML()
					+ " style=\"border: 1px solid; font-size: "
					+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
					+ "px;\" colspan=\"" + (colspan - 2) + "\"><b>");
		}
		else
		{

			strbuf.append(
					"<td align=\"left\" bgcolor=#ffffff style=\"color: #000000; border: 1px solid; font-size: "
							+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
							+ "px;\" colspan=\"" + (colspan - 2) + "\"><b>");
		}
		if (AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n") > -1)
		{
			// multi-line name: only the first line is shown
			strbuf.append(AnzeigeMaster
					.getInstance().getAnzeige().getAkastr().substring(0,
							AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n"))
					.replace("\n", "").toUpperCase());
		}
		else
		{

			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().replace("\n", ", ").toUpperCase());
		}
		strbuf.append("</td>");

		strbuf.append("</tr>");

		strbuf.append("<tr>");

		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			strbuf.append(
					"<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 1px solid; font-size: "
							+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
							+ "px;\"><b>");
		}
		else
		{
			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAO_COLOR_HTML()
					+ " style=\"border: 1px solid; font-size: "
					+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}
		String flagao = AnzeigeMaster.getInstance().getAnzeige().getFlagao();
		strbuf.append(flagao);
		strbuf.append(getFlagHtml(flagao));
		strbuf.append("</td>");

		if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAO_COLOR_HTML()
					+ " style=\"border: 1px solid; font-size: "
					+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
					+ "px;\" colspan=\"" + (colspan - 2) + "\"><b>");
		}
		else
		{

			strbuf.append(
					"<td align=\"left\" bgcolor=#000000 style=\"color: #ffffff; border: 1px solid; font-size: "
							+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
							+ "px;\" colspan=\"" + (colspan - 2) + "\"><b>");
		}
		// The ao name follows the same first-line rule as the aka name.
		if (AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n") > -1)
		{
			strbuf.append(AnzeigeMaster
					.getInstance().getAnzeige().getAostr().substring(0,
							AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n"))
					.replace("\n", "").toUpperCase());
		}
		else
		{

			strbuf.append(AnzeigeMaster.getInstance().getAnzeige()
					.getAostr().replace("\n", ", ").toUpperCase());
		}
		strbuf.append("</td>");

		strbuf.append("</tr>");

		strbuf.append("<tr>");

		String colh = "";
		// Headers become referee codes: column 0 takes refcodes[0] and J1 to J3 take refcodes[1]
		// to [3], each followed by its flag; a label stays as it is when the code list is too
		// short. Codes are cast to String.
		for (int i = 0; i < colspan; i++)
		{

			strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader
					+ " style=\"border: 1px solid; font-size: "
					+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
			colh = columnHeaders.get(i).toUpperCase();
			if (i == 0)
			{
				if (AnzeigeMaster.getInstance().getRefcodes().size() > 0)
				{

					colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(0);
					colh+= getFlagHtml(colh);
				}

			}
			else
			{

				if (colh.equals("J1") && AnzeigeMaster.getInstance().getRefcodes().size() > 1)
				{
					colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(1);

					colh+= getFlagHtml(colh);

				}
				if (colh.equals("J2") && AnzeigeMaster.getInstance().getRefcodes().size() > 2)
				{
					colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(2);

					colh+= getFlagHtml(colh);

				}
				if (colh.equals("J3") && AnzeigeMaster.getInstance().getRefcodes().size() > 3)
				{
					colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(3);

					colh+= getFlagHtml(colh);

				}
				// J4 and J5 are blanked unless five referees are enabled; with five referees but
				// too few codes, the plain label is kept.
				if (colh.equals("J4"))
				{
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
					{
						if (colh.equals("J4") && AnzeigeMaster.getInstance().getRefcodes().size() > 4)
						{
							colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(4);

							colh+= getFlagHtml(colh);

						}
					}
					else
					{
						colh = "";
					}
				}

				if (colh.equals("J5"))
				{
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
					{
						if (colh.equals("J5") && AnzeigeMaster.getInstance().getRefcodes().size() > 5)
						{
							colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(5);

							colh+= getFlagHtml(colh);

						}
					}
					else
					{
						colh = "";
					}
				}
			}
			strbuf.append(colh);
			strbuf.append("</b></td>");
		}

		strbuf.append("</tr>");

		boolean istotalrow = false;
		if (rows != null)
		{
			for (int i = 0; i < rows.size(); i++)
			{
				strbuf.append("<tr>");
				istotalrow = false;

				// The last cell of every row is never rendered.
				for (int j = 0; j < rows.get(i).size()-1; j++)
				{
					// istotalrow turns true at the first cell equal to "TOTAL" and stays true for
					// the rest of that row, so cells left of that label are rendered as ordinary
					// cells.
					if (("" + rows.get(i).get(j)).equals("TOTAL"))
					{
						istotalrow = true;
					}

					if (j == 0)
					{
						strbuf.append("<td align=\"center\" style=\"border: 1px solid; font-size: "
								+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
								+ "px;\">");
					}
					else
					{

						strbuf.append("<td align=\"center\" style=\"border: 1px solid\">");
					}
					if (istotalrow && ("" + rows.get(i).get(j)).indexOf(":") > -1)
					{
						// In the TOTAL row a "0:0" cell is blanked only in columns before 6;
						// column 6 still shows "0:0".
						if (j < 6 && ("" + rows.get(i).get(j)).equals("0:0"))
						{
							strbuf.append("");
						}
						else
						{

							String total = "" + rows.get(i).get(j);

							// Column 6 of the TOTAL row shows the live points instead of the
							// stored value once roundScores holds as many entries as the
							// configured number of rounds, e.g. 3 of 3. This is only reached when
							// the stored cell already contains ':'.
							if (j == 6
									&& roundScores.size() == Integer
											.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()))
							{
								// all rounds fought -> show the final points
								total = AnzeigeMaster.getInstance().getAnzeige().getAkaPoints() + ":"
										+ AnzeigeMaster.getInstance().getAnzeige().getAoPoints();
							}
							if (total.indexOf(":") > -1)
							{
								String[] parts = total.split(":");
								// Both sides must be integers here; unlike the branch below, a
								// NumberFormatException is not caught and leaves this method.
								int rowtotalred = Integer.parseInt(parts[0]);
								int rowtotalblue = Integer.parseInt(parts[1]);

								// Only the higher side is painted in its corner color, e.g. "3:1"
								// puts 3 on the aka color; ties and glory mode leave both sides
								// plain.
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
										&& rowtotalred > rowtotalblue)
								{
									strbuf.append("<span style=\"background-color: " + MainConstants.getAKA_COLOR_HTML() + ";\" bgcolor="+ MainConstants.getAKA_COLOR_HTML() + ">" + parts[0] + "</span>");
								}
								else
								{

									strbuf.append("<span>" + parts[0] + "</span>");
								}
								strbuf.append(":");
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
										&& rowtotalred < rowtotalblue)
								{

									strbuf.append("<span style=\"background-color: " + MainConstants.getAO_COLOR_HTML() + ";\" bgcolor="+ MainConstants.getAO_COLOR_HTML() + ">" + parts[1] + "</span>");
								}
								else
								{

									strbuf.append("<span>" + parts[1] + "</span>");
								}

								if (j == 6)
								{
									roundScores.size();
									Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds());
								}

							}
							else
							{

								strbuf.append("");
							}
						}
					}
					else if (("" + rows.get(i).get(j)).equals("0:0"))
					{

						strbuf.append("");
					}
					else
					{


						String rowtotal = "" + rows.get(i).get(j);
						try
						{
							// Only the column 6 total and cells of rows labelled "OT" are split
							// and colored; other cells are printed as stored.
							if ((j == 6 || ("" + rows.get(i).get(0)).equals("OT"))
									&& rowtotal.indexOf(":") > -1)
							{
								String[] parts = rowtotal.split(":");
								int rowtotalred = Integer.parseInt(parts[0]);
								int rowtotalblue = Integer.parseInt(parts[1]);

								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
										&& rowtotalred > rowtotalblue)
								{
									strbuf.append("<span style=\"background-color: " + MainConstants.getAKA_COLOR_HTML() + ";\" bgcolor="+ MainConstants.getAKA_COLOR_HTML() + ">" + parts[0] + "</span>");
								}
								else
								{

									strbuf.append("<span>" + parts[0] + "</span>");
								}
								strbuf.append(":");
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
										&& rowtotalred < rowtotalblue)
								{

									strbuf.append("<span style=\"background-color: " + MainConstants.getAO_COLOR_HTML() + ";\" bgcolor="+ MainConstants.getAO_COLOR_HTML() + ">" + parts[1] + "</span>");
								}
								else
								{

									strbuf.append("<span>" + parts[1] + "</span>");
								}

								if (j == 6)
								{
									roundScores.size();
									Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds());
								}
							}
							else
							{
								strbuf.append("" + rows.get(i).get(j));
							}
						}
						catch (NumberFormatException e)
						{
							// A side that is not an integer, e.g. "-:2", falls back to the raw
							// cell text.
							strbuf.append("" + rows.get(i).get(j));
						}
					}
					strbuf.append("</td>");


				}
				strbuf.append("</tr>");
			}

		}

		// Index 0 of each selection box means nothing chosen; only a real choice adds a separator
		// and a winner or decision line.
		if (akaWinnerBox.getSelectedIndex() > 0)
		{
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");

			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": "
					+ akaWinnerBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		if (aoWinnerBox.getSelectedIndex() > 0)
		{
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");

			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("WINNER " + MainConstants.getAO_LABEL_TEXT() + ": "
					+ aoWinnerBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		if (decisionBox.getSelectedIndex() > 0)
		{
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

		// The colored winner line appears only outside glory mode and only when winnerLabel equals
		// one of the two corner labels exactly.
		if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAKA_LABEL_TEXT()))
			{
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan
						+ "\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + "><b>");
				strbuf.append("WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");
			}
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAO_LABEL_TEXT()))
			{
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan
						+ "\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + "><b>");
				strbuf.append("WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");
			}
		}

		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");

		// The path is relative to the working directory, and the logo row stays empty when the
		// file is missing. Its size follows the names font size, e.g. 50 gives height 25 and width
		// 243.
		File sdlogo = new File("images/sd_contour_transp_320_33.png");
		if (sdlogo.exists())
		{
			strbuf.append("<span>");
			strbuf.append("<img src=\"file:" + sdlogo.getPath() + "\" border=\"0\" height="
					+ Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) / 2 + " width="
					+ (int) ((((Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 9.72) / 2.0)))
					+ ">");
			strbuf.append("</span>");
		}

		strbuf.append("</b></td>");
		strbuf.append("</tr>");

		strbuf.append("</table>");

		return strbuf.toString();
	}

}
