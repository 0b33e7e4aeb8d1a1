/*
 * Serves the Muay Thai round score page to a paired scoring device and takes the score it posts.
 * Both GET and POST first look the device up through ScoringWebAppScoreServlet.getAssignedDevice
 * with the request's UUID, and on a null result they write nothing more here. A POST parses the
 * referee number and both scores. Referees 6 and 7 go into the match score overview as observer
 * and evaluator scores. Any other number is stored as an official ScoringObject in AnzeigeMaster's
 * referee points map, and the points window is shown. writePage then renders the form again,
 * preselecting a stored score, with script that polls the tie checker every three seconds and
 * posts votes to the tie vote servlet.
 */
package org.belrerio.setppwakolc.server.servlet.webapp.muaythai;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringAuthObject;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.server.servlet.webapp.amma.ScoringWebAppScoreServlet;

/**
 * SCORE (Muay Thai)
 * The round score page of an assigned device: the 10 point must score of red and blue and up to
 * three warnings per corner (W, X or J). Judges 1 to 5 send their score to the judge scores
 * window of the operator, JURY1 (6) and JURY2 (7) to the observer and evaluator scores. The page
 * asks sc_wakolc_tiecheck_mt whether a tie vote is due and votes through sc_wakolc_tievote_mt.
 */
public class ScoringWebAppScoreServletMT extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final String SERVLET_URL = "sc_wakolc_score_mt";

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		response.setStatus(HttpServletResponse.SC_OK);
		// A null device ends the request here, leaving the response to whatever getAssignedDevice
		// wrote into it.
		ScoringAuthObject sao = ScoringWebAppScoreServlet.getAssignedDevice(ScoringWebAppPairServletMT.getUUID(request), response, ScoringWebAppPairServletMT.SERVLET_URL);
		if (sao != null) {
			writePage(response, sao, "", "");
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		response.setStatus(HttpServletResponse.SC_OK);
		ScoringAuthObject sao = ScoringWebAppScoreServlet.getAssignedDevice(ScoringWebAppPairServletMT.getUUID(request), response, ScoringWebAppPairServletMT.SERVLET_URL);
		if (sao == null) {
			return;
		}
		try {
			// A missing score_red or score_blue makes parseInt throw NumberFormatException, which
			// lands in the catch below and answers with status 400.
			int referee = Integer.parseInt(sao.getRefnr());
			int red = Integer.parseInt(request.getParameter("score_red"));
			int blue = Integer.parseInt(request.getParameter("score_blue"));
			// Only 6 and 7 count as jury; every other referee number, inside 1 to 5 or not, takes
			// the judge path.
			if (referee == 6) {
				AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().addObserverscore(red, blue);
			} else if (referee == 7) {
				AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().addEvaluatorscore(red, blue);
			} else {
				ScoringObject obj = new ScoringObject();
				obj.setImei(sao.getImei());
				obj.setReferee(referee);
				obj.setScoreName("resultinput");
				obj.setScoreValue(red);
				obj.setScoreValue2(blue);
				// The warning tokens travel in comment2, and writePage reads the same field back
				// to preselect the warning selects.
				obj.setComment2(getWarnings(request));
				obj.setScorestatus(ScoringObject.SCORESTATUS_OFFICIAL);
				// The map is keyed by referee number, so a judge who sends again in the same round
				// replaces the earlier entry instead of adding one.
				AnzeigeMaster.getInstance().getRefereesPoints().put(referee, obj);
				AnzeigeMaster.getInstance().showRefereePointsWindow();
			}
			writePage(response, sao, "SCORE SENT", "green");
		} catch (Exception e) {
			e.printStackTrace();
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			// The device gets the form again with a red note, so the judge can send once more.
			writePage(response, sao, "NO SCORE SENT", "red");
		}
	}

	/**
	 * The warnings as the tokens MatchScoreOverview reads, e.g. "WA1_R_W,WA2_B_X": the number of
	 * the warning, the corner and the kind (W and J cost a point, X does not).
	 */
	private static String getWarnings(HttpServletRequest request) {
		// Slots 1 to 3 are read red before blue, and any value but W, X or J is dropped, including
		// the empty "-" option. For example, wa1_R=W, wa1_B empty and wa2_B=X give
		// "WA1_R_W,WA2_B_X".
		String warnings = "";
		for (int i = 1; i <= 3; i++) {
			for (String corner : new String[] { "R", "B" }) {
				String kind = request.getParameter("wa" + i + "_" + corner);
				if (kind != null && (kind.equals("W") || kind.equals("X") || kind.equals("J"))) {
					// A comma goes in front of every token but the first.
					warnings += (warnings.equals("") ? "" : ",") + "WA" + i + "_" + corner + "_" + kind;
				}
			}
		}
		return warnings;
	}

	private void writePage(HttpServletResponse response, ScoringAuthObject sao, String comment, String commentcolor) throws IOException {
		int referee = Integer.parseInt(sao.getRefnr());
		String name = referee == 6 ? "JURY1" : referee == 7 ? "JURY2" : "JUDGE: " + referee;
		// The round shown is one more than the size of the overview's aka referee score list, so
		// two entries there show ROUND 3.
		int round = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().size() + 1;
		// A judge's score of this round that is already stored preselects the fields.
		ScoringObject stored = AnzeigeMaster.getInstance().getRefereesPoints().get(referee);
		// An entry whose comment is VOTE is a tie vote and not a score, so it does not preselect
		// anything; without a usable entry both scores start at 10 and no warning is chosen.
		boolean vote = stored != null && "VOTE".equals(stored.getComment());
		// The value is rounded to an int because the select only offers whole numbers from 10 down
		// to 5; a value outside that range marks no option, and the browser then shows the first
		// one, 10.
		int red = stored != null && !vote ? Math.round(stored.getScoreValue()) : 10;
		int blue = stored != null && !vote ? Math.round(stored.getScoreValue2()) : 10;
		String warnings = stored != null && !vote ? stored.getComment2() : "";
		PrintWriter out = response.getWriter();
		ScoringWebAppScoreServlet.writeHead(out, "MUAY THAI SCORING - " + name);
		out.println("<div class=\"card2\"><h3>MUAY THAI SCORING - " + name + "</h3>" + ScoringWebAppScoreServlet.getNamesHtml() + "<h3>ROUND " + round + "</h3></div>");
		if (!comment.equals("")) {
			out.println("<div class=\"card2\"><h2 style='color:" + commentcolor + ";'>" + comment + "</h2></div>");
		}
		// The tie card starts hidden, and only checkTie shows it.
		out.println("<div class=\"card2\" id=\"tie\" style=\"display: none;\"><h2>TIE - PLEASE VOTE</h2>"
				+ "<button class=\"smbtn_red\" onclick=\"vote(1)\">RED</button><br><br><button class=\"smbtn_blue\" onclick=\"vote(2)\">BLUE</button></div>");
		out.println("<div class=\"card2\"><form id=\"score\" method=\"post\"><table width=\"100%\">");
		out.println("<tr><td width=\"40%\">" + scoreSelect("score_red", red) + "</td><td><label>SCORE</label></td><td width=\"40%\">" + scoreSelect("score_blue", blue) + "</td></tr>");
		// The jury gives no warnings.
		for (int i = 1; referee < 6 && i <= 3; i++) {
			out.println("<tr><td>" + warningSelect("wa" + i + "_R", warnings) + "</td><td><label>WARNING " + i + "</label></td><td>"
					+ warningSelect("wa" + i + "_B", warnings) + "</td></tr>");
		}
		out.println("</table><br><input type=\"button\" class=\"input_button\" value=\"SEND\" onclick=\"sendScore()\"></form></div>");
		out.println("<script>");
		// The round number is written into the prompt when the page is built, so it names the
		// round as it stood at that moment.
		out.println("function sendScore() { alertify.confirm('MUAY THAI SCORING', 'SEND THE SCORE OF ROUND " + round + "?', function() { document.getElementById('score').submit(); }, function() {}); }");
		// istie 1: this judge has to vote; -1: voted; 0: no tie
		out.println("function checkTie() { $.ajax({ url: '" + ScoringWebAppScoreServletTieCheckerMT.SERVLET_URL + "', dataType: 'json', success: function(data) { $('#tie').toggle(data.istie == '1'); } }); }");
		// The card is hidden and success is reported at once, without waiting for the post's
		// answer.
		out.println("function vote(corner) { $.post('" + ScoringWebAppScoreServletTieVoteMT.SERVLET_URL + "', { vote: corner }); $('#tie').hide(); alertify.success('VOTE SENT'); }");
		// The tie check runs once at load and then every 3000 ms.
		out.println("checkTie(); setInterval(checkTie, 3000);");
		out.println("</script>");
		out.println("</body></html>");
	}

	private static String scoreSelect(String name, int selected) {
		// The colour class comes from the name's ending, so score_red gets smbtn_red and
		// score_blue gets smbtn_blue.
		String html = "<select name=\"" + name + "\" class=\"" + (name.endsWith("red") ? "smbtn_red" : "smbtn_blue") + "\">";
		for (int score = 10; score >= 5; score--) {
			html += "<option value=\"" + score + "\"" + (score == selected ? " selected" : "") + ">" + score + "</option>";
		}
		return html + "</select>";
	}

	/** one warning slot, e.g. wa1_R: none, W, X or J; the stored tokens preselect it */
	private static String warningSelect(String name, String warnings) {
		String html = "<select name=\"" + name + "\"><option value=\"\">-</option>";
		for (String kind : new String[] { "W", "X", "J" }) {
			// For slot wa2_B the tokens searched are WA2_B_W, WA2_B_X and WA2_B_J; a substring
			// match in the stored list marks the option.
			String token = name.toUpperCase() + "_" + kind;
			html += "<option value=\"" + kind + "\"" + (warnings != null && warnings.indexOf(token) > -1 ? " selected" : "") + ">" + kind + "</option>";
		}
		return html + "</select>";
	}

}
