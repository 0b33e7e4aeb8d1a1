package org.belrerio.setppwakolc.anzeige.settings;

// SKELETON (issue 6): only the signatures the tree calls; to be written.
public class ScoreTimeFrame {

	public ScoreTimeFrame() {}
}
