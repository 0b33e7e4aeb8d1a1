/*
 * Serves the head judge's page, a static HTML shell whose content comes entirely from the browser.
 * The inline script fetches /ppwakolc/scoring/sc_wakolc_score_live_update once on load and then
 * every 5000 ms, and each response replaces the contents of the ri_live_update span. The server
 * side keeps no state, and POST only sets the content type and status 200, with an empty body.
 */
package org.belrerio.setppwakolc.server.servlet.webapp.amma;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Head judge scoring page; reloads the live scoring view every five seconds.
 */
	
public class ScoringWebAppScoreServletHJ extends HttpServlet {
	public static final String SERVLET_URL = "sc_wakolc_hj";
	



	/**
	 * Each GET returns the same markup; the request is passed to writePage, which does not read
	 * it.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		response.setStatus(HttpServletResponse.SC_OK);
		writePage(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		response.setStatus(HttpServletResponse.SC_OK);

	}

	/**
	 * Swallows IOException, so a failed write leaves a cut-off page with no error status.
	 */
	private void writePage(HttpServletRequest request, HttpServletResponse response) {
		try {
			response.getWriter().println("<!DOCTYPE html>");
			response.getWriter().println("<html>");
			response.getWriter().println("<head>");
			response.getWriter().println("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
			response.getWriter().println("<title>AMMA SCORING - HJ</title>");
			response.getWriter().println("<style type=\"text/css\">");
			response.getWriter().println("body { background:#000000; color:#ffffff; font-family: Helvetica,Arial,sans-serif;font-size: 20px;margin: 10px;padding: 0;text-align: center;background-repeat: no-repeat;background-position: center center;background-attachment: fixed;background-size: cover;}");
			response.getWriter().println(".card { color:#ffffff; box-shadow: 0 4px 8px 0 rgba(0,0,0,0.2); transition: 0.3s; background:rgba(255,255,255,0.1);text-align: center; margin-left: auto; margin-right: auto; margin-bottom: 30px;}");
			response.getWriter().println(".card:hover { box-shadow: 0 8px 16px 0 rgba(209,210,255,0.7);}");
			response.getWriter().println(".container {  padding: 2px 16px;}");
			response.getWriter().println(".card2 { color:#ffffff; box-shadow: 0 4px 8px 0 rgba(0,0,0,0.2); transition: 0.3s; background:rgba(255,255,255,0.1);text-align: center; margin-left: auto; margin-right: auto; margin-bottom: 30px; padding: 10px;}");
			response.getWriter().println("img {  max-width:100%;height: auto;}");
			response.getWriter().println(".centered {margin: auto;width: 100%;}");
			response.getWriter().println("a { color:#ffffff;text-decoration:none}");
			response.getWriter().println("a:hover { color: rgba(168,170,255,1); }");
			response.getWriter().println("option {font-size:50px; text-align: center; text-align-last: center; -moz-text-align-last: center; background-color: #ffffff; color: #000000}");
			response.getWriter().println("select {font-size:50px; width: 90%; text-align: center; text-align-last: center; -moz-text-align-last: center; background-color: #ffffff; color: #000000}");
			response.getWriter().println(".input_button {font-size:50px; width: 100%; text-align: center; text-align-last: center; -moz-text-align-last: center; background-color: #ffffff; color: #000000}");
			response.getWriter().println("label { color: #ffffff; display: block; font-size: 16px; letter-spacing: 0.25em; margin: 10px 0 10px 0; text-transform: uppercase;}");
			
			response.getWriter().println(".responsive { height: auto; }");
			// These alertify and button classes do not appear in the markup written here. HTML
			// inserted into the span shares this stylesheet, so it can use them.
			response.getWriter().println(".alertify .ajs-footer .ajs-buttons.ajs-primary { text-align: center !important; }");
			response.getWriter().println(".alertify .ajs-footer .ajs-buttons .ajs-button {min-width: 100px !important; min-height: 35px !important; font-size: 30px !important; }");
			response.getWriter().println(".smbtn_red {font-size: 3vw; width: 90%;  background-color: red; color: white; height: 5vw; border-radius: 50vh;}");
			response.getWriter().println(".smbtn_red2 {font-size: 3vw; width: 90%;  background-color: transparent; color: white; height: 5vw; border: none; border-color: transparent;}");
			response.getWriter().println(".smbtn_blue {font-size: 3vw; width: 90%;  background-color: blue; color: white; height: 5vw; border-radius: 50vh;}");
			response.getWriter().println(".smbtn_blue2 {font-size: 3vw; width: 90%;  background-color: transparent; color: white; height: 5vw; border: none; border-color: transparent;}");
			response.getWriter().println(".tdpadding {padding: 1vw; }");
			response.getWriter().println(".center {margin-left: auto; margin-right: auto; text-align:center;}");
			response.getWriter().println("td {}");
			
			response.getWriter().println(".col-form-label {font-size: 1.5vw;}");

			response.getWriter().println("</style>");
			response.getWriter().println("<link rel=\"shortcut icon\" href=\"../images/favicon.ico\">");
			// The script tags are in the head so that jQuery has loaded before the inline body
			// script runs. That script calls $.ajax at once, which would fail if $ were still
			// undefined.
			response.getWriter().println("<script src=\"../js/alertifyjs/alertify.min.js\"></script>");
			response.getWriter().println("<link rel=\"stylesheet\" href=\"../js/alertifyjs/css/alertify.min.css\" />");
			response.getWriter().println("<link rel=\"stylesheet\" href=\"../js/alertifyjs/css/themes/default.min.css\" />");
			response.getWriter().println("<script src='../js/jquery.min.js'></script>");
			response.getWriter().println("</head>");
			response.getWriter().println("<body>");

			response.getWriter().println("<div class=\"card2\">");
			response.getWriter().println("<div class=\"container\">");
			response.getWriter().println("<h3>"+("AMMA SCORING").toUpperCase());
			response.getWriter().println(" - "+"HEAD JUDGE");
			response.getWriter().println("</h3>");
			response.getWriter().println("</div>");
			response.getWriter().println("</div>");
			
			response.getWriter().println("<div class=\"card2\">");
			response.getWriter().println("<div class=\"container\">");
			// The span stays empty until the first poll succeeds.
			response.getWriter().println("<span id=\"ri_live_update\">");
			response.getWriter().println("</span>");
			response.getWriter().println("<script>");
         	response.getWriter().println("function receiveWAKOLCLive(){");
            response.getWriter().println("$.ajax({");
            // This URL is absolute, unlike the "../" links in the head, so it must match where the
            // live-update servlet is mounted.
            response.getWriter().println("  url : \"/ppwakolc/scoring/sc_wakolc_score_live_update\",");
            response.getWriter().println("   success: function(data)");
            response.getWriter().println("   {");
            // Each success replaces the span's whole content. Script tags inside HTML set through
            // innerHTML are not executed by browsers. Only a success callback is given, so a
            // failed request keeps the last content.
            response.getWriter().println("     document.getElementById('ri_live_update').innerHTML = data;");
            response.getWriter().println("   }");
            response.getWriter().println("});");
         	response.getWriter().println("}");
            // The direct call fills the span at once instead of after the first 5000 ms.
            // setInterval starts a new request every 5 seconds whether or not the last one has
            // finished.
            response.getWriter().println("	receiveWAKOLCLive();  setInterval(receiveWAKOLCLive, 5000);");
         	response.getWriter().println("</script>");
			response.getWriter().println("</body>");
			response.getWriter().println("</html>");
		} catch (IOException e) {
		}
	}


}
