/*
 * Answers a status check for a device and referee number with one of four plain-text replies. The
 * imei and refnr parameters are read through ScoringAuthObject's simple mapping and validated
 * first. A valid pair is then checked against AnzeigeMaster, first for assignment, then for
 * registration. POST is handled exactly as GET.
 */
package org.belrerio.setppwakolc.server.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringAuthObject;

/**
 * Tells a SETScoring APP device (parameters imei and refnr) whether it is registered and whether
 * the operator has assigned it. Nothing is changed.
 */
public class ScoringCheckstatusServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final String SERVLET_URL = "scoringCheckStatus";

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setContentType("text/html");
		try {
			ScoringAuthObject sao = new ScoringAuthObject();
			sao.mapObjectSimple(req.getParameterMap());
			sao.printObjectSimple();
			// Invalid or incomplete parameters end here, with the reason that isValidObjectSimple
			// left in the comment.
			if (!sao.isValidObjectSimple()) {
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				resp.getWriter().println(sao.getComment());
			} else if (AnzeigeMaster.getInstance().hasAssignedImeiReferee(sao.getImei(), sao.getRefnr())) {
				resp.setStatus(HttpServletResponse.SC_OK);
				resp.getWriter().println("Device and Referee Number assigned");
			} else if (AnzeigeMaster.getInstance().hasImeiReferee(sao.getImei(), sao.getRefnr())) {
				resp.setStatus(HttpServletResponse.SC_OK);
				resp.getWriter().println("Device and Referee Number waiting for approval");
			} else {
				// An unknown pair gets 400, not 200, so a client can tell it apart from the two
				// known states by the status code alone.
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				resp.getWriter().println("Device and Referee Number not registered");
			}
		} catch (Exception e) {
			e.printStackTrace();
			resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			resp.getWriter().println("Error processing status check");
		}
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// Parameters come from the request's parameter map, so a form-encoded POST body gives the
		// same result as a GET query string.
		doGet(req, resp);
	}

}
