package org.belrerio.setppwakolc.server.servlet.webapp.amma;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringAuthObject;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;

/**
 * SCORE
 * The judge's scoring page of an assigned device (SCORING_UUID cookie). Every change of a counter
 * is posted to sc_wakolc_score_live; SEND posts the sheet here, which stores it as the OFFICIAL
 * score of the judge and opens the judge scores window of the operator.
 */
public class ScoringWebAppScoreServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final String SERVLET_URL = "sc_wakolc_score";

	/** label and field name of each counter row; the red and blue fields end in _red and _blue */
	private static final String[][] COUNTERS = { { "STRIKING +1", "sk" }, { "TAKEDOWN +1", "wr" }, { "+2 POINTS", "2p" },
			{ "-1 POINT", "wa" }, { "OUT OF BOUNDARY", "oob" } };

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		response.setStatus(HttpServletResponse.SC_OK);
		ScoringAuthObject sao = getAssignedDevice(ScoringWebAppPairServlet.getUUID(request), response, ScoringWebAppPairServlet.SERVLET_URL);
		if (sao != null) {
			writePage(response, sao, "", "");
		}
	}

	/**
	 * The official score: the sheet is read exactly as the live score is, then marked OFFICIAL,
	 * so a later live post cannot replace it.
	 */
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		ScoringAuthObject sao = getAssignedDevice(ScoringWebAppPairServlet.getUUID(request), response, ScoringWebAppPairServlet.SERVLET_URL);
		if (sao == null) {
			return;
		}
		try {
			int referee = Integer.parseInt(sao.getRefnr());
			// The live servlet keeps an official score, so the judge's entry is taken out first.
			ScoringObject before = AnzeigeMaster.getInstance().getRefereesPoints().remove(referee);
			new ScoringWebAppScoreServletLive().doPost(request, response);
			ScoringObject obj = AnzeigeMaster.getInstance().getRefereesPoints().get(referee);
			if (obj != null) {
				obj.setScorestatus(ScoringObject.SCORESTATUS_OFFICIAL);
				AnzeigeMaster.getInstance().showRefereePointsWindow();
				writePage(response, sao, "SCORE SENT", "green");
			} else {
				// An empty sheet (no score, no finish) is not stored; the earlier entry stays.
				if (before != null) {
					AnzeigeMaster.getInstance().getRefereesPoints().put(referee, before);
				}
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				writePage(response, sao, "NO SCORE SENT", "red");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.setContentType("text/html");
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
		}
	}

	/**
	 * Returns the registration of the device with this SCORING_UUID if the operator has assigned
	 * it; else the device is sent to the pairing page and null is returned.
	 */
	public static ScoringAuthObject getAssignedDevice(String imei, HttpServletResponse response, String pairUrl) throws IOException {
		ScoringAuthObject sao = AnzeigeMaster.getInstance().getReferees().get(imei);
		if (sao != null && sao.isIsassigned()) {
			return sao;
		}
		response.sendRedirect(pairUrl);
		return null;
	}

	private void writePage(HttpServletResponse response, ScoringAuthObject sao, String comment, String commentcolor) throws IOException {
		int round = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().size() + 1;
		// The judge's current sheet (16 fields, red before blue in each pair, as the live servlet
		// writes it) fills the fields, so a reloaded page goes on from there.
		String[] values = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,,".split(",", -1);
		ScoringObject stored = AnzeigeMaster.getInstance().getRefereesPoints().get(Integer.parseInt(sao.getRefnr()));
		if (stored != null && stored.getComment() != null && stored.getComment().split(",", -1).length == 16) {
			values = stored.getComment().split(",", -1);
		}
		PrintWriter out = response.getWriter();
		writeHead(out, "AMMA SCORING - JUDGE " + AMMAHelper.escapeHtml(sao.getRefnr()));
		out.println("<div class=\"card2\"><h3>AMMA SCORING - JUDGE: " + AMMAHelper.escapeHtml(sao.getRefnr()) + "</h3>" + getNamesHtml()
				+ "<h3>ROUND " + round + "</h3></div>");
		if (!comment.equals("")) {
			out.println("<div class=\"card2\"><h2 style='color:" + commentcolor + ";'>" + comment + "</h2></div>");
		}
		out.println("<div class=\"card2\"><form id=\"score\" method=\"post\"><table width=\"100%\">");
		for (int i = 0; i < COUNTERS.length; i++) {
			out.println("<tr><td>" + counter(COUNTERS[i][1] + "_red", values[2 * i], "smbtn_red") + "</td><td><label>" + COUNTERS[i][0]
					+ "</label></td><td>" + counter(COUNTERS[i][1] + "_blue", values[2 * i + 1], "smbtn_blue") + "</td></tr>");
		}
		out.println("<tr><td>" + field("tot_red", values[10], "smbtn_red2", "readonly") + "</td><td><label>TECHNICAL SCORE</label></td><td>"
				+ field("tot_blue", values[11], "smbtn_blue2", "readonly") + "</td></tr>");
		out.println("<tr><td>" + field("ws_red", values[12], "smbtn_red", "type='number' min='0' onchange='update()'")
				+ "</td><td><label>WINNING SCORE</label></td><td>" + field("ws_blue", values[13], "smbtn_blue", "type='number' min='0' onchange='update()'") + "</td></tr>");
		out.println("<tr><td>" + field("fin_red", "1", "smbtn_red", "type='checkbox' onchange='update()'" + (values[14].equals("1") ? " checked" : ""))
				+ "</td><td><label>FINISHES<br>(KO/TKO/SUB)</label></td><td>"
				+ field("fin_blue", "1", "smbtn_blue", "type='checkbox' onchange='update()'" + (values[15].equals("1") ? " checked" : "")) + "</td></tr>");
		out.println("</table><br><input type=\"button\" class=\"input_button\" value=\"SEND\" onclick=\"sendScore()\"></form></div>");
		out.println("<div class=\"card2\"><label>COMMENT</label><textarea id=\"comment\" rows=\"3\" style=\"width: 90%; font-size: 30px;\"></textarea><br>"
				+ "<input type=\"button\" class=\"input_button\" value=\"SEND COMMENT\" onclick=\"sendComment()\"></div>");
		out.println("<script>");
		out.println("function change(id, diff) { var e = document.getElementById(id); e.value = Math.max(0, (parseInt(e.value) || 0) + diff); update(); }");
		// TECHNICAL SCORE = striking + takedown + 2 x (+2 points) - (-1 point)
		out.println("function update() { ['red', 'blue'].forEach(function(c) { function v(n) { return parseInt(document.getElementById(n + '_' + c).value) || 0; }");
		out.println("  document.getElementById('tot_' + c).value = v('sk') + v('wr') + 2 * v('2p') - v('wa'); });");
		out.println("  $.post('" + ScoringWebAppScoreServletLive.SERVLET_URL + "', $('#score').serialize()); }");
		out.println("function sendScore() { alertify.confirm('AMMA SCORING', 'SEND THE SCORE OF ROUND " + round + "?', function() { document.getElementById('score').submit(); }, function() {}); }");
		out.println("function sendComment() { $.post('" + ScoringWebAppScoreServletLiveComment.SERVLET_URL + "', { comment: $('#comment').val() }); $('#comment').val(''); alertify.success('COMMENT SENT'); }");
		out.println("</script>");
		out.println("</body></html>");
	}

	/** a read-only counter between a minus and a plus button */
	private static String counter(String name, String value, String cssclass) {
		return "<button type='button' class='" + cssclass + "' style='width: 25%;' onclick=\"change('" + name + "', -1)\">-</button>"
				+ field(name, value, cssclass + "2", "readonly style='width: 30%;'")
				+ "<button type='button' class='" + cssclass + "' style='width: 25%;' onclick=\"change('" + name + "', 1)\">+</button>";
	}

	private static String field(String name, String value, String cssclass, String attributes) {
		return "<input id='" + name + "' name='" + name + "' value='" + AMMAHelper.escapeHtml(value) + "' class='" + cssclass + " center' " + attributes + ">";
	}

	/**
	 * Writes the head shared by the judges' score pages (styles, favicon, alertify, jQuery) and
	 * opens the body.
	 */
	public static void writeHead(PrintWriter out, String title) {
		out.println("<!DOCTYPE html><html><head>");
		out.println("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
		out.println("<title>" + title + "</title>");
		out.println("<style type=\"text/css\">");
		out.println("body { background:#000000; color:#ffffff; font-family: Helvetica,Arial,sans-serif; font-size: 20px; margin: 10px; padding: 0; text-align: center; }");
		out.println(".card2 { box-shadow: 0 4px 8px 0 rgba(0,0,0,0.2); background:rgba(255,255,255,0.1); margin: 0 auto 30px auto; padding: 10px; }");
		out.println("label { display: block; font-size: 16px; letter-spacing: 0.25em; margin: 10px 0; text-transform: uppercase; }");
		out.println("select, .input_button { font-size: 50px; width: 90%; text-align: center; background-color: #ffffff; color: #000000; }");
		out.println(".smbtn_red, .smbtn_red2, .smbtn_blue, .smbtn_blue2 { font-size: 5vw; width: 90%; color: white; height: 8vw; border-radius: 50vh; }");
		out.println(".smbtn_red { background-color: red; } .smbtn_blue { background-color: blue; }");
		out.println(".smbtn_red2, .smbtn_blue2 { background-color: transparent; border: none; }");
		out.println(".center { text-align: center; }");
		out.println(".alertify .ajs-footer .ajs-buttons .ajs-button { min-width: 100px !important; min-height: 35px !important; font-size: 30px !important; }");
		out.println("</style>");
		out.println("<link rel=\"shortcut icon\" href=\"../images/favicon.ico\">");
		out.println("<script src=\"../js/alertifyjs/alertify.min.js\"></script>");
		out.println("<link rel=\"stylesheet\" href=\"../js/alertifyjs/css/alertify.min.css\" />");
		out.println("<link rel=\"stylesheet\" href=\"../js/alertifyjs/css/themes/default.min.css\" />");
		out.println("<script src='../js/jquery.min.js'></script>");
		out.println("</head><body>");
	}

	/**
	 * Category and both names, as the head judge's view shows them; empty while a name is blank.
	 */
	public static String getNamesHtml() {
		String aka = AnzeigeMaster.getInstance().getAnzeige().getAkastr().trim().replace("<br>", ", ").replace("\n", ", ");
		String ao = AnzeigeMaster.getInstance().getAnzeige().getAostr().trim().replace("<br>", ", ").replace("\n", ", ");
		if (aka.equals("") || ao.equals("")) {
			return "";
		}
		return "<h3>" + AMMAHelper.escapeHtml(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase()) + "<br>" + AMMAHelper.escapeHtml(aka.toUpperCase())
				+ "<br> vs.<br>" + AMMAHelper.escapeHtml(ao.toUpperCase()) + "</h3>";
	}

}
