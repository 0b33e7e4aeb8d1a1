package org.belrerio.setppwakolc.server.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.google.gson.Gson;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.scores.ProcessScores;

/**
 * Clicker scores. GET shows the scores as the observer sees them (the "RTS Observer" link of the
 * score overview). POST takes one score of an external clicker as ScoringObject JSON (referee,
 * scorer RED or BLUE, scoreValue) and counts it like the other clickers do.
 */
public class SETPPClickerScores extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final String SERVLET_URL = "scoreobserver";

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setContentType("text/html");
		try {
			String html = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getScoresHtmlObserver().replace("\"file:images", "\"/ppwakolc/images");
			resp.setStatus(HttpServletResponse.SC_OK);
			resp.getWriter().println(html);
		} catch (Exception e) {
			e.printStackTrace();
			resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			resp.getWriter().println("Scores not available");
		}
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setContentType("text/html");
		try {
			ScoringObject obj = new Gson().fromJson(req.getReader(), ScoringObject.class);
			if (obj != null && obj.getScorer() != null) {
				obj.printObject();
				ProcessScores.processExternalScores(obj);
				resp.setStatus(HttpServletResponse.SC_OK);
				resp.getWriter().println("Scoring request successfully processed");
			} else {
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				resp.getWriter().println("Request Json not valid");
			}
		} catch (Exception e) {
			e.printStackTrace();
			resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			resp.getWriter().println("Error processing scoring");
		}
	}

}
