package org.belrerio.setppwakolc.anzeige.interfaces;

/**
 * The draw record (Mitschrift) of the host program that embeds the point panel. The host hands
 * it in with AnzeigeControlPanel.updateWriteModePosition; the panel writes the result into it.
 */
public interface IDrawRecord {

	public void setPoints(int akax, int akay, int aox, int aoy, int akapoints, int aopoints);

	public void setWinner(int x, int y, int xrel, int yrel);

	/**
	 * @param side 0...AKA, 1...AO
	 * @param wintype id of the win type, -1 for none
	 */
	public void setWintype(int akax, int akay, int aox, int aoy, int side, int wintype);

	public void checkCloseOnWinner();

}
