package org.belrerio.setppwakolc.anzeige.components;

import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.scores.AcceptedScores;

public class MatchScoreOverview extends JPanel implements IAnzeigeEventListener{

	private JXTable table;
	private Vector<String> columnHeaders;
	private Vector<Vector<Object>> rows ;
	private DefaultTableModel tableModel;
	private AnzeigeController controller;
	private ArrayList<ArrayList<Integer>> roundScores = new ArrayList<ArrayList<Integer>>();
	private ArrayList<ArrayList<Integer>> aoScores = new ArrayList<ArrayList<Integer>>();
	private ArrayList<AcceptedScores> acceptedScores = new ArrayList<AcceptedScores>();
	private ArrayList<Boolean> flags = new ArrayList<Boolean>();
	private ArrayList<ArrayList<String>> comments = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<String>> evaluatorComments = new ArrayList<ArrayList<String>>();
	
	private JComboBox<String> akaWinnerBox = new JComboBox<>();
	private JComboBox<String> aoWinnerBox = new JComboBox<>();
	private JComboBox<String> decisionBox = new JComboBox<>();
	
	private String winnerName = "";
	private String winnerLabel = "";
	
	private ArrayList<Integer> muaythaiRoundScores = new ArrayList<Integer>();
	private ArrayList<Integer> muaythaiTotalScores = new ArrayList<Integer>();	
	
	private ArrayList<Integer> evaluatorRed = new ArrayList<Integer>();
	private ArrayList<Integer> evaluatorBlue = new ArrayList<Integer>();	
	
	private int akaDeductions = 0;
	private int aoDeductions = 0;
	

	private void populateScoreTable(){
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
			populateAmmaScoreTable();
			return;
		}
		try {
			ArrayList<Integer> roundscores;
			clearRows();
			int akavotes=0;
			int aovotes=0;
			for( int j=0; j<roundScores.size(); j++){
				Vector<Object> subvector = new Vector<Object>();
				subvector.add("R"+(j+1));
				// Reset for each round, so after the loop these hold the votes of the last round
				// only, and the TOTAL row reuses them.
				akavotes=0;
				aovotes=0;
				int akavotesround=0;
				int aovotesround=0;
				for (int i=0; i<roundScores.get(j).size(); i++ ) {
					String roundscores2="";
					if (j > 0) {
						// Scores are kept as running totals per judge, so every round after the
						// first shows the difference from the previous round. Example: 19 after R2
						// and 10 after R1 give 9 for R2.
						subvector.add((roundScores.get(j).get(i)-roundScores.get(j-1).get(i)) + ":" + (aoScores.get(j).get(i)-aoScores.get(j-1).get(i)));
					} else {
						subvector.add(String.valueOf(roundScores.get(j).get(i))+":"+String.valueOf(aoScores.get(j).get(i)) + roundscores2);
					}
					// These votes compare running totals, so for R1 they equal the round votes.
					// For later rounds they count who leads overall.
					if (roundScores.get(j).get(i).intValue() > aoScores.get(j).get(i).intValue()) {
						akavotes++;
					}
					if (roundScores.get(j).get(i).intValue() < aoScores.get(j).get(i).intValue()) {
						aovotes++;
					}
					if (j > 0) {
						if (roundScores.get(j).get(i)-roundScores.get(j-1).get(i) > aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							akavotesround++;
						}
						if (roundScores.get(j).get(i)-roundScores.get(j-1).get(i) < aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							aovotesround++;
						}
					}	
				}
				// Rows always have five judge cells. With three judges the last two are left blank
				// so the vote and flag columns stay aligned.
				if (roundScores.get(j).size() < 5) {
					subvector.add("");
					subvector.add("");
				}
				String roundvotes="";
				// Muay Thai mode is checked before the ls variant, so if both are enabled only the
				// first applies.
				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
				    roundscores = getScoresMuaythaiRound(j);
					subvector.add(String.valueOf(roundscores.get(0))+":"+String.valueOf(roundscores.get(1)));
				} else if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
				    roundscores = getScoresMuaythaiRoundls(j);
					subvector.add(String.valueOf(roundscores.get(0))+":"+String.valueOf(roundscores.get(1)));
				} else {
					if (j > 0) {
						subvector.add(akavotesround + ":" + aovotesround);
					} else {
						subvector.add(akavotes + ":" + aovotes + roundvotes);
					}
				}
				// flags must have one entry per recorded round, or this throws and the catch
				// leaves the table unchanged.
				subvector.add(flags.get(j));
				rows.add(subvector);
			}		
			
			// The round count is parsed on every call. A non-numeric value throws after clearRows,
			// and the model is not updated.
			if (roundScores.size() < Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds())) {
				// Placeholder rows for rounds not yet scored, laid out like a real row: label,
				// five judges, votes, flag.
				for (int k=roundScores.size(); k<Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()); k++) {
					Vector<Object> subvector = new Vector<Object>();
					subvector.add("R"+(k+1));
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add(false);
					rows.add(subvector);
				}
			}
			if (roundScores.size() > 0){
				Vector<Object> subvectortotal = new Vector<Object>();
				subvectortotal.add("TOTAL");
					// In the Muay Thai modes the TOTAL row shows only the summed score in the vote
					// column. Judge cells stay empty.
					if (AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
						ArrayList<Integer> totalscores = getScoresMuaythai();
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add(String.valueOf(totalscores.get(0))+":"+String.valueOf(totalscores.get(1)));
					} else if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
						ArrayList<Integer> totalscores = getScoresMuaythails();
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add(String.valueOf(totalscores.get(0))+":"+String.valueOf(totalscores.get(1)));
					} else {					
						// Reads judges 0 to 2 without a size check, so at least three judges per
						// round are required.
						subvectortotal.add(String.valueOf(roundScores.get(roundScores.size()-1).get(0))+":"+String.valueOf(aoScores.get(aoScores.size()-1).get(0)));
						subvectortotal.add(String.valueOf(roundScores.get(roundScores.size()-1).get(1))+":"+String.valueOf(aoScores.get(aoScores.size()-1).get(1)));
						subvectortotal.add(String.valueOf(roundScores.get(roundScores.size()-1).get(2))+":"+String.valueOf(aoScores.get(aoScores.size()-1).get(2)));
						if (roundScores.get(roundScores.size()-1).size() < 5) {
							subvectortotal.add("");
							subvectortotal.add("");
						} else {
							subvectortotal.add(String.valueOf(roundScores.get(roundScores.size()-1).get(3))+":"+String.valueOf(aoScores.get(aoScores.size()-1).get(3)));
							subvectortotal.add(String.valueOf(roundScores.get(roundScores.size()-1).get(4))+":"+String.valueOf(aoScores.get(aoScores.size()-1).get(4)));
						}
						subvectortotal.add(akavotes + ":" + aovotes);
					}
				rows.add(subvectortotal);
			} else {
				Vector<Object> subvectortotal = new Vector<Object>();
				subvectortotal.add("TOTAL");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add(false);
				rows.add(subvectortotal);
			}
			tableModel.setDataVector(rows, columnHeaders);	
			table.repaint();	 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// AMMA mode: two regular rounds, the total, then an overtime row if a third round exists
	private void populateAmmaScoreTable(){
		try {
			clearRows();
			int akavotes=0;
			int aovotes=0;
			// Only rounds 1 and 2 are regular rows. A third round goes to the OT row after TOTAL,
			// and further rounds are not shown.
			for( int j=0; j<roundScores.size() && j<=1; j++){
				Vector<Object> subvector = new Vector<Object>();
				subvector.add("R"+(j+1));
				akavotes=0;
				aovotes=0;
				int akavotesround=0;
				int aovotesround=0;
				for (int i=0; i<roundScores.get(j).size(); i++ ) {
					String roundscores2="";
					if (j > 0) {
						subvector.add((roundScores.get(j).get(i)-roundScores.get(j-1).get(i)) + ":" + (aoScores.get(j).get(i)-aoScores.get(j-1).get(i)));
					} else {
						subvector.add(String.valueOf(roundScores.get(j).get(i))+":"+String.valueOf(aoScores.get(j).get(i)) + roundscores2);
					}
					if (roundScores.get(j).get(i).intValue() > aoScores.get(j).get(i).intValue()) {
						akavotes++;
					}
					if (roundScores.get(j).get(i).intValue() < aoScores.get(j).get(i).intValue()) {
						aovotes++;
					}
					if (j > 0) {
						if (roundScores.get(j).get(i)-roundScores.get(j-1).get(i) > aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							akavotesround++;
						}
						if (roundScores.get(j).get(i)-roundScores.get(j-1).get(i) < aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							aovotesround++;
						}
					}	
				}
				if (roundScores.get(j).size() < 5) {
					subvector.add("");
					subvector.add("");
				}
				String roundvotes="";
				subvector.add(roundvotes);
				subvector.add(flags.get(j));
				rows.add(subvector);
			}		
			
			// Pads to two regular rounds, whatever the configured number of rounds is.
			if (roundScores.size() < 2) {
				for (int k=roundScores.size(); k< 2; k++) {
					Vector<Object> subvector = new Vector<Object>();
					subvector.add("R"+(k+1));
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add(false);
					rows.add(subvector);
				}
			}
			if (roundScores.size() > 0){
				Vector<Object> subvectortotal = new Vector<Object>();
				subvectortotal.add("TOTAL");
					// TOTAL uses the running totals after round 2, so overtime scores are never
					// part of it.
					int size = roundScores.size();
					if( size > 2) {
						size=2;
					}					
					subvectortotal.add(String.valueOf(roundScores.get(size-1).get(0))+":"+String.valueOf(aoScores.get(size-1).get(0)));
					subvectortotal.add(String.valueOf(roundScores.get(size-1).get(1))+":"+String.valueOf(aoScores.get(size-1).get(1)));
					subvectortotal.add(String.valueOf(roundScores.get(size-1).get(2))+":"+String.valueOf(aoScores.get(size-1).get(2)));
					if (roundScores.get(size-1).size() < 5) {
						subvectortotal.add("");
						subvectortotal.add("");
					} else {
						subvectortotal.add(String.valueOf(roundScores.get(size-1).get(3))+":"+String.valueOf(aoScores.get(size-1).get(3)));
						subvectortotal.add(String.valueOf(roundScores.get(size-1).get(4))+":"+String.valueOf(aoScores.get(size-1).get(4)));
					}
					subvectortotal.add("");
				rows.add(subvectortotal);
			} else {
				Vector<Object> subvectortotal = new Vector<Object>();
				subvectortotal.add("TOTAL");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add(false);
				rows.add(subvectortotal);
			}
			if (roundScores.size() > 2){
				int j=2;
				Vector<Object> subvector = new Vector<Object>();
				subvector.add("OT");
				akavotes=0;
				aovotes=0;
				int akavotesround=0;
				int aovotesround=0;
				for (int i=0; i<roundScores.get(j).size(); i++ ) {
					String roundscores2="";
					if (j > 0) {
						// The OT cells are round 3 minus round 2, the same difference used for a
						// regular round.
						subvector.add((roundScores.get(j).get(i)-roundScores.get(j-1).get(i)) + ":" + (aoScores.get(j).get(i)-aoScores.get(j-1).get(i)));
					} else {
						subvector.add(String.valueOf(roundScores.get(j).get(i))+":"+String.valueOf(aoScores.get(j).get(i)) + roundscores2);
					}
					if (roundScores.get(j).get(i).intValue() > aoScores.get(j).get(i).intValue()) {
						akavotes++;
					}
					if (roundScores.get(j).get(i).intValue() < aoScores.get(j).get(i).intValue()) {
						aovotes++;
					}
					if (j > 0) {
						if (roundScores.get(j).get(i)-roundScores.get(j-1).get(i) > aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							akavotesround++;
						}
						if (roundScores.get(j).get(i)-roundScores.get(j-1).get(i) < aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							aovotesround++;
						}
					}	
				}
				if (roundScores.get(j).size() < 5) {
					subvector.add("");
					subvector.add("");
				}
				String roundvotes="";
				subvector.add(roundvotes);
				subvector.add(flags.get(j));
				rows.add(subvector);
			}
			tableModel.setDataVector(rows, columnHeaders);	
			table.repaint();	 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	public void resetScores() {
		winnerName="";
		winnerLabel="";
		roundScores.clear();
		aoScores.clear();
		flags.clear();
		acceptedScores.clear();
		resetScoresComment();
		muaythaiRoundScores.clear();
		muaythaiTotalScores.clear();
		evaluatorRed.clear();
		evaluatorBlue.clear();
		akaDeductions=0;
		aoDeductions=0;
		this.renderObserverscores();
		this.renderEvaluatorscores();
		// rows is cleared before the model is reset, so after a reset the table has no placeholder
		// or TOTAL rows until it is populated again.
		clearRows();
		tableModel.setDataVector(rows, columnHeaders);	
		table.repaint();
	}



	public void resetScoresComment() {
		comments.clear();
		evaluatorComments.clear();
		// Fills ten rounds of five empty slots. The same inner list goes into both comments and
		// evaluatorComments, so a write through one is seen through the other.
		for (int i=0; i<10; i++ ) {
			ArrayList<String> comments=new ArrayList<String>();
			for (int j=0; j<5; j++) {
				comments.add("");
			}
			this.comments.add(comments);
			this.evaluatorComments.add(comments);
		}
	}

	private String buildSummaryText() {
		StringBuffer result = new StringBuffer();
		if (rows != null) {
			for (int i = 0; i < rows.size(); i++) {
				result.append("\n");
				for (int j = 0; j < rows.get(i).size(); j++) {
					// The first cell (round label) and the last cell (flag) get no prefix. Every
					// cell in between is tagged J plus its column index, so with eight cells the
					// vote column shows as J6.
					if (j == 0 || j == rows.get(i).size() - 1) {
						result.append("");
						result.append(rows.get(i).get(j));
						result.append(" | ");
					} else {
						result.append("J" + j + " ");
						result.append(rows.get(i).get(j));
						result.append(" | ");
					}
				}
			}
		}
		// Index 0 is treated as the no-selection entry, so only a real choice is added.
		if (akaWinnerBox.getSelectedIndex() > 0) {
			result.append(" | WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + akaWinnerBox.getSelectedItem().toString());
		}
		if (aoWinnerBox.getSelectedIndex() > 0) {
			result.append(" | WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + aoWinnerBox.getSelectedItem().toString());
		}
		if (decisionBox.getSelectedIndex() > 0) {
			result.append(" | DECISION: " + decisionBox.getSelectedItem().toString());
		}
		// winnerName is added under DECISION as well, so both a box choice and a name can appear.
		if (!winnerName.equals("")) {
			result.append(" | DECISION: " + winnerName);
		}
		return result.toString();
	}
}
