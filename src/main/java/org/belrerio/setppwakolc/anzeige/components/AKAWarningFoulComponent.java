/*
 * Shows one side's penalty counters (warnings, fouls, knockdowns, kick count and minus points) as
 * rows of title and value labels, and keeps them in step with integer events from the shared
 * controller. The constructor applies fonts and colours, lays out the labels for the left side,
 * adds itself to the controller's listener list for its mode and then resets the counters.
 * update(event, message) routes each code to an add, remove or reset method; each of these changes
 * one counter and calls the matching updateX method to refresh that label's text. When logging is
 * on, each change is also sent back to the controller as a new event code with a text. Panels with
 * a mode other than 0 also send follow-up codes that depend on the new counts. The arrangement is
 * rebuilt by changeSideLeft or changeSideRight, which read the mode properties each time they run.
 */
package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

public class AKAWarningFoulComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;

	/**
	 * The display mode, set by the constructor. It must be a valid index into the font array used in
	 * initComponent, and it selects the listener list in registerPanel.
	 */
	private int mode = 3;

	/**
	 * Applied to the label foregrounds only inside initComponent, so assigning a new value later
	 * does not recolour anything.
	 */
	private Color textColor = MainConstants.AKA_COLOR;
	/**
	 * Set on both this panel and labelPanel; because this panel is made non-opaque, the colour
	 * seen is the one on labelPanel.
	 */
	private Color backgroundColor;

	/**
	 * The warning counter is titled "EX" and the foul counter "WA", matching the "Exit" and
	 * "Warning" prefixes that update puts in its log messages.
	 */
	private JLabel warningTitleLabel = new JLabel("EX");

	/**
	 * The " 0 " placeholders are replaced with "  -  " when the constructor calls reset.
	 */
	private JLabel warningLabel = new JLabel(" 0 ");
	private JLabel foulTitleLabel = new JLabel("WA");
	private JLabel foulLabel = new JLabel(" 0 ");
	private JLabel knockdownTitleLabel = new JLabel("KD");
	private JLabel knockdownLabel = new JLabel(" 0 ");
	private JLabel kickCountTitleLabel = new JLabel("KC");
	private JLabel kickCountLabel = new JLabel(" 0 ");
	/**
	 * Its text is overwritten by each changeSideLeft or changeSideRight call, so "MP" is only the
	 * starting value.
	 */
	private JLabel minusPointTitleLabel = new JLabel("MP");
	private JLabel minusPointLabel = new JLabel(" 0 ");

	/**
	 * The remove methods never take these counters below zero, but the public setters assign any
	 * value and do not refresh the labels.
	 */
	private int warningCount = 0;
	private int foulCount = 0;
	private int knockdownCount = 0;
	/**
	 * Starts at the per-round kick allowance, not at zero; for example, if
	 * getKICKCOUNT_ROUND_KICKS returns 5, a fresh panel shows "  5  ".
	 */
	private int kickCount = MainConstants.getKICKCOUNT_ROUND_KICKS();

	private AnzeigeController controller;

	/**
	 * When true, update sends log events to the controller, and the layout methods use the two-row
	 * grid even when the simple design is off.
	 */
	private boolean logging;

	/**
	 * Created in initComponent and emptied and refilled by changeSideLeft and changeSideRight, so
	 * neither side method may run before initComponent.
	 */
	private JPanel labelPanel;

	/**
	 * Holds the kick count captured by setKkcountfirstroundend; it is cleared only by reset.
	 */
	private int kickCountFirstRound = 0;

	/**
	 * The order below matters: initComponent must create labelPanel before its changeSideLeft call
	 * uses it, and reset runs last so the labels show the cleared counts.
	 */
	public AKAWarningFoulComponent(Color background, int mode, AnzeigeController controller, boolean logging) {

		super();
		this.backgroundColor = background;
		this.mode = mode;
		this.controller = controller;
		this.logging = logging;

		// Makes only labelPanel paint a background, while this outer panel stays see-through.
		this.setOpaque(false);
		this.setBackground(backgroundColor);

		this.initComponent();
		this.registerPanel();
		this.reset();

		// Only panels with a mode other than 0 are hidden by this property; mode 0 always
		// stays visible.
		if (mode != 0 && AnzeigePropertiesHelper.getPpwakolchidepenalties().equals("true")) {
			// A hidden panel stays registered with the controller, so its counters keep changing
			// while it is not shown.
			this.setVisible(false);
		}

	}

	/**
	 * Called once from the constructor; the mode value picks which controller listener list
	 * receives this panel.
	 */
	@Override
	public void registerPanel() {
		controller.getListeners(mode).add(this);

	}

	/**
	 * Gives every label the font at index mode and the fixed text colour, builds the left-side
	 * arrangement, then adds labelPanel to this panel. A second call would create and add another
	 * labelPanel.
	 */
	public void initComponent() {

		labelPanel = new JPanel();
		labelPanel.setBackground(backgroundColor);

		warningTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);

		knockdownTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		kickCountTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);

		warningLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		knockdownLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		kickCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);

		foulTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		foulLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);

		warningTitleLabel.setForeground(textColor);

		warningLabel.setForeground(textColor);
		knockdownTitleLabel.setForeground(textColor);
		knockdownLabel.setForeground(textColor);
		kickCountTitleLabel.setForeground(textColor);
		kickCountLabel.setForeground(textColor);
		foulTitleLabel.setForeground(textColor);
		foulLabel.setForeground(textColor);

		minusPointTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		minusPointLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);

		minusPointTitleLabel.setForeground(textColor);
		minusPointLabel.setForeground(textColor);

		// The left arrangement is the default until changeSide is called.
		this.changeSideLeft();
		this.add(labelPanel);
	}

	/**
	 * Clears warnings, fouls, knockdowns and the first-round snapshot, and restores the kick
	 * allowance. The minus-point label is left alone because its value is not stored here and only
	 * event 207 sets it.
	 */
	public void reset() {
		this.warningCount = 0;
		this.foulCount = 0;
		this.knockdownCount = 0;
		this.kickCount = MainConstants.getKICKCOUNT_ROUND_KICKS();
		kickCountFirstRound = 0;

		updateWarnings();
		updateFouls();
		updateKd();
		updateKk();

	}

	/**
	 * Restores only the kick allowance; the other counters stay as they are.
	 */
	private void resetKickCount() {
		this.kickCount = MainConstants.getKICKCOUNT_ROUND_KICKS();
		updateKk();

	}

	/**
	 * true puts the layout in right-side order; false uses the left order.
	 */
	public void changeSide(boolean akaonright) {
		if (akaonright)
			changeSideRight();
		else
			changeSideLeft();
	}

	/**
	 * Rebuilds labelPanel from scratch. It first sets the minus title text, then picks a layout
	 * family: the fight-mode group (k1, totalcombat, glory, boxing, muaythai, muaythails, savate),
	 * FC, LC, or a default with only the minus pair. Inside each family, the simple design or
	 * logging gives a two-row grid; otherwise all pairs go in one row.
	 */
	public void changeSideLeft() {

		labelPanel.removeAll();
		// Gamma or amma wins first with "MINUS POINT"; otherwise glory, boxing, muaythai,
		// muaythails and savate get "PE", and everything else gets "MP".
		if (AnzeigePropertiesHelper.getPpwakolcenablegammamode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true"))
			minusPointTitleLabel.setText("Minus Point".toUpperCase());
		else {
			if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true"))
				minusPointTitleLabel.setText("PE");
			else
				minusPointTitleLabel.setText("MP");

		}

		// FC appears in this outer test but not in the inner one below, so FC falls through to its
		// own block further down.
		if (AnzeigePropertiesHelper.getPpwakolcenablek1mode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenabletotalcombatmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {

			// Covers each mode of the outer test except FC.
			if (AnzeigePropertiesHelper.getPpwakolcenablek1mode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenabletotalcombatmode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {
				// With a non-zero row count, GridLayout works out the column count from the number
				// of children. For example, muaythai adds four labels to a two-row grid and gets
				// two columns.
				labelPanel.setLayout(new GridLayout(2, 3, 20, 2));

				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true"))
					labelPanel.setLayout(new GridLayout(2, 2, 20, 2));

				knockdownTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				knockdownLabel.setHorizontalAlignment(SwingConstants.CENTER);

				minusPointTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointLabel.setHorizontalAlignment(SwingConstants.CENTER);

				foulTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulLabel.setHorizontalAlignment(SwingConstants.CENTER);

				// One-row arrangement: each title is right-aligned and its value left-aligned so
				// that each pair sits together. For the same reason as above, the 6 columns are
				// only nominal; muaythai adds four labels and gets four columns.
				if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
					labelPanel.setLayout(new GridLayout(1, 6, 20, 2));
					knockdownTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					foulTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);

					knockdownLabel.setHorizontalAlignment(SwingConstants.LEFT);
					foulLabel.setHorizontalAlignment(SwingConstants.LEFT);

					minusPointTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					minusPointLabel.setHorizontalAlignment(SwingConstants.LEFT);

					labelPanel.add(knockdownTitleLabel);
					labelPanel.add(knockdownLabel);
					labelPanel.add(foulTitleLabel);
					labelPanel.add(foulLabel);
					// Muaythai and muaythails leave out the minus pair.
					if (!(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
							|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true"))) {

						labelPanel.add(minusPointTitleLabel);
						labelPanel.add(minusPointLabel);
					}
					// Only muaythails shows the warning pair, placed last on the left side.
					if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {

						labelPanel.add(warningTitleLabel);
						labelPanel.add(warningLabel);
					}

				} else {
					// All titles come first and then all values in the same order, so in the
					// two-row grid each value sits directly under its title.
					labelPanel.add(knockdownTitleLabel);
					labelPanel.add(foulTitleLabel);
					if (!(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
							|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")))
						labelPanel.add(minusPointTitleLabel);
					if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true"))
						labelPanel.add(warningTitleLabel);
					labelPanel.add(knockdownLabel);
					labelPanel.add(foulLabel);
					if (!(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
							|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")))
						labelPanel.add(minusPointLabel);
					if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true"))
						labelPanel.add(warningLabel);

				}
			}

			// FC shows knockdown, kick count, foul and minus pairs; its two-row grid uses a
			// horizontal gap of 1 instead of 20.
			if (AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")) {
				labelPanel.setLayout(new GridLayout(2, 4, 1, 2));

				knockdownTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				knockdownLabel.setHorizontalAlignment(SwingConstants.CENTER);
				kickCountTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				kickCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulLabel.setHorizontalAlignment(SwingConstants.CENTER);
				if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
					labelPanel.setLayout(new GridLayout(1, 8, 20, 2));
					warningTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					foulTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					warningLabel.setHorizontalAlignment(SwingConstants.LEFT);
					foulLabel.setHorizontalAlignment(SwingConstants.LEFT);
					minusPointTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					minusPointLabel.setHorizontalAlignment(SwingConstants.LEFT);

					kickCountTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					kickCountLabel.setHorizontalAlignment(SwingConstants.LEFT);

					labelPanel.add(knockdownTitleLabel);
					labelPanel.add(knockdownLabel);
					labelPanel.add(kickCountTitleLabel);
					labelPanel.add(kickCountLabel);
					labelPanel.add(foulTitleLabel);
					labelPanel.add(foulLabel);
					labelPanel.add(minusPointTitleLabel);
					labelPanel.add(minusPointLabel);

				} else {
					labelPanel.add(knockdownTitleLabel);
					labelPanel.add(kickCountTitleLabel);
					labelPanel.add(foulTitleLabel);
					labelPanel.add(minusPointTitleLabel);
					labelPanel.add(knockdownLabel);
					labelPanel.add(kickCountLabel);
					labelPanel.add(foulLabel);
					labelPanel.add(minusPointLabel);
				}

			}
		} else {

			// LC shows warning, foul, minus and knockdown pairs, in that order on the left side.
			if (AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true")) {
				labelPanel.setLayout(new GridLayout(2, 4, 20, 2));

				warningTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				warningLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointLabel.setHorizontalAlignment(SwingConstants.CENTER);
				if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
					labelPanel.setLayout(new GridLayout(1, 6, 20, 2));
					warningTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					foulTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					warningLabel.setHorizontalAlignment(SwingConstants.LEFT);
					foulLabel.setHorizontalAlignment(SwingConstants.LEFT);
					minusPointTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					minusPointLabel.setHorizontalAlignment(SwingConstants.LEFT);

					knockdownTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					knockdownLabel.setHorizontalAlignment(SwingConstants.LEFT);

					labelPanel.add(warningTitleLabel);
					labelPanel.add(warningLabel);
					labelPanel.add(foulTitleLabel);
					labelPanel.add(foulLabel);
					labelPanel.add(minusPointTitleLabel);
					labelPanel.add(minusPointLabel);
					labelPanel.add(knockdownTitleLabel);
					labelPanel.add(knockdownLabel);

				} else {
					labelPanel.add(warningTitleLabel);
					labelPanel.add(foulTitleLabel);
					labelPanel.add(minusPointTitleLabel);
					labelPanel.add(knockdownTitleLabel);
					labelPanel.add(warningLabel);
					labelPanel.add(foulLabel);
					labelPanel.add(minusPointLabel);
					labelPanel.add(knockdownLabel);

				}
			}

			else {
				// The default shows only the minus pair: stacked title over value in two rows, or
				// side by side in one row.
				labelPanel.setLayout(new GridLayout(2, 1, 20, 2));

				warningTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				warningLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointLabel.setHorizontalAlignment(SwingConstants.CENTER);
				if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
					labelPanel.setLayout(new GridLayout(1, 2, 20, 2));

					warningTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					foulTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					warningLabel.setHorizontalAlignment(SwingConstants.LEFT);
					foulLabel.setHorizontalAlignment(SwingConstants.LEFT);
					minusPointTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					minusPointLabel.setHorizontalAlignment(SwingConstants.LEFT);
					labelPanel.add(minusPointTitleLabel);
					labelPanel.add(minusPointLabel);
				} else {
					labelPanel.add(minusPointTitleLabel);
					labelPanel.add(minusPointLabel);

				}

			}
		}

		// Amma hides the minus labels even though they were added. The else branch makes them
		// visible again when the layout is rebuilt after the property changes.
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
			minusPointTitleLabel.setVisible(false);
			minusPointLabel.setVisible(false);
		} else {
			minusPointTitleLabel.setVisible(true);
			minusPointLabel.setVisible(true);

		}

		// Needed after removeAll and add so that the new children are laid out and the old
		// arrangement is painted over.
		labelPanel.revalidate();
		labelPanel.repaint();
	}

	/**
	 * Mirrors changeSideLeft with the pair order reversed. Unlike the left side, it always uses
	 * the two-row title-over-value grid, whatever the simple-design and logging settings are.
	 */
	public void changeSideRight() {

		labelPanel.removeAll();

		if (AnzeigePropertiesHelper.getPpwakolcenablegammamode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true"))
			minusPointTitleLabel.setText("Minus Point".toUpperCase());
		else {
			if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true"))
				minusPointTitleLabel.setText("PE");
			else
				minusPointTitleLabel.setText("MP");

		}
		if (AnzeigePropertiesHelper.getPpwakolcenablek1mode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenabletotalcombatmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {
			if (AnzeigePropertiesHelper.getPpwakolcenablek1mode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenabletotalcombatmode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")
					|| AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {
				labelPanel.setLayout(new GridLayout(2, 3, 20, 2));
				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true"))
					labelPanel.setLayout(new GridLayout(2, 2, 20, 2));

				knockdownTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				knockdownLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointLabel.setHorizontalAlignment(SwingConstants.CENTER);

				foulTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulLabel.setHorizontalAlignment(SwingConstants.CENTER);

				// On the right side the muaythails warning pair comes first. The title row then
				// reads EX, WA, KD, with the values in the same column order.
				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					labelPanel.add(warningTitleLabel);

				}
				if (!(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
						|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")))
					labelPanel.add(minusPointTitleLabel);

				labelPanel.add(foulTitleLabel);
				labelPanel.add(knockdownTitleLabel);
				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true"))
					labelPanel.add(warningLabel);

				if (!(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
						|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true"))) {
					labelPanel.add(minusPointLabel);
				}

				labelPanel.add(foulLabel);
				labelPanel.add(knockdownLabel);
			}

			// FC right order is minus, foul, kick count, knockdown: the reverse of the left order.
			if (AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")) {
				labelPanel.setLayout(new GridLayout(2, 4, 1, 2));

				knockdownTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				knockdownLabel.setHorizontalAlignment(SwingConstants.CENTER);
				kickCountTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				kickCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulLabel.setHorizontalAlignment(SwingConstants.CENTER);

				labelPanel.add(minusPointTitleLabel);
				labelPanel.add(foulTitleLabel);
				labelPanel.add(kickCountTitleLabel);
				labelPanel.add(knockdownTitleLabel);
				labelPanel.add(minusPointLabel);
				labelPanel.add(foulLabel);
				labelPanel.add(kickCountLabel);
				labelPanel.add(knockdownLabel);

			}
		} else {

			// LC right order is knockdown, minus, foul, warning: the reverse of the left side.
			if (AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true")) {
				labelPanel.setLayout(new GridLayout(2, 4, 20, 2));

				warningTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				warningLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointLabel.setHorizontalAlignment(SwingConstants.CENTER);
				knockdownTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				knockdownLabel.setHorizontalAlignment(SwingConstants.CENTER);

				labelPanel.add(knockdownTitleLabel);
				labelPanel.add(minusPointTitleLabel);
				labelPanel.add(foulTitleLabel);

				labelPanel.add(warningTitleLabel);

				labelPanel.add(knockdownLabel);

				labelPanel.add(minusPointLabel);
				labelPanel.add(foulLabel);

				labelPanel.add(warningLabel);

			}

			else {
				// Same as the left side's two-row default, since it holds only one pair.
				labelPanel.setLayout(new GridLayout(2, 1, 20, 2));

				warningTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				warningLabel.setHorizontalAlignment(SwingConstants.CENTER);
				foulLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
				minusPointLabel.setHorizontalAlignment(SwingConstants.CENTER);

				labelPanel.add(minusPointTitleLabel);
				labelPanel.add(minusPointLabel);
			}
		}

		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
			minusPointTitleLabel.setVisible(false);
			minusPointLabel.setVisible(false);
		} else {
			minusPointTitleLabel.setVisible(true);
			minusPointLabel.setVisible(true);

		}

		labelPanel.revalidate();
		labelPanel.repaint();
	}

	/**
	 * A zero count shows a dash; a positive count is padded with two spaces on each side, so 3
	 * becomes "  3  ".
	 */
	public void updateWarnings() {
		if (warningCount > 0) {
			this.warningLabel.setText("  " + warningCount + "  ");
		} else {
			this.warningLabel.setText("  -  ");
		}
		warningLabel.repaint();
	}

	public void updateFouls() {
		if (foulCount > 0) {
			this.foulLabel.setText("  " + foulCount + "  ");
		} else {
			this.foulLabel.setText("  -  ");
		}

		foulLabel.repaint();
	}

	public void updateKd() {
		if (knockdownCount > 0) {
			this.knockdownLabel.setText("  " + knockdownCount + "  ");
		} else {
			this.knockdownLabel.setText("  -  ");
		}
		knockdownLabel.repaint();
	}

	/**
	 * A kick count of zero shows a dash here as well, so an empty allowance looks the same as an
	 * empty penalty counter.
	 */
	public void updateKk() {
		if (kickCount > 0) {
			this.kickCountLabel.setText("  " + kickCount + "  ");
		} else {
			this.kickCountLabel.setText("  -  ");
		}
		kickCountLabel.repaint();
	}

	/**
	 * The value is only shown, not stored. Zero or a negative number shows a dash.
	 */
	public void updateMinus(int minuscount) {
		if (minuscount > 0) {
			this.minusPointLabel.setText("  " + minuscount + "  ");
		} else {
			this.minusPointLabel.setText("  -  ");
		}
		minusPointLabel.repaint();
	}

	/**
	 * There is no upper limit here; any cap on follow-up events is applied in update.
	 */
	public void addWarning() {
		this.warningCount++;
		updateWarnings();
	}

	public void addFoul() {
		this.foulCount++;
		updateFouls();
	}

	public void addKd() {
		this.knockdownCount++;
		updateKd();
	}

	public void addKk() {
		this.kickCount++;
		updateKk();

	}

	/**
	 * Adds a whole round allowance to the remaining kicks; for example, with 3 left and an
	 * allowance of 5, the label shows "  8  ".
	 */
	public void addKkRound() {

		this.kickCount += MainConstants.getKICKCOUNT_ROUND_KICKS();
		updateKk();

	}

	/**
	 * At zero nothing changes and the label is not repainted.
	 */
	public void removeWarning() {
		if (this.warningCount > 0) {
			this.warningCount--;
			updateWarnings();
		}

	}

	public void removeFoul() {
		if (this.foulCount > 0) {
			this.foulCount--;
			updateFouls();
		}
	}

	public void removeKd() {
		if (this.knockdownCount > 0) {
			this.knockdownCount--;
			updateKd();
		}
	}

	/**
	 * Takes one kick only while some remain, so the count stops at zero.
	 */
	public void removeKk() {
		if (this.kickCount > 0) {
			this.kickCount--;
			updateKk();
		}
	}

	/**
	 * Clamps at zero and always refreshes; for example, 3 minus an allowance of 5 gives -2, which
	 * is stored as 0 and shown as "  -  ".
	 */
	public void removeKkRound() {
		this.kickCount -= MainConstants.getKICKCOUNT_ROUND_KICKS();
		if (this.kickCount < 0)
			this.kickCount = 0;
		updateKk();
	}

	@Override
	public void update(int event, String message) {
		// Event codes are tested by separate ifs rather than else-if, so each branch must use a
		// distinct code. The warning and foul notifications to other listeners are sent only when
		// mode is not 0.
		if (event == 128) {
			// Event 128 adds a warning; its log (136) carries the new count after the "1 Exit:"
			// prefix.
			this.addWarning();
			if (logging) {
				controller.notifyListeners(136, "1 Exit:" + warningCount);
			}

			// With no round scores and muaythails off, individual mode (teammode "false") sends
			// 216 only for new counts 1 to 3, so a fourth warning sends nothing. Team mode sends
			// 216 for every warning.
			if (mode != 0) {
				if (!AnzeigeMaster.getInstance().hasRoundScores()
						&& !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					if (AnzeigePropertiesHelper.getPpwakolcteammode().equals("false")) {
						if (this.getWarningcount() > 0 && this.getWarningcount() < 4) {
							controller.notifyListeners(216, "");
						}
					} else {
						if (this.getWarningcount() > 0) {
							controller.notifyListeners(216, "");
						}
					}
				}
			}

		}
		if (event == 129) {
			// The count is read before removal so the decision uses the value that was removed:
			// removing from 3 gives 3 and sends 220, while at 0 nothing is removed and nothing is
			// sent.
			int oldwarningint = this.getWarningcount();
			this.removeWarning();
			if (logging) {
				// This log is sent even when the count was already 0 and nothing was removed.
				controller.notifyListeners(137, "1 Exit:" + warningCount);
			}

			if (mode != 0) {
				if (!AnzeigeMaster.getInstance().hasRoundScores()
						&& !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					if (AnzeigePropertiesHelper.getPpwakolcteammode().equals("false")) {
						if (oldwarningint > 0 && oldwarningint < 4) {
							controller.notifyListeners(220, "");
						}
					} else {
						if (oldwarningint > 0) {
							controller.notifyListeners(220, "");
						}
					}
				}
			}
		}

		if (event == 132) {
			// Event 132 adds a foul and logs it as 140 with the "1 Warning:" prefix.
			this.addFoul();
			if (logging) {
				controller.notifyListeners(140, "1 Warning:" + foulCount);
			}

			if (mode != 0) {
				if (!AnzeigeMaster.getInstance().hasRoundScores()
						&& !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {

					if (AnzeigePropertiesHelper.getPpwakolcteammode().equals("false")) {
						// In individual mode only the second and third fouls send 4, so the first
						// and any fourth send nothing. Team mode sends 4 from the second foul on.
						if (this.getFoulcount() == 2 || this.getFoulcount() == 3) {

							controller.notifyListeners(4, "");
						}
					} else {
						if (this.getFoulcount() >= 2) {

							controller.notifyListeners(4, "");
						}
					}
				}

				// In muaythails every foul sends 4 with message "5", whatever the round scores
				// are, but still only when mode is not 0.
				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {

					controller.notifyListeners(4, "5");
				}
			}

		}

		if (event == 133) {
			// Unlike warning removal, the whole branch, including the log, is skipped when there
			// is no foul to remove.
			if (this.foulCount > 0) {
				this.removeFoul();
				if (logging) {
					controller.notifyListeners(141, "1 Warning:" + foulCount);
				}

				if (mode != 0) {
					if (!AnzeigeMaster.getInstance().hasRoundScores()
							&& !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
						if (AnzeigePropertiesHelper.getPpwakolcteammode().equals("false")) {
							// A new count of 1 or 2 means a foul was removed from 2 or 3, which
							// matches the counts that sent 4 when they were added.
							if (this.getFoulcount() == 1 || this.getFoulcount() == 2) {
								controller.notifyListeners(152, "");
							}
						} else {
							if (this.getFoulcount() >= 1) {
								controller.notifyListeners(152, "");
							}
						}
					}
					// The muaythails counterpart of the add case, sending 3 with message "5".
					if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {

						controller.notifyListeners(3, "5");

					}
				}
			}

		}
		if (event == 171) {
			// Event 171 adds a knockdown and logs it as 175.
			this.addKd();
			if (logging) {
				controller.notifyListeners(175, "1 Knock Down:" + knockdownCount);
			}

		}
		if (event == 172) {
			// Checked before removeKd so that 230 is sent only when a knockdown really exists to
			// remove, and only while logging.
			if (this.knockdownCount > 0 && logging) {
				controller.notifyListeners(230, "");
			}
			this.removeKd();
			if (logging) {
				controller.notifyListeners(176, "1 Knock Down:" + knockdownCount);
			}

		}
		if (event == 180) {
			// Event 180 removes one kick, and the incoming message is appended to the 184 log
			// text.
			this.removeKk();
			if (logging) {
				controller.notifyListeners(184, "1 Kick Count:" + kickCount + message);
			}

		}
		if (event == 181) {
			// Event 181 gives back one kick and logs it as 185.
			this.addKk();
			if (logging) {
				controller.notifyListeners(185, "1 Kick Count:" + kickCount);
			}

		}

		if (event == 205) {
			// Event 205 adds a round allowance, and the log text begins with the size of that
			// allowance instead of "1".
			this.addKkRound();
			if (logging) {
				controller.notifyListeners(184,
						MainConstants.getKICKCOUNT_ROUND_KICKS() + " Kick Count:" + kickCount);
			}

		}

		if (event == 148) {
			// Event 148 takes away a round allowance, clamped at zero by removeKkRound.
			this.removeKkRound();
			if (logging) {
				controller.notifyListeners(185,
						MainConstants.getKICKCOUNT_ROUND_KICKS() + " Kick Count:" + kickCount);
			}

		}

		// Event 44 resets all counters; event 199 below resets only the kick count.
		if (event == 44)
			this.reset();

		if (event == 199)
			this.resetKickCount();

		if (event == 207) {
			try {
				// Event 207 carries the minus-point value as text. A message that is not numeric,
				// including null, throws NumberFormatException, which is ignored and leaves the
				// label unchanged.
				this.updateMinus(Integer.parseInt(message));
			} catch (NumberFormatException e) {

			}
		}

	}

	/**
	 * @return the warningcount
	 */
	public int getWarningcount() {
		// Used by update to decide which follow-up events to send.
		return warningCount;
	}

	/**
	 * @param warningcount
	 *            the warningcount to set
	 */
	public void setWarningcount(int warningcount) {
		// Does not refresh the label; call updateWarnings afterwards for the change to show.
		this.warningCount = warningcount;
	}

	/**
	 * @return the foulcount
	 */
	public int getFoulcount() {
		return foulCount;
	}

	/**
	 * @param foulcount
	 *            the foulcount to set
	 */
	public void setFoulcount(int foulcount) {
		// Does not refresh the label; call updateFouls afterwards for the change to show.
		this.foulCount = foulcount;
	}

	/**
	 * @return the kdcount
	 */
	public int getKdcount() {
		return knockdownCount;
	}

	/**
	 * @param kdcount
	 *            the kdcount to set
	 */
	public void setKdcount(int kdcount) {
		// Does not refresh the label; call updateKd afterwards for the change to show.
		this.knockdownCount = kdcount;
	}

	/**
	 * @return the kkcount
	 */
	public int getKkcount() {
		return kickCount;
	}

	/**
	 * @param kkcount
	 *            the kkcount to set
	 */
	public void setKkcount(int kkcount) {
		// Does not refresh the label; call updateKk afterwards for the change to show.
		this.kickCount = kkcount;
	}

	public int getKkcountfirstroundend() {
		// Returns 0 until setKkcountfirstroundend has been called after the last reset.
		return kickCountFirstRound;
	}

	public void setKkcountfirstroundend() {
		// Takes a snapshot of the current remaining kicks; later kick changes do not alter it.
		this.kickCountFirstRound = this.kickCount;
	}

	public JLabel getLminuscount() {
		// Gives callers direct access to the minus-point label, so they can change its text
		// without going through updateMinus.
		return this.minusPointLabel;
	}

}
