/*
 * Mutable holder for one accepted judge vote: the round, the judge number and the corner (akaao)
 * that the vote was for.
 */
package org.belrerio.setppwakolc.scores;

public class AcceptedScores {
	
	int referee = 0;
	int round = 0;
	int akaao = 0; //1 red, 2 blue
	
	/**
	 * The arguments come in the order round, referee, corner, which is not the field order;
	 * ProcessScores passes the current round, the judge number, and 1 for red or 2 for blue.
	 */
	public AcceptedScores (int round, int referee, int akaao) {
		this.referee = referee;
		this.round = round;
		this.akaao = akaao;
	}

	public int getReferee() {
		return referee;
	}

	public void setReferee(int referee) {
		this.referee = referee;
	}

	public int getRound() {
		return round;
	}

	public void setRound(int round) {
		this.round = round;
	}

	/**
	 * Returns the corner: 1 red, 2 blue.
	 */
	public int getAkaao() {
		return akaao;
	}

	public void setAkaao(int akaao) {
		this.akaao = akaao;
	}
	
}
