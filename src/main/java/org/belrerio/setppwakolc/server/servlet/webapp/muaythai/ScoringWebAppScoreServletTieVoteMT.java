/*
 * Records one judge's vote in a tie decision. POST needs at least one parameter and a SCORING_UUID
 * cookie whose referees map entry is assigned. vote=1 counts for red and vote=2 for blue. The vote
 * is stored as a ScoringObject with comment "VOTE" in the singleton's refereesPoints under the
 * judge number, then the vote window is shown. Other vote values are ignored. Every reply has an
 * empty body; a missing parameter set or an exception gives status 400. GET only sets the headers.
 */
package org.belrerio.setppwakolc.server.servlet.webapp.muaythai;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;

public class ScoringWebAppScoreServletTieVoteMT extends HttpServlet {

    public static final String SERVLET_URL = "sc_wakolc_tievote_mt";

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/json");
        response.setStatus(HttpServletResponse.SC_OK);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/json");
        response.setStatus(HttpServletResponse.SC_OK);
        try {

            Map<String, String[]> paramap = request.getParameterMap();

            // Any parameter at all passes this check; which parameter carries the vote is tested
            // further down.
            if(paramap.size()>0) {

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

                if(!hasuuid_imei) {
                    obj.setImei("");
                }

                // A device that is unknown or not yet assigned is ignored, with status 200 and no
                // body.
                if(hasuuid_imei && AnzeigeMaster.getInstance().getReferees().containsKey(obj.getImei()) && AnzeigeMaster.getInstance().getReferees().get(obj.getImei()).isIsassigned()) {

                    float vote_red = 0;
                    float vote_blue = 0;

                    // Each test has its own catch, so a vote parameter with an empty array simply
                    // leaves both values at 0.
                    try {
                        if (paramap.containsKey("vote") && paramap.get("vote")[0].equals("1"))
                            vote_red = 1;
                    }catch(Exception e) {

                    }

                    try {
                        if (paramap.containsKey("vote") && paramap.get("vote")[0].equals("2"))
                            vote_blue = 1;
                    }catch(Exception e) {

                    }

                    // Example: vote=2 gives red 0 and blue 1, and the object stores scoreValue 0
                    // and scoreValue2 1. A value such as 3 leaves both at 0, so nothing is stored.
                    if (vote_red > 0 || vote_blue > 0) {
                        // A judge number that is not an integer throws here and ends in the outer
                        // 400 response.
                        obj.setReferee(Integer.parseInt(AnzeigeMaster.getInstance().getReferees().get(obj.getImei()).getRefnr()));
                        obj.setScoreValue(vote_red);
                        obj.setScoreValue2(vote_blue);
                        obj.setComment("VOTE");
                        // put replaces any earlier entry for this judge, so only the last vote
                        // counts. The tie checker reads this entry through its "VOTE" comment.
                        AnzeigeMaster.getInstance().getRefereesPoints().put(obj.getReferee(), obj);
                        AnzeigeMaster.getInstance().showRefereeVoteWindow();
                    }
                }
            }
            else {
                // Without parameters the reply is a 400 with no body.
                response.setContentType("text/html");
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            }
        }catch (Exception e) {
            response.setContentType("text/html");
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            e.printStackTrace();
        }
    }
}
