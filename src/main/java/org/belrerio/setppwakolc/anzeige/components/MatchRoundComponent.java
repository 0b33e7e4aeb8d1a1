package org.belrerio.setppwakolc.anzeige.components;

import java.util.ArrayList;
import javax.swing.JPanel;

// SKELETON (issue 4): only the signatures the tree calls; to be written.
public class MatchRoundComponent extends JPanel {

	private static final long serialVersionUID = 1L;

	public void addRound(int winner, int akapoints, int aopoints) {}
	public void removeLastRound() {}
	public void updateRounds() {}
	public int getActualRound() { return 1; }
	public int getNumberOfRounds() { return 0; }
	public ArrayList<Integer> getRoundwinner() { return new ArrayList<Integer>(); }
	public ArrayList<Integer> getAkapoints() { return new ArrayList<Integer>(); }
	public ArrayList<Integer> getAopoints() { return new ArrayList<Integer>(); }
	public int getRoundScore(int round, int akaao) { return 0; }
}
