package org.belrerio.setppwakolc.server.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.server.servlet.webapp.amma.AMMAHelper;

/**
 * The score log of the match: in AMMA mode the judges' sheets of the current round and of the
 * rounds before, then the judges' comments.
 */
public class SETPPScorelogServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final String SERVLET_URL = "scorelog";

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setContentType("text/html");
		resp.setStatus(HttpServletResponse.SC_OK);
		PrintWriter out = resp.getWriter();
		out.println("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\"><title>SCORE LOG</title></head><body>");
		try {
			if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
				out.println(AMMAHelper.getActualJudgeScoresLog());
				// The sheets of the finished rounds, newest first, as the head judge's view keeps them
				for (int round = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().size(); round > 0; round--) {
					out.println(AMMAHelper.getActualJudgeScoresHtml(round));
				}
			}
			out.println("<h3>COMMENTS</h3>");
			// One comment a line: "REFEREE n|ROUND r|clock|text"
			for (String comment : AnzeigeMaster.getInstance().getHistoryString().split(";")) {
				out.println(AMMAHelper.escapeHtml(comment) + "<br>");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		out.println("</body></html>");
	}

}
