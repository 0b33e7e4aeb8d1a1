package org.belrerio.setppwakolc.server.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringAuthObject;

/**
 * Registers a SETScoring APP device with the parameters pin, imei and refnr. A valid request
 * puts the device into the referee list unassigned; the operator assigns it in the "SETScoring
 * APP Device Assignment" tab.
 */
public class ScoringAuthServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final String SERVLET_URL = "scoringAuth";

	/**
	 * GET takes the same parameters as POST, so an address with a query string registers too.
	 */
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setContentType("text/html");
		try {
			ScoringAuthObject sao = new ScoringAuthObject();
			sao.mapObject(req.getParameterMap());
			// isValidObject checks pin and referee number and registers the device.
			boolean valid = sao.isValidObject();
			System.out.println("Scoring Auth request imei: " + sao.getImei() + " refnr: " + sao.getRefnr() + " valid: " + valid + " " + sao.getComment());
			AnzeigeMaster.getInstance().printRefereesList();
			if (valid) {
				resp.setStatus(HttpServletResponse.SC_OK);
				resp.getWriter().println("Authentication request successfully processed, waiting for approval");
			} else {
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				resp.getWriter().println(sao.getComment());
			}
		} catch (Exception e) {
			e.printStackTrace();
			resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			resp.getWriter().println("Error processing authentication");
		}
	}

}
