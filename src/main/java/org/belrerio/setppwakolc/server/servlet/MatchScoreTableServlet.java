/*
 * Serves the match's round score table as an HTML page: doGet takes the score overview's HTML from
 * AnzeigeMaster and rewrites its image paths for the browser. Any failure answers 400 with a fixed
 * text.
 */
package org.belrerio.setppwakolc.server.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

/**
 * The round score table of the match (the "Score Observer" link of the score overview), as the
 * info screen shows it.
 */
public class MatchScoreTableServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final String SERVLET_URL = "scoretable";

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setContentType("text/html");
		try {
			// Image sources starting with "file:images point at local files, which a remote
			// browser cannot load, so they are turned into server paths under /ppwakolc/images.
			String html = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getScoresHtml().replace("\"file:images", "\"/ppwakolc/images");
			resp.setStatus(HttpServletResponse.SC_OK);
			resp.getWriter().println(html);
		} catch (Exception e) {
			// Any exception here, for example from a missing score overview, ends in this 400
			// answer.
			e.printStackTrace();
			resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			resp.getWriter().println("Score table not available");
		}
	}

}
