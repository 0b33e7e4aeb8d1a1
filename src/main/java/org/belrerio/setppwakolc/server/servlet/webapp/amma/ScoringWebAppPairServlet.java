/*
 * Pairs a browser with a judge slot in the referee map held by the AnzeigeMaster singleton, using
 * a SCORING_UUID cookie as the device key. GET redirects to sc_wakolc_score when the cookie's key
 * maps to an assigned entry, and otherwise shows the PIN and judge form. POST copies the form into
 * a ScoringAuthObject, takes the device id from the cookie or mints a new one, and then shows one
 * of three results: a yellow waiting page, a redirect, or a red 400 message. writePage renders
 * every page, and the three static helpers read the same cookie and map.
 */
package org.belrerio.setppwakolc.server.servlet.webapp.amma;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringAuthObject;

/**
 * PAIR
 * This servlet produces the pairing GUI to register the referee that is using the device. 
 * It also pro-actively stores an IMEI UUID into the device in form of a cookie. This cookie identifies the same device for all sessions without 
 * the need to enter a PIN again.
 * 
 */
	
public class ScoringWebAppPairServlet extends HttpServlet {
	public static final String SERVLET_URL = "sc_wakolc_pair";
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		response.setStatus(HttpServletResponse.SC_OK);

		String imei = getUUID(request);
		// getUUID returns "" when there is no cookie, so the empty check short-circuits before the
		// map lookup. A key that is present but not yet assigned still gets the form.
		if (!imei.equals("") && AnzeigeMaster.getInstance().getReferees().containsKey(imei) && AnzeigeMaster.getInstance().getReferees().get(imei).isIsassigned())  {
			response.sendRedirect("sc_wakolc_score");

		} else {
			// An empty comment makes writePage leave out the message card.
			writePage(request, response,"","");
		}
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		response.setStatus(HttpServletResponse.SC_OK);

		try {
			Map<String, String[]> paramap = request.getParameterMap();
			// A POST with no parameters at all gets a 400 and the "NO PARAMETERS SENT" page.
			if (paramap.size()>0) {
				ScoringAuthObject sao = new ScoringAuthObject();
				// setImei and setPin run after mapObject, so the cookie value or the new UUID is
				// what sao holds as the device id.
				sao.mapObject(paramap);
				boolean hasuuid_imei = false;
				if (request.getCookies()!=null && request.getCookies().length>0) {
					Cookie cookies [] = request.getCookies();
					// Only the first SCORING_UUID cookie is used; the loop breaks on it.
					for (int i = 0; cookies != null&&i < cookies.length; i++) {
						if (cookies[i].getName().equals("SCORING_UUID")) {
							sao.setImei(cookies[i].getValue());
							hasuuid_imei = true;
							System.out.println("Scoring client has IMEI UUID: "+cookies[i].getValue());
							break;
						}
					}
				}
				// 60*60*24*365 = 31,536,000 seconds, a 365-day lifetime. The cookie only goes out
				// on the response, so the browser sends it back from the next request on.
				if (!hasuuid_imei) {
					String uuid = UUID.randomUUID().toString();
					sao.setImei(uuid);
					Cookie cookie = new Cookie("SCORING_UUID",uuid);
					cookie.setMaxAge(60*60*24*365); 
					response.addCookie(cookie);
					System.out.println("Scoring client gets new IMEI UUID: "+uuid);
				}
				// A blank or missing PIN becomes "0", which is also the value the RELOAD form
				// below posts.
				if (sao.getPin() == null || sao.getPin().equals("")) {
					sao.setPin("0");
				}
				
				sao.printObject();
				AnzeigeMaster.getInstance().printRefereesList();


				// An invalid object skips the map checks and falls to the else branch.
				if (sao.isValidObject()) {

					// The key is known but not yet approved. The page reposts pin 0 and the judge
					// number so that each RELOAD re-runs this check.
					if (AnzeigeMaster.getInstance().getReferees().containsKey(sao.getImei()) && !AnzeigeMaster.getInstance().getReferees().get(sao.getImei()).isIsassigned())  {
						// On a first POST the new cookie is not in the request, so
						// getRefereeNumber returns "". The posted refnr is then used, for example
						// "2".
						String referee = getRefereeNumber(request);
						if (referee.equals("") && request.getParameter("refnr")!=null) {
							referee = request.getParameter("refnr");
						}
						response.setContentType("text/html");
						response.setStatus(HttpServletResponse.SC_OK);

						String commentadd = "";
						commentadd += "Please wait for approval of the Software operator and then click on the RELOAD button".toUpperCase();
						commentadd += "<br><br>";
						commentadd += "<form method=\"post\">";
						commentadd += "<input type=\"hidden\" name=\"pin\" id=\"pin\" value=\"0\">";
						commentadd += "<input type=\"hidden\" name=\"refnr\" id=\"refnr\" value=\""+escapeHtml(referee)+"\">";
						commentadd += "<input type=\"submit\" value=\"RELOAD\">";
						commentadd += "</form>";

						writePage(request, response, commentadd, "yellow");
					} 

					// This check is independent of the one above. If the key is absent from the
					// map, neither branch runs and nothing is written to the body.
					if (AnzeigeMaster.getInstance().getReferees().containsKey(sao.getImei()) && AnzeigeMaster.getInstance().getReferees().get(sao.getImei()).isIsassigned())  {

						response.sendRedirect("sc_wakolc_score");
					} 


				} else {
					// This relies on an exact match with the comment text from sao. A device
					// already assigned that fails validation is still sent on to scoring rather
					// than shown an error.
					if (sao.getComment().equals("Device and Referee Number already assigned") && AnzeigeMaster.getInstance().getReferees().containsKey(sao.getImei()) && AnzeigeMaster.getInstance().getReferees().get(sao.getImei()).isIsassigned())  {
						response.sendRedirect("sc_wakolc_score");
					} else {
						
						response.setContentType("text/html");
						response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
						// The comment is uppercased and shown in red with status 400.
						writePage(request, response, sao.getComment().toUpperCase(),"red");
					}
				}


			} else {
				response.setContentType("text/html");
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				writePage(request, response, "No parameters sent".toUpperCase(),"red");
			}


		} catch (Exception e) {
			// Any exception in the steps above ends here and gets the generic red 400 page.
			e.printStackTrace();
			response.setContentType("text/html");
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			writePage(request, response, "Error processing pairing".toUpperCase(),"red");
		}

	}

	/**
	 * Streams the whole page through the response writer line by line. IOException is swallowed,
	 * so a failed write ends the page silently. commentcolor is placed straight into the heading's
	 * inline style.
	 */
	private void writePage(HttpServletRequest request, HttpServletResponse response, String comment, String commentcolor) {
		try {
			response.getWriter().println("<html>");
			response.getWriter().println("<head>");
			response.getWriter().println("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
			response.getWriter().println("<title>SCORING - PAIRING/CHECK</title>");
			response.getWriter().println("<style type=\"text/css\">");


			response.getWriter().println("body { background:#000000; color:#ffffff; font-family: Helvetica,Arial,sans-serif;font-size: 20px;margin: 10px;padding: 0;text-align: center;background-image: url(../images/award-cermony/award-bg-9.jpg);background-repeat: no-repeat;background-position: center center;background-attachment: fixed;background-size: cover;}");
			response.getWriter().println(".card { color:#ffffff; box-shadow: 0 4px 8px 0 rgba(0,0,0,0.2); transition: 0.3s; width: 80%; background:rgba(255,255,255,0.1);text-align: center; margin-left: auto; margin-right: auto; margin-bottom: 30px;}");
			response.getWriter().println(".card:hover { box-shadow: 0 8px 16px 0 rgba(209,210,255,0.7);}");
			response.getWriter().println(".container {  padding: 2px 16px;}");
			response.getWriter().println(".card2 { color:#ffffff; box-shadow: 0 4px 8px 0 rgba(0,0,0,0.2); transition: 0.3s; width: 80%; background:rgba(255,255,255,0.1);text-align: center; margin-left: auto; margin-right: auto; margin-bottom: 30px; padding: 10px;}");
			response.getWriter().println("img {  max-width:100%;height: auto;}");
			response.getWriter().println(".centered {margin: auto;width: 100%;}");
			response.getWriter().println("a { color:#ffffff;text-decoration:none}");
			response.getWriter().println("a:hover { color: rgba(168,170,255,1); }");
			response.getWriter().println("input {font-size:50px; width: 90%}");
			response.getWriter().println("option {font-size:50px; text-align: center; text-align-last: center; -moz-text-align-last: center; background-color: #ffffff; color: #000000}");
			response.getWriter().println("select {font-size:50px; width: 90%; text-align: center; text-align-last: center; -moz-text-align-last: center; background-color: #ffffff; color: #000000}");
			response.getWriter().println("input {font-size:50px; width: 90%; text-align: center; text-align-last: center; -moz-text-align-last: center; background-color: #ffffff; color: #000000}");
			response.getWriter().println(".responsive { height: auto; }");
			
			
			response.getWriter().println("</style>");
			response.getWriter().println("<link rel=\"shortcut icon\" href=\"../images/favicon.ico\">");
			response.getWriter().println("</head>");
			response.getWriter().println("<body>");

			// The header and form are written only when the singleton and its getAcp() are
			// non-null; otherwise the body stays empty.
			if (AnzeigeMaster.getInstance() != null && AnzeigeMaster.getInstance().getAcp() != null) {
				response.getWriter().println("<div class=\"card2\">");
				response.getWriter().println("<div class=\"container\">");
				response.getWriter().println("<h2>"+("SCORING - PAIRING/CHECK").toUpperCase()+"</h2>");
				response.getWriter().println("</div>");
				response.getWriter().println("</div>");


				if (comment != null && !comment.equals("")) {
					response.getWriter().println("<div class=\"card2\">");
					response.getWriter().println("<div class=\"container\">");
					response.getWriter().println("<h2 style='color:"+commentcolor+";'>"+comment+"</h2>");
					response.getWriter().println("</div>");
					response.getWriter().println("</div>");
				}

				response.getWriter().println("<div class=\"card2\">");
				response.getWriter().println("<div class=\"container\">");
				response.getWriter().println("<form method=\"post\">");
				response.getWriter().println("<h2>PIN:<br>(only required for new pairing)</h2>");
				// The PIN field echoes the posted pin, escaped, and defaults to "0" on a fresh
				// GET.
				response.getWriter().println("<input type=\"number\" name=\"pin\" id=\"pin\" value=\""+(request.getParameter("pin")!=null?escapeHtml(request.getParameter("pin")):"0")+"\" min='0' size='5'>");
				response.getWriter().println("<br><br>");
				
				response.getWriter().println("<h2>JUDGE:</h2>");
				response.getWriter().println("<select name=\"refnr\" id=\"refnr\" required >");
				// A device already in the map is fixed to its stored judge number as the only
				// option. Otherwise J1 to J3 are offered, and the posted refnr is preselected;
				// refnr=3 marks J3.
				String referee = getRefereeNumber(request);
				if (!referee.equals("")) {
					response.getWriter().println("<option value=\""+escapeHtml(referee)+"\"  selected>J "+escapeHtml(referee)+"</option>");
				} else {
					response.getWriter().println("<option value=\"1\" "+(request.getParameter("refnr")!=null && request.getParameter("refnr").equals("1")?" selected ":"")+">J1</option>");
					response.getWriter().println("<option value=\"2\" "+(request.getParameter("refnr")!=null && request.getParameter("refnr").equals("2")?" selected ":"")+">J2</option>");
					response.getWriter().println("<option value=\"3\" "+(request.getParameter("refnr")!=null && request.getParameter("refnr").equals("3")?" selected ":"")+">J3</option>");
				}
				response.getWriter().println("</select>");

				response.getWriter().println("</div>");
				response.getWriter().println("</div>");
				
				response.getWriter().println("<div class=\"card2\">");
				response.getWriter().println("<div class=\"container\">");
				response.getWriter().println("<input type=\"submit\" value=\"SEND\">");
				response.getWriter().println("</form>");
				response.getWriter().println("</div>");
				response.getWriter().println("</div>");
			} 
			response.getWriter().println("</body>");
			response.getWriter().println("</html>");




		} catch (IOException e) {
		}

	}

	// Escapes a value before it is written into HTML text or an attribute
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		// Ampersand is replaced first so the entities added by the later replacements are not
		// escaped again; "<" becomes "&lt;", not "&amp;lt;". Null input comes back as null.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}


	/**
	 * Returns the first SCORING_UUID cookie value, or "" when there is none. Callers test for ""
	 * rather than null.
	 */
	public static String getUUID (HttpServletRequest request) {
		if (request.getCookies()!=null && request.getCookies().length>0) {
			Cookie cookies [] = request.getCookies();
			for (int i = 0; cookies != null&&i < cookies.length; i++) {
				if (cookies[i].getName().equals("SCORING_UUID")) {
					return cookies[i].getValue();
				}
			}
		}
		return "";
	}

	/**
	 * Looks up the first SCORING_UUID cookie in the referee map and returns that entry's refnr. It
	 * returns "" when the cookie is missing or its key is not in the map, and does not look past
	 * the first matching cookie.
	 */
	public static String getRefereeNumber (HttpServletRequest request) {
		if (request.getCookies()!=null && request.getCookies().length>0) {
			Cookie cookies [] = request.getCookies();
			for (int i = 0; cookies != null&&i < cookies.length; i++) {
				if (cookies[i].getName().equals("SCORING_UUID")) {
					if (AnzeigeMaster.getInstance().getReferees().containsKey(cookies[i].getValue())) {
						return AnzeigeMaster.getInstance().getReferees().get(cookies[i].getValue()).getRefnr();
					} else {
						return "";
					}
				}
			}
		}
		return "";
	}
	

	/**
	 * Works like getRefereeNumber but adds a label, so refnr "2" gives "JUDGE: 2". It returns ""
	 * in the same cases.
	 */
	public static String getReferee (HttpServletRequest request) {
		if (request.getCookies()!=null && request.getCookies().length>0) {
			Cookie cookies [] = request.getCookies();
			for (int i = 0; cookies != null&&i < cookies.length; i++) {
				if (cookies[i].getName().equals("SCORING_UUID")) {
					if (AnzeigeMaster.getInstance().getReferees().containsKey(cookies[i].getValue())) {
						return "JUDGE: "+AnzeigeMaster.getInstance().getReferees().get(cookies[i].getValue()).getRefnr();
					} else {
						return "";
					}
				}
			}
		}
		return "";
	}

}
