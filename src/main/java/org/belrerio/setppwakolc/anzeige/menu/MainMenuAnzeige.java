/*
 * Builds the operator's menu bar once, in the constructor, from localized labels and the stored
 * display properties. Plain commands (view, background, license, language, logo, sounds, break,
 * score time and about) go to the caller's ActionListener. The mode radio items and setting
 * checkboxes carry their own listeners instead: each writes a property through
 * AnzeigePropertiesHelper, saves all properties at once and, for several of them, sends an event
 * code through the AnzeigeController. Each item's starting state is read from the same property it
 * writes, so the menu shows whatever was saved last. The embedded flag swaps the language menu for
 * the automatic winner popup checkbox.
 */
package org.belrerio.setppwakolc.anzeige.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppwakolc.anzeige.settings.ScoreTimeFrame;
import org.belrerio.setppwakolc.anzeige.settings.SettingsBreak;
import org.belrerio.setppwakolc.anzeige.settings.SettingsSounds;
import org.belrerio.setppwakolc.anzeige.utils.FehlerFenster;
import org.belrerio.setppwakolc.anzeige.utils.License;

/**
 * Menu bar of the operator window. Plain items pass their clicks to the shared listener given to
 * the constructor. Mode radio items and setting checkboxes write their own properties and save
 * them at once.
 */
public class MainMenuAnzeige extends JMenuBar {

	private static final long serialVersionUID = 2186548401516718681L;

	/**
	 * Scratch reference reused for each top-level menu while it is filled; after construction it
	 * points at the last menu built, the "?" menu.
	 */
	JMenu menu;
	/**
	 * Scratch reference for plain items, overwritten each time a new one is built, so only the
	 * last item created stays reachable through it.
	 */
	JMenuItem menuItem;

	/**
	 * One item per competition mode. All eleven join a single ButtonGroup in the constructor, so
	 * at most one shows as selected, even when the license check hides two of them.
	 */
	JRadioButtonMenuItem lightContactModeItem;
	JRadioButtonMenuItem lowKickK1ModeItem;
	JRadioButtonMenuItem fullContactModeItem;
	JRadioButtonMenuItem gammaMmaModeItem;
	JRadioButtonMenuItem gloryModeItem;
	JRadioButtonMenuItem totalCombatModeItem;
	JRadioButtonMenuItem boxingModeItem;
	JRadioButtonMenuItem muayThaiModeItem;
	JRadioButtonMenuItem muayThaiLiveScoringModeItem;
	JRadioButtonMenuItem savateModeItem;
	JRadioButtonMenuItem ammaMmaModeItem;
	/**
	 * Controller that the settings listeners use to broadcast event codes after a save. It is the
	 * one passed to the constructor, not the one the tie-removal button reaches through
	 * AnzeigeMaster.
	 */
	AnzeigeController controller;
	/**
	 * Setting checkboxes, each mirroring one "true"/"false" property and writing it back when
	 * clicked; autoWinnerPopupItem stays null unless the bar is built embedded.
	 */
	private JCheckBoxMenuItem colorIdleOtherColorItem;
	private JCheckBoxMenuItem blinkOnPointItem;
	private JCheckBoxMenuItem autoStartNextRoundItem;
	private JCheckBoxMenuItem autoWinnerPopupItem;
	private JCheckBoxMenuItem knockdownLimitItem;
	private JCheckBoxMenuItem minusPointLimitItem;
	private JCheckBoxMenuItem drawDecisionModeItem;
	private JCheckBoxMenuItem directPointsItem;
	private JCheckBoxMenuItem kickCountMinusMessageItem;
	private JCheckBoxMenuItem teamModeItem;
	private JCheckBoxMenuItem hidePointDiffViewItem;
	private JCheckBoxMenuItem hideJudgeScoresItem;
	private JCheckBoxMenuItem simpleDesignItem;
	private JCheckBoxMenuItem fiveRefereesItem;
	private JCheckBoxMenuItem hidePenaltiesItem;
	
	/**
	 * None of the plain items sets an action command, so Swing reports each one's label text as
	 * the command to listener. The embedded flag chooses between the language menu (false) and the
	 * winner popup checkbox (true). Menus appear left to right in the order built: view,
	 * background, license, language, the Judge Scores button, mode, other settings and "?".
	 */
	public MainMenuAnzeige(ActionListener listener, boolean embedded, AnzeigeController acontrol) {

		// Stored before any listener is built; the anonymous listeners read this field only when
		// clicked.
		this.controller = acontrol;

		menu = new JMenu(AnzeigeResource.getResourceString("nextfight.menu.view.main"));
		// Icon paths are plain file paths resolved against the working directory; ImageIcon gives
		// an empty icon for a missing file instead of throwing.
		menu.setIcon(new ImageIcon("images/application.png"));

		menuItem = new JMenuItem(AnzeigeResource.getResourceString("general.autoadjust"));
		menuItem.setIcon(new ImageIcon("images/arrow_inout.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		menu.addSeparator();

		menuItem = new JMenuItem(AnzeigeResource.getResourceString("nextfight.fullscreen.menu"));
		menuItem.setIcon(new ImageIcon("images/arrow_out.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		menuItem = new JMenuItem(AnzeigeResource.getResourceString("nextfight.menu.hideframeborder"));
		menuItem.setIcon(new ImageIcon("images/application_form_delete.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		menuItem = new JMenuItem(AnzeigeResource.getResourceString("nextfight.menu.showframeborder"));
		menuItem.setIcon(new ImageIcon("images/application_form_add.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		this.add(menu);

		menu = new JMenu(AnzeigeResource.getResourceString("main.menu.background"));
		menu.setIcon(new ImageIcon("images/bg_edit.png"));

		menuItem = new JMenuItem(AnzeigeResource.getResourceString("main.menu.blackmode"));
		menuItem.setIcon(new ImageIcon("images/bg_black.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		menuItem = new JMenuItem(AnzeigeResource.getResourceString("main.menu.whitemode"));
		menuItem.setIcon(new ImageIcon("images/bg_white.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		this.add(menu);

		// The title joins a fixed prefix with the localized license manager title, and the menu
		// opens with a separator before its single item.
		menu = new JMenu("Point Panel " + AnzeigeResource.getResourceString("license.manager.title"));
		menu.setIcon(new ImageIcon("images/license_key.png"));

		menu.addSeparator();

		menuItem = new JMenuItem(AnzeigeResource.getResourceString("license.manager.title"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		this.add(menu);

		// Only the standalone bar offers language switching; the embedded bar gets the winner
		// popup checkbox further down instead.
		if (!embedded) {
			menu = new JMenu(AnzeigeResource.getResourceString("general.language"));
			// Turning lightweight popups off makes this menu open in its own native window, so it
			// can appear above heavyweight components that would otherwise cover it.
			menu.getPopupMenu().setLightWeightPopupEnabled(false);
			// LANGUAGES and LANGUAGES_ICONS are read by the same index, so the icon array must be
			// at least as long as the language array. Each item shows its language entry as text
			// and sends it as its command.
			for (int i = 0; i < MainConstants.LANGUAGES.length; i++) {
				menuItem = new JMenuItem(MainConstants.LANGUAGES[i]);
				menuItem.setIcon(new ImageIcon(MainConstants.LANGUAGES_ICONS[i]));
				menuItem.addActionListener(listener);
				menu.add(menuItem);
			}
			this.add(menu);
		}

		// A button placed straight on the menu bar rather than inside a menu. It asks the shared
		// AnzeigeMaster whether the current mode has round scores, then either opens the referee
		// points window or opens a FehlerFenster with a fixed English message.
		JButton bscores = new JButton("Judge Scores");
		bscores.setIcon(new ImageIcon("images/phone2.png"));
		bscores.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (AnzeigeMaster.getInstance().hasRoundScores()) {
					AnzeigeMaster.getInstance().showRefereePointsWindow();
				} else {
					new FehlerFenster("The selected mode does not support Round End Scores");
				}
			}
		});
		this.add(bscores);

		menu = new JMenu("Mode");
		menu.setIcon(new ImageIcon("images/protest16.png"));

		// One group for all mode items, so choosing one clears the others on screen; the stored
		// flags are kept exclusive by each listener writing all eleven.
		ButtonGroup bg = new ButtonGroup();

		lightContactModeItem = new JRadioButtonMenuItem();
		lightContactModeItem.setText("LIGHT CONTACT / KICK LIGHT");
		// Preselected only when the property reads exactly "true"; "TRUE" or "yes" leaves it
		// clear. Selection is set before bg.add, and ButtonGroup.add clears a selected button when
		// the group already holds one. So if several mode properties read "true", the first in
		// construction order wins on screen: with light contact and boxing both "true", light
		// contact shows as selected.
		if (AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true")) {
			lightContactModeItem.setSelected(true);
		}
		// Every mode listener follows this pattern. If its item is selected, it sets its own flag
		// to "true" and the other ten to "false", then saves and sends event code 179. Writing all
		// eleven leaves exactly one mode flag "true", whatever was stored before.
		lightContactModeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Clicking a grouped radio item leaves it selected, even when it already was, so
				// this branch runs on each click; choosing the current mode again rewrites and
				// saves the same values.
				if (lightContactModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpwakolcenablelcmode("true");
					AnzeigePropertiesHelper.setPpwakolcenablek1mode("false");
					AnzeigePropertiesHelper.setPpwakolcenablefcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablegammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenableglorymode("false");
					AnzeigePropertiesHelper.setPpwakolcenableboxingmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablesavatemode("false");
					AnzeigePropertiesHelper.setPpwakolcenableammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenabletotalcombatmode("false");
				}
				// The save comes only after all eleven flags are set, so the file never holds a
				// half-switched set of modes, and code 179 goes out only after the save.
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");
			}
		});
		bg.add(lightContactModeItem);
		menu.add(lightContactModeItem);

		lowKickK1ModeItem = new JRadioButtonMenuItem();
		lowKickK1ModeItem.setText("LOW KICK / K1");
		if (AnzeigePropertiesHelper.getPpwakolcenablek1mode().equals("true")) {
			lowKickK1ModeItem.setSelected(true);
		}
		// Same pattern as light contact, with only the K1 flag set to "true".
		lowKickK1ModeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (lowKickK1ModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpwakolcenablelcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablek1mode("true");
					AnzeigePropertiesHelper.setPpwakolcenablefcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablegammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenableglorymode("false");
					AnzeigePropertiesHelper.setPpwakolcenableboxingmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablesavatemode("false");
					AnzeigePropertiesHelper.setPpwakolcenableammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenabletotalcombatmode("false");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");
			}
		});
		bg.add(lowKickK1ModeItem);
		menu.add(lowKickK1ModeItem);

		fullContactModeItem = new JRadioButtonMenuItem();
		fullContactModeItem.setText("FULL CONTACT");
		if (AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")) {
			fullContactModeItem.setSelected(true);
		}
		fullContactModeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (fullContactModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpwakolcenablelcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablek1mode("false");
					AnzeigePropertiesHelper.setPpwakolcenablefcmode("true");
					AnzeigePropertiesHelper.setPpwakolcenablegammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenableglorymode("false");
					AnzeigePropertiesHelper.setPpwakolcenableboxingmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablesavatemode("false");
					AnzeigePropertiesHelper.setPpwakolcenableammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenabletotalcombatmode("false");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");
			}
		});
		bg.add(fullContactModeItem);
		menu.add(fullContactModeItem);

		gammaMmaModeItem = new JRadioButtonMenuItem();
		gammaMmaModeItem.setText("GAMMA MMA");
		if (AnzeigePropertiesHelper.getPpwakolcenablegammamode().equals("true")) {
			gammaMmaModeItem.setSelected(true);
		}
		gammaMmaModeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (gammaMmaModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpwakolcenablelcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablek1mode("false");
					AnzeigePropertiesHelper.setPpwakolcenablefcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablegammamode("true");
					AnzeigePropertiesHelper.setPpwakolcenableglorymode("false");
					AnzeigePropertiesHelper.setPpwakolcenableboxingmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablesavatemode("false");
					AnzeigePropertiesHelper.setPpwakolcenableammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenabletotalcombatmode("false");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");
			}
		});
		bg.add(gammaMmaModeItem);
		menu.add(gammaMmaModeItem);

		ammaMmaModeItem = new JRadioButtonMenuItem();
		ammaMmaModeItem.setText("AMMA MMA");
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
			ammaMmaModeItem.setSelected(true);
		}
		// AMMA is built here, between GAMMA and GLORY, so this is its place both in the menu and
		// in the group's first-selected-wins order.
		ammaMmaModeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (ammaMmaModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpwakolcenablelcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablek1mode("false");
					AnzeigePropertiesHelper.setPpwakolcenablefcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablegammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenableglorymode("false");
					AnzeigePropertiesHelper.setPpwakolcenableboxingmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablesavatemode("false");
					AnzeigePropertiesHelper.setPpwakolcenableammamode("true");
					AnzeigePropertiesHelper.setPpwakolcenabletotalcombatmode("false");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");
			}
		});
		bg.add(ammaMmaModeItem);
		menu.add(ammaMmaModeItem);

		gloryModeItem = new JRadioButtonMenuItem();
		gloryModeItem.setText("GLORY");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			gloryModeItem.setSelected(true);
		}
		gloryModeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (gloryModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpwakolcenablelcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablek1mode("false");
					AnzeigePropertiesHelper.setPpwakolcenablefcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablegammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenableglorymode("true");
					AnzeigePropertiesHelper.setPpwakolcenableboxingmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablesavatemode("false");
					AnzeigePropertiesHelper.setPpwakolcenableammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenabletotalcombatmode("false");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");
				// Besides the save and event 179, switching to GLORY opens a FehlerFenster with
				// the restart message. Boxing, both Muay Thai items and savate do the same; the
				// other five modes do not.
				new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			}
		});
		bg.add(gloryModeItem);
		// The item always joins the group but is added to the menu only when the license string
		// contains "GLORY" anywhere, by case-sensitive substring search. If it is hidden but its
		// property reads "true", it can still hold the group selection, and then no visible mode
		// item shows as selected.
		if (License.getLicense().indexOf("GLORY") > -1) {
			menu.add(gloryModeItem);
		}

		totalCombatModeItem = new JRadioButtonMenuItem();
		totalCombatModeItem.setText("TOTAL KOMBAT");
		if (AnzeigePropertiesHelper.getPpwakolcenabletotalcombatmode().equals("true")) {
			totalCombatModeItem.setSelected(true);
		}
		totalCombatModeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (totalCombatModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpwakolcenablelcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablek1mode("false");
					AnzeigePropertiesHelper.setPpwakolcenablefcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablegammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenableglorymode("false");
					AnzeigePropertiesHelper.setPpwakolcenableboxingmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablesavatemode("false");
					AnzeigePropertiesHelper.setPpwakolcenableammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenabletotalcombatmode("true");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");
			}
		});
		bg.add(totalCombatModeItem);
		// Either spelling, TOTALCOMBAT or TOTALKOMBAT, in the license string makes the item
		// visible. Group membership and the hidden-selection case work as for GLORY.
		if (License.getLicense().indexOf("TOTALCOMBAT") > -1 || License.getLicense().indexOf("TOTALKOMBAT") > -1) {
			menu.add(totalCombatModeItem);
		}
		
		boxingModeItem = new JRadioButtonMenuItem();
		boxingModeItem.setText("BOXING");
		if (AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")) {
			boxingModeItem.setSelected(true);
		}
		boxingModeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (boxingModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpwakolcenablelcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablek1mode("false");
					AnzeigePropertiesHelper.setPpwakolcenablefcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablegammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenableglorymode("false");
					AnzeigePropertiesHelper.setPpwakolcenableboxingmode("true");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablesavatemode("false");
					AnzeigePropertiesHelper.setPpwakolcenableammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenabletotalcombatmode("false");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");
				// Boxing also asks for a restart after its flags are saved.
				new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			}
		});
		bg.add(boxingModeItem);
		menu.add(boxingModeItem);
		
		
		muayThaiModeItem = new JRadioButtonMenuItem();
		muayThaiModeItem.setText("MUAYTHAI");
		if (AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
			muayThaiModeItem.setSelected(true);
		}
		muayThaiModeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (muayThaiModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpwakolcenablelcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablek1mode("false");
					AnzeigePropertiesHelper.setPpwakolcenablefcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablegammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenableglorymode("false");
					AnzeigePropertiesHelper.setPpwakolcenableboxingmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("true");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablesavatemode("false");
					AnzeigePropertiesHelper.setPpwakolcenableammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenabletotalcombatmode("false");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");
				new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			}
		});
		bg.add(muayThaiModeItem);
		menu.add(muayThaiModeItem);
		
		muayThaiLiveScoringModeItem = new JRadioButtonMenuItem();
		muayThaiLiveScoringModeItem.setText("MUAYTHAI LIVE SCORING (Test Mode)");
		if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
			muayThaiLiveScoringModeItem.setSelected(true);
		}
		muayThaiLiveScoringModeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (muayThaiLiveScoringModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpwakolcenablelcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablek1mode("false");
					AnzeigePropertiesHelper.setPpwakolcenablefcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablegammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenableglorymode("false");
					AnzeigePropertiesHelper.setPpwakolcenableboxingmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("true");
					AnzeigePropertiesHelper.setPpwakolcenablesavatemode("false");
					AnzeigePropertiesHelper.setPpwakolcenableammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenabletotalcombatmode("false");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");
				new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			}
		});
		bg.add(muayThaiLiveScoringModeItem);
		menu.add(muayThaiLiveScoringModeItem);
		
		savateModeItem = new JRadioButtonMenuItem();
		savateModeItem.setText("SAVATE");
		if (AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {
			savateModeItem.setSelected(true);
		}
		savateModeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (savateModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpwakolcenablelcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablek1mode("false");
					AnzeigePropertiesHelper.setPpwakolcenablefcmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablegammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenableglorymode("false");
					AnzeigePropertiesHelper.setPpwakolcenableboxingmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
					AnzeigePropertiesHelper.setPpwakolcenablemuaythailsmode("false");
					AnzeigePropertiesHelper.setPpwakolcenablesavatemode("true");
					AnzeigePropertiesHelper.setPpwakolcenableammamode("false");
					AnzeigePropertiesHelper.setPpwakolcenabletotalcombatmode("false");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");
				new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			}
		});
		bg.add(savateModeItem);
		menu.add(savateModeItem);
		
		this.add(menu);

		// Settings menu: plain items that build their own settings objects, then checkboxes split
		// by separators.
		menu = new JMenu(AnzeigeResource.getResourceString("settings.others"));
		menu.setIcon(new ImageIcon("images/Sknife.gif"));

		menuItem = new JMenuItem(AnzeigeResource.getResourceString("general.sounds"));
		menuItem.setIcon(new ImageIcon("images/sound.png"));
		menuItem.addActionListener(listener);
		// This item has two listeners: the shared one receives the label text as command, and this
		// one constructs a new SettingsSounds on every click.
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				new SettingsSounds();
			}
		});
		menu.add(menuItem);

		// The label "logo" is a fixed string, not a resource key, so the shared listener receives
		// "logo" as its command in every language.
		menuItem = new JMenuItem("logo");
		menuItem.setIcon(new ImageIcon("images/image.gif"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		menu.addSeparator();

		menuItem = new JMenuItem(AnzeigeResource.getResourceString("general.break"));
		menuItem.addActionListener(listener);
		// As with sounds, both the shared listener and this one run, and each click constructs a
		// new SettingsBreak.
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				new SettingsBreak();
			}
		});
		menu.add(menuItem);
		
		menu.addSeparator();

		directPointsItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("settings.enable.direct.scores"));
		directPointsItem.setActionCommand(AnzeigeResource.getResourceString("settings.enable.direct.scores"));
		// Checkbox listeners read isSelected after Swing has toggled the item, so selected means
		// the user just turned the setting on. Direct points also sends event code 213 after the
		// save.
		directPointsItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Any exception from setting, saving or notifying is caught and nothing more
				// happens, so steps after the throwing call are skipped.
				try {
					if (directPointsItem.isSelected()) {
						AnzeigePropertiesHelper.setPpwakolcenabledirectpoints("true");
					} else {
						AnzeigePropertiesHelper.setPpwakolcenabledirectpoints("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
					controller.notifyListeners(213, "");
				} catch (Exception e) {
				}
			}
		});

		// The starting state is set after the listener is attached without triggering a save,
		// because setSelected changes the state without firing an ActionEvent.
		if ( AnzeigePropertiesHelper.getPpwakolcenabledirectpoints().equals("true") ) {
			directPointsItem.setSelected(true);
		} else {
			directPointsItem.setSelected(false);
		}

		menu.add(directPointsItem);
		
		menu.addSeparator();

		colorIdleOtherColorItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("setting.color.id"));
		colorIdleOtherColorItem.setActionCommand(AnzeigeResource.getResourceString("setting.color.id"));
		colorIdleOtherColorItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// Idle color only stores its flag; no event code is sent for it.
					if (colorIdleOtherColorItem.isSelected()) {
						AnzeigePropertiesHelper.setPpcoloridleothercolor("true");
					} else {
						AnzeigePropertiesHelper.setPpcoloridleothercolor("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPpcoloridleothercolor().equals("true") ) {
			colorIdleOtherColorItem.setSelected(true);
		} else {
			colorIdleOtherColorItem.setSelected(false);
		}

		menu.add(colorIdleOtherColorItem);

		// configured but not shown in the menu
		blinkOnPointItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("setting.point.blink"));
		blinkOnPointItem.setActionCommand(AnzeigeResource.getResourceString("setting.point.blink"));
		blinkOnPointItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (blinkOnPointItem.isSelected()) {
						AnzeigePropertiesHelper.setPpblinkonpoint("true");
					} else {
						AnzeigePropertiesHelper.setPpblinkonpoint("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPpblinkonpoint().equals("true") ) {
			blinkOnPointItem.setSelected(true);
		} else {
			blinkOnPointItem.setSelected(false);
		}

		
		// Automatic next round only stores its flag and sends no event code.
		autoStartNextRoundItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("settings.nextround.auto"));
		autoStartNextRoundItem.setActionCommand(AnzeigeResource.getResourceString("settings.nextround.auto"));
		autoStartNextRoundItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (autoStartNextRoundItem.isSelected()) {
						AnzeigePropertiesHelper.setPpautostartnextround("true");
					} else {
						AnzeigePropertiesHelper.setPpautostartnextround("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPpautostartnextround().equals("true") ) {
			autoStartNextRoundItem.setSelected(true);
		} else {
			autoStartNextRoundItem.setSelected(false);
		}
		menu.add(autoStartNextRoundItem);
		
		// Only the embedded bar gets this checkbox; in the standalone bar autoWinnerPopupItem
		// remains null.
		if (embedded) {
			autoWinnerPopupItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("settings.winnerpopup.auto"));
			autoWinnerPopupItem.setActionCommand(AnzeigeResource.getResourceString("settings.winnerpopup.auto"));
			autoWinnerPopupItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					try {
						if (autoWinnerPopupItem.isSelected()) {
							AnzeigePropertiesHelper.setPpautowinnerpopup("true");
						} else {
							AnzeigePropertiesHelper.setPpautowinnerpopup("false");
						}
						AnzeigePropertiesHelper.saveAnzeigeProps();
					} catch (Exception e) {
					}
				}
			});

			if ( AnzeigePropertiesHelper.getPpautowinnerpopup().equals("true") ) {
				autoWinnerPopupItem.setSelected(true);
			} else {
				autoWinnerPopupItem.setSelected(false);
			}
			menu.add(autoWinnerPopupItem);
		}
		
		menu.addSeparator();
		
		// Label and action command come from the same resource key; the item only stores its flag.
		kickCountMinusMessageItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("settings.enable.message.automatic.kickcount.minus"));
		kickCountMinusMessageItem.setActionCommand(AnzeigeResource.getResourceString("settings.enable.message.automatic.kickcount.minus"));
		kickCountMinusMessageItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (kickCountMinusMessageItem.isSelected()) {
						AnzeigePropertiesHelper.setPpwakoautokickcountminusmessagepopup("true");
					} else {
						AnzeigePropertiesHelper.setPpwakoautokickcountminusmessagepopup("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPpwakoautokickcountminusmessagepopup().equals("true") ) {
			kickCountMinusMessageItem.setSelected(true);
		} else {
			kickCountMinusMessageItem.setSelected(false);
		}
		menu.add(kickCountMinusMessageItem);
		
		menu.addSeparator();
		knockdownLimitItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("setting.knockdown.limit"));
		knockdownLimitItem.setActionCommand(AnzeigeResource.getResourceString("setting.knockdown.limit"));
		// The knockdown and minus point limits store their flags without sending an event code;
		// draw decision mode below does send one.
		knockdownLimitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (knockdownLimitItem.isSelected()) {
						AnzeigePropertiesHelper.setPpwakoknockdownqualificationenable("true");
					} else {
						AnzeigePropertiesHelper.setPpwakoknockdownqualificationenable("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPpwakoknockdownqualificationenable().equals("true") ) {
			knockdownLimitItem.setSelected(true);
		} else {
			knockdownLimitItem.setSelected(false);
		}
		menu.add(knockdownLimitItem);
		
		minusPointLimitItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("setting.minus.limit"));
		minusPointLimitItem.setActionCommand(AnzeigeResource.getResourceString("setting.minus.limit"));
		minusPointLimitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (minusPointLimitItem.isSelected()) {
						AnzeigePropertiesHelper.setPpwakominuspointqualificationenable("true");
					} else {
						AnzeigePropertiesHelper.setPpwakominuspointqualificationenable("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPpwakominuspointqualificationenable().equals("true") ) {
			minusPointLimitItem.setSelected(true);
		} else {
			minusPointLimitItem.setSelected(false);
		}
		menu.add(minusPointLimitItem);
		
		drawDecisionModeItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("setting.draw.decision.mode"));
		drawDecisionModeItem.setActionCommand(AnzeigeResource.getResourceString("setting.draw.decision.mode"));
		drawDecisionModeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (drawDecisionModeItem.isSelected()) {
						AnzeigePropertiesHelper.setPpwakodrawdecisionmode("true");
					} else {
						AnzeigePropertiesHelper.setPpwakodrawdecisionmode("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// Draw decision mode sends event code 203 once the new value is saved.
					controller.notifyListeners(203, "");
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPpwakodrawdecisionmode().equals("true") ) {
			drawDecisionModeItem.setSelected(true);
		} else {
			drawDecisionModeItem.setSelected(false);
		}
		menu.add(drawDecisionModeItem);
		
		menu.addSeparator();
		
		// Team mode sets no action command and sends no event; it only stores the flag.
		teamModeItem = new JCheckBoxMenuItem("Team Mode");
		teamModeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (teamModeItem.isSelected()) {
						AnzeigePropertiesHelper.setPpwakolcteammode("true");
					} else {
						AnzeigePropertiesHelper.setPpwakolcteammode("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPpwakolcteammode().equals("true") ) {
			teamModeItem.setSelected(true);
		} else {
			teamModeItem.setSelected(false);
		}
		menu.add(teamModeItem);
		
		menu.addSeparator();
		
		hidePointDiffViewItem = new JCheckBoxMenuItem("Hide points difference view on main view");
		// The action command leaves out the end of the label; the only listener on this item does
		// not read it.
		hidePointDiffViewItem.setActionCommand("Hide points difference view");
		hidePointDiffViewItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (hidePointDiffViewItem.isSelected()) {
						AnzeigePropertiesHelper.setPpwakolchidepointdiffview("true");
					} else {
						AnzeigePropertiesHelper.setPpwakolchidepointdiffview("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// Sends event code 229 after the save.
					controller.notifyListeners(229, "");
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPpwakolchidepointdiffview().equals("true") ) {
			hidePointDiffViewItem.setSelected(true);
		} else {
			hidePointDiffViewItem.setSelected(false);
		}
		menu.add(hidePointDiffViewItem);
		
		menu.addSeparator();
		
		hideJudgeScoresItem = new JCheckBoxMenuItem("Hide judge scores on main view");
		hideJudgeScoresItem.setActionCommand("Hide judge scores on main view");
		hideJudgeScoresItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (hideJudgeScoresItem.isSelected()) {
						AnzeigePropertiesHelper.setPphidejudgescoresmainview("true");
					} else {
						AnzeigePropertiesHelper.setPphidejudgescoresmainview("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// Sends event code 285 after the save.
					controller.notifyListeners(285, "");
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPphidejudgescoresmainview().equals("true") ) {
			hideJudgeScoresItem.setSelected(true);
		} else {
			hideJudgeScoresItem.setSelected(false);
		}
		menu.add(hideJudgeScoresItem);
		
		menu.addSeparator();
		
		simpleDesignItem = new JCheckBoxMenuItem("Use simple design");
		simpleDesignItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (simpleDesignItem.isSelected()) {
						AnzeigePropertiesHelper.setPpusesimpledesign("true");
					} else {
						AnzeigePropertiesHelper.setPpusesimpledesign("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// Simple design only saves and opens the restart FehlerFenster; it sends no
					// event code.
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") ) {
			simpleDesignItem.setSelected(true);
		} else {
			simpleDesignItem.setSelected(false);
		}
		menu.add(simpleDesignItem);
		
		menu.addSeparator();
		
		fiveRefereesItem = new JCheckBoxMenuItem("Use 5 referees");
		
		// Unlike the other checkboxes, this one is preselected before its listener is added and
		// has no else branch, so it starts clear unless the property reads exactly "true".
		if ( AnzeigePropertiesHelper.getPpwakolc5referees().equals("true") ) {
			fiveRefereesItem.setSelected(true);
		} 
		fiveRefereesItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (fiveRefereesItem.isSelected()) {
						AnzeigePropertiesHelper.setPpwakolc5referees("true");
					} else {
						AnzeigePropertiesHelper.setPpwakolc5referees("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// Event code 233 goes out before the restart FehlerFenster is opened.
					controller.notifyListeners(233, "");
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				} catch (Exception e) {
				}
			}
		});
		menu.add(fiveRefereesItem);
		
		menu.addSeparator();
		
		
		

		hidePenaltiesItem = new JCheckBoxMenuItem("Hide Penalties on Main View");
		hidePenaltiesItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (hidePenaltiesItem.isSelected()) {
						AnzeigePropertiesHelper.setPpwakolchidepenalties("true");
					} else {
						AnzeigePropertiesHelper.setPpwakolchidepenalties("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// Sends event code 259, then opens the restart message.
					controller.notifyListeners(259, "");
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				} catch (Exception e) {
				}
			}
		});

		if ( AnzeigePropertiesHelper.getPpwakolchidepenalties().equals("true") ) {
			hidePenaltiesItem.setSelected(true);
		} else {
			hidePenaltiesItem.setSelected(false);
		}
		menu.add(hidePenaltiesItem);
		
		menu.addSeparator();
		
		// Fixed English label; the shared listener receives it as command, and each click
		// constructs a new ScoreTimeFrame.
		menuItem = new JMenuItem("Max. Time between Scores for detection [MS]");
		menuItem.addActionListener(listener);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				new ScoreTimeFrame();
			}
		});
		menu.add(menuItem);
		
		menu.addSeparator();

		// A JButton placed inside the settings menu rather than a menu item; it resets judge tie
		// data on the shared AnzeigeMaster.
		JButton btieremove = new JButton("Remove Judge Tie Decisions");
		btieremove.setIcon(new ImageIcon("images/phone2.png"));
		btieremove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Clears the referee points collection in place and sets the decision advantage to
				// 0. It then sends 268 followed by 41 through the controller reached from
				// AnzeigeMaster, not through the controller field.
				AnzeigeMaster.getInstance().getRefereesPoints().clear();
				AnzeigeMaster.getInstance().setDecisionadvantage(0);
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(268, "");
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
			}
		});
		menu.add(btieremove);		

		this.add(menu);
		
		// Help menu titled "?", with a leading separator before the about item.
		menu = new JMenu("?");

		menu.addSeparator();

		// The localized about text gets a fixed suffix, and the shared listener receives the whole
		// combined string as its command.
		menuItem = new JMenuItem(AnzeigeResource.getResourceString("main.menu.help.about") +" SET Point Panel WAKO LC");
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		this.add(menu);
	}

	/**
	 * Appends the button at the right end of the bar, after the "?" menu, because Container.add
	 * places new components last.
	 */
	public void addButton(JButton button) {
		this.add(button);
	}
}
