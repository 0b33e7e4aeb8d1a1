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
 * Panel that renders the per-round, per-judge score overview as HTML for the external display.
 */
public class MatchScoreOverview extends JPanel implements IAnzeigeEventListener {

	private JXTable table;
	
	private Vector<String> columnHeaders;
	private Vector<Vector<Object>> rows;
	
	/**
	 * The hide checks read flags by row index; a false entry blanks that row's score cells.
	 */
	private ArrayList<ArrayList<Integer>> roundScores = new ArrayList<ArrayList<Integer>>();
	private ArrayList<AcceptedScores> acceptedScores = new ArrayList<AcceptedScores>();
	private ArrayList<Boolean> flags = new ArrayList<Boolean>();
	private ArrayList<ArrayList<String>> comments = new ArrayList<ArrayList<String>>();	
	
	private JComboBox<String> akaWinnerBox = new JComboBox<String>();
	private JComboBox<String> aoWinnerBox = new JComboBox<String>();
	
	private JComboBox<String> decisionBox = new JComboBox<String>();
	
	private String winnerName = "";
	private String winnerLabel = "";
	
	/**
	 * Builds the HTML score table with referee headers, round rows, totals and
	 * winner/decision footers, and refreshes the small point table text.
	 */
	public String getScoresHtml() {
		// AMMA mode overrides the totals-only setting, so with both enabled the full per-judge
		// table is still built.
		if (AnzeigePropertiesHelper.getPpwakolcshowscorestotalsonly().equals("true") && !AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true"))
			return getScoresHtmlTotalsOnly();
		
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("<html>");
		// The table is sized from the external screen width, so 1920 becomes 1828 after the int
		// cast.
		strbuf.append("<table border=\"0\" cellpadding=5 cellspacing=5 width=\""+(int)(GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth()/1.05)+"\">");
		int colspan = 4;
		
		colspan = 7;
		String bgcolorheader = "#13172f";
		
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
			bgcolorheader = ("#686868");
		
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" bgcolor="+bgcolorheader+" style=\"border: 1px solid\">");
		// In AMMA mode round 3 is labelled OT; every other round shows R plus its number.
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true") && AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound()==3)
			strbuf.append("OT");
		else
			strbuf.append("R"+AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound());
		strbuf.append("</td>");
		// Name cells use 0.6 of the configured names font size, so 40 becomes 24px; a non-numeric
		// setting makes parseInt throw.
		strbuf.append("<td align=\"center\" bgcolor="+bgcolorheader+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\" colspan=\""+(colspan-1)+"\">");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase());
		strbuf.append("</td>");
		strbuf.append("</tr>");
		
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" bgcolor="+bgcolorheader+" style=\"border: 1px solid; color: white; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*1.2)+"px;\" rowspan=\"2\"><b>");
		strbuf.append("<span id='time'>");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getClock().getFormatedDateStringShort());
		strbuf.append("</span>");
		strbuf.append("</b></td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
			strbuf.append("<td align=\"center\" bgcolor=#ffffff style=\"color:#000000; border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\"><b>");
		else
			strbuf.append("<td align=\"center\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\"><b>");
		String flagaka = AnzeigeMaster.getInstance().getAnzeige().getFlagaka();
		strbuf.append(flagaka);
		strbuf.append(getFlagHtml(flagaka));
		strbuf.append("</td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
			strbuf.append("<td align=\"left\" bgcolor=#ffffff style=\"color: #000000; border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\" colspan=\""+(colspan-2)+"\"><b>");
		else
			strbuf.append("<td align=\"left\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\" colspan=\""+(colspan-2)+"\"><b>");
		// Only the first line of a multi-line competitor name is shown.
		if (AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n")>-1)
			strbuf.append((""+AnzeigeMaster.getInstance().getAnzeige().getAkastr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n"))).replace("\n", "").toUpperCase());
		else
			strbuf.append((""+AnzeigeMaster.getInstance().getAnzeige().getAkastr().replace("\n", ", ")).toUpperCase());
		strbuf.append("</td>");
		strbuf.append("</tr>");
		strbuf.append("<tr>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
			strbuf.append("<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\"><b>");
		else
			strbuf.append("<td align=\"center\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\"><b>");
		String flagao = AnzeigeMaster.getInstance().getAnzeige().getFlagao();
		strbuf.append(flagao);
		strbuf.append(getFlagHtml(flagao));
		strbuf.append("</td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
			strbuf.append("<td align=\"left\" bgcolor=#000000 style=\"color: #ffffff; border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\" colspan=\""+(colspan-2)+"\"><b>");
		else
			strbuf.append("<td align=\"left\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\" colspan=\""+(colspan-2)+"\"><b>");
		if (AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n")>-1)
			strbuf.append((""+AnzeigeMaster.getInstance().getAnzeige().getAostr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n"))).replace("\n", "").toUpperCase());
		else
			strbuf.append((""+AnzeigeMaster.getInstance().getAnzeige().getAostr().replace("\n", ", ")).toUpperCase());
		strbuf.append("</td>");
		strbuf.append("</tr>");
		
		strbuf.append("<tr>");
		
		// This reads columnHeaders.get(0) to get(6), so columnHeaders must hold at least seven
		// entries.
		for (int i=0; i<colspan; i++)
		{
			strbuf.append("<td align=\"center\" bgcolor="+bgcolorheader+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\"><b>");
			// Headers are upper-cased before the J1 to J5 checks, so a lower-case "j1" still
			// matches.
			String colh = columnHeaders.get(i).toUpperCase();
			if (i==0)
			{
				// Column 0 shows refcodes[0], and J1 to J5 show refcodes[1] to refcodes[5], each
				// only when the list is long enough; otherwise the plain header stays.
				if (AnzeigeMaster.getInstance().getRefcodes().size()>0)
				{
					colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(0);
					colh = colh + getFlagHtml(colh);
				}
			}
			else
			{
				if (colh.equals("J1") && AnzeigeMaster.getInstance().getRefcodes().size()>1)
				{
					colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(1);
					colh = colh + getFlagHtml(colh);
				}
				if (colh.equals("J2") && AnzeigeMaster.getInstance().getRefcodes().size()>2)
				{
					colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(2);
					colh = colh + getFlagHtml(colh);
				}
				if (colh.equals("J3") && AnzeigeMaster.getInstance().getRefcodes().size()>3)
				{
					colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(3);
					colh = colh + getFlagHtml(colh);
				}
				// Without the five-referee setting, the J4 and J5 headers are blanked.
				if (colh.equals("J4"))
				{
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
					{						
						if (colh.equals("J4") && AnzeigeMaster.getInstance().getRefcodes().size()>4)
						{
							colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(4);
							colh = colh + getFlagHtml(colh);
						}
					}
					else
						colh = "";
				}
				if (colh.equals("J5"))
				{
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
					{
						if (colh.equals("J5") && AnzeigeMaster.getInstance().getRefcodes().size()>5)
						{
							colh = (String) AnzeigeMaster.getInstance().getRefcodes().get(5);
							colh = colh + getFlagHtml(colh);
						}
					}
					else
						colh = "";
				}
			}
			strbuf.append(colh);
			strbuf.append("</b></td>");
		}
		
		strbuf.append("</tr>");
		
		if (rows!=null)
		{
			for (int i=0; i<rows.size(); i++)
			{
				strbuf.append("<tr>");
				
				boolean istotalrow = false;
				
				// The last element of each row is never rendered; only the first size()-1 cells
				// become table cells.
				for (int j=0; j<rows.get(i).size()-1; j++)
				{
					// Once a cell reads TOTAL the flag stays set for the rest of that row, so the
					// label has to come before the score cells.
					if ((""+rows.get(i).get(j)).equals("TOTAL"))
						istotalrow = true;
					
					boolean hiderow = false;
					// A round row is hidden when its own flag is false; rows past the configured
					// round count, and rows without a flag yet, are not hidden by this check.
					if (i<Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) && flags.size()>i && !flags.get(i))
					{
						hiderow = true;
					}
					// In AMMA mode, a non-total row from index 2 onward is also hidden when the
					// previous row's flag is false.
					if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true") && !istotalrow && i>1 && flags.size()>i-1 && !flags.get(i-1))
					{
						hiderow = true;
					}
					if (j==0)
						strbuf.append("<td align=\"center\" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\">");
					else
						strbuf.append("<td align=\"center\" style=\"border: 1px solid\">");
					
					if (istotalrow && (""+rows.get(i).get(j)).indexOf(":")>-1)
					{
						// In a total row, an empty "0:0" is blanked only in columns 1 to 5; the
						// vote column still goes through the checks below.
						if (j<6 && (""+rows.get(i).get(j)).equals("0:0"))
							strbuf.append("");
						else
						{
							String total = ""+rows.get(i).get(j);
							// A positive hidden-score value replaces the stored totals; it is
							// passed on reduced by one, so 1 becomes 0.
							if (getHiddenScore()>0 && j<6)
								total = getTotalJudgeRound(j, (getHiddenScore()-1));
							if (getHiddenScore()>0 && j==6)
							{
								total = getTotalJudgeRoundVotes(j, (getHiddenScore()-1));
								// In both Muay Thai modes the vote total stays blank while scores
								// are hidden.
								if (AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true") || AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true"))
									total = "";
							}								
							// Once every configured round has a score and nothing is hidden, the
							// vote column shows the board's current points instead of the stored
							// row value.
							if (getHiddenScore()==0 && j==6 && roundScores.size()==Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()))
							{
								total = AnzeigeMaster.getInstance().getAnzeige().getAkaPoints()+":"+AnzeigeMaster.getInstance().getAnzeige().getAoPoints();
							}
							// Only the strictly higher side is highlighted: "3:2" puts the AKA
							// colour behind 3, "2:2" highlights neither, and glory mode never
							// highlights.
							if (total.indexOf(":")>-1) {
								String[] parts = total.split(":");
								// Unlike the non-total branch, no NumberFormatException handler
								// wraps these parses, so both sides of a total must be integers.
								int rowtotalred = Integer.parseInt(parts[0]);
								int rowtotalblue = Integer.parseInt(parts[1]);
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred>rowtotalblue)
									strbuf.append("<span style=\"background-color: "+MainConstants.getAKA_COLOR_HTML()+";\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+">"+parts[0]+"</span>");
								else
									strbuf.append("<span>"+parts[0]+"</span>");
								strbuf.append(":");
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred<rowtotalblue)
									strbuf.append("<span style=\"background-color: "+MainConstants.getAO_COLOR_HTML()+";\" bgcolor="+MainConstants.getAO_COLOR_HTML()+">"+parts[1]+"</span>");
								else
									strbuf.append("<span>"+parts[1]+"</span>");
								if (j==6)
								{
									boolean allround = roundScores.size()==Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds());
								}
							} else
								strbuf.append("");
						}
					}
					else if (j>0 && hiderow)
					{
						strbuf.append("");
					}
					else if ((""+rows.get(i).get(j)).equals("0:0"))
						strbuf.append(""); 
					else
					{
						String rowtotal = ""+rows.get(i).get(j);
						try
						{
							// Only the vote column (j==6) and rows labelled OT get the red/blue
							// split; other cells, and any cell without a colon, are written as
							// they are.
							if (!(j==6 ||((""+rows.get(i).get(0)).equals("OT"))) || rowtotal.indexOf(":")<=-1)
							{
								strbuf.append(""+rows.get(i).get(j));
							} else {
								String[] parts = rowtotal.split(":");
								int rowtotalred = Integer.parseInt(parts[0]);
								int rowtotalblue = Integer.parseInt(parts[1]);
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred>rowtotalblue)
									strbuf.append("<span style=\"background-color: "+MainConstants.getAKA_COLOR_HTML()+";\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+">"+parts[0]+"</span>");
								else
									strbuf.append("<span>"+parts[0]+"</span>");
								strbuf.append(":");
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred<rowtotalblue)
									strbuf.append("<span style=\"background-color: "+MainConstants.getAO_COLOR_HTML()+";\" bgcolor="+MainConstants.getAO_COLOR_HTML()+">"+parts[1]+"</span>");
								else
									strbuf.append("<span>"+parts[1]+"</span>");
								if (j==6)
								{
									boolean allround = roundScores.size()==Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds());
								}
							}
						} catch (NumberFormatException ex) {
							strbuf.append(""+rows.get(i).get(j));
						}
					}
					strbuf.append("</td>");
				}
				strbuf.append("</tr>");
			}	
		}

		// Index 0 of each combo box counts as no selection, so footer rows appear only for index 1
		// or higher.
		if (akaWinnerBox.getSelectedIndex()>0)
		{
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\""+colspan+"\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\""+colspan+"\"><b>");
			strbuf.append("WINNER "+MainConstants.getAKA_LABEL_TEXT()+": "+akaWinnerBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}
		
		if (aoWinnerBox.getSelectedIndex()>0)
		{
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\""+colspan+"\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\""+colspan+"\"><b>");
			strbuf.append("WINNER "+MainConstants.getAO_LABEL_TEXT()+": "+aoWinnerBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		if (decisionBox.getSelectedIndex()>0 )
		{
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\""+colspan+"\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\""+colspan+"\"><b>");
			strbuf.append("DECISION: "+decisionBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}
		
		// Glory mode suppresses the coloured winner banner; winnerLabel must exactly equal the AKA
		// or AO label text to match.
		if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
		
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAKA_LABEL_TEXT() ))
			{
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\""+colspan+"\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+"><b>");
				strbuf.append("WINNER "+MainConstants.getAKA_LABEL_TEXT()+": "+winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");
			}
			
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAO_LABEL_TEXT() ))
			{
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\""+colspan+"\" bgcolor="+MainConstants.getAO_COLOR_HTML()+"><b>");
				strbuf.append("WINNER "+MainConstants.getAO_LABEL_TEXT()+": "+winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");	
			}
		
		}
		
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" colspan=\""+colspan+"\" >");
		// The path is relative to the working directory; the logo row stays empty when the file is
		// missing.
		File sdlogo = new File("images/sd_contour_transp_320_33.png");
		if (sdlogo.exists())
		{
			strbuf.append("<span>");
			// The height is half the names font size and the width is 9.72 times that height, so
			// 40 gives 20 by 194.
			strbuf.append("<img src=\"file:"+sdlogo.getPath()+"\" border=\"0\" "+"height="+(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())/2)+" "+"width="+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*9.72/2.0)+">");
			strbuf.append("</span>");
		}
		strbuf.append("</b></td>");
		strbuf.append("</tr>");	
				
		strbuf.append("</table>");
		
		// Each call also rebuilds the small point table as a side effect, so it stays in step with
		// this HTML.
		AnzeigeMaster.getInstance().getAcp().setLanzeigesmallpointtableText(buildScoreHtml());
		
		return strbuf.toString();
	}

}
