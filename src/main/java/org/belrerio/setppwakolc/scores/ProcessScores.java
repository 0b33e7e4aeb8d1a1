/*
 * Routes an incoming judge ScoringObject to the display through the AnzeigeMaster singleton.
 * processExternalScores chooses one of three paths. In decision mode, only judges in the draw-end
 * list are forwarded. Otherwise, when round scores exist, the object is stored per referee and the
 * referee-points window is shown. In any other case it is forwarded only while the clock runs.
 * notifyScore turns the corner and judge into numbered listener events. In Muay Thai mode it also
 * calls checkScoreCountTimeFrame, which collects votes per corner and, once countScore returns a
 * result, clears that corner's votes and records one AcceptedScores per agreeing judge.
 */
package org.belrerio.setppwakolc.scores;

import java.util.ArrayList;
import java.util.Vector;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.DateUtils;

public class ProcessScores {

	public static void processExternalScores(ScoringObject obj) {
		// DECISION MODE  
		if (AnzeigeMaster.getInstance().isDecisionmode()) {	
			ArrayList<Integer> refswithdraw = AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getRefereeDrawEnd();
			if (refswithdraw.contains(obj.getReferee())) {
				// A forwarded decision vote is always followed by events 45 and 204, even when
				// notifyScore sent nothing, for example for a zero score.
				notifyScore(obj);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(45, "");
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(204, "");
			}
		} else {
			if (AnzeigeMaster.getInstance().hasRoundScores()) {
				// The map is keyed by referee, so a later score from the same judge replaces that
				// judge's earlier one.
				AnzeigeMaster.getInstance().getRefereesPoints().put(obj.getReferee(), obj);
				AnzeigeMaster.getInstance().showRefereePointsWindow();
			} else {
				// Outside decision mode and with no round scores, any score that arrives while the
				// clock is stopped is dropped.
				if (AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue()) {
					notifyScore(obj);
				}
			}
		}
	}
	
	
	/**
	 * Notify Score
	 */
	private static void notifyScore(ScoringObject obj) {
		
		// This is a substring test, so a scorer string that contains both RED and BLUE runs both
		// corner blocks.
		if (obj.getScorer().indexOf("RED") > -1) {
			// The score is rounded to the nearest whole number: 2.5 becomes 3, and 0.4 becomes 0,
			// which the next check then ignores.
			int score = Math.round(obj.getScoreValue());
			
			if (score>0) {

				//R1
				if (obj.getReferee() == 1) {
					// Notify
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(157, ""+score);
					// Each judge event carries the rounded score as text and is followed by event
					// 41; a referee number outside the ones handled here sends nothing.
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
				}
				//R2
				if (obj.getReferee() == 2) {
					// Notify
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(161, ""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
				}
				//R3
				if (obj.getReferee() == 3) {
					// Notify
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(165, ""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
				}
				//R4
				//In FC-Mode 
				
				if (AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")) {
					
					// In FC mode, judge 4 sends a single event with no score and no event 41, and
					// judge 5 is not forwarded at all.
					if (obj.getReferee() == 4) {
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(180, "");
					}
					
				} else { //Normal-Mode
					
					// In normal mode, judges 4 and 5 are handled like judges 1 to 3, each with its
					// own event number.
					if (obj.getReferee() == 4) {
						// Notify
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(242, ""+score);
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
					}
					//R5
					if (obj.getReferee() == 5) {
						// Notify
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(246, ""+score);
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
					}
					
				}
				
				
			}
		}
		
		// Mirrors the red block with blue event numbers; the FC-mode judge 4 event here is 182.
		if (obj.getScorer().indexOf("BLUE") > -1) {
			int score = Math.round(obj.getScoreValue());
			
			if (score>0) {
				// R1
				if (obj.getReferee() == 1) {
					// Notify
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(158, ""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
				}
				// R2
				if (obj.getReferee() == 2) {
					// Notify
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(162, ""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
				}
				// R3
				if (obj.getReferee() == 3) {
					// Notify
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(166, ""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
				}
				
				//R4
				//In FC-Mode 

				if (AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")) {
					
					if (obj.getReferee() == 4) {
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(182, "");
					}
					
				} else {
					
					if (obj.getReferee() == 4) {
						// Notify
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(243, ""+score);
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
					}
					//R5
					if (obj.getReferee() == 5) {
						// Notify
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(247, ""+score);
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
					}
					
				}
				
			}
		}
		
		//Score count time frame in Muay Thai mode
		if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
			// This runs for every object that reaches notifyScore, whatever its corner or score,
			// because checkScoreCountTimeFrame applies its own range checks.
			checkScoreCountTimeFrame(obj);
		}
		
		
	}
	
	
	public static void checkScoreCountTimeFrame(ScoringObject obj) {
		
		// Stamps the object with the current time. That stamp leads the per-vote log lines, and
		// the blue detection line reuses it, while the red detection line takes a fresh time.
		obj.setGenerated(DateUtils.getLogDateFormatedMS());
		
		int score = Math.round(obj.getScoreValue());
		String scoringtype = "SCORE";
		
		
		/**
		 * check score values in range, referee in range
		 */
		if (score > 0 && score < 4) { // score value
			// Only rounded scores from 1 to 3 and judges 1 to 5 are counted; a value of 3.6 rounds
			// to 4 and is dropped.
			if (obj.getReferee() > 0 && obj.getReferee() < 6) { // referee value
				
					if (obj.getScorer().indexOf("RED") > -1) {
						
						AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(284, obj.getGenerated()+" [JUDGE "+obj.getReferee()+"] [VALUE "+obj.getScoreValue()+"] [RED]");
						// Keeping one pending red vote per judge means a repeated click from the
						// same judge replaces that judge's vote rather than adding a second one.
						AnzeigeMaster.getInstance().getRefereesPointsRed().put(obj.getReferee(), obj);
						
						// Any non-empty result is taken as a detected score, with index 1 holding
						// the vote count and index 2 the list of judge numbers, so such a result
						// needs at least three elements.
						Vector<Object> scorered = AnzeigeMaster.getInstance().countScoreRed();
						
						if (scorered.size()>0) {
							//Clear Scores - Reset
							AnzeigeMaster.getInstance().clearRefereePointsRed();
							AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(3, "");
							AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(284, "[SCORE DETECTED] "+DateUtils.getLogDateFormatedMS()+" [VALUE "+scoringtype.toUpperCase()+"] [VOTES "+scorered.get(1)+"] [RED] "+scorered.get(2).toString());
							
							try {
								// If the element is not a list, or adding a score fails, the
								// exception is printed and the remaining judges get no
								// AcceptedScores; the votes are already cleared and event 3 is
								// already sent.
								ArrayList<Integer>refsscored = (ArrayList<Integer>)scorered.get(2);
								
								
								for (int i=0;i<refsscored.size();i++) {
									// One AcceptedScores is created per agreeing judge, for corner
									// 1 (red) and the round the match round component reports now.
									AcceptedScores as = new AcceptedScores(AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getActualRound(),refsscored.get(i),1);
									AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().add(as);
									System.out.println("Add accepted score: R"+as.getRound()+", J"+as.getReferee()+", REDBLUE "+as.getAkaao());
								}
								
								
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
						
					} 
				
					if (obj.getScorer().indexOf("BLUE") > -1) {
						
						AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(284, obj.getGenerated()+" [JUDGE "+obj.getReferee()+"] [VALUE "+obj.getScoreValue()+"] [BLUE]");
						// Mirrors the red path with the blue vote map, event 6, and corner 2.
						AnzeigeMaster.getInstance().getRefereesPointsBlue().put(obj.getReferee(), obj);
						
						Vector<Object> scoreblue = AnzeigeMaster.getInstance().countScoreBlue();
						if (scoreblue.size()>0) {
							//Clear Scores - Reset
							AnzeigeMaster.getInstance().clearRefereePointsBlue();
							AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(6, "");
							AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(284, "[SCORE DETECTED] "+obj.getGenerated()+" [VALUE "+scoringtype.toUpperCase()+"] [VOTES "+scoreblue.get(1)+"] [BLUE]"+scoreblue.get(2).toString());
						
							try {
								ArrayList<Integer>refsscored = (ArrayList<Integer>)scoreblue.get(2);

								for (int i=0;i<refsscored.size();i++) {
									AcceptedScores as = new AcceptedScores(AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getActualRound(),refsscored.get(i),2);
									AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().add(as);
									System.out.println("Add accepted score: R"+as.getRound()+", J"+as.getReferee()+", REDBLUE "+as.getAkaao());
								}
							} catch (Exception e) {
								 e.printStackTrace();
							}
							
							
						}
					}
					
				
			}
			
		}
	}
	
}
