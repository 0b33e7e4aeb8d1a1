package org.belrerio.setppwakolc.anzeige.components;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JPanel;
import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.scores.AcceptedScores;

/**
 * Scoreboard panel for one match. For each round, roundScores (red, akaao 1) and aoScores (blue,
 * akaao 2) hold one running total per judge, indexed [round][judge] from 0. A single round's value
 * is always the difference from the previous round's entry.
 */
public class MatchScoreOverview extends JPanel implements IAnzeigeEventListener  {
	
	private ArrayList<ArrayList<Integer>> roundScores = new ArrayList<ArrayList<Integer>>();
	private ArrayList<ArrayList<Integer>> aoScores = new ArrayList<ArrayList<Integer>>();
	
	public ArrayList<Integer> getScoresMuaythaiRoundls(int round) {
		//calculate final scores
		
		ArrayList<Integer> scores = new ArrayList<>();
		int scoreredtot = 0;
		int scorebluetot = 0;
		int value0_r=0;
		int value7_r=0;
		int value8_r=0;
		int value9_r=0;
		int value10_r=0;
		int valuetot_r=0;
		int value0_b=0;
		int value7_b=0;
		int value8_b=0;
		int value9_b=0;
		int value10_b=0;
		int valuetot_b=0;
		int scorered = 0;
		int scoreblue = 0;
		// Round index is 0-based, but the accepted-score lookups take 1-based round and judge. The
		// judge count comes from the red list, so the blue list for this round must be at least as
		// long. There is no try here, so a missing round throws.
		for (int judge=0; judge < this.roundScores.get(round).size(); judge++) {
			int judgescorered = getAcceptedScoresRoundJudge(round+1, judge+1, 1);
			int judgescoreblue =  getAcceptedScoresRoundJudge(round+1, judge+1, 2);
			
			if (judge >= 3 && !AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) break; //only 3 judges unless 5 referees are configured
			
			////first recalculate
			if (judgescorered == judgescoreblue) {
				judgescorered = this.roundScores.get(round).get(judge);
				judgescoreblue = this.aoScores.get(round).get(judge);
				if (round > 0) {
					judgescorered = this.roundScores.get(round).get(judge) - this.roundScores.get(round-1).get(judge);
					judgescoreblue = this.aoScores.get(round).get(judge) - this.aoScores.get(round-1).get(judge);
				}
				if (judgescorered > judgescoreblue) { judgescorered = 10;  judgescoreblue = 9; } 
				else if (judgescorered < judgescoreblue) {  judgescorered = 9; judgescoreblue = 10; }
			}
			// Gaps of 15 or more give 10:7, gaps of 8 or more give 10:8, anything smaller gives
			// 10:9. A lead produced by the fallback is always 1, so those thresholds only act on
			// accepted scores that already differ. The rewrite leaves red at 10, so the blue check
			// below cannot also fire.
			if (judgescorered > judgescoreblue) {
				if (Math.abs(judgescorered-judgescoreblue) >= 15) { value10_r++; value7_b++;  judgescorered = 10; judgescoreblue = 7;  } 
				else if (Math.abs(judgescorered-judgescoreblue) >= 8) { value10_r++; value8_b++; judgescorered = 10; judgescoreblue = 8;   }
				else { value10_r++; value9_b++; judgescorered = 10; judgescoreblue = 9; }
			}		
			if (judgescorered < judgescoreblue) {
				if (Math.abs(judgescorered-judgescoreblue) >= 15) { value10_b++; value7_r++; judgescorered = 7; judgescoreblue = 10; } 
				else if (Math.abs(judgescorered-judgescoreblue) >= 8) { value10_b++; value8_r++;  judgescorered = 8; judgescoreblue = 10; } 
				else { value10_b++; value9_r++;   judgescorered = 9; judgescoreblue = 10;}
			}
			// A nonzero tie counts as 10:10 for both. A 0:0 judge adds nothing to either total and
			// is not counted.
			if ((judgescorered > 0 || judgescoreblue > 0) && judgescorered == judgescoreblue) { value10_r++; value10_b++;  judgescorered = 10; judgescoreblue=10; }
			valuetot_r += judgescorered;
			valuetot_b += judgescoreblue;
		}									
		
		if ( value0_r > 0 || value0_b> 0) {
			//Disqualifizierung
		} else {
			// Whoever has the higher sum of judge marks gets 10. The loser gets the mark most
			// judges gave them: 7 only if 7s outnumber both 8s and 9s, and 8 when all three counts
			// are equal. A 9/8 tie with fewer 7s falls through to 9. Example: judges 10:9, 9:10,
			// 10:8 give 29:27, so blue gets 9.
			if (valuetot_r > valuetot_b) { 
				scorered = 10;
				if (value9_b > value8_b) { scoreblue = 9; }
				if (value9_b < value8_b) { scoreblue = 8; }
				if (value7_b > value8_b && value7_b > value9_b) { scoreblue = 7; }
				if (value7_b == value8_b && value8_b == value9_b) { scoreblue = 8; }
				if (scoreblue == 0) { scoreblue = 9; }
			} 
			if (valuetot_r < valuetot_b ) { 
				scoreblue = 10;
				if (value9_r > value8_r) { scorered = 9; }
				if (value9_r < value8_r) { scorered = 8; }
				if (value7_r > value8_r && value7_r > value9_r) { scorered = 7; }
				if (value7_r == value8_r && value8_r == value9_r) { scorered = 8; }
				if (scorered == 0) { scorered = 9; }
			}
			// An even mark sum is decided first by the round score from the small display's round
			// component, then by the judges' average raw points. Both are read through the
			// AnzeigeMaster instance rather than this one. If both are also even, the round stays
			// 10:10.
			if (valuetot_r == valuetot_b) {
				scorered = 10; 
				scoreblue = 10;
				int rtsscoreaka = AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(round, 1);
				int rtsscoreao = AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(round, 2);
				if (rtsscoreaka > rtsscoreao) { scorered = 10; scoreblue = 9; }
				if (rtsscoreaka < rtsscoreao) { scorered = 9; scoreblue = 10; }
				if (scorered == scoreblue) {
					int rawscoreaka = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRoundScoresJudgesAverage(round, 1);
					int rawscoreao = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRoundScoresJudgesAverage(round, 2);
					if (rawscoreaka > rawscoreao) { scorered = 10; scoreblue = 9; }
					if (rawscoreaka < rawscoreao) { scorered = 9; scoreblue = 10; }
				}
			}
			scoreredtot += scorered;
			scorebluetot += scoreblue;
		}
		// Always returns two entries, red then blue.
		scores.add(scoreredtot); scores.add(scorebluetot);
		return scores;
	}

	/**
	 * Same mapping for a single 0-based judge, without the tie-breaks. A judge with no points at
	 * all also comes out 10:10.
	 */
	public ArrayList<Integer> getScoresMuaythaiRoundJudgels(int round, int judge) {
		//calculate final scores
		
		ArrayList<Integer> scores = new ArrayList<>();
		int scoreredtot = 0;
		int scorebluetot = 0;
		int value0_r=0;
		int value7_r=0;
		int value8_r=0;
		int value9_r=0;
		int value10_r=0;
		int valuetot_r=0;
		int value0_b=0;
		int value7_b=0;
		int value8_b=0;
		int value9_b=0;
		int value10_b=0;
		int valuetot_b=0;
		int scorered = 0;
		int scoreblue = 0;
		int judgescorered = getAcceptedScoresRoundJudge(round+1, judge+1, 1);
		int judgescoreblue =  getAcceptedScoresRoundJudge(round+1, judge+1, 2);
		
		////first recalculate
		if (judgescorered == judgescoreblue) {
			judgescorered = this.roundScores.get(round).get(judge);
			judgescoreblue = this.aoScores.get(round).get(judge);
			if (round > 0) {
				judgescorered = this.roundScores.get(round).get(judge) - this.roundScores.get(round-1).get(judge);
				judgescoreblue = this.aoScores.get(round).get(judge) - this.aoScores.get(round-1).get(judge);
			}
			if (judgescorered > judgescoreblue) { judgescorered = 10;  judgescoreblue = 9; } 
			else if (judgescorered < judgescoreblue) {  judgescorered = 9; judgescoreblue = 10; }
		}
		if (judgescorered > judgescoreblue) {
			if (Math.abs(judgescorered-judgescoreblue) >= 15) { value10_r++; value7_b++;  judgescorered = 10; judgescoreblue = 7;  } 
			else if (Math.abs(judgescorered-judgescoreblue) >= 8) { value10_r++; value8_b++; judgescorered = 10; judgescoreblue = 8;   }
			else { value10_r++; value9_b++; judgescorered = 10; judgescoreblue = 9; }
		}		
		if (judgescorered < judgescoreblue) {
			if (Math.abs(judgescorered-judgescoreblue) >= 15) { value10_b++; value7_r++; judgescorered = 7; judgescoreblue = 10; } 
			else if (Math.abs(judgescorered-judgescoreblue) >= 8) { value10_b++; value8_r++;  judgescorered = 8; judgescoreblue = 10; } 
			else { value10_b++; value9_r++;   judgescorered = 9; judgescoreblue = 10;}
		}
		if ((judgescorered > 0 || judgescoreblue > 0) && judgescorered == judgescoreblue) { value10_r++; value10_b++;  judgescorered = 10; judgescoreblue=10; }
		valuetot_r += judgescorered;
		valuetot_b += judgescoreblue;
									
		if ( value0_r > 0 || value0_b> 0) {
			//Disqualifizierung
		} else {
			if (valuetot_r > valuetot_b) { 
				scorered = 10;
				if (value9_b > value8_b) { scoreblue = 9; }
				if (value9_b < value8_b) { scoreblue = 8; }
				if (value7_b > value8_b && value7_b > value9_b) { scoreblue = 7; }
				if (value7_b == value8_b && value8_b == value9_b) { scoreblue = 8; }
				if (scoreblue == 0) { scoreblue = 9; }
			} 
			if (valuetot_r < valuetot_b ) { 
				scoreblue = 10;
				if (value9_r > value8_r) { scorered = 9; }
				if (value9_r < value8_r) { scorered = 8; }
				if (value7_r > value8_r && value7_r > value9_r) { scorered = 7; }
				if (value7_r == value8_r && value8_r == value9_r) { scorered = 8; }
				if (scorered == 0) { scorered = 9; }
			}
			if (valuetot_r == valuetot_b) {
				scorered = 10; 
				scoreblue = 10;
			}
			scoreredtot += scorered;
			scorebluetot += scoreblue;
		}
		scores.add(scoreredtot); scores.add(scorebluetot);
		return scores;
	}

	
	/**
	 * Both arguments are 1-based and judge comes first. The result is the running "red:blue" total
	 * after that round. Round 0 or a missing entry gives "".
	 */
	public String getTotalJudgeRound(int judge, int round) {
		String scores = "";
		try {
			if (round > 0) {
				scores = String.valueOf(this.roundScores.get(round-1).get(judge-1)) + ":" +  String.valueOf(this.aoScores.get(round-1).get(judge-1)) ;
			}
		} catch (Exception e) {
			
		}
		return scores;
	}
	/**
	 * Counts the judges whose running red total is ahead or behind. Equal totals count for
	 * neither, e.g. 30:28, 27:29, 28:28 gives "1:1". Any failure gives "".
	 */
	public String getTotalJudgeRoundVotes(int judge, int round) {
		String votes = "";
		try {
			if (round > 0) {
				int akavotesround = 0;
				int aovotesround = 0;
				for (int index=0; index < this.roundScores.get(round-1).size(); index++) {
					if (this.roundScores.get(round-1).get(index) > this.aoScores.get(round-1).get(index)) { akavotesround++; }
					if (this.roundScores.get(round-1).get(index) < this.aoScores.get(round-1).get(index)) { aovotesround++; }
				}
				votes = akavotesround + ":" + aovotesround;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return votes;
	}

	/**
	 * Round and judge are 0-based indexes into evaluatorComments, and a missing entry throws.
	 */
	public String getWarningsHtml(int round, int judge, String othertext) {
		String warnings = this.evaluatorComments.get(round).get(judge);
		String html = createWarningsHtml(warnings, othertext);
		return html;
	}

	/**
	 * Cells are matched by substring and always come out red before blue, each slot in W, X, J
	 * order. othertext must not be null. A null comment is caught and leaves only the othertext
	 * cell.
	 */
	public static String createWarningsHtml(String comment, String othertext) {
		String warnings = comment;
		String html = "<table border='1'><tr>";
		if (!othertext.equals("")) html += "<td>" + othertext + "</td>";
		try {
			if (warnings.indexOf("WA1_R_W") > -1 ) {html += "<td bgcolor=red style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA1_R_X") > -1 ) {html += "<td bgcolor=red style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA1_R_J") > -1 ) {html += "<td bgcolor=red style='color: white;'>J</td>"; }

			if (warnings.indexOf("WA2_R_W") > -1 ) {html += "<td bgcolor=red style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA2_R_X") > -1 ) {html += "<td bgcolor=red style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA2_R_J") > -1 ) {html += "<td bgcolor=red style='color: white;'>J</td>"; }

			if (warnings.indexOf("WA3_R_W") > -1 ) {html += "<td bgcolor=red style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA3_R_X") > -1 ) {html += "<td bgcolor=red style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA3_R_J") > -1 ) {html += "<td bgcolor=red style='color: white;'>J</td>"; }

			if (warnings.indexOf("WA1_B_W") > -1 ) { html += "<td bgcolor=blue style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA1_B_X") > -1 ) { html += "<td bgcolor=blue style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA1_B_J") > -1 ) { html += "<td bgcolor=blue style='color: white;'>J</td>"; }

			if (warnings.indexOf("WA2_B_W") > -1 ) {html += "<td bgcolor=blue style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA2_B_X") > -1 ) {html += "<td bgcolor=blue style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA2_B_J") > -1 ) {html += "<td bgcolor=blue style='color: white;'>J</td>"; }

			if (warnings.indexOf("WA3_B_W") > -1 ) { html += "<td bgcolor=blue style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA3_B_X") > -1 ) {html += "<td bgcolor=blue style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA3_B_J") > -1 ) {html += "<td bgcolor=blue style='color: white;'>J</td>"; }
		} catch(Exception ex) {

		}
		html += "</tr></table>";
		return html;
	}

	/**
	 * Only W and J marks count, not X, so the result ranges from 0 to 3. A null comment gives 0.
	 */
	public static int  getWarningsToRemoveRedMT(String comment) {
		String warnings = comment;
		int warnings_count = 0;			
		try {			
			if (warnings.indexOf("WA1_R_W") > -1 ) { warnings_count++;   }
			if (warnings.indexOf("WA1_R_X") > -1 ) { }
			if (warnings.indexOf("WA1_R_J") > -1 ) { warnings_count++;   }

			if (warnings.indexOf("WA2_R_W") > -1 ) { warnings_count++;   }
			if (warnings.indexOf("WA2_R_X") > -1 ) { }
			if (warnings.indexOf("WA2_R_J") > -1 ) { warnings_count++;   }

			if (warnings.indexOf("WA3_R_W") > -1 ) { warnings_count++;   }
			if (warnings.indexOf("WA3_R_X") > -1 ) { }
			if (warnings.indexOf("WA3_R_J") > -1 ) { warnings_count++;   }

			
		} catch(Exception ex) {

		}
		
		
		return warnings_count;
	}

	public static int getWarningsToRemoveBlueMT(String comment) {
		String warnings = comment;
		int warnings_count = 0;			
		try {			
			if (warnings.indexOf("WA1_B_W") > -1 ) { warnings_count++;  }
			if (warnings.indexOf("WA1_B_X") > -1 ) {  }
			if (warnings.indexOf("WA1_B_J") > -1 ) { warnings_count++; }

			if (warnings.indexOf("WA2_B_W") > -1 ) { warnings_count++; }
			if (warnings.indexOf("WA2_B_X") > -1 ) {   }
			if (warnings.indexOf("WA2_B_J") > -1 ) { warnings_count++; }

			if (warnings.indexOf("WA3_B_W") > -1 ) { warnings_count++; }
			if (warnings.indexOf("WA3_B_X") > -1 ) { }
			if (warnings.indexOf("WA3_B_J") > -1 ) { warnings_count++;   }

			
		} catch(Exception ex) {

		}
		
		
		return warnings_count;
	}

	/**
	 * Example: 10:9 with one red warning becomes 9:9, which is reset to 10:10. With 10:8 and two
	 * blue warnings the result is 10:6. Appends two entries to subvector.
	 */
	public static void getAdjustedScoresByWarningsMTRed(int score1, int score2, int warnings1, int warnings2,
			Vector<Object> subvector) {
		score1 -= warnings1;
		score2 -= warnings2;
		if (score1 == score2) {score1 = 10; score2 = 10;}
		subvector.add(score1);
		subvector.add(score2);
	}
	/**
	 * Running total, not the round delta. Any missing index or an akaao other than 1 or 2 gives 0.
	 */
	public int getRoundScoreJudgeSimple(int round, int judge, int akaao) {
		int score = 0;
		//simple only historic score per judge
		try {
			if (akaao == 1) score = this.roundScores.get(round).get(judge);
			if (akaao == 2) score = this.aoScores.get(round).get(judge);
		} catch(Exception ex) {

		}
		return score;
	}
	/**
	 * Example: 18 after round 0 and 27 after round 1 gives 9 for round 1. If the earlier round has
	 * no entry for this judge, the running total is returned as is.
	 */
	public int getRoundScoreJudge(int round, int judge, int akaao) {
		int score = 0;
		try {
			if (akaao == 1)  {
				score = this.roundScores.get(round).get(judge);
				if (round > 0) {
					score -= this.roundScores.get(round-1).get(judge);
				}
			}
			if (akaao == 2) {
				score = this.aoScores.get(round).get(judge);
				if (round > 0) {
					score -= this.aoScores.get(round-1).get(judge);
				}
			}
		} catch(Exception ex) {

		}
		return score;
	}
	public int getRoundScoresJudgesSimple(int round, int akaao) {
		int score = 0;
		try {
			if (akaao == 1) score = Math.round(this.roundScores.get(round).stream().mapToInt(Integer::intValue).sum());
			if (akaao == 2) score = Math.round(this.aoScores.get(round).stream().mapToInt(Integer::intValue).sum());
		} catch (Exception e) {

		}
		return score;
	}	
	/**
	 * Round delta of the judges' summed running totals. Any failure gives 0.
	 */
	public int getRoundScoresJudges(int round, int akaao) {
		int score = 0;
		try {
			if (akaao == 1) {
				score = Math.round(this.roundScores.get(round).stream().mapToInt(Integer::intValue).sum());
				if (round > 0) {
					score -= Math.round(this.roundScores.get(round-1).stream().mapToInt(Integer::intValue).sum());
				}
			}
			if (akaao == 2) {
				score = Math.round(this.aoScores.get(round).stream().mapToInt(Integer::intValue).sum());
				if (round > 0) {
					score -= Math.round(this.aoScores.get(round-1).stream().mapToInt(Integer::intValue).sum());
				}
			}
		} catch (Exception e) {

		}
		return score;
	}
	
	public int getRoundScoresJudgesAverageSimple(int round, int akaao) {
		int score = 0;
		//3 referees unless 5 are configured
		int referees = 3;
		if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) referees = 5;
		try {
			if (akaao == 1) score = Math.round(this.roundScores.get(round).stream().mapToInt(Integer::intValue).sum());
			if (akaao == 2) score = Math.round(this.aoScores.get(round).stream().mapToInt(Integer::intValue).sum());
			// Integer division truncates before Math.round sees the value, so 29 over 3 referees
			// gives 9. The divisor is 3 or 5 whatever the list size.
			score = Math.round(score / referees);
		} catch (Exception e) {
		}
		return score;
	}	
	public int getRoundScoresJudgesAverage(int round, int akaao) {
		int score = 0;
		//3 referees unless 5 are configured
		int referees = 3;
		if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) referees = 5;
		try {
			if (akaao == 1) {
				score = Math.round(this.roundScores.get(round).stream().mapToInt(Integer::intValue).sum());
				if (round > 0) {
					score -= Math.round(this.roundScores.get(round-1).stream().mapToInt(Integer::intValue).sum());
				}
			}
			if (akaao == 2) {
				score = Math.round(this.aoScores.get(round).stream().mapToInt(Integer::intValue).sum());
				if (round > 0) {
					score -= Math.round(this.aoScores.get(round-1).stream().mapToInt(Integer::intValue).sum());
				}
			}
			// Truncates toward zero, so a negative delta of -7 over 3 gives -2.
			score = Math.round(score / referees);
		} catch (Exception e) {

		}
		return score;
	}

	public ArrayList<AcceptedScores> getRefereescores_accepted() {
		return refereescores_accepted;
	}

	public void setRefereescores_accepted(ArrayList<AcceptedScores> refereescores_accepted) {
		this.refereescores_accepted = refereescores_accepted;
	}
	
	private AnzeigeController controller;
	private ArrayList<AcceptedScores> refereescores_accepted = new ArrayList<AcceptedScores>();
	private ArrayList<Boolean> red_wonroundspornt = new ArrayList<>();
	
	private ArrayList<ArrayList<String>> roundComments = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<String>> evaluatorComments = new ArrayList<ArrayList<String>>();

}
