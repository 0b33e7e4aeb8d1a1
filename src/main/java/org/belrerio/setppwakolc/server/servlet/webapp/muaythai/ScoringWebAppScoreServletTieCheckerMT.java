/*
 * Answers a scoring client's poll about whether a tie decision vote is pending, as a one-field
 * JSON object named istie. GET finds the device by its SCORING_UUID cookie. For an assigned device
 * in decision mode it returns "-1" once this judge's vote is stored, and "1" while it is still
 * due. It returns "0" outside decision mode or for an unassigned device, and "-2" on any
 * exception. POST reports only the decision mode, without checking the device, and returns "-1" on
 * an exception.
 */
package org.belrerio.setppwakolc.server.servlet.webapp.muaythai;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;

public class ScoringWebAppScoreServletTieCheckerMT extends HttpServlet {

    public static final String SERVLET_URL = "sc_wakolc_tiecheck_mt";

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/json");
        response.setStatus(HttpServletResponse.SC_OK);
        try {
            ScoringObject obj = new ScoringObject();

            boolean hasuuid_imei = false;

            if(request.getCookies() != null && request.getCookies().length > 0) {
                Cookie[] cookies = request.getCookies();
                for (int i = 0; cookies != null && i < cookies.length; i++) {
                    if (cookies[i].getName().equals("SCORING_UUID")) {
                        obj.setImei(cookies[i].getValue());
                        hasuuid_imei = true;
                        break;
                    }
                }
            }

            // An empty UUID only keeps the field set; the hasuuid_imei test below already rules
            // out an unpaired device.
            if(!hasuuid_imei) {
                obj.setImei("");
            }

            if(hasuuid_imei && AnzeigeMaster.getInstance().getReferees().containsKey(obj.getImei()) && AnzeigeMaster.getInstance().getReferees().get(obj.getImei()).isIsassigned()) {

                // A judge number that is not an integer makes parseInt throw, which reaches the
                // catch and gives "-2".
                int referee = Integer.parseInt(AnzeigeMaster.getInstance().getReferees().get(obj.getImei()).getRefnr());

                if (AnzeigeMaster.getInstance().isDecisionmode()) {
                    // The tie vote servlet stores each vote in refereesPoints under the judge
                    // number with comment "VOTE", so finding that entry means this judge has
                    // already voted.
                    if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(referee) && AnzeigeMaster.getInstance().getRefereesPoints().get(referee).getComment()!=null && AnzeigeMaster.getInstance().getRefereesPoints().get(referee).getComment().toUpperCase().equals("VOTE"))
                        response.getWriter().println("{\"istie\":\"-1\"}");
                    else
                        response.getWriter().println("{\"istie\":\"1\"}");
                }else
                    response.getWriter().println("{\"istie\":\"0\"}");
            } else
                response.getWriter().println("{\"istie\":\"0\"}");
        }catch (Exception e) {
            response.getWriter().println("{\"istie\":\"-2\"}");
        }
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/json");
        response.setStatus(HttpServletResponse.SC_OK);
        try {
            // No cookie or judge check is made here; any caller learns the global decision mode.
            if(AnzeigeMaster.getInstance().isDecisionmode())
                response.getWriter().println("{\"istie\":\"1\"}");
            else
                response.getWriter().println("{\"istie\":\"0\"}");
        }catch (Exception e) {
            response.getWriter().println("{\"istie\":\"-1\"}");
        }
    }

}
