/*
 * Serves the judges' score table as HTML on GET and records a simple log of the current round's
 * scores in AnzeigeMaster. The round number is derived from how many entries getRefereescoresaka
 * already holds. The current round is written first, then the earlier completed rounds, newest
 * first. doPost only answers 200.
 */
package org.belrerio.setppwakolc.server.servlet.webapp.amma;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

/**
 * saves scoring cocmpetition  
 *
 */
@SuppressWarnings("serial")
public class ScoringWebAppScoreServletLiveUpdate extends HttpServlet
{

    /** URL identifier */
    public static final String SERVLET_URL = "sc_wakolc_score_live_update";

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("rawtypes")
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        resp.setContentType("text/html");
        resp.setStatus(200);
        
        // Any failure stops output where it occurred; the status stays 200 and any text already
        // written is kept.
        try 
        {
        	// With two entries actualround is 3: the current table is written and stored under key
        	// 3, then rounds 2 and 1 follow. With three entries it is 4, so only rounds 3, 2 and 1
        	// are written.
        	int actualround = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().size() + 1;
        	if (actualround <= 3)
        	{
            	resp.getWriter().println(AMMAHelper.getActualJudgeScoresHtml());
            	// Each GET during a round replaces the stored log for that round key with the
            	// latest snapshot.
            	AnzeigeMaster.getInstance().getAmmaroundscores().put(
                	AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().size() + 1,
                	AMMAHelper.getActualJudgeScoresLogSimple());
        	}
        	
        	if (actualround > 1)
        	{
        		// +1 was already added to current round
        		
        		if ((actualround-1) == 3)
        		{
        			resp.getWriter().println(AMMAHelper.getActualJudgeScoresHtml(3));
                	resp.getWriter().println(AMMAHelper.getActualJudgeScoresHtml(2));
                	resp.getWriter().println(AMMAHelper.getActualJudgeScoresHtml(1));       			
        		}
        		
        		if ((actualround-1) == 2)
        		{
                	resp.getWriter().println(AMMAHelper.getActualJudgeScoresHtml(2));
                	resp.getWriter().println(AMMAHelper.getActualJudgeScoresHtml(1));       			
        		}
        		
        		if ((actualround-1) == 1)
        		{
                	resp.getWriter().println(AMMAHelper.getActualJudgeScoresHtml(1)); 		
        		}
        		
        	}

        } 
        catch (Exception e) 
        {
		}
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
    }
}
