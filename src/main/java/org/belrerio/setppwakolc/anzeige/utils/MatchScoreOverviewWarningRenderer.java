/*
 * Renders the match score overview table as centered bold labels. Judge cells show warning HTML,
 * or, when the ppwakolcenablemuaythailsmode property is "true", a three-row HTML grid of RAW, RTS
 * and 10PM values for AKA and AO. One label instance renders every cell, so each call first resets
 * text, border, font, colors and alignment, and the later branches then overwrite them. Scores
 * come from the MatchScoreOverview and AnzeigeSmall reached through the AnzeigeMaster singleton.
 * The branches run in order, so in a TOTAL row the last matching branch sets the final text.
 */
package org.belrerio.setppwakolc.anzeige.utils;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

public class MatchScoreOverviewWarningRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = -3613910485340916472L;

	public MatchScoreOverviewWarningRenderer() {
        super();
        // A JLabel is transparent by default. Without this the background colors set below would
        // never be painted.
        setOpaque(true);
    }

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, 
			int row, int column) {

		try{
			// Starts from the plain value text. A null value shows as an empty cell.
			setText(value != null ? value.toString() : "");
		}catch(Exception ex){
		}
			            
		Border b = BorderFactory.createEmptyBorder(1, 1, 1, 1);
		setBorder(b);
		// The font is reset on every call because a previous cell may have left the smaller font
		// on this shared label.
		setFont(new Font("Dialog", Font.BOLD, 16));

		setForeground(table.getForeground());

		setHorizontalAlignment(SwingConstants.CENTER);
		
		// In this mode, columns 1 to 7 get a 10-point font and a row height of 80 so the three-row
		// grid fits. The row height is set again every time such a cell is rendered.
		if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true") && column > 0 && column <= 7){
			setFont(new Font("Dialog", Font.PLAIN, 10));
			int preferredHeight = 80;
			table.setRowHeight(row, preferredHeight);
			
		}
		
		// Colors		
		setBackground(table.getBackground());
		
		if (isSelected) {
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		}		
		// A focused cell gets the selection colors too, so a focused cell that is not selected
		// looks selected.
		if (hasFocus) {
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		}
		
		// Judge columns are 1 to 3, or 1 to 5 when the five-referee property is "true". Column 0
		// holds the row label.
		int referees = 3;
		if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")){
			referees = 5;
		}
		
		// Only non-blank judge cells are decorated. The judge index is the column minus one, so
		// column 2 is judge 1. The warnings HTML is fetched in both modes but is shown only
		// outside the ppwakolcenablemuaythailsmode mode.
		if(column > 0 && column <= referees && value != null && !value.toString().trim().equals("")){
			String warninghtml = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
				.getWarningsHtml(row, column-1, value.toString());
			
			try{
				if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")){
					
					//RAW SCORE AND ACCEPTED SCORES AND 10PM
					try{
						
						// The last argument selects the side: 1 is AKA and 2 is AO, matching the
						// variable names. If anything in the grid fails, the plain value text
						// stays in place.
						int rawscoreaka = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
								.getRoundScoreJudge(row, column - 1, 1);
						
						int rawscoreao = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
								.getRoundScoreJudge(row, column - 1, 2);
						
						//10PM AKA AO
						int tenpmaka = 0;
						int tenpmao = 0;						
						ArrayList<Integer> scores = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
							.getScoresMuaythaiRoundJudgels(row, column - 1);							
						// The 10PM pair is taken from the first two entries. A list with fewer
						// than two entries leaves both at 0.
						if(scores.size() > 1){
							tenpmaka = scores.get(0).intValue();
							tenpmao = scores.get(1).intValue();
						}
						
						String html = "<html>";
						html += "<table border='0' cellpading=1 cellspacing=1>";
						html += "<tr>";
						html += "<td border='1'>" + "RAW" + "</td>";
						html += "<td border='1' align=center>" + rawscoreaka + "</td>";
						html += "<td border='1' align=center>" + rawscoreao + "</td>";
						html += "</tr>";
						html += "<tr>";
						html += "<td border='1'>" + "RTS" + "</td>";
						// The RTS row is queried with row + 1 and the unshifted column, while the
						// RAW row above uses row and column - 1.
						html += "<td border='1' align=center>" + AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
							.getAcceptedScoresRoundJudge(row + 1, column, 1) + "</td>";
						html += "<td border='1' align=center>" + AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
							.getAcceptedScoresRoundJudge(row + 1, column, 2) + "</td>";
						html += "</tr>";
						html += "<tr>";
						html += "<td border='1'>" + "10PM" + "</td>";
						html += "<td border='1' align=center>" + tenpmaka + "</td>";
						html += "<td border='1' align=center>" + tenpmao + "</td>";
						html += "</tr>";
						html += "</table>";
						html += "</html>";							
						setText(html);
						
					}catch(Exception ex){
					}					
					
				} else {
					// Outside the ppwakolcenablemuaythailsmode mode, the warnings fragment is
					// wrapped in html tags so the label renders it as HTML.
					setText("<html>" + warninghtml + "</html>");
				}
				
			}catch(Exception ex){
			}
		}
		
		//AVERAGES AND 10PM FOR ROUND
		if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true") && column == 6){
			// Column 6 is never a judge column, because referees is at most 5. In this mode it
			// shows the round summary instead: RAW is the judges' average for the row, and RTS
			// comes from the round component of AnzeigeSmall.
			try{
				
				int rawscoreaka = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
						.getRoundScoresJudgesAverage(row, 1);
				
				int rawscoreao = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
						.getRoundScoresJudgesAverage(row, 2);
				
				//10PM AKA AO
				int tenpmaka = 0;
				int tenpmao = 0;						
				ArrayList<Integer> scores = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
					.getScoresMuaythaiRoundls(row);							
				if(scores.size() > 1){
					tenpmaka = scores.get(0).intValue();
					tenpmao = scores.get(1).intValue();
				}
				
				String html = "<html>";
				html += "<table border='0' cellpading=1 cellspacing=1>";
				html += "<tr>";
				html += "<td border='1'>" + "RAW" + "</td>";
				html += "<td border='1' align=center>" + rawscoreaka + "</td>";
				html += "<td border='1' align=center>" + rawscoreao + "</td>";
				html += "</tr>";
				html += "<tr>";
				html += "<td border='1'>" + "RTS" + "</td>";
				html += "<td border='1' align=center>" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall()
					.getMatchroundcomp().getRoundScore(row, 1) + "</td>";
				html += "<td border='1' align=center>" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall()
					.getMatchroundcomp().getRoundScore(row, 2) + "</td>";
				html += "</tr>";
				html += "<tr>";
				html += "<td border='1'>" + "10PM" + "</td>";
				html += "<td border='1' align=center>" + tenpmaka + "</td>";
				html += "<td border='1' align=center>" + tenpmao + "</td>";
				html += "</tr>";
				html += "</table>";
				html += "</html>";							
				setText(html);
				
			}catch(Exception ex){
			}	
		}
		
		//TOTAL AVERAGES AND 10PM AT THE BOTTOM OF THE TABLE
		if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")){
			try{
				// A row whose first cell equals "TOTAL" shows whole-match figures. These replace
				// whatever the per-round branches above set for the same cell.
				if(table.getValueAt(row, 0) != null){
					if(table.getValueAt(row, 0).equals("TOTAL")){
						
						//AKA/AO RAW IN ROUND COLUMNS
						if(column > 0 && column <= referees){
							
							// The row index passed is the last index of the AKA referee score list
							// (its size minus 1), and AO uses the size of its own list. An empty
							// list would pass -1.
							int rawscoreaka = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
									.getRoundScoreJudgeSimple(
											AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().size() -1,
											column - 1, 1);
							
							int rawscoreao = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
									.getRoundScoreJudgeSimple(
											AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresao().size() -1,
											column - 1, 2);
							
							//10PM AKA AO
							int tenpmaka = 0;
							int tenpmao = 0;						
							ArrayList<Integer> scores = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
								.getScoresMuaythailsJudge(column - 1);							
							if(scores.size() > 1){
								tenpmaka = scores.get(0).intValue();
								tenpmao = scores.get(1).intValue();
							}	
							
							String html = "<html>";
							html += "<table border='0' cellpading=1 cellspacing=1>";
							html += "<tr>";
							html += "<td border='1'>" + "RAW" + "</td>";
							html += "<td border='1' align=center>" + rawscoreaka + "</td>";
							html += "<td border='1' align=center>" + rawscoreao + "</td>";
							html += "</tr>";
							html += "<tr>";
							html += "<td border='1'>" + "RTS" + "</td>";
							html += "<td border='1' align=center>" + AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
								.getAcceptedScoresJudge(column, 1) + "</td>";
							html += "<td border='1' align=center>" + AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
								.getAcceptedScoresJudge(column, 2) + "</td>";
							html += "</tr>";
							html += "<tr>";
							html += "<td border='1'>" + "10PM" + "</td>";
							html += "<td border='1' align=center>" + tenpmaka + "</td>";
							html += "<td border='1' align=center>" + tenpmao + "</td>";
							html += "</tr>";
							html += "</table>";
							html += "</html>";							
							setText(html);
							
						}
						
						// The summary column of the TOTAL row shows the overall judge averages.
						// Its RTS row shows the AKA and AO point totals held by AnzeigeSmall.
						if(column == 6){
							
							int rawscoreaka = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
									.getRoundScoresJudgesAverageSimple(
											AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().size() -1, 1);
							
							int rawscoreao = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
									.getRoundScoresJudgesAverageSimple(
											AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresao().size() -1, 2);
							
							//10PM AKA AO
							int tenpmaka = 0;
							int tenpmao = 0;						
							ArrayList<Integer> scores = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
								.getScoresMuaythails();							
							if(scores.size() > 1){
								tenpmaka = scores.get(0).intValue();
								tenpmao = scores.get(1).intValue();
							}	
							
							String html = "<html>";
							html += "<table border='0' cellpading=1 cellspacing=1>";
							html += "<tr>";
							html += "<td border='1'>" + "RAW" + "</td>";
							html += "<td border='1' align=center>" + rawscoreaka + "</td>";
							html += "<td border='1' align=center>" + rawscoreao + "</td>";
							html += "</tr>";
							html += "<tr>";
							html += "<td border='1'>" + "RTS" + "</td>";
							html += "<td border='1' align=center>" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall()
								.getAkaPoints() + "</td>";
							html += "<td border='1' align=center>" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall()
								.getAoPoints() + "</td>";
							html += "</tr>";
							html += "<tr>";
							html += "<td border='1'>" + "10PM" + "</td>";
							html += "<td border='1' align=center>" + tenpmaka + "</td>";
							html += "<td border='1' align=center>" + tenpmao + "</td>";
							html += "</tr>";
							html += "</table>";
							html += "</html>";							
							setText(html);
							
						}						
					}						
				}			
				
			}catch(Exception ex){
			}		
			
		}	
		
		//Set ToolTip
		setToolTipText(getText());
		
		// The tooltip set just above mirrors the final text, so hovering a narrow cell shows the
		// whole grid or value. The same label is returned for every cell and is reconfigured on
		// the next call.
		return this;
	}
	
}
