package org.belrerio.setppwakolc.anzeige.components;

import java.util.ArrayList;
import javax.swing.JPanel;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Panel that turns the judges' stored round scores into round points and match totals for the red
 * (aka) and blue (ao) sides.
 */
public class MatchScoreOverview  extends JPanel implements IAnzeigeEventListener {
	/**
	 * Red judge scores, indexed [round][judge], holding running totals rather than per-round
	 * values. getScoresMuaythai reads these as-is.
	 */
	private ArrayList<ArrayList<Integer>> roundScores = new ArrayList<ArrayList<Integer>>();
	/**
	 * Blue counterpart of roundScores, with the same indexing and running totals. It must have at
	 * least as many rounds and judges as roundScores.
	 */
	private ArrayList<ArrayList<Integer>> aoScores = new ArrayList<ArrayList<Integer>>();
	private ArrayList<Boolean> flags = new ArrayList<Boolean>();
	private ArrayList<ArrayList<String>> comments = new ArrayList<ArrayList<String>>();

	/**
	 * Returns [red, blue] match totals: round points from every round, then the foul adjustment,
	 * then the decision advantage.
	 */
	public ArrayList<Integer> getScoresMuaythai(){
		ArrayList<Integer> scores = new ArrayList<Integer>();
		int scoreredtot = 0;
		int scorebluetot = 0;
		for(int i=0;i<this.roundScores.size();i++){
			int value0_r = 0;
			int value7_r = 0;
			int value8_r = 0;
			int value9_r = 0;
			int value10_r = 0;
			int valuetot_r = 0;

			int value0_b = 0;
			int value7_b = 0;
			int value8_b = 0;
			int value9_b = 0;
			int value10_b = 0;
			int valuetot_b = 0;

			int scorered = 0;
			int scoreblue = 0;
			for(int j=0;j<this.roundScores.get(i).size();j++){
				int judgescorered = this.roundScores.get(i).get(j);
				int judgescoreblue = this.aoScores.get(i).get(j);

				// scores are cumulative, take the difference to the previous round
				if(i > 0){
					// Example: a judge at red 19 after round 2 and 10 after round 1 gave red 9 in
					// round 2.
					judgescorered = this.roundScores.get(i).get(j) - this.roundScores.get(i-1).get(j);
					judgescoreblue = this.aoScores.get(i).get(j) - this.aoScores.get(i-1).get(j);
				}
				// Only the first three judges count unless the 5-referee property is exactly
				// "true". The difference is computed before this break, so a fourth judge still
				// needs a previous-round entry.
				if(j>=3 && AnzeigePropertiesHelper.getPpwakolc5referees().equals("true") == false) break;

				if(judgescorered == 0) value0_r++;
				if(judgescorered == 7) value7_r++;
				if(judgescorered == 8) value8_r++;
				if(judgescorered == 9) value9_r++;
				if(judgescorered == 10) value10_r++;
				valuetot_r = valuetot_r + judgescorered;

				if(judgescoreblue == 0) value0_b++;
				if(judgescoreblue == 7) value7_b++;
				if(judgescoreblue == 8) value8_b++;
				if(judgescoreblue == 9) value9_b++;
				if(judgescoreblue == 10) value10_b++;
				valuetot_b = valuetot_b + judgescoreblue;
			}

			// a round with a zero score is not counted
			if(value0_r > 0 || value0_b > 0) continue;

			// The winner by summed judge points gets 10, and the loser gets the mark most judges
			// gave. Example: blue marks 9, 8, 8 give value9_b=1 and value8_b=2, so blue gets 8. A
			// majority of 7s is checked last and overrides.
			if(valuetot_r > valuetot_b){
				scorered = 10;
				if(value9_b > value8_b) scoreblue = 9;
				if(value9_b < value8_b) scoreblue = 8;
				if(value7_b > value8_b && value7_b > value9_b) scoreblue = 7;
				// Equal counts of 7, 8 and 9, including all zero, give 8. Any other unresolved mix
				// falls to 9 below.
				if(value7_b == value8_b && value8_b == value9_b) scoreblue = 8;
				if(scoreblue == 0) scoreblue = 9;
			}
			if(valuetot_r < valuetot_b){
				scoreblue = 10;
				if(value9_r > value8_r) scorered = 9;
				if(value9_r < value8_r) scorered = 8;
				if(value7_r > value8_r && value7_r > value9_r) scorered = 7;
				if(value7_r == value8_r && value8_r == value9_r) scorered = 8;
				if(scorered == 0) scorered = 9;
			}
			// Equal sums score 10-10 here, with no tie-break.
			if(valuetot_r == valuetot_b){
				scorered = 10;
				scoreblue = 10;
			}

			scoreredtot = scoreredtot + scorered;
			scorebluetot = scorebluetot + scoreblue;

		}

		// Fouls apply only when both totals are positive. An aka foul count is added to blue if
		// red leads, otherwise it is taken off red. Example: 30-28 with one aka foul becomes
		// 30-29. The ao check then compares the already adjusted totals.
		if(scoreredtot>0 && scorebluetot>0){
			// warning, fouls
			if(AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount() > 0){
				if(scoreredtot>scorebluetot){
					scorebluetot = scorebluetot + AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount();
				}
				else {
					scoreredtot = scoreredtot - AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount();
				}
			}
			if(AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount() > 0){
				if(scorebluetot>scoreredtot){
					scoreredtot = scoreredtot + AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount();
				}
				else {
					scorebluetot = scorebluetot - AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount();
				}
			}
		}

		// advantage 
		if(AnzeigeMaster.getInstance().getDecisionadvantage() > 0){
			int advantage = AnzeigeMaster.getInstance().getDecisionadvantage();
			if(advantage == 1) scoreredtot++;
			if(advantage == 2) scorebluetot++;
		}

		scores.add(scoreredtot);
		scores.add(scorebluetot);
		return scores;
	}
	
	/**
	 * Round points for one round only. round is a 0-based index into roundScores, so the previous
	 * round is round-1. No foul or advantage adjustment is made here.
	 */
	public ArrayList<Integer> getScoresMuaythaiRound(int round){
		ArrayList<Integer> scores = new ArrayList<Integer>();
		int scoreredtot = 0;
		int scorebluetot = 0;
		int value0_r = 0;
		int value7_r = 0;
		int value8_r = 0;
		int value9_r = 0;
		int value10_r = 0;
		int valuetot_r = 0;

		int value0_b = 0;
		int value7_b = 0;
		int value8_b = 0;
		int value9_b = 0;
		int value10_b = 0;
		int valuetot_b = 0;

		int scorered = 0;
		int scoreblue = 0;
		for(int j=0;j<this.roundScores.get(round).size();j++){
			int judgescorered = this.roundScores.get(round).get(j);
			int judgescoreblue = this.aoScores.get(round).get(j);

			// scores are cumulative, take the difference to the previous round
			if(round > 0){
				judgescorered = this.roundScores.get(round).get(j) - this.roundScores.get(round-1).get(j);
				judgescoreblue = this.aoScores.get(round).get(j) - this.aoScores.get(round-1).get(j);
			}
			if(j>=3 && AnzeigePropertiesHelper.getPpwakolc5referees().equals("true") == false) break;

			if(judgescorered == 0) value0_r++;
			if(judgescorered == 7) value7_r++;
			if(judgescorered == 8) value8_r++;
			if(judgescorered == 9) value9_r++;
			if(judgescorered == 10) value10_r++;
			valuetot_r = valuetot_r + judgescorered;

			if(judgescoreblue == 0) value0_b++;
			if(judgescoreblue == 7) value7_b++;
			if(judgescoreblue == 8) value8_b++;
			if(judgescoreblue == 9) value9_b++;
			if(judgescoreblue == 10) value10_b++;
			valuetot_b = valuetot_b + judgescoreblue;
		}

		// a round with a zero score is not counted
		if(value0_r > 0 || value0_b > 0);
		else {

			if(valuetot_r > valuetot_b){
				scorered = 10;
				if(value9_b > value8_b) scoreblue = 9;
				if(value9_b < value8_b) scoreblue = 8;
				if(value7_b > value8_b && value7_b > value9_b) scoreblue = 7;
				if(value7_b == value8_b && value8_b == value9_b) scoreblue = 8;
				if(scoreblue == 0) scoreblue = 9;
			}
			if(valuetot_r < valuetot_b){
				scoreblue = 10;
				if(value9_r > value8_r) scorered = 9;
				if(value9_r < value8_r) scorered = 8;
				if(value7_r > value8_r && value7_r > value9_r) scorered = 7;
				if(value7_r == value8_r && value8_r == value9_r) scorered = 8;
				if(scorered == 0) scorered = 9;
			}
			if(valuetot_r == valuetot_b){
				scorered = 10;
				scoreblue = 10;
			}

			scoreredtot = scoreredtot + scorered;
			scorebluetot = scorebluetot + scoreblue;

		}

		scores.add(scoreredtot);
		scores.add(scorebluetot);
		return scores;
	}

	/*
	 * Gewinnpunktetausch ab 1 Punktabstand
	 * Gewinnpunktetausch u./o. 10-8 ab 8 Punkten Differenz
	 * Gewinnpunktetausch u./o. 10-7 ab 15 Punkten Differenz
	 */
	public ArrayList<Integer> getScoresMuaythails(){
		// Each judge's accepted points for the round become 10-9, 10-8 or 10-7 by their
		// difference. Example: accepted 42-30 differ by 12, which gives 10-8, while a difference
		// of 15 or more gives 10-7.
		ArrayList<Integer> scores = new ArrayList<Integer>();
		int scoreredtot = 0;
		int scorebluetot = 0;
		for(int i=0;i<this.roundScores.size();i++){
			int value0_r = 0;
			int value7_r = 0;
			int value8_r = 0;
			int value9_r = 0;
			int value10_r = 0;
			int valuetot_r = 0;

			int value0_b = 0;
			int value7_b = 0;
			int value8_b = 0;
			int value9_b = 0;
			int value10_b = 0;
			int valuetot_b = 0;

			int scorered = 0;
			int scoreblue = 0;
			for(int j=0;j<this.roundScores.get(i).size();j++){
				// Rounds and judges are passed 1-based; side 1 is red and side 2 is blue.
				int judgescorered = getAcceptedScoresRoundJudge(i+1, j+1, 1);
				int judgescoreblue = getAcceptedScoresRoundJudge(i+1, j+1, 2);

				// When accepted points tie, the judge's raw running-total difference decides,
				// giving 10-9 to the leader. That pair then stays 10-9 below because its
				// difference is 1.
				if(judgescorered == judgescoreblue){
					judgescorered = this.roundScores.get(i).get(j);
					judgescoreblue = this.aoScores.get(i).get(j);
					// scores are cumulative, take the difference to the previous round
					if(i > 0){
						judgescorered = this.roundScores.get(i).get(j) - this.roundScores.get(i-1).get(j);
						judgescoreblue = this.aoScores.get(i).get(j) - this.aoScores.get(i-1).get(j);
					}
					if(judgescorered > judgescoreblue){
						judgescorered = 10;
						judgescoreblue = 9;
					}
					else if(judgescorered < judgescoreblue){
						judgescorered = 9;
						judgescoreblue = 10;
					}
				}

				// This check comes after the fallback, so an unused fourth judge is still read
				// before the break.
				if(j>=3 && AnzeigePropertiesHelper.getPpwakolc5referees().equals("true") == false) break;

				if(judgescorered > judgescoreblue){
					if(Math.abs(judgescorered - judgescoreblue) >= 15){
						value10_r++;
						value7_b++;
						judgescorered = 10;
						judgescoreblue = 7;
					}
					else if((Math.abs(judgescorered - judgescoreblue) >= 8)){
						value10_r++;
						value8_b++;
						judgescorered = 10;
						judgescoreblue = 8;
					}
					else {
						value10_r++;
						value9_b++;
						judgescorered = 10;
						judgescoreblue = 9;
					}
				}
				if(judgescorered < judgescoreblue){
					if(Math.abs(judgescorered - judgescoreblue) >= 15){
						value10_b++;
						value7_r++;
						judgescorered = 7;
						judgescoreblue = 10;
					}
					else if((Math.abs(judgescorered - judgescoreblue) >= 8)){
						value10_b++;
						value8_r++;
						judgescorered = 8;
						judgescoreblue = 10;
					}
					else {
						value10_b++;
						value9_r++;
						judgescorered = 9;
						judgescoreblue = 10;
					}
				}
				// possible 0-0
				if((judgescorered > 0 || judgescoreblue > 0) && judgescorered == judgescoreblue){
					value10_r++;
					value10_b++;
					judgescorered = 10;
					judgescoreblue = 10;
				}
				valuetot_r = valuetot_r + judgescorered;
				valuetot_b = valuetot_b + judgescoreblue;
			}

			// a round with a zero score is not counted
			if(value0_r > 0 || value0_b > 0) continue;

			if(valuetot_r > valuetot_b){
				scorered = 10;
				if(value9_b > value8_b) scoreblue = 9;
				if(value9_b < value8_b) scoreblue = 8;
				if(value7_b > value8_b && value7_b > value9_b) scoreblue = 7;
				if(value7_b == value8_b && value8_b == value9_b) scoreblue = 8;
				if(scoreblue == 0) scoreblue = 9;
			}
			if(valuetot_r < valuetot_b){
				scoreblue = 10;
				if(value9_r > value8_r) scorered = 9;
				if(value9_r < value8_r) scorered = 8;
				if(value7_r > value8_r && value7_r > value9_r) scorered = 7;
				if(value7_r == value8_r && value8_r == value9_r) scorered = 8;
				if(scorered == 0) scorered = 9;
			}
			// Tied sums are broken first by the match round component's round score, then by the
			// judges' average. If both are still equal, the round stays 10-10.
			if(valuetot_r == valuetot_b){
				scorered = 10;
				scoreblue = 10;

				int rtsscoreaka = AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(i+1, 1);
				int rtsscoreao = AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(i+1, 2);
				if(rtsscoreaka > rtsscoreao){
					scorered = 10;
					scoreblue = 9;
				}
				if(rtsscoreaka < rtsscoreao){
					scorered = 9;
					scoreblue = 10;
				}
				if(scorered == scoreblue){
					int rawscoreaka = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRoundScoresJudgesAverage(i+1, 1);
					int rawscoreao = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRoundScoresJudgesAverage(i+1, 2);
					if(rawscoreaka > rawscoreao){
						scorered = 10;
						scoreblue = 9;
					}
					if(rawscoreaka < rawscoreao){
						scorered = 9;
						scoreblue = 10;
					}
				}
			}

			scoreredtot = scoreredtot + scorered;
			scorebluetot = scorebluetot + scoreblue;

		}

		if(scoreredtot>0 && scorebluetot>0){
			// warning, fouls
			if(AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount() > 0){
				if(scoreredtot>scorebluetot){
					scorebluetot = scorebluetot + AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount();
				}
				else {
					scoreredtot = scoreredtot - AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount();
				}
			}
			if(AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount() > 0){
				if(scorebluetot>scoreredtot){
					scoreredtot = scoreredtot + AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount();
				}
				else {
					scorebluetot = scorebluetot - AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount();
				}
			}
		}

		// advantage 
		if(AnzeigeMaster.getInstance().getDecisionadvantage() > 0){
			int advantage = AnzeigeMaster.getInstance().getDecisionadvantage();
			if(advantage == 1) scoreredtot++;
			if(advantage == 2) scorebluetot++;
		}

		scores.add(scoreredtot);
		scores.add(scorebluetot);
		return scores;
	}
	
	/*
	 * Gewinnpunktetausch ab 1 Punktabstand
	 * Gewinnpunktetausch u./o. 10-8 ab 8 Punkten Differenz
	 * Gewinnpunktetausch u./o. 10-7 ab 15 Punkten Differenz
	 */
	public ArrayList<Integer> getScoresMuaythailsJudge(int judge){
		// Same conversion for one judge. judge is a 0-based index matched against j, while the
		// accepted-score lookup uses j+1. There is no tie-break, foul or advantage step.
		ArrayList<Integer> scores = new ArrayList<Integer>();
		int scoreredtot = 0;
		int scorebluetot = 0;
		for(int i=0;i<this.roundScores.size();i++){
			int value0_r = 0;
			int value7_r = 0;
			int value8_r = 0;
			int value9_r = 0;
			int value10_r = 0;
			int valuetot_r = 0;

			int value0_b = 0;
			int value7_b = 0;
			int value8_b = 0;
			int value9_b = 0;
			int value10_b = 0;
			int valuetot_b = 0;

			int scorered = 0;
			int scoreblue = 0;
			for(int j=0;j<this.roundScores.get(i).size();j++){
				if(j!=judge) continue;
				int judgescorered = getAcceptedScoresRoundJudge(i+1, j+1, 1);
				int judgescoreblue = getAcceptedScoresRoundJudge(i+1, j+1, 2);

				// The 5-referee check here comes before the fallback, unlike getScoresMuaythails.
				if(j>=3 && AnzeigePropertiesHelper.getPpwakolc5referees().equals("true") == false) break;

				if(judgescorered == judgescoreblue){
					judgescorered = this.roundScores.get(i).get(j);
					judgescoreblue = this.aoScores.get(i).get(j);
					// scores are cumulative, take the difference to the previous round
					if(i > 0){
						judgescorered = this.roundScores.get(i).get(j) - this.roundScores.get(i-1).get(j);
						judgescoreblue = this.aoScores.get(i).get(j) - this.aoScores.get(i-1).get(j);
					}
					if(judgescorered > judgescoreblue){
						judgescorered = 10;
						judgescoreblue = 9;
					}
					else if(judgescorered < judgescoreblue){
						judgescorered = 9;
						judgescoreblue = 10;
					}
				}

				if(judgescorered > judgescoreblue){
					if(Math.abs(judgescorered - judgescoreblue) >= 15){
						value10_r++;
						value7_b++;
						judgescorered = 10;
						judgescoreblue = 7;
					}
					else if((Math.abs(judgescorered - judgescoreblue) >= 8)){
						value10_r++;
						value8_b++;
						judgescorered = 10;
						judgescoreblue = 8;
					}
					else {
						value10_r++;
						value9_b++;
						judgescorered = 10;
						judgescoreblue = 9;
					}
				}
				if(judgescorered < judgescoreblue){
					if(Math.abs(judgescorered - judgescoreblue) >= 15){
						value10_b++;
						value7_r++;
						judgescorered = 7;
						judgescoreblue = 10;
					}
					else if((Math.abs(judgescorered - judgescoreblue) >= 8)){
						value10_b++;
						value8_r++;
						judgescorered = 8;
						judgescoreblue = 10;
					}
					else {
						value10_b++;
						value9_r++;
						judgescorered = 9;
						judgescoreblue = 10;
					}
				}
				// possible 0-0
				if((judgescorered > 0 || judgescoreblue > 0) && judgescorered == judgescoreblue){
					value10_r++;
					value10_b++;
					judgescorered = 10;
					judgescoreblue = 10;
				}
				valuetot_r = valuetot_r + judgescorered;
				valuetot_b = valuetot_b + judgescoreblue;
			}

			// a round with a zero score is not counted
			if(value0_r > 0 || value0_b > 0) continue;

			if(valuetot_r > valuetot_b){
				scorered = 10;
				if(value9_b > value8_b) scoreblue = 9;
				if(value9_b < value8_b) scoreblue = 8;
				if(value7_b > value8_b && value7_b > value9_b) scoreblue = 7;
				if(value7_b == value8_b && value8_b == value9_b) scoreblue = 8;
				if(scoreblue == 0) scoreblue = 9;
			}
			if(valuetot_r < valuetot_b){
				scoreblue = 10;
				if(value9_r > value8_r) scorered = 9;
				if(value9_r < value8_r) scorered = 8;
				if(value7_r > value8_r && value7_r > value9_r) scorered = 7;
				if(value7_r == value8_r && value8_r == value9_r) scorered = 8;
				if(scorered == 0) scorered = 9;
			}
			if(valuetot_r == valuetot_b){
				scorered = 10;
				scoreblue = 10;
			}

			scoreredtot = scoreredtot + scorered;
			scorebluetot = scorebluetot + scoreblue;

		}

		scores.add(scoreredtot);
		scores.add(scorebluetot);
		return scores;
	}
	

}
