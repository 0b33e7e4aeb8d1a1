package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JPanel;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.circlejabel.JCircleLabelRoundedEdge;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * The rounds of the match: one marker R1..Rn per round, a finished round in the colour of its
 * winner (grey for a tie), the running round in white. For each finished round it keeps the
 * winner (0 tie, 1 aka, 2 ao) and the display points of both sides at its end, as totals of the
 * match so far.
 */
public class MatchRoundComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = 1L;

	private int mode;
	private AnzeigeController controller;
	private ArrayList<Integer> roundwinner = new ArrayList<Integer>();
	private ArrayList<Integer> akapoints = new ArrayList<Integer>();
	private ArrayList<Integer> aopoints = new ArrayList<Integer>();

	public MatchRoundComponent(Color background, int mode, AnzeigeController controller, boolean logging) {
		super();
		this.mode = mode;
		this.controller = controller;
		setOpaque(false);
		updateRounds();
		registerPanel();
	}

	@Override
	public void registerPanel() {
		controller.getListeners(mode).add(this);
	}

	@Override
	public void update(int event, String message) {
		// reset all
		if (event == 44) {
			roundwinner.clear();
			akapoints.clear();
			aopoints.clear();
			updateRounds();
		}
		// number of rounds changed
		if (event == 151) {
			updateRounds();
		}
	}

	/**
	 * @param winner 0 tie, 1 aka, 2 ao
	 * @param akapoints points of aka at the end of the round, total of the match
	 * @param aopoints points of ao at the end of the round, total of the match
	 */
	public void addRound(int winner, int akapoints, int aopoints) {
		this.roundwinner.add(winner);
		this.akapoints.add(akapoints);
		this.aopoints.add(aopoints);
	}

	public void removeLastRound() {
		if (!roundwinner.isEmpty()) {
			roundwinner.remove(roundwinner.size() - 1);
			akapoints.remove(akapoints.size() - 1);
			aopoints.remove(aopoints.size() - 1);
		}
	}

	public void updateRounds() {
		removeAll();
		Color[] winnercolors = { MainConstants.MATCHES_ROUND_COLOR_FOREGROUND, MainConstants.AKA_COLOR,
				MainConstants.AO_COLOR };
		for (int i = 0; i < Math.max(getNumberOfRounds(), roundwinner.size()); i++) {
			JCircleLabelRoundedEdge label = new JCircleLabelRoundedEdge("R" + (i + 1));
			label.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);
			label.setOpaque(false);
			label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
			if (i < roundwinner.size()) {
				label.setBackground(winnercolors[roundwinner.get(i)]);
			} else if (i == roundwinner.size()) {
				label.setBackground(MainConstants.MATCHES_ROUND_COLOR);
				label.setForeground(Color.BLACK);
			} else {
				label.setForeground(MainConstants.MATCHES_ROUND_COLOR_FOREGROUND);
			}
			add(label);
		}
		revalidate();
		repaint();
	}

	/**
	 * @return the running round, 1-based
	 */
	public int getActualRound() {
		return roundwinner.size() + 1;
	}

	public int getNumberOfRounds() {
		try {
			return Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds().trim());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public ArrayList<Integer> getRoundwinner() {
		return roundwinner;
	}

	public ArrayList<Integer> getAkapoints() {
		return akapoints;
	}

	public ArrayList<Integer> getAopoints() {
		return aopoints;
	}

	/**
	 * Points a side scored in one finished round.
	 * 
	 * @param round index of the round, 0 for the first
	 * @param akaao 1 aka, 2 ao
	 * @return 0 for a round not finished
	 */
	public int getRoundScore(int round, int akaao) {
		ArrayList<Integer> totals = akaao == 1 ? akapoints : aopoints;
		if (round < 0 || round >= totals.size()) {
			return 0;
		}
		return totals.get(round) - (round > 0 ? totals.get(round - 1) : 0);
	}
}
