package org.belrerio.setppwakolc.anzeige.components;
import java.util.ArrayList;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.scores.AcceptedScores;

/**
 * Panel showing two jury score rows, JURY 1 and JURY 2. In each pair of lists, index i holds the
 * score of round i+1, so both lists of a pair must always grow together.
 */
public class MatchScoreOverview extends JPanel implements IAnzeigeEventListener {
	private AnzeigeController controller;
	private ArrayList<Boolean> flags = new ArrayList<Boolean>();
	// OBSERVER - LIST
	private ArrayList<Integer> muaythaiRoundScores = new ArrayList<Integer>();
	private ArrayList<Integer> muaythaiTotalScores = new ArrayList<Integer>();
	//EVALUATOR - LIST
	private ArrayList<Integer> evaluatorRed = new ArrayList<Integer>();
	private ArrayList<Integer> evaluatorBlue = new ArrayList<Integer>();
	private JLabel observerLabel;
	private JLabel evaluatorLabel;
	// TIE DECISIONS
	private int akaDeductions = 0;
	private int aoDeductions = 0;


	
	
	/**
	 * Counts accepted-score entries that match this round, referee and side. Each match adds
	 * exactly 1, whatever else the entry holds. Returns 0 when there are no entries.
	 */
	public int getAcceptedScoresRoundJudge(int round, int judge,int akaao) {
		int score = 0;
		for (int i = 0; i < AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().size(); i++) {
			// Comparing Integer.valueOf(...) with an int unboxes it, so this is a numeric
			// comparison and not reference identity.
			if (Integer.valueOf(((AcceptedScores) AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().get(i)).getRound()) == round)
				if (Integer.valueOf(((AcceptedScores) AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().get(i)).getReferee()) == judge)
					if (Integer.valueOf(((AcceptedScores) AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().get(i)).getAkaao()) == akaao)
			score++;
			}

		return score;
	}
	/**
	 * Same count as getAcceptedScoresRoundJudge but over all rounds. For example, two matching
	 * entries in round 1 and one in round 2 give 3.
	 */
	public int getAcceptedScoresJudge(int judge, int akaao) {
		int score = 0;
		for (int i = 0; i < AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().size(); i++) {
				if (Integer.valueOf(((AcceptedScores) AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().get(i)).getReferee()) == judge)
					if (Integer.valueOf(((AcceptedScores) AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().get(i)).getAkaao()) == akaao)
			score++;
			}

		return score;
	}
	// OBSERVER - SCORE
	public void addObserverscore(int scorered, int scoreblue) {
		// EXECUTE IF ALL ROUNDS HAVEN'T PASSED

		if (muaythaiRoundScores.size() < AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp()
				.getActualRound()) {
			// The first argument goes to muaythaiRoundScores and the second to
			// muaythaiTotalScores. The renderers read them as red and blue in that order.
			muaythaiRoundScores.add(scorered);
			muaythaiTotalScores.add(scoreblue);
			// The label is rendered before listeners are notified. Both the label and the log text
			// are built from the same lists, so the display and the log agree.
			renderObserverscores();
			// Both juries and both tie setters send event id 251. The text itself carries the JURY
			// 1 or JURY 2 prefix.
			controller.notifyListeners(251, renderObserverscoresLog());


		}


	}

	// EVALUATOR SCORES
	public void addEvaluatorscore(int scorered, int scoreblue) {


		// Same one-entry-per-round guard as addObserverscore, applied to the evaluator lists.
		if (evaluatorRed.size() < AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp()
				.getActualRound()) {
			evaluatorRed.add(scorered);
			evaluatorBlue.add(scoreblue);
			renderEvaluatorscores();
			controller.notifyListeners(251, renderEvaluatorscoresLog());

		}


	}
	
	//RENDER OBSERVER SCORES
	public void renderObserverscores(){
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("<html>");
		strbuf.append("<table border=\"0\" cellpadding=2 cellspacing=2>");
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" bgcolor=#13172f style=\"border: 1px solid; color: white;\" width=100>");
		strbuf.append("JURY 1:&nbsp;");
		strbuf.append("</td>");
		int totalred=0;
		int totalblue=0;
		// RENDER TABLE
		for(int i=0;i<this.muaythaiRoundScores.size();i++){
			// The score is coloured for the side that won the round, and uncoloured when the two
			// scores are equal.
			if(muaythaiRoundScores.get(i)>muaythaiTotalScores.get(i)){
				strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=50>");
				strbuf.append(String.valueOf(muaythaiRoundScores.get(i))+":"+String.valueOf(muaythaiTotalScores.get(i)));
				strbuf.append("</td>");
			}
			if(muaythaiRoundScores.get(i)<muaythaiTotalScores.get(i)){
				strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=50>");	
				strbuf.append(String.valueOf(muaythaiRoundScores.get(i))+":"+String.valueOf(muaythaiTotalScores.get(i)));
				strbuf.append("</td>");
			}
			if(muaythaiRoundScores.get(i)==muaythaiTotalScores.get(i)){
				strbuf.append("<td align=\"center\" width=50>");
				strbuf.append(String.valueOf(muaythaiRoundScores.get(i))+":"+String.valueOf(muaythaiTotalScores.get(i)));
				strbuf.append("</td>");
			}

			totalred=totalred+muaythaiRoundScores.get(i);
			totalblue=totalblue+muaythaiTotalScores.get(i);
		}
		
		//RENDER RESULT
		if(totalred>totalblue){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		if(totalred<totalblue){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		if(totalred==totalblue){
			strbuf.append("<td align=\"center\" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		// RENDER TIE DECISION
		if(akaDeductions==1){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=150>");
			strbuf.append("TIE VOTE: "+MainConstants.getAKA_LABEL_TEXT());
			strbuf.append("</td>");
		}
		if(akaDeductions==2){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=150>");
			strbuf.append("TIE VOTE: "+MainConstants.getAO_LABEL_TEXT());
			strbuf.append("</td>");
		}
		
		strbuf.append("</tr>");
		strbuf.append("</html>");
		observerLabel.setText(strbuf.toString());
	}
	
	
	/**
	 * Plain-text form of the observer row, using '|' as separator. For example, rounds 10:9 and
	 * 9:10 with tie value 1 give "JURY 1 SCORES|10:9|9:10|TOTAL: 19:19|TIE VOTE: " followed by the
	 * AKA label.
	 */
	public String renderObserverscoresLog(){
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("JURY 1 SCORES");
		int totalred=0;
		int totalblue=0;
		// RENDER TABLE
		for(int i=0;i<this.muaythaiRoundScores.size();i++){
			strbuf.append("|"+String.valueOf(muaythaiRoundScores.get(i))+":"+String.valueOf(muaythaiTotalScores.get(i)));
			totalred=totalred+muaythaiRoundScores.get(i);
			totalblue=totalblue+muaythaiTotalScores.get(i);
		}
		strbuf.append("|TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		
		// RENDER TIE DECISION
		if(akaDeductions==1){
			strbuf.append("|TIE VOTE: "+MainConstants.getAKA_LABEL_TEXT());
		}
		if(akaDeductions==2){
			strbuf.append("|TIE VOTE: "+MainConstants.getAO_LABEL_TEXT());
		}

		return strbuf.toString();
	}
	
	// RENDER EVALUATOR SCORES
	public void renderEvaluatorscores(){
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("<html>");
		strbuf.append("<table border=\"0\" cellpadding=2 cellspacing=2>");
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" bgcolor=#13172f style=\"border: 1px solid; color: white;\" width=100>");
		strbuf.append("JURY 2:");
		strbuf.append("</td>");
		int totalred=0;
		int totalblue=0;
		// RENDER TABLE
		for(int i=0;i<this.evaluatorRed.size();i++){
			if(evaluatorRed.get(i)>evaluatorBlue.get(i)){
				strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=50>");
				strbuf.append(String.valueOf(evaluatorRed.get(i))+":"+String.valueOf(evaluatorBlue.get(i)));
				strbuf.append("</td>");
			}
			if(evaluatorRed.get(i)<evaluatorBlue.get(i)){
				strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=50>");	
				strbuf.append(String.valueOf(evaluatorRed.get(i))+":"+String.valueOf(evaluatorBlue.get(i)));
				strbuf.append("</td>");
			}
			if(evaluatorRed.get(i)==evaluatorBlue.get(i)){
				strbuf.append("<td align=\"center\" width=50>");
				strbuf.append(String.valueOf(evaluatorRed.get(i))+":"+String.valueOf(evaluatorBlue.get(i)));
				strbuf.append("</td>");
			}


			totalred=totalred+evaluatorRed.get(i);
			totalblue=totalblue+evaluatorBlue.get(i);
		}
		
		//RENDER EVALUATOR TOTAL
		if(totalred>totalblue){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		if(totalred<totalblue){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		if(totalred==totalblue){
			strbuf.append("<td align=\"center\" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		
		//RENDER EVALUATOR TIE DECISION
		
		if(aoDeductions==1){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=150>");
			strbuf.append("TIE VOTE: "+MainConstants.getAKA_LABEL_TEXT());
			strbuf.append("</td>");
		}
		if(aoDeductions==2){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=150>");
			strbuf.append("TIE VOTE: "+MainConstants.getAO_LABEL_TEXT());
			strbuf.append("</td>");
		}
		
		strbuf.append("</tr>");
		strbuf.append("</html>");
		evaluatorLabel.setText(strbuf.toString());
	}
	
	/**
	 * Mirrors renderObserverscoresLog for the evaluator lists, with the "JURY 2 SCORES" prefix.
	 */
	public String renderEvaluatorscoresLog(){
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("JURY 2 SCORES");
		int totalred=0;
		int totalblue=0;
		// RENDER TABLE
		for(int i=0;i<this.evaluatorRed.size();i++){
			strbuf.append("|"+String.valueOf(evaluatorRed.get(i))+":"+String.valueOf(evaluatorBlue.get(i)));

			totalred=totalred+evaluatorRed.get(i);
			totalblue=totalblue+evaluatorBlue.get(i);
		}

		strbuf.append("|TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
			
		//RENDER EVALUATOR TIE DECISION
		
		if(aoDeductions==1){
			strbuf.append("|TIE VOTE: "+MainConstants.getAKA_LABEL_TEXT());
		}
		if(aoDeductions==2){
			strbuf.append("|TIE VOTE: "+MainConstants.getAO_LABEL_TEXT());
		}
		
		return strbuf.toString();
	}
	
	//GET TOTAL OBSERVER SCORE

	public int getTotalScoreObserverRed(){
		// Sum over all stored rounds, which is 0 when none is stored. Int addition could overflow
		// only with extreme scores.
		int total=0;
		for(int i=0;i<muaythaiRoundScores.size();i++){
			total=total+muaythaiRoundScores.get(i);
		}
		return total;
	}

	public int getTotalScoreObserverBlue(){
		int total=0;
		for(int i=0;i<muaythaiTotalScores.size();i++){
			total=total+muaythaiTotalScores.get(i);
		}
		return total;
	}



	// GET TOTAL EVALUATOR SCORE
	public int getTotalScoreEvaluatorRed(){
		int total=0;
		for(int i=0;i<evaluatorRed.size();i++){
			total=total+evaluatorRed.get(i);
		}
		return total;
	}

	public int getTotalScoreEvaluatorBlue(){
		int total=0;
		for(int i=0;i<evaluatorBlue.size();i++){
			total=total+evaluatorBlue.get(i);
		}
		return total;
	}

	// SET TIE DECISION OBSERVER
	public void setTieDecisionObserver(int tiedec){
		// Only stores the value; it does not check that the totals are actually tied. The label is
		// re-rendered and the log sent right away.
		akaDeductions=tiedec;

		renderObserverscores();
		controller.notifyListeners(251, renderObserverscoresLog());		
	}

	//SET TIE DECISION EVALUATOR
	public void setTieDecisionEvaluator(int tiedec){
		// Stores the evaluator tie vote, then re-renders and logs the JURY 2 row the same way as
		// the observer setter.
		aoDeductions=tiedec;

		renderEvaluatorscores();
		controller.notifyListeners(251, renderEvaluatorscoresLog());
	}

	public int getTiedecobs(){

		return akaDeductions;
	}
	public int getTiedeceva(){

		return aoDeductions;
	}
	
	
	// OBSERVER RED: SUMS WHILE THE ROUND INDEX IS NOT BELOW THE GIVEN ROUND
	public float getTotalObserverRoundRed(int round){
		int total=0;

		for(int i=0;i<muaythaiRoundScores.size()&&round<=i;i++){
			total=total+muaythaiRoundScores.get(i);
		}
		return total;
	}

	// OBSERVER BLUE: SUMS WHILE THE ROUND INDEX IS NOT BELOW THE GIVEN ROUND
	public float getTotalObserverRoundBlue(int round){
		int total=0;
		for(int i=0;i<muaythaiTotalScores.size()&&round<=i;i++){
			total=total+muaythaiTotalScores.get(i);
		}
		return total;
	}
	
	// EVALUATOR RED: SUMS WHILE THE ROUND INDEX IS NOT BELOW THE GIVEN ROUND
		public float getTotalEvaluatorRoundRed(int round){
			int total=0;

			for(int i=0;i<evaluatorRed.size()&&round<=i;i++){
				total=total+evaluatorRed.get(i);
			}
			return total;
		}
		
	// EVALUATOR BLUE: SUMS WHILE THE ROUND INDEX IS NOT BELOW THE GIVEN ROUND
		public float getTotalEvaluatorRoundBlue(int round){
			int total=0;
			for(int i=0;i<evaluatorBlue.size()&&round<=i;i++){
				total=total+evaluatorBlue.get(i);
			}
			return total;
		}
	}
