/*
 * Takes scoring messages from referee clients over HTTP POST, reads the first body line as JSON
 * into a ScoringObject, and routes it by its score name and by the current state of the
 * AnzeigeMaster singleton. Point messages either become numbered display events through addPoints
 * or addDecisionPoint, or, while round scores are active, are tallied in the shared per-referee
 * points map and shown in the referee points window. Every scoring route first passes
 * hasAssignedImeiReferee with the message's IMEI and referee number. Replies are short plain-text
 * lines with status 200 or 400, and GET returns only a fixed status line.
 */
package org.belrerio.setppwakolc.server.servlet;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.DateUtils;
import org.belrerio.setppwakolc.scores.ProcessScores;

public class ScoringServlet extends HttpServlet{

	public static final String SERVLET_URL = "scoring";
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// Fixed 200 reply with no side effects, usable to check that the servlet answers.
		resp.setContentType("text/html");
		resp.setStatus(HttpServletResponse.SC_OK);
		resp.getWriter().println("Scoring Request GET 200");
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try{
			// Only the first line of the body is read, so the client must send the whole JSON
			// object on one line.
			BufferedReader br = new BufferedReader(new InputStreamReader(req.getInputStream()));
				String message = "";
				if (br != null){
					message = br.readLine();
				}
				
				// A null, blank or "ScoreAction"-free first line skips all parsing and gets the
				// 400 reply at the bottom.
				if (message != null && !message.trim().equals("") && message.indexOf("ScoreAction")>-1) {
					Gson gson = new Gson();
					JsonParser jsonParser = new JsonParser();
					// Parsing to a JsonObject and back to text makes a body that is not a JSON
					// object throw here, so it lands in the catch block with "Error processing
					// scoring".
					String json = jsonParser.parse(message).getAsJsonObject().toString();
					ScoringObject obj = gson.fromJson(json, ScoringObject.class);
					// The test is on the JSON text, so any key or value containing "batterylevel"
					// triggers event 113, with a payload like "batterylevel,2,<level>" for referee
					// 2.
					if (json.indexOf("batterylevel")>-1){
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
								113, "batterylevel,"+obj.getReferee()+","+obj.getBatterylevel());
					}
					obj.printObject();
					// Set by each branch whose score name matches; if it stays false, the request
					// gets 400 "Request Json not valid" even though it parsed.
					boolean hasvalidscorer = false;
					// Without round scores only "point" and "SITCLIENT" are accepted here; a
					// "resultinput" message then matches nothing and ends as invalid JSON.
					if(!AnzeigeMaster.getInstance().hasRoundScores()){
						if(obj.getScoreName().equals("point") || obj.getScoreName().equals("SITCLIENT")){
							hasvalidscorer = true;
							if(AnzeigeMaster.getInstance().hasAssignedImeiReferee(obj.getImei(),""+obj.getReferee())){
								// In decision mode a point counts only for referees in the
								// draw-end list; others are dropped, yet the reply is still 200.
								if(AnzeigeMaster.getInstance().isDecisionmode()){
									ArrayList<Integer> refswithdraw = AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getRefereeDrawEnd();
									if(refswithdraw.contains(obj.getReferee())){
										addDecisionPoint(obj);
										AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(45,"");
										AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(204, "");
									}
								}else{
									// Points are accepted while the clock runs, or afterwards if
									// DateUtils accepts the message's generated time; otherwise
									// they are dropped silently with a 200 reply.
									if(AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue() || DateUtils.isValidAppRequestByDateOfRunningClock(obj.getGenerated())){
										addPoints(obj);
									}
								}
								resp.setContentType("text/html");
								resp.setStatus(HttpServletResponse.SC_OK);
								resp.getWriter().println("Scoring request successfully processed");	
							}else{
								resp.setContentType("text/html");
								resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
								resp.getWriter().println("No assignment for imei and referee");	
							}
						}
					}
					// A separate if, not an else, so hasRoundScores is queried again after the
					// branch above.
					if(AnzeigeMaster.getInstance().hasRoundScores()){
						if(obj.getScoreName().equals("resultinput")){
							hasvalidscorer = true;
							if(AnzeigeMaster.getInstance().hasAssignedImeiReferee(obj.getImei(),""+obj.getReferee())){
								// A "resultinput" message replaces the referee's whole entry in
								// the shared map, discarding any earlier manual tally.
								AnzeigeMaster.getInstance().getRefereesPoints().put(obj.getReferee(), obj);
								AnzeigeMaster.getInstance().showRefereePointsWindow();
								resp.setContentType("text/html");
								resp.setStatus(HttpServletResponse.SC_OK);
								resp.getWriter().println("Scoring request successfully processed");	
							}else{
								resp.setContentType("text/html");
								resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
								resp.getWriter().println("No assignment for imei and referee");	
							}
						}
						if(obj.getScoreName().equals("point") || obj.getScoreName().equals("SITCLIENT")){
							hasvalidscorer = true;
							if(AnzeigeMaster.getInstance().hasAssignedImeiReferee(obj.getImei(),""+obj.getReferee())){
								// Unlike the branch above, there is no timestamp fallback: a point
								// arriving after the clock stops is refused with 400.
								if(AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue()){
									// A scorer containing RED becomes 1/0 and BLUE becomes 0/1; a
									// scorer containing both ends as 0/1 because the BLUE check
									// runs second, and one with neither keeps the values it was
									// sent.
									if(obj.getScorer().indexOf("RED")>-1){
										obj.setScoreValue(1.0f);
										obj.setScoreValue2(0.0f);
									}
									if(obj.getScorer().indexOf("BLUE")>-1){
										obj.setScoreValue(0.0f);
										obj.setScoreValue2(1.0f);
									}
									obj.setScoreName("resultinput_manual");
									// An existing entry is summed in place, e.g. stored 3/2 plus a
									// RED point gives 4/2. A new entry stores obj itself, so later
									// points for that referee change this object.
									if(AnzeigeMaster.getInstance().getRefereesPoints().containsKey(obj.getReferee())){
										ScoringObject obj2 = AnzeigeMaster.getInstance().getRefereesPoints().get(obj.getReferee());
										obj2.setScoreValue(obj2.getScoreValue() + obj.getScoreValue());
										obj2.setScoreValue2(obj2.getScoreValue2() + obj.getScoreValue2());
									}else{
										AnzeigeMaster.getInstance().getRefereesPoints().put(obj.getReferee(), obj);
									}
									AnzeigeMaster.getInstance().showRefereePointsWindow();
									resp.setContentType("text/html");
									resp.setStatus(HttpServletResponse.SC_OK);
									resp.getWriter().println("Scoring request successfully processed");	
								}else{
									resp.setContentType("text/html");
									resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
									resp.getWriter().println("Not allowed to score");	
								}
							}else{
								resp.setContentType("text/html");
								resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
								resp.getWriter().println("No assignment for imei and referee");	
							}
						}
					}
					// Kicks are checked regardless of round-score mode; RED sends event 180 and
					// BLUE event 182.
					if(obj.getScoreName().equals("kick") || obj.getScoreName().equals("SITCLIENT_KICK")){
						hasvalidscorer = true;
						if(AnzeigeMaster.getInstance().hasAssignedImeiReferee(obj.getImei(),""+obj.getReferee())){
							if(AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue() || DateUtils.isValidAppRequestByDateOfRunningClock(obj.getGenerated())){
								if(obj.getScorer().indexOf("RED")>-1){
									AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(180, "");	
								}
								if(obj.getScorer().indexOf("BLUE")>-1){
									AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(182, "");
								}
							}
							// The 200 reply is sent even when the clock and timestamp checks
							// reject the kick.
							resp.setContentType("text/html");
							resp.setStatus(HttpServletResponse.SC_OK);
							resp.getWriter().println("Scoring request successfully processed");	
						}else{
							resp.setContentType("text/html");
							resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
							resp.getWriter().println("No assignment for imei and referee");	
						}
					}
					if(!hasvalidscorer){
						resp.setContentType("text/html");
						resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
						resp.getWriter().println("Request Json not valid");	
					}
				}else{
					resp.setContentType("text/html");
					resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
					resp.getWriter().println("Request Json not valid");	
				}
		}catch (Exception e) {
			try{
				e.printStackTrace();
				resp.setContentType("text/html");
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				resp.getWriter().println("Error processing scoring");	
			}catch (Exception e2) {
			}
		}
	}
	
	/**
	 * Sends one per-referee score event plus event 41 for referees 1 to 5; other referee numbers
	 * send nothing for the score.
	 */
	private void addPoints(ScoringObject obj){
		
		if(obj.getScorer().indexOf("RED")>-1){
			// The value is rounded to whole points, e.g. 2.4 becomes 2 while 0.4 becomes 0 and
			// sends no event. The BLUE branch also reads getScoreValue, not getScoreValue2.
			int score = Math.round(obj.getScoreValue());
			if(score > 0){
				// Each referee number has its own event code per corner: RED uses 157, 161, 165,
				// 242 and 246 for referees 1 to 5.
				if(obj.getReferee() == 1){
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(157,""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
				}
				if(obj.getReferee() == 2){
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(161,""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
				}
				if(obj.getReferee() == 3){
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(165,""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
				}
				if(obj.getReferee() == 4){
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(242,""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
				}
				if(obj.getReferee() == 5){
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(246,""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
				}
			}
		}
		// A scorer containing both RED and BLUE passes both checks, so both corners' events are
		// sent.
		if(obj.getScorer().indexOf("BLUE")>-1){
			int score = Math.round(obj.getScoreValue());
			if(score > 0){
				// BLUE uses 158, 162, 166, 243 and 247 for referees 1 to 5.
				if(obj.getReferee() == 1){
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(158,""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
				}
				if(obj.getReferee() == 2){
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(162,""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
				}
				if(obj.getReferee() == 3){
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(166,""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
				}
				if(obj.getReferee() == 4){
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(243,""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
				}
				if(obj.getReferee() == 5){
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(247,""+score);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
				}
			}
		}
		
		
		//check for def num of points in time frame
		if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")){
			// The time-frame check runs after the score events, then event 154 is sent and the
			// rounds are refreshed on both the normal and the big display.
			ProcessScores.checkScoreCountTimeFrame(obj);
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(154, "");
			AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().updateRounds();
			AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().updateRounds();
		}
	
	}
	
	
	/**
	 * Sends the same event codes as addPoints with a fixed score of 1, so each decision counts as
	 * one point for that referee and corner, followed by event 41. It skips the rounding, the zero
	 * check and the time-frame step.
	 */
	private void addDecisionPoint(ScoringObject obj){
		
		if(obj.getScorer().indexOf("RED")>-1){
			// The value sent for a decision is fixed at 1 and ignores the score value in the
			// message.
			int score = 1;
			if(obj.getReferee() == 1){
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(157,""+score);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
			}
			if(obj.getReferee() == 2){
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(161,""+score);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
			}
			if(obj.getReferee() == 3){
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(165,""+score);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
			}
			if(obj.getReferee() == 4){
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(242,""+score);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
			}
			if(obj.getReferee() == 5){
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(246,""+score);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
			}
			
		}
		if(obj.getScorer().indexOf("BLUE")>-1){
			int score = 1;
			if(obj.getReferee() == 1){
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(158,""+score);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
			}
			if(obj.getReferee() == 2){
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(162,""+score);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
			}
			if(obj.getReferee() == 3){
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(166,""+score);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
			}
			if(obj.getReferee() == 4){
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(243,""+score);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
			}
			if(obj.getReferee() == 5){
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(247,""+score);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41,"");
			}
			
		}
	
	}
	
}
