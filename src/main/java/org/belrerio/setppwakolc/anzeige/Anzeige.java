package org.belrerio.setppwakolc.anzeige;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.LayoutManager;
import java.io.File;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.components.AKAComponent;
import org.belrerio.setppwakolc.anzeige.components.AKAWarningFoulComponent;
import org.belrerio.setppwakolc.anzeige.components.AOComponent;
import org.belrerio.setppwakolc.anzeige.components.AOWarningFoulComponent;
import org.belrerio.setppwakolc.anzeige.components.ClockComponent;
import org.belrerio.setppwakolc.anzeige.components.JudgePointsComponent;
import org.belrerio.setppwakolc.anzeige.components.MatchRoundComponent;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;

/**
 * The scoreboard display: the category on top, the names with their flags over the points of
 * both sides beside the clock and the rounds, below them the penalties and the judges' scores. The main display (mode 1
 * and up, the index + 1 of MainConstants.DISPLAY_LABELS) is a frame of its own. The small display
 * (mode 0, logging on) draws the same into a panel of the control panel; it alone sends the
 * announcements, so none is sent twice. All components join the listener group of the mode.
 */
public class Anzeige extends JFrame implements IAnzeigeEventListener {

	private static final long serialVersionUID = 1L;

	private AnzeigeController acontrol;
	private int mode;
	private boolean logging;
	private Color background;
	private Color textcolor;

	private AKAComponent akacomp;
	private AOComponent aocomp;
	private AKAWarningFoulComponent akawarningfoulcomp;
	private AOWarningFoulComponent aowarningfoulcomp;
	private JudgePointsComponent judgePointsComponent;
	private ClockComponent clock;
	private MatchRoundComponent matchroundcomp;

	/** names and category */
	private JLabel akaname = new JLabel("", SwingConstants.CENTER);
	private JLabel aoname = new JLabel("", SwingConstants.CENTER);
	private JLabel category = new JLabel("", SwingConstants.CENTER);
	/** flags or country codes */
	private JLabel aka = new JLabel("", SwingConstants.CENTER);
	private JLabel ao = new JLabel("", SwingConstants.CENTER);
	private JLabel pointdiff = new JLabel("", SwingConstants.CENTER);
	private JLabel logo = new JLabel();
	/** the points, the clock over the rounds and the points, left to right */
	private JPanel sides = new JPanel(new GridLayout(1, 3));
	private JPanel center = new JPanel(new BorderLayout());
	/** the penalties of both sides */
	private JPanel penalties = new JPanel(new BorderLayout());

	private String akastr = "";
	private String aostr = "";
	private String catstr = "";
	private String flagaka = "";
	private String flagao = "";
	private String matchid = "";
	private int akanr;
	private int aonr;
	private boolean akaonright = false;

	public Anzeige(AnzeigeController acontrol, int mode, String title, boolean logging) {
		this(acontrol, mode, title, logging, null);
	}

	/**
	 * @param panel the panel to draw into, or null for a display in this frame
	 */
	public Anzeige(AnzeigeController acontrol, int mode, String title, boolean logging, JPanel panel) {
		super(title);
		this.acontrol = acontrol;
		this.mode = mode;
		this.logging = logging;
		background = AnzeigePropertiesHelper.getBackground().equals("black") ? MainConstants.BACK_COLOR
				: MainConstants.BACK_COLOR_WHITE;
		textcolor = MainConstants.BACK_COLOR.equals(background) ? Color.WHITE : Color.BLACK;

		matchroundcomp = new MatchRoundComponent(background, mode, acontrol, logging);
		akacomp = new AKAComponent(background, mode, acontrol, logging);
		aocomp = new AOComponent(background, mode, acontrol, logging);
		akawarningfoulcomp = new AKAWarningFoulComponent(background, mode, acontrol, logging);
		aowarningfoulcomp = new AOWarningFoulComponent(background, mode, acontrol, logging);
		judgePointsComponent = new JudgePointsComponent(background, mode, acontrol, logging);
		judgePointsComponent.setBackground(background);
		clock = new ClockComponent(background, mode, acontrol, logging);
		registerPanel();

		initComponents(panel);
		if (logging) {
			AnzeigeMaster.getInstance().setAnzeige(this);
		} else {
			AnzeigeMaster.getInstance().setAnzeigebig(this);
			String[] size = MainConstants.DISPLAY_LABELS[mode - 1].split("x");
			GrafikDeviceUtils.setExternalDeviceBounds(this);
			setSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
			setVisible(true);
		}
	}

	private void initComponents(JPanel panel) {
		Font font = MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode];
		setNameFontSize(logging ? font.getSize() : parseInt(AnzeigePropertiesHelper.getFontsizenames(), font.getSize()));
		for (JLabel name : new JLabel[] { akaname, aoname }) {
			name.setOpaque(true);
			name.setForeground(MainConstants.MATCHES_ROUND_COLOR);
		}
		akaname.setBackground(MainConstants.AKA_COLOR);
		aoname.setBackground(MainConstants.AO_COLOR);
		setNames("", "", "");
		pointdiff.setFont(font);
		for (JLabel label : new JLabel[] { category, aka, ao }) {
			label.setForeground(textcolor);
			label.setFont(font);
		}

		center.add(clock, BorderLayout.CENTER);
		center.add(matchroundcomp, BorderLayout.SOUTH);
		sides.setBackground(background);
		penalties.setBackground(background);
		center.setBackground(background);
		layoutSides();

		JPanel judges = createPanel(new FlowLayout());
		judges.add(judgePointsComponent);
		judges.add(pointdiff);
		judges.add(logo);
		showLogo();
		updateViews();
		JPanel south = createPanel(new BorderLayout());
		south.add(penalties, BorderLayout.CENTER);
		south.add(judges, BorderLayout.SOUTH);

		JPanel content = createPanel(new BorderLayout());
		content.add(category, BorderLayout.NORTH);
		content.add(sides, BorderLayout.CENTER);
		content.add(south, BorderLayout.SOUTH);
		if (panel != null) {
			panel.setLayout(new BorderLayout());
			panel.add(content, BorderLayout.CENTER);
			panel.revalidate();
		} else {
			setContentPane(content);
		}
	}

	private JPanel createPanel(LayoutManager layout) {
		JPanel panel = new JPanel(layout);
		panel.setBackground(background);
		return panel;
	}

	/**
	 * Puts aka and ao on their sides, the flags outside, and lays the penalty rows and the judges'
	 * scores out for that side.
	 */
	private void layoutSides() {
		JPanel akaside = createSide(aka, akaname, akacomp, !akaonright);
		JPanel aoside = createSide(ao, aoname, aocomp, akaonright);
		sides.removeAll();
		sides.add(akaonright ? aoside : akaside);
		sides.add(center);
		sides.add(akaonright ? akaside : aoside);
		penalties.removeAll();
		penalties.add(akawarningfoulcomp, akaonright ? BorderLayout.EAST : BorderLayout.WEST);
		penalties.add(aowarningfoulcomp, akaonright ? BorderLayout.WEST : BorderLayout.EAST);
		akawarningfoulcomp.changeSide(akaonright);
		aowarningfoulcomp.changeSide(akaonright);
		judgePointsComponent.setAkaonright(akaonright);
		judgePointsComponent.updateRounds();
		for (JPanel panel : new JPanel[] { sides, penalties }) {
			panel.revalidate();
			panel.repaint();
		}
	}

	/**
	 * The name with the flag outside above the points, which fill the rest.
	 */
	private JPanel createSide(JLabel flag, JLabel name, JPanel points, boolean left) {
		JPanel namerow = createPanel(new BorderLayout());
		namerow.add(flag, left ? BorderLayout.WEST : BorderLayout.EAST);
		namerow.add(name, BorderLayout.CENTER);
		points.setLayout(new GridLayout(1, 1));
		JPanel side = createPanel(new BorderLayout());
		side.add(namerow, BorderLayout.NORTH);
		side.add(points, BorderLayout.CENTER);
		return side;
	}

	/**
	 * The switches of the main view: penalties, judges' scores and points difference.
	 */
	private void updateViews() {
		if (!logging) {
			akawarningfoulcomp.setVisible(!AnzeigePropertiesHelper.getPpwakolchidepenalties().equals("true"));
			aowarningfoulcomp.setVisible(!AnzeigePropertiesHelper.getPpwakolchidepenalties().equals("true"));
			judgePointsComponent.setVisible(!AnzeigePropertiesHelper.getPphidejudgescoresmainview().equals("true"));
			pointdiff.setVisible(!AnzeigePropertiesHelper.getPpwakolchidepointdiffview().equals("true"));
		}
	}

	private void showLogo() {
		logo.setIcon(getIcon(AnzeigePropertiesHelper.getPplogo()));
	}

	/**
	 * @return the image scaled to the height of a flag, null when there is no such file
	 */
	private ImageIcon getIcon(String file) {
		if (file == null || !new File(file).isFile()) {
			return null;
		}
		int height = 2 * MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode].getSize();
		return new ImageIcon(new ImageIcon(file).getImage().getScaledInstance(-1, height, Image.SCALE_SMOOTH));
	}

	private static int parseInt(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	/**
	 * The points shown are the judges' totals, except in Muay Thai live scoring, where the
	 * points components count the scores themselves.
	 */
	private void updatePoints() {
		if (!AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
			int akadiff = judgePointsComponent.getTotalPointsAka() - akacomp.getPoints();
			int aodiff = judgePointsComponent.getTotalPointsAo() - aocomp.getPoints();
			if (akadiff > 0) {
				akacomp.addPoints(akadiff);
			} else if (akadiff < 0) {
				akacomp.removePoints(-akadiff);
			}
			if (aodiff > 0) {
				aocomp.addPoints(aodiff);
			} else if (aodiff < 0) {
				aocomp.removePoints(-aodiff);
			}
		}
		int diff = getAkaPoints() - getAoPoints();
		pointdiff.setText(diff == 0 ? "" : "+" + Math.abs(diff));
		pointdiff.setForeground(diff > 0 ? MainConstants.AKA_COLOR : MainConstants.AO_COLOR);
	}

	/**
	 * The result when the time is over: the next round, or in the last round the winner by the
	 * judges (by the points in Muay Thai live scoring), or the judges' draw decision. Modes with
	 * round scores find their winner in the score overview.
	 */
	private void evaluate() {
		if (matchroundcomp.getActualRound() < matchroundcomp.getNumberOfRounds()) {
			acontrol.notifyListeners(191, "");
			return;
		}
		if (AnzeigeMaster.getInstance().hasRoundScores()) {
			return;
		}
		int akawins = judgePointsComponent.getRoundsWonAkaLastRound();
		int aowins = judgePointsComponent.getRoundsWonAoLastRound();
		if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
			akawins = getAkaPoints();
			aowins = getAoPoints();
		}
		if (akawins > aowins) {
			acontrol.notifyListeners(189, "");
		} else if (aowins > akawins) {
			acontrol.notifyListeners(190, "");
		} else if (!judgePointsComponent.getRefereeDrawEnd().isEmpty()) {
			acontrol.notifyListeners(228, "");
		}
	}

	@Override
	public void registerPanel() {
		acontrol.getListeners(mode).add(this);
	}

	@Override
	public void update(int event, String message) {
		updatePoints();
		// sides: 97 both displays, 98 the main display, 126 the small one
		if (event == 97 || (event == 98 && !logging) || (event == 126 && logging)) {
			akaonright = !akaonright;
			layoutSides();
		}
		// sport mode changed
		if (event == 179) {
			layoutSides();
			if (!logging) {
				setWindowTitle();
			}
		}
		if (event == 229 || event == 259 || event == 285) {
			updateViews();
		}
		if (event == 286) {
			showLogo();
		}
		// a new round: the judges' points so far, against which the last round is counted, and
		// the kicks the new round asks for (148 takes them back with the round)
		if (event == 197 && logging) {
			acontrol.notifyListeners(169, "");
			acontrol.notifyListeners(205, "");
			acontrol.notifyListeners(206, "");
		}
		// time over, or a decision to evaluate again
		if (event == 45 && logging && !clock.isRunningTrue() && clock.getSecoundsact() == 0) {
			evaluate();
		}
	}

	/**
	 * The listeners of this display, in the order they registered.
	 */
	private List<IAnzeigeEventListener> getParts() {
		return List.of(matchroundcomp, akacomp, aocomp, akawarningfoulcomp, aowarningfoulcomp, judgePointsComponent,
				clock, this);
	}

	/**
	 * Takes the components of this display out of the controller and stops its clock.
	 */
	@Override
	public void dispose() {
		List<IAnzeigeEventListener> listeners = acontrol.getAllLists().get(mode);
		if (listeners != null) {
			listeners.removeAll(getParts());
		}
		clock.update(125, "");
		super.dispose();
	}

	/**
	 * A display shown again after dispose (the frame border is changed that way) takes its
	 * components back into the controller, and its clock, stopped by dispose, the time of the
	 * match clock (the small display's), running if that runs.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		List<IAnzeigeEventListener> listeners = acontrol.getListeners(mode);
		for (IAnzeigeEventListener part : getParts()) {
			if (!listeners.contains(part)) {
				listeners.add(part);
			}
		}
		Anzeige small = AnzeigeMaster.getInstance().getAnzeige();
		if (small != null && small != this) {
			clock.update(2, "" + small.getClock().getSecoundsact() / 1000.0);
			if (small.getClock().isRunningTrue()) {
				clock.update(0, "");
			}
		}
	}

	/**
	 * The title of the control panel with the sport mode, for the main panel.
	 */
	public void setWindowTitle() {
		setTitle(AnzeigeMaster.getInstance().getAcp().getTitle().replace("Control Panel", "Main Panel"));
	}

	public void setNames(String aka, String ao, String cat) {
		akastr = aka;
		aostr = ao;
		catstr = cat;
		akaname.setText(toHtml(aka));
		aoname.setText(toHtml(ao));
		category.setText(toHtml(cat));
	}

	/**
	 * The text as html lines; an empty text keeps the height of one line.
	 */
	private static String toHtml(String text) {
		if (text.trim().equals("")) {
			return "<html>&nbsp;</html>";
		}
		String html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
		return "<html><center>" + html + "</center></html>";
	}

	public void setNameFontSize(int size) {
		Font font = new Font("Dialog", Font.BOLD, size);
		akaname.setFont(font);
		aoname.setFont(font);
	}

	public void setFlagAka(String code) {
		flagaka = code;
		showFlag(aka, code);
	}

	public void setFlagAo(String code) {
		flagao = code;
		showFlag(ao, code);
	}

	/**
	 * The flag, or the country code where the settings ask for it or there is no flag.
	 */
	private void showFlag(JLabel label, String code) {
		ImageIcon flag = getIcon("images/flags/" + code + ".gif");
		if (AnzeigePropertiesHelper.getPpcountrycodenoflag().equals("true") || flag == null) {
			label.setIcon(null);
			label.setText(" " + code + " ");
		} else {
			label.setIcon(flag);
			label.setText("");
		}
	}

	/**
	 * Shows the text instead of the country; "" clears it.
	 */
	public void setAkaText(String text) {
		flagaka = "";
		aka.setIcon(null);
		aka.setText(text);
	}

	public void setAoText(String text) {
		flagao = "";
		ao.setIcon(null);
		ao.setText(text);
	}

	public int getAkaPoints() {
		return akacomp.getPoints();
	}

	public int getAoPoints() {
		return aocomp.getPoints();
	}

	public AnzeigeController getAcontrol() {
		return acontrol;
	}

	public ClockComponent getClock() {
		return clock;
	}

	public MatchRoundComponent getMatchroundcomp() {
		return matchroundcomp;
	}

	public JudgePointsComponent getJudgePointsComponent() {
		return judgePointsComponent;
	}

	public AKAWarningFoulComponent getAkawarningfoulcomp() {
		return akawarningfoulcomp;
	}

	public AOWarningFoulComponent getAowarningfoulcomp() {
		return aowarningfoulcomp;
	}

	public String getAkastr() {
		return akastr;
	}

	public String getAostr() {
		return aostr;
	}

	public String getCatstr() {
		return catstr;
	}

	public String getFlagaka() {
		return flagaka;
	}

	public String getFlagao() {
		return flagao;
	}

	public String getMatchid() {
		return matchid;
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}

	public void setAkanr(int akanr) {
		this.akanr = akanr;
	}

	public void setAonr(int aonr) {
		this.aonr = aonr;
	}

	public int getMode() {
		return mode;
	}

	public JLabel getAka() {
		return aka;
	}

	public JLabel getAo() {
		return ao;
	}
}
