/*
 * Records a free-text remark from an assigned referee's device as a timestamped entry in the
 * shared AnzeigeMaster history and in the log component. doPost identifies the referee the same
 * way as the live score servlet, via the SCORING_UUID cookie and an assigned entry in the referee
 * table. It then builds one pipe-separated line from the referee number, the current round, the
 * formatted match clock and the posted comment. doGet only answers 200.
 */
package org.belrerio.setppwakolc.server.servlet.webapp.amma;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.anzeige.utils.DateUtils;

/**
 * saves scoring cocmpetition  
 *
 */
@SuppressWarnings("serial")
public class ScoringWebAppScoreServletLiveComment extends HttpServlet
{

    /** URL identifier */
    public static final String SERVLET_URL = "sc_wakolc_score_live_comment";

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("rawtypes")
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        resp.setContentType("text/html");
        resp.setStatus(200);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("rawtypes")
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        resp.setContentType("text/html");
        resp.setStatus(200);

        try
        {
            // get parameters
            Map paramap = req.getParameterMap();

            // No parameters at all means 400; a request whose only gap is a missing comment is
            // still logged, with an empty remark.
            if (paramap.size() > 0)
            {
                ScoringObject obj = new ScoringObject();

                // read uuidi from cookie
                boolean hasuuid_imei = false;
                if (req.getCookies() != null && req.getCookies().length > 0)
                {
                    Cookie ccc[] = req.getCookies();
                    for (int i = 0; ccc != null && i < ccc.length; i++)
                    {
                        if (ccc[i].getName().equals("SCORING_UUID"))
                        {
                            obj.setImei(ccc[i].getValue());
                            hasuuid_imei = true;
                            break;
                        }
                    }
                }

                // check if imei exists
                if (!hasuuid_imei)
                {
                    obj.setImei("");
                }
                
                // Requests without the cookie, from unknown devices or from unassigned referees
                // are ignored and still answered with 200.
                if (hasuuid_imei && AnzeigeMaster.getInstance().getReferees().containsKey(obj.getImei())
                		&& AnzeigeMaster.getInstance().getReferees().get(obj.getImei()).isIsassigned())
                {
                	// The referee number must parse as an int; otherwise the outer catch answers
                	// 400 and nothing is logged.
                	int referee = Integer.parseInt(AnzeigeMaster.getInstance().getReferees().get(obj.getImei()).getRefnr());
	
                	int round = AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound();
                	
                	String comment = "";
                	try {	comment = ((String[]) paramap.get("comment"))[0];} catch(Exception e) {}
                	String clock = DateUtils.getFormatedDateStringShort(AnzeigeMaster.getInstance().getAnzeige().getClock().getSecoundsactNormal());
                	// The same line goes to both sinks, with history filed under the referee
                	// number; e.g. referee 2 in round 1 with comment "late" gives "REFEREE 2|ROUND
                	// 1|" followed by the formatted clock and "|late".
                	AnzeigeMaster.getInstance().addHistory(referee, "REFEREE " + referee + "|ROUND " + round + "|" + clock + "|" + comment);
                	AnzeigeMaster.getInstance().getAcp().getLogcomp().appendCustomText("REFEREE " + referee + "|ROUND " + round + "|" + clock + "|" + comment);
                }
            }
            else
            {
                resp.setContentType("text/html");
                resp.setStatus(400);
            }
        }
        catch (Exception ee)
        {
            resp.setContentType("text/html");
            resp.setStatus(400);
        }
    }
}
