/*
 * Accepts a live, provisional score posted by an assigned referee's device and stores it in the
 * shared AnzeigeMaster referee-points map. doPost identifies the referee by the SCORING_UUID
 * cookie and checks the referee table for an assigned entry. It then reads the per-corner form
 * fields with fallbacks and packs them into a ScoringObject marked SCORESTATUS_LIVE. The stored
 * entry is keyed by referee number and is not replaced once that referee has an official score.
 * doGet only answers 200 with no body.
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

/**
 * saves scoring cocmpetition  
 *
 */
@SuppressWarnings("serial")
public class ScoringWebAppScoreServletLive extends HttpServlet
{

    /** URL identifier */
    public static final String SERVLET_URL = "sc_wakolc_score_live";

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("rawtypes")
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        // GET carries no data here; it only returns an empty 200 response.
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
        // Status starts as 200 and is overwritten with 400 only when no parameters arrive or an
        // exception escapes the outer try; an unregistered or unassigned referee still gets 200
        // and nothing is stored.
        resp.setContentType("text/html");
        resp.setStatus(200);

        try
        {
            // get parameters
            Map paramap = req.getParameterMap();

            // An empty parameter map is treated as a bad request (400).
            if (paramap.size() > 0)
            {
                ScoringObject obj = new ScoringObject();

                // read uuidi from cookie
                boolean hasuuid_imei = false;
                if (req.getCookies() != null && req.getCookies().length > 0)
                {
                    Cookie ccc[] = req.getCookies();
                    // The first cookie named SCORING_UUID wins, and its value becomes the key used
                    // to look up the referee.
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
                    // Without the cookie the key is empty, and the hasuuid_imei guard below skips
                    // the referee lookup entirely.
                    obj.setImei("");
                }

                // Only a referee found under the cookie value and flagged as assigned may submit;
                // otherwise the request ends silently with 200.
                if (hasuuid_imei && AnzeigeMaster.getInstance().getReferees().containsKey(obj.getImei())
                		&& AnzeigeMaster.getInstance().getReferees().get(obj.getImei()).isIsassigned())
                {
                    float ws_red = 0f;
                    // Each field is read in its own try so that a missing, empty or malformed
                    // value falls back to its default instead of aborting the request; a comma
                    // decimal separator is accepted, e.g. "8,5" becomes 8.5.
                    try {	ws_red = Float.parseFloat(((String[]) paramap.get("ws_red"))[0].replaceAll(",", "."));} catch(Exception e) {}
                    float ws_blue = 0f;
                    try {	ws_blue = Float.parseFloat(((String[]) paramap.get("ws_blue"))[0].replaceAll(",", "."));} catch(Exception e) {}
                    String fin_red = "";
                    // A finish flag is "1" only when the posted value is exactly "1"; anything
                    // else leaves it empty.
                    try {	if (paramap.containsKey("fin_red") && ((String[]) paramap.get("fin_red"))[0].equals("1")) fin_red = "1";} catch(Exception e) {}
                    String fin_blue = "";
                    try {	if (paramap.containsKey("fin_blue") && ((String[]) paramap.get("fin_blue"))[0].equals("1")) fin_blue = "1";} catch(Exception e) {}
                    String tot_red = "";
                    try {	tot_red = ((String[]) paramap.get("tot_red"))[0];} catch(Exception e) {}
                    String tot_blue = "";
                    try {	tot_blue = ((String[]) paramap.get("tot_blue"))[0];} catch(Exception e) {}

                    //Test Score versenden
                    if (ws_red > 0f || ws_blue > 0f || fin_red.equals("1") || fin_blue.equals("1") ||
                    	!tot_red.equals("0") || !tot_blue.equals("0"))
                	{
                    	// The score is saved only if something was entered: a positive weighted
                    	// score, a finish flag, or a total other than "0". A missing total stays
                    	// "", which is not "0", so a missing total alone lets the score through. A
                    	// non-numeric referee number throws here and the outer catch answers 400.
                    	obj.setReferee(Integer.parseInt(AnzeigeMaster.getInstance().getReferees().get(obj.getImei()).getRefnr()));
                    	obj.setScoreValue(ws_red);
                    	obj.setScoreValue2(ws_blue);
                    		
                    	String valueString = "";
                    	
                    	String sk_red = "";
                    	try {	sk_red = ((String[]) paramap.get("sk_red"))[0];} catch(Exception e) {}
						String wr_red = "";
						try {	wr_red = ((String[]) paramap.get("wr_red"))[0];} catch(Exception e) {}
						String p2_red = "";
						try {	p2_red = ((String[]) paramap.get("2p_red"))[0];} catch(Exception e) {}
						String wa_red = "";
						try {	wa_red = ((String[]) paramap.get("wa_red"))[0];} catch(Exception e) {}
						String oob_red = "";
						try {	oob_red = ((String[]) paramap.get("oob_red"))[0];} catch(Exception e) {}
						
						String sk_blue = "";
						try {	sk_blue = ((String[]) paramap.get("sk_blue"))[0];} catch(Exception e) {}
						String wr_blue = "";
						try {	wr_blue = ((String[]) paramap.get("wr_blue"))[0];} catch(Exception e) {}
						String p2_blue = "";
						try {	p2_blue = ((String[]) paramap.get("2p_blue"))[0];} catch(Exception e) {}
						String wa_blue = "";
						try {	wa_blue = ((String[]) paramap.get("wa_blue"))[0];} catch(Exception e) {}
						String oob_blue = "";
						try {	oob_blue = ((String[]) paramap.get("oob_blue"))[0];} catch(Exception e) {}
						
						// The comment packs sixteen comma-separated values in fixed order, red
						// before blue in each pair: sk, wr, 2p, wa, oob, tot, then the weighted
						// scores truncated to int (8.7 gives 8), then the finish flags; missing
						// fields leave empty slots, so there are always 15 commas.
						valueString = sk_red + "," + sk_blue + "," + wr_red + "," + wr_blue + "," +
						p2_red + "," + p2_blue + "," + wa_red + "," + wa_blue + "," + oob_red + "," + oob_blue + ","
						+ tot_red + "," + tot_blue + "," + (int)ws_red + "," + (int)ws_blue + "," + fin_red + "," 
						+ fin_blue;
						
						obj.setComment(valueString);
						
						String comment2 = "";
						// Both flags may be set, giving "-RED:FINISHES-BLUE:FINISHES"; with
						// neither flag set, comment2 is empty.
						if (!fin_red.equals("")) comment2 += "-RED:FINISHES";
						if (!fin_blue.equals("")) comment2 += "-BLUE:FINISHES";
						
						obj.setComment2(comment2);
						
						obj.setScorestatus(ScoringObject.SCORESTATUS_LIVE);

                    	// nur schreiben, wenn noch kein offizieller Score vorhanden
                    	// save live score
                		if (!(AnzeigeMaster.getInstance().getRefereesPoints().containsKey( obj.getReferee() )) ||
                				!AnzeigeMaster.getInstance().getRefereesPoints().get(obj.getReferee()).getScorestatus().equals(ScoringObject.SCORESTATUS_OFFICIAL))
                		{
                    		// A newer live score overwrites the previous live one for the same
                    		// referee number; an entry whose status is SCORESTATUS_OFFICIAL is
                    		// kept, and the live submission is dropped without changing the
                    		// response status.
                    		AnzeigeMaster.getInstance().getRefereesPoints().put(obj.getReferee(), obj);
                		}
                	}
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
            // Failures outside the per-field try blocks, such as a non-numeric referee number or
            // an error from the shared state, turn the reply into 400.
            resp.setContentType("text/html");
            resp.setStatus(400);
        }
    }
}
