/*
 * Pairs a scoring client device with a judge slot. The device is identified by a SCORING_UUID
 * cookie, and that value is also the key into the referees map held by the AnzeigeMaster
 * singleton. GET sends devices whose map entry is assigned to sc_wakolc_score_mt and shows every
 * other device the pairing form. POST copies the form into a ScoringAuthObject and issues a cookie
 * if the device has none. It then validates the object and answers with a yellow waiting page that
 * has a RELOAD button, a redirect, or a red error page with status 400. The static cookie helpers
 * read the same map for other servlets.
 */
package org.belrerio.setppwakolc.server.servlet.webapp.muaythai;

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

public class ScoringWebAppPairServletMT extends HttpServlet {

    public static final String SERVLET_URL = "sc_wakolc_pair_mt";

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html");
        response.setStatus(HttpServletResponse.SC_OK);
        // getUUID returns "" when there is no SCORING_UUID cookie, and the first test below stops
        // that empty key from being looked up.
        String imei = getUUID(request);

        // The inner if/else is the whole body of this if, so the final else covers devices with no
        // cookie or no map entry. Every device that is not assigned gets the same empty form.
        if(!imei.equals("") && AnzeigeMaster.getInstance().getReferees().containsKey(imei))
            if(AnzeigeMaster.getInstance().getReferees().get(imei).isIsassigned()) {
                response.sendRedirect("sc_wakolc_score_mt");
            }else {
                writePage(request, response, "", "");
            }
        else
            writePage(request, response, "", "");
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html");
        response.setStatus(HttpServletResponse.SC_OK);
        try {
            Map<String, String[]> paramap = request.getParameterMap();

            if(paramap.size()>0) {

                ScoringAuthObject sao = new ScoringAuthObject();

                // Any exception thrown while mapping, or later during validation, ends in the
                // catch block's 400 "ERROR PROCESSING PAIRING" page.
                sao.mapObject(paramap);

                boolean hasuuid_imei = false;

                // Only the first SCORING_UUID cookie is used; the loop breaks as soon as it is
                // found.
                if(request.getCookies() != null && request.getCookies().length > 0) {
                    Cookie[] cookies = request.getCookies();
                    for (int i = 0; cookies != null && i < cookies.length; i++) {
                        if (cookies[i].getName().equals("SCORING_UUID")) {
                            sao.setImei(cookies[i].getValue());
                            hasuuid_imei = true;
                            System.out.println("Scoring client has IMEI UUID: " + cookies[i].getValue());
                            break;
                        }
                    }
                }

                // A device without the cookie gets a fresh random UUID for one year. The cookie is
                // added before writePage writes any body, while response headers can still be set.
                if(!hasuuid_imei) {
                    String uuid = UUID.randomUUID().toString();
                    sao.setImei(uuid);
                    Cookie cookie = new Cookie("SCORING_UUID", uuid);
                    cookie.setMaxAge(31536000); // 365 * 24 * 60 * 60
                    response.addCookie(cookie);
                    System.out.println("Scoring client gets new IMEI UUID: " + uuid);
                }

                // A missing or empty pin is stored as "0", the same value the RELOAD form and the
                // default pin field send, so all three reach isValidObject alike.
                if(sao.getPin()==null || sao.getPin().equals(""))
                    sao.setPin("0");

                // Both objects are printed to standard output on every POST that has parameters,
                // as a pairing trace.
                sao.printObject();
                AnzeigeMaster.getInstance().printRefereesList();

                if(sao.isValidObject()) {
                    // This branch runs when the device is already in the referees map but the
                    // operator has not yet assigned it, so the device waits.
                    if(AnzeigeMaster.getInstance().getReferees().containsKey(sao.getImei()) && !AnzeigeMaster.getInstance().getReferees().get(sao.getImei()).isIsassigned()) {
                        // getRefereeNumber reads the request cookies, not the response. For a
                        // device that received its UUID on this same request it returns "", and
                        // the submitted refnr is used instead.
                        String referee = getRefereeNumber(request);
                        if(referee.equals("") && request.getParameter("refnr")!=null)
                            referee = request.getParameter("refnr");
                        response.setContentType("text/html");
                        response.setStatus(HttpServletResponse.SC_OK);

                        // The RELOAD form has no action, so the browser posts it back to this
                        // servlet with pin 0 and the same refnr. Each click repeats the check
                        // until the device is assigned.
                        String commentadd = "";
                        commentadd += "Please wait for approval of the Software operator and then click on the RELOAD button".toUpperCase();
                        commentadd += "<br><br>";
                        commentadd += "<form method=\"post\">";
                        commentadd += "<input type=\"hidden\" name=\"pin\" id=\"pin\" value=\"0\">";
                        // The comment is written as raw markup by writePage, so the value placed
                        // in the attribute is escaped here.
                        commentadd += "<input type=\"hidden\" name=\"refnr\" id=\"refnr\" value=\""+escapeHtml(referee)+"\">";
                        commentadd += "<input type=\"submit\" value=\"RELOAD\">";
                        commentadd += "</form>";
                        writePage(request, response, commentadd, "yellow");
                    }
                    // This is a separate if, not an else: a device whose entry is already assigned
                    // is redirected to the scoring page.
                    if(AnzeigeMaster.getInstance().getReferees().containsKey(sao.getImei()) && AnzeigeMaster.getInstance().getReferees().get(sao.getImei()).isIsassigned())
                        response.sendRedirect("sc_wakolc_score_mt");
                } else if(sao.getComment().equals("Device and Referee Number already assigned") && AnzeigeMaster.getInstance().getReferees().containsKey(sao.getImei()) && AnzeigeMaster.getInstance().getReferees().get(sao.getImei()).isIsassigned()) {
                    // A validation failure whose comment reports an existing assignment still
                    // counts as success when the device's entry is assigned.
                    response.sendRedirect("sc_wakolc_score_mt");
                } else {
                    response.setContentType("text/html");
                    response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                    // The auth object's own comment, upper-cased, is the error text shown in red.
                    writePage(request, response, sao.getComment().toUpperCase(), "red");
                }
            }
            else {
                response.setContentType("text/html");
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                writePage(request, response, "No parameters sent".toUpperCase(), "red");
            }
        }catch (Exception e) {
            // Any exception, including one from mapObject or validation, is logged and reported
            // as an error in pairing with status 400.
            e.printStackTrace();
            response.setContentType("text/html");
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            writePage(request, response, "Error processing pairing".toUpperCase(), "red");
        }
    }

    /**
     * Writes the whole HTML page. The comment is inserted into an h2 without escaping, so callers
     * may pass markup such as the RELOAD form. commentcolor goes straight into the inline style.
     */
    private void writePage(HttpServletRequest request, HttpServletResponse response, String comment, String commentcolor) {

        try {
            response.getWriter().println("<html>");
            response.getWriter().println("<head>");
            response.getWriter().println("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
            response.getWriter().println("<title>SCORING - PAIRING/CHECK</title>");
            response.getWriter().println("<style type=\"text/css\">");
            response.getWriter().println("body { background:#000000; color:#ffffff; font-family: Helvetica,Arial,sans-serif;font-size: 20px;margin: 10px;" +
                    "padding: 0;text-align: center;background-image: url(../images/award-cermony/award-bg-9.jpg);" +
                    "background-repeat: no-repeat;background-position: center center;background-attachment: fixed;background-size: cover;}");
            response.getWriter().println(".card { color:#ffffff; box-shadow: 0 4px 8px 0 rgba(0,0,0,0.2); " +
                    "transition: 0.3s; width: 80%; background:rgba(255,255,255,0.1);text-align: center; margin-left: auto; margin-right: auto; margin-bottom: 30px;}");
            response.getWriter().println(".card:hover { box-shadow: 0 8px 16px 0 rgba(209,210,255,0.7);}");
            response.getWriter().println(".container {  padding: 2px 16px;}");
            response.getWriter().println(".card2 { color:#ffffff; box-shadow: 0 4px 8px 0 rgba(0,0,0,0.2); " +
                    "transition: 0.3s; width: 80%; background:rgba(255,255,255,0.1);text-align: center; margin-left: auto; margin-right: auto; margin-bottom: 30px; padding: 10px;}");
            response.getWriter().println("img {  max-width:100%;" +
                    "height: auto;}");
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

            // The title, the comment card and the form appear only when the singleton and its
            // getAcp value are present. Otherwise the body stays empty.
            if (AnzeigeMaster.getInstance() != null && AnzeigeMaster.getInstance().getAcp() != null) {
                response.getWriter().println("<div class=\"card2\">");
                response.getWriter().println("<div class=\"container\">");
                response.getWriter().println("<h2>" + "SCORING - PAIRING/CHECK".toUpperCase() + "</h2>");
                response.getWriter().println("</div>");
                response.getWriter().println("</div>");

                if(comment!=null && !comment.equals("")) {
                    response.getWriter().println("<div class=\"card2\">");
                    response.getWriter().println("<div class=\"container\">");
                    response.getWriter().println("<h2 style='color:"+commentcolor+";'>" + comment + "</h2>");
                    response.getWriter().println("</div>");
                    response.getWriter().println("</div>");
                }

                response.getWriter().println("<div class=\"card2\">");
                response.getWriter().println("<div class=\"container\">");
                response.getWriter().println("<form method=\"post\">");
                response.getWriter().println("<h2>PIN:<br>(only required for new pairing)</h2>");
                // The pin the user sent is echoed back escaped so that a failed attempt keeps it.
                // When no pin was sent, the field shows "0".
                response.getWriter().println("<input type=\"number\" name=\"pin\" id=\"pin\" value=\""+(request.getParameter("pin")!=null?escapeHtml(request.getParameter("pin")):"0")+"\" min='0' size='5'>");
                response.getWriter().println("<br><br>");
                response.getWriter().println("<h2>JUDGE:</h2>");

                response.getWriter().println("<select name=\"refnr\" id=\"refnr\" required >");
                // A device already in the map sees only its own judge number, preselected. Any
                // other device gets seven choices, values 1 to 5 for J1–J5 plus 6 for JURY1 and 7
                // for JURY2. The choice matching the submitted refnr is preselected; refnr=6, for
                // example, marks JURY1.
                String referee = getRefereeNumber(request);
                if(!referee.equals(""))
                    response.getWriter().println("<option value=\""+referee+"\"  selected>J " + referee + "</option>");
                else {
                    response.getWriter().println("<option value=\"1\" " + (request.getParameter("refnr")!=null && request.getParameter("refnr").equals("1")?" selected ":"") + ">J1</option>");
                    response.getWriter().println("<option value=\"2\" " + (request.getParameter("refnr")!=null && request.getParameter("refnr").equals("2")?" selected ":"") + ">J2</option>");
                    response.getWriter().println("<option value=\"3\" " + (request.getParameter("refnr")!=null && request.getParameter("refnr").equals("3")?" selected ":"") + ">J3</option>");
                    response.getWriter().println("<option value=\"4\" " + (request.getParameter("refnr")!=null && request.getParameter("refnr").equals("4")?" selected ":"") + ">J4</option>");
                    response.getWriter().println("<option value=\"5\" " + (request.getParameter("refnr")!=null && request.getParameter("refnr").equals("5")?" selected ":"") + ">J5</option>");
                    response.getWriter().println("<option value=\"6\" " + (request.getParameter("refnr")!=null && request.getParameter("refnr").equals("6")?" selected ":"") + ">JURY1</option>");
                    response.getWriter().println("<option value=\"7\" " + (request.getParameter("refnr")!=null && request.getParameter("refnr").equals("7")?" selected ":"") + ">JURY2</option>");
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

    // Escapes request values before they are written into HTML attributes
    private static String escapeHtml(String value) {
        // Null becomes "". The ampersand is replaced first so that entities made by later
        // replacements are not escaped twice. For example, a"b becomes a&quot;b.
        if (value == null)
            return "";
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Returns the value of the first SCORING_UUID cookie, or "" when there is none.
     */
    public static String getUUID(HttpServletRequest request) {
        if(request.getCookies() != null && request.getCookies().length > 0) {
            Cookie[] cookies = request.getCookies();
            for (int i = 0; cookies != null && i < cookies.length; i++) {
                if (cookies[i].getName().equals("SCORING_UUID")) {
                    return cookies[i].getValue();
                }
            }
        }
        return "";
    }

    /**
     * Only the first SCORING_UUID cookie is checked. It yields that device's judge number from the
     * referees map, or "" when the device is unknown or has no cookie.
     */
    public static String getRefereeNumber(HttpServletRequest request) {
        if(request.getCookies() != null && request.getCookies().length > 0) {
            Cookie[] cookies = request.getCookies();
            for (int i = 0; cookies != null && i < cookies.length; i++) {
                if (cookies[i].getName().equals("SCORING_UUID")) {
                    if(AnzeigeMaster.getInstance().getReferees().containsKey(cookies[i].getValue())) {
                        return AnzeigeMaster.getInstance().getReferees().get(cookies[i].getValue()).getRefnr();
                    }
                    else {
                        return "";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same lookup as getRefereeNumber, but the number is prefixed with "JUDGE: " for display.
     */
    public static String getReferee(HttpServletRequest request) {
        if(request.getCookies() != null && request.getCookies().length > 0) {
            Cookie[] cookies = request.getCookies();
            for (int i = 0; cookies != null && i < cookies.length; i++) {
                if (cookies[i].getName().equals("SCORING_UUID")) {
                    if(AnzeigeMaster.getInstance().getReferees().containsKey(cookies[i].getValue())) {
                        return "JUDGE: " + AnzeigeMaster.getInstance().getReferees().get(cookies[i].getValue()).getRefnr();
                    }
                    else {
                        return "";
                    }
                }
            }
        }
        return "";
    }

}
