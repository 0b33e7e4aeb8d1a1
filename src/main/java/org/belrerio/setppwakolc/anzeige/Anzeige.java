package org.belrerio.setppwakolc.anzeige;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.belrerio.setppwakolc.anzeige.components.AKAWarningFoulComponent;
import org.belrerio.setppwakolc.anzeige.components.AOWarningFoulComponent;
import org.belrerio.setppwakolc.anzeige.components.ClockComponent;
import org.belrerio.setppwakolc.anzeige.components.JudgePointsComponent;
import org.belrerio.setppwakolc.anzeige.components.MatchRoundComponent;

// SKELETON (issue 4): only the signatures the tree calls; to be written.
public class Anzeige extends JFrame {

	private static final long serialVersionUID = 1L;

	public Anzeige(AnzeigeController acontrol, int mode, String title, boolean logging) {}
	public Anzeige(AnzeigeController acontrol, int mode, String title, boolean logging, JPanel panel) {}
	public AnzeigeController getAcontrol() { return null; }
	public ClockComponent getClock() { return null; }
	public MatchRoundComponent getMatchroundcomp() { return null; }
	public JudgePointsComponent getJudgePointsComponent() { return null; }
	public AKAWarningFoulComponent getAkawarningfoulcomp() { return null; }
	public AOWarningFoulComponent getAowarningfoulcomp() { return null; }
	public int getAkaPoints() { return 0; }
	public int getAoPoints() { return 0; }
	public String getAkastr() { return ""; }
	public String getAostr() { return ""; }
	public String getCatstr() { return ""; }
	public String getFlagaka() { return ""; }
	public String getFlagao() { return ""; }
	public String getMatchid() { return ""; }
	public int getMode() { return 0; }
	public JLabel getAka() { return null; }
	public JLabel getAo() { return null; }
	public void setNames(String aka, String ao, String cat) {}
	public void setNameFontSize(int size) {}
	public void setAkanr(int nr) {}
	public void setAonr(int nr) {}
	public void setMatchid(String id) {}
	public void setFlagAka(String code) {}
	public void setFlagAo(String code) {}
	public void setAkaText(String text) {}
	public void setAoText(String text) {}
	public void setWindowTitle() {}
}
