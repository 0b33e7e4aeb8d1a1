/*
 * Shows the AO side's counters (EX, WA, KD, KC and a minus-point value) in a Swing panel and keeps
 * them in step with events from an AnzeigeController. The constructor builds the labels, picks a
 * first layout, registers the panel with the controller's listener collection for its mode and
 * resets the counts. Afterwards changeSide, changeSideLeft and changeSideRight rebuild the inner
 * contentPanel from the property flags. Controller events reach update(), which calls the add and
 * remove methods; each changes a counter field, then an update method rewrites the matching value
 * label, and depending on logging, mode and properties update() also sends follow-up events back
 * through the same controller.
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

/**
 * Score panel for the AO side: shows exits, warnings, knockdowns, kick count and minus points. It
 * listens for controller events on the list chosen by its mode. Counters stay at zero or above
 * through the add and remove methods; the setters do not check this.
 */
public class AOWarningFoulComponent extends JPanel implements IAnzeigeEventListener {
	private static final long serialVersionUID = -1295753154920288726L;
	/**
	 * The display mode: an index into the font array and the controller listener key. 0 also disables the
	 * score notifications in update() and the penalty hiding in the constructor.
	 */
	private int mode = 3;
	/**
	 * Every label is drawn in this AO colour. The background colour passed to the constructor only
	 * reaches this panel and contentPanel.
	 */
	private Color fontColor = MainConstants.AO_COLOR;
	private Color backgroundColor;
	/**
	 * Labels come in caption and value pairs: EX shows the warnings counter, WA the fouls counter,
	 * KD knockdowns, KC kicks and MP the minus value. Their " 0 " texts are replaced when the
	 * constructor calls reset().
	 */
	private JLabel lblEx = new JLabel("EX");
	private JLabel valWarnings = new JLabel(" 0 ");
	private JLabel lblWa = new JLabel("WA");
	private JLabel valFouls = new JLabel(" 0 ");
	private JLabel lblKd = new JLabel("KD");
	private JLabel valKd = new JLabel(" 0 ");
	private JLabel lblKc = new JLabel("KC");
	private JLabel valKicks = new JLabel(" 0 ");

	private JLabel lblMp = new JLabel("MP");
	/**
	 * valMinus has no counter field behind it: only updateMinus writes it, and reset() leaves it
	 * as it is.
	 */
	private JLabel valMinus = new JLabel(" 0 ");

	/**
	 * The add and remove methods keep these counters and their labels in step, while the setters
	 * below change the counters without touching any label.
	 */
	private int warnings = 0;
	private int fouls = 0;
	private int knockdowns = 0;
	/**
	 * Kicks start at the configured kicks per round rather than at zero, and reset() and
	 * resetKicks() return them to that value.
	 */
	private int kicks = MainConstants.getKICKCOUNT_ROUND_KICKS();
	/**
	 * Snapshot of kicks taken by setKkcountfirstroundend(); reset() sets it back to 0.
	 */
	private int kicksFirstRoundEnd=0;

	/**
	 * Delivers events to update() once registerPanel has run, and receives every follow-up
	 * notifyListeners call made from update().
	 */
	private AnzeigeController controller;
	/**
	 * When true, the panel always follows the simple-design layout rules, and update() reports
	 * each counter change back to the controller with a text such as "1 Exit:2".
	 */
	private boolean logging = false;
	/**
	 * Inner panel holding the labels. It exists only after initComponent, so the changeSide
	 * methods must not run before that.
	 */
	private JPanel contentPanel;

	/**
	 * mode must be a valid index for DISPLAY_FONT_AKAAO_SANKTIONS_BIG and for
	 * controller.getListeners().
	 */
	public AOWarningFoulComponent(Color color, int mode, AnzeigeController acontrol, boolean logging) {
		super();
		this.backgroundColor = color;
		this.mode = mode;

		this.controller = acontrol;
		this.logging = logging;
		// The outer panel is not opaque, so its own background is not painted; the colour shows
		// through contentPanel, which gets the same colour in initComponent.
		setOpaque(false);
		setBackground(this.backgroundColor);
		// initComponent must come first: it creates contentPanel, which every layout method clears
		// and refills, and it chooses the first layout.
		initComponent();
		registerPanel();
		// reset() replaces the " 0 " label texts with the dash or kick count produced by the
		// update methods.
		reset();

		// In a mode other than 0 the panel starts hidden when penalties are configured to be hidden;
		// mode 0 always stays visible.
		if (mode != 0) {
			// Only the exact string "true" hides the panel; any other value leaves it visible.
			if (AnzeigePropertiesHelper.getPpwakolchidepenalties().equals("true")) {
				setVisible(false);
			}

		}

	}

	@Override
	public void registerPanel() {
		// Adds this panel to the collection the controller returns for mode, so that the
		// controller can call update() on it. The constructor calls this once.
		controller.getListeners(mode).add(this);
	}

	public void initComponent() {
		// contentPanel is created here and added once to this panel at the end. Later side changes
		// only swap its children and layout.
		contentPanel = new JPanel();
		contentPanel.setBackground(backgroundColor);

		// Every label uses the same font slot for this mode, so a mode outside the array fails
		// here.
		lblEx.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		lblKd.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		valWarnings.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		valKd.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);

		lblWa.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		valFouls.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);

		// fontColor is never reassigned in this class, so every caption and value stays in the AO
		// colour.
		lblEx.setForeground(fontColor);
		valWarnings.setForeground(fontColor);
		lblKd.setForeground(fontColor);
		valKd.setForeground(fontColor);
		lblWa.setForeground(fontColor);
		valFouls.setForeground(fontColor);

		lblKc.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		valKicks.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);

		lblKc.setForeground(fontColor);
		valKicks.setForeground(fontColor);

		lblMp.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		valMinus.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);

		lblMp.setForeground(fontColor);
		valMinus.setForeground(fontColor);

		// The first layout follows the same rule as changeSide: simple design or logging gives the
		// right-hand layout, otherwise the left-hand one.
		if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging) {
			changeSideRight();
		} else {
			changeSideLeft();

		}

		add(contentPanel);
	}

	/**
	 * With simple design or logging, akaonright true selects the left-hand layout and false the
	 * right-hand one. Otherwise the left-hand layout is used whatever akaonright is, and only
	 * changeSideLeft has the single-row variants used outside the simple design.
	 */
	public void changeSide(boolean akaonright) {
		if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging) {
			if (akaonright) {
				changeSideLeft();
			} else {
				changeSideRight();
			}
		} else {
			changeSideLeft();
		}
	}

	/**
	 * Setzt die Seite auf LINKS.
	 */
	public void changeSideLeft() {
		// Clearing first removes labels the new layout leaves out, for example KC after FC mode is
		// switched off.
		contentPanel.removeAll();
		// The minus caption is picked by the first matching flag: GAMMA or AMMA give "MINUS
		// POINT", Glory, boxing, Muay Thai, Muay Thai LS and Savate give "PE", anything else "MP".
		if (AnzeigePropertiesHelper.getPpwakolcenablegammamode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
			lblMp.setText("Minus Point".toUpperCase());
		} else if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {
			lblMp.setText("PE");
		} else {
			lblMp.setText("MP");
		}
		// The outer test includes FC mode and the inner one does not, so with only FC set the
		// inner block is skipped and the FC block below builds the layout. If FC and another of
		// these flags are both set, both blocks run and the FC block sets its layout last.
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
				// Two rows, captions over values. Most modes show KD, WA and MP; Muay Thai LS
				// swaps MP for EX, and Muay Thai drops MP entirely, which is why its grid narrows
				// to two columns.
				contentPanel.setLayout(new GridLayout(2, 3, 20, 2));
				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
					contentPanel.setLayout(new GridLayout(2, 2, 20, 2));
				}
				lblKd.setHorizontalAlignment(SwingConstants.CENTER);
				valKd.setHorizontalAlignment(SwingConstants.CENTER);
				lblMp.setHorizontalAlignment(SwingConstants.CENTER);
				valMinus.setHorizontalAlignment(SwingConstants.CENTER);
				lblWa.setHorizontalAlignment(SwingConstants.CENTER);
				valFouls.setHorizontalAlignment(SwingConstants.CENTER);

				if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging) {
					contentPanel.add(lblKd);
					contentPanel.add(lblWa);
					if (!AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
							&& !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
						contentPanel.add(lblMp);
					}
					if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
						contentPanel.add(lblEx);
					}
					contentPanel.add(valKd);
					contentPanel.add(valFouls);
					if (!AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
							&& !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
						contentPanel.add(valMinus);
					}
					if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
						contentPanel.add(valWarnings);
					}
				} else {
					// Single-row variant: the grid set above is replaced, and captions are
					// right-aligned and values left-aligned so each caption sits next to its
					// value, for example KD 1 WA - MP 2.
					contentPanel.setLayout(new GridLayout(1, 6, 20, 2));
					lblKd.setHorizontalAlignment(SwingConstants.RIGHT);
					lblWa.setHorizontalAlignment(SwingConstants.RIGHT);
					valKd.setHorizontalAlignment(SwingConstants.LEFT);
					valFouls.setHorizontalAlignment(SwingConstants.LEFT);
					lblMp.setHorizontalAlignment(SwingConstants.RIGHT);
					valMinus.setHorizontalAlignment(SwingConstants.LEFT);

					contentPanel.add(lblKd);
					contentPanel.add(valKd);
					contentPanel.add(lblWa);
					contentPanel.add(valFouls);
					if (!AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
							&& !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
						contentPanel.add(lblMp);
						contentPanel.add(valMinus);
					}
					if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
						contentPanel.add(lblEx);
						contentPanel.add(valWarnings);
					}
				}
			}
			// FC mode adds the KC pair: captions KD, KC, WA and MP over their values in a 2x4 grid
			// with a narrower horizontal gap.
			if (AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")) {
				contentPanel.setLayout(new GridLayout(2, 4, 1, 2));
				lblKd.setHorizontalAlignment(SwingConstants.CENTER);
				valKd.setHorizontalAlignment(SwingConstants.CENTER);
				lblKc.setHorizontalAlignment(SwingConstants.CENTER);
				valKicks.setHorizontalAlignment(SwingConstants.CENTER);
				lblMp.setHorizontalAlignment(SwingConstants.CENTER);
				valMinus.setHorizontalAlignment(SwingConstants.CENTER);
				lblWa.setHorizontalAlignment(SwingConstants.CENTER);
				valFouls.setHorizontalAlignment(SwingConstants.CENTER);

				if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging) {
					contentPanel.add(lblKd);
					contentPanel.add(lblKc);
					contentPanel.add(lblWa);
					contentPanel.add(lblMp);
					contentPanel.add(valKd);
					contentPanel.add(valKicks);
					contentPanel.add(valFouls);
					contentPanel.add(valMinus);
				} else {
					// With a fixed row count GridLayout ignores the column argument and derives
					// the columns from the number of components, here eight cells in one row.
					contentPanel.setLayout(new GridLayout(1, 8, 20, 2));
					lblEx.setHorizontalAlignment(SwingConstants.RIGHT);
					lblWa.setHorizontalAlignment(SwingConstants.RIGHT);
					valWarnings.setHorizontalAlignment(SwingConstants.LEFT);
					valFouls.setHorizontalAlignment(SwingConstants.LEFT);
					lblMp.setHorizontalAlignment(SwingConstants.RIGHT);
					valMinus.setHorizontalAlignment(SwingConstants.LEFT);
					lblKc.setHorizontalAlignment(SwingConstants.RIGHT);
					valKicks.setHorizontalAlignment(SwingConstants.LEFT);

					contentPanel.add(lblKd);
					contentPanel.add(valKd);
					contentPanel.add(lblKc);
					contentPanel.add(valKicks);
					contentPanel.add(lblWa);
					contentPanel.add(valFouls);
					contentPanel.add(lblMp);
					contentPanel.add(valMinus);
				}
			}
		} else if (AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true")) {
			contentPanel.setLayout(new GridLayout(2, 4, 20, 2));

			lblEx.setHorizontalAlignment(SwingConstants.CENTER);
			lblWa.setHorizontalAlignment(SwingConstants.CENTER);
			valWarnings.setHorizontalAlignment(SwingConstants.CENTER);
			valFouls.setHorizontalAlignment(SwingConstants.CENTER);
			lblMp.setHorizontalAlignment(SwingConstants.CENTER);
			valMinus.setHorizontalAlignment(SwingConstants.CENTER);
			lblKd.setHorizontalAlignment(SwingConstants.CENTER);
			valKd.setHorizontalAlignment(SwingConstants.CENTER);

			if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging) {
				contentPanel.add(lblEx);
				contentPanel.add(lblWa);
				contentPanel.add(lblMp);
				contentPanel.add(lblKd);
				contentPanel.add(valWarnings);
				contentPanel.add(valFouls);
				contentPanel.add(valMinus);
				contentPanel.add(valKd);
			} else {
				// Eight components go into this one-row grid; because the row count is non-zero,
				// GridLayout lays them out in eight columns, not six.
				contentPanel.setLayout(new GridLayout(1, 6, 20, 2));
				lblEx.setHorizontalAlignment(SwingConstants.RIGHT);
				lblWa.setHorizontalAlignment(SwingConstants.RIGHT);
				valWarnings.setHorizontalAlignment(SwingConstants.LEFT);
				valFouls.setHorizontalAlignment(SwingConstants.LEFT);
				lblMp.setHorizontalAlignment(SwingConstants.RIGHT);
				valMinus.setHorizontalAlignment(SwingConstants.LEFT);
				lblKd.setHorizontalAlignment(SwingConstants.RIGHT);
				valKd.setHorizontalAlignment(SwingConstants.LEFT);

				contentPanel.add(lblEx);
				contentPanel.add(valWarnings);
				contentPanel.add(lblWa);
				contentPanel.add(valFouls);
				contentPanel.add(lblMp);
				contentPanel.add(valMinus);
				contentPanel.add(lblKd);
				contentPanel.add(valKd);

			}
		} else {
			// Without any of the mode flags above only the MP pair is shown, caption above value
			// in the simple design.
			contentPanel.setLayout(new GridLayout(2, 1, 20, 2));
			lblEx.setHorizontalAlignment(SwingConstants.CENTER);
			lblWa.setHorizontalAlignment(SwingConstants.CENTER);
			valWarnings.setHorizontalAlignment(SwingConstants.CENTER);
			valFouls.setHorizontalAlignment(SwingConstants.CENTER);
			lblMp.setHorizontalAlignment(SwingConstants.CENTER);
			valMinus.setHorizontalAlignment(SwingConstants.CENTER);

			if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging) {
				contentPanel.add(lblMp);
				contentPanel.add(valMinus);
			} else {
				// With two components this one-row grid ends up with two columns, caption and
				// value side by side.
				contentPanel.setLayout(new GridLayout(1, 6, 20, 2));
				lblEx.setHorizontalAlignment(SwingConstants.RIGHT);
				lblWa.setHorizontalAlignment(SwingConstants.RIGHT);
				valWarnings.setHorizontalAlignment(SwingConstants.LEFT);
				valFouls.setHorizontalAlignment(SwingConstants.LEFT);
				lblMp.setHorizontalAlignment(SwingConstants.RIGHT);
				valMinus.setHorizontalAlignment(SwingConstants.LEFT);

				contentPanel.add(lblMp);
				contentPanel.add(valMinus);

			}
		}
		// AMMA hides the minus pair after every layout, even though its caption was set to "MINUS
		// POINT" above. All other modes make it visible again, undoing an earlier AMMA hide.
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {

			lblMp.setVisible(false);
			valMinus.setVisible(false);

		} else {
			lblMp.setVisible(true);
			valMinus.setVisible(true);

		}
		// revalidate and repaint are needed because the children change after the panel may
		// already be on screen; without them the old arrangement would stay until the next layout
		// pass.
		contentPanel.revalidate();
		contentPanel.repaint();
	}

	/**
	 * Setzt die Seite auf RECHTS.
	 */
	public void changeSideRight() {
		// Mirror of changeSideLeft with the same caption and AMMA rules, but with no single-row
		// variant: every branch builds two rows, in reversed column order.
		contentPanel.removeAll();
		if (AnzeigePropertiesHelper.getPpwakolcenablegammamode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
			lblMp.setText("Minus Point".toUpperCase());
		} else if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")
				|| AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {
			lblMp.setText("PE");
		} else {
			lblMp.setText("MP");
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
				// Columns read EX or MP, then WA, then KD, mirroring the left-hand simple order
				// KD, WA, then MP or EX.
				contentPanel.setLayout(new GridLayout(2, 3, 20, 2));
				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
					contentPanel.setLayout(new GridLayout(2, 2, 20, 2));
				}
				lblKd.setHorizontalAlignment(SwingConstants.CENTER);
				valKd.setHorizontalAlignment(SwingConstants.CENTER);
				lblMp.setHorizontalAlignment(SwingConstants.CENTER);
				valMinus.setHorizontalAlignment(SwingConstants.CENTER);
				lblWa.setHorizontalAlignment(SwingConstants.CENTER);
				valFouls.setHorizontalAlignment(SwingConstants.CENTER);

				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					contentPanel.add(lblEx);
				}
				if (!AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
						&& !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					contentPanel.add(lblMp);
				}
				contentPanel.add(lblWa);
				contentPanel.add(lblKd);
				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					contentPanel.add(valWarnings);
				}
				if (!AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
						&& !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					contentPanel.add(valMinus);
				}
				contentPanel.add(valFouls);
				contentPanel.add(valKd);
			}
			if (AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")) {
				contentPanel.setLayout(new GridLayout(2, 4, 1, 2));
				lblKd.setHorizontalAlignment(SwingConstants.CENTER);
				valKd.setHorizontalAlignment(SwingConstants.CENTER);
				lblKc.setHorizontalAlignment(SwingConstants.CENTER);
				valKicks.setHorizontalAlignment(SwingConstants.CENTER);
				lblMp.setHorizontalAlignment(SwingConstants.CENTER);
				valMinus.setHorizontalAlignment(SwingConstants.CENTER);
				lblWa.setHorizontalAlignment(SwingConstants.CENTER);
				valFouls.setHorizontalAlignment(SwingConstants.CENTER);

				// The FC order MP, WA, KC, KD is the reverse of the left-hand FC order.
				contentPanel.add(lblMp);
				contentPanel.add(lblWa);
				contentPanel.add(lblKc);
				contentPanel.add(lblKd);
				contentPanel.add(valMinus);
				contentPanel.add(valFouls);
				contentPanel.add(valKicks);
				contentPanel.add(valKd);
			}
		} else if (AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true")) {
			// Eight components in a two-row grid give four columns, since with the rows fixed
			// GridLayout computes columns as (8 + 2 - 1) / 2 = 4.
			contentPanel.setLayout(new GridLayout(2, 3, 20, 2));
			lblEx.setHorizontalAlignment(SwingConstants.CENTER);
			lblWa.setHorizontalAlignment(SwingConstants.CENTER);
			valWarnings.setHorizontalAlignment(SwingConstants.CENTER);
			valFouls.setHorizontalAlignment(SwingConstants.CENTER);
			lblMp.setHorizontalAlignment(SwingConstants.CENTER);
			valMinus.setHorizontalAlignment(SwingConstants.CENTER);
			lblKd.setHorizontalAlignment(SwingConstants.CENTER);
			valKd.setHorizontalAlignment(SwingConstants.CENTER);

			contentPanel.add(lblKd);
			contentPanel.add(lblMp);
			contentPanel.add(lblWa);
			contentPanel.add(lblEx);
			contentPanel.add(valKd);
			contentPanel.add(valMinus);
			contentPanel.add(valFouls);
			contentPanel.add(valWarnings);

		} else {
			// Only MP and its value, stacked, as on the left.
			contentPanel.setLayout(new GridLayout(2, 1, 20, 2));
			lblEx.setHorizontalAlignment(SwingConstants.CENTER);
			lblWa.setHorizontalAlignment(SwingConstants.CENTER);
			valWarnings.setHorizontalAlignment(SwingConstants.CENTER);
			valFouls.setHorizontalAlignment(SwingConstants.CENTER);
			lblMp.setHorizontalAlignment(SwingConstants.CENTER);
			valMinus.setHorizontalAlignment(SwingConstants.CENTER);

			contentPanel.add(lblMp);
			contentPanel.add(valMinus);

		}
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {

			lblMp.setVisible(false);
			valMinus.setVisible(false);

		} else {
			lblMp.setVisible(true);
			valMinus.setVisible(true);

		}
		contentPanel.revalidate();
		contentPanel.repaint();
	}

	/**
	 * Zeroes the three counters and the first-round snapshot, returns kicks to the per-round value
	 * and rewrites the four counter labels. valMinus is not touched.
	 */
	public void reset() {
		warnings = 0;
		fouls = 0;
		knockdowns = 0;
		kicks = MainConstants.getKICKCOUNT_ROUND_KICKS();
		kicksFirstRoundEnd=0;
		updateWarnings();
		updateFouls();
		updateKd();
		updateKk();
	}

	/**
	 * Resets only the kick counter, for event 200, leaving the other counts as they are.
	 */
	private void resetKicks() {
		kicks = MainConstants.getKICKCOUNT_ROUND_KICKS();
		updateKk();
	}

	/**
	 * A positive count is shown padded with two spaces, for example 2 becomes "  2  "; zero, or a
	 * negative value set through setWarningcount, shows a dash.
	 */
	public void updateWarnings() {
		if (warnings > 0) {
			valWarnings.setText("  " + warnings + "  ");
		} else {
			valWarnings.setText("  -  ");
		}
		valWarnings.repaint();
	}

	/**
	 * Same format as updateWarnings, applied to the fouls counter shown beside WA.
	 */
	public void updateFouls() {
		if (fouls > 0) {
			valFouls.setText("  " + fouls + "  ");
		} else {
			valFouls.setText("  -  ");
		}
		valFouls.repaint();
	}

	/**
	 * Same format for the knockdown counter.
	 */
	public void updateKd() {
		if (knockdowns > 0) {
			valKd.setText("  " + knockdowns + "  ");
		} else {
			valKd.setText("  -  ");
		}
		valKd.repaint();
	}

	/**
	 * A kick count of 0 also shows a dash rather than the number.
	 */
	public void updateKk() {
		if (kicks > 0) {
			valKicks.setText("  " + kicks + "  ");
		} else {
			valKicks.setText("  -  ");
		}
		valKicks.repaint();
	}

	/**
	 * The count comes from the caller and is not stored; event 208 is the only caller here.
	 */
	public void updateMinus(int minuscount) {
		if (minuscount > 0) {
			valMinus.setText("  " + minuscount + "  ");
		} else {
			valMinus.setText("  -  ");
		}
		valMinus.repaint();
	}

	/**
	 * No upper bound: each call adds one and refreshes the label.
	 */
	public void addWarning() {
		warnings++;
		updateWarnings();
	}

	public void addFoul() {
		fouls++;
		updateFouls();
	}

	public void addKd() {
		knockdowns++;
		updateKd();
	}

	/**
	 * Kicks have no upper limit either, so repeated adds can take them above the per-round value.
	 */
	public void addKk() {
		kicks++;
		updateKk();
	}

	/**
	 * Adds one round's worth of kicks at once; for example, 3 left plus a per-round value of 6
	 * gives 9.
	 */
	public void addKkRound() {
		kicks += MainConstants.getKICKCOUNT_ROUND_KICKS();
		updateKk();
	}

	/**
	 * Removing at zero does nothing, not even a label refresh, which keeps warnings from going
	 * negative.
	 */
	public void removeWarning() {
		if (warnings > 0) {
			warnings--;
			updateWarnings();
		}
	}

	public void removeFoul() {
		if (fouls > 0) {
			fouls--;
			updateFouls();
		}
	}

	public void removeKd() {
		if (knockdowns > 0) {
			knockdowns--;
			updateKd();
		}
	}

	/**
	 * Same zero floor for kicks as for the other counters.
	 */
	public void removeKk() {
		if (kicks > 0) {
			kicks--;
			updateKk();
		}
	}

	/**
	 * Subtracts a whole round's worth and clamps at zero: with 4 kicks left and a per-round value
	 * of 6, 4 - 6 = -2 becomes 0.
	 */
	public void removeKkRound() {
		kicks -= MainConstants.getKICKCOUNT_ROUND_KICKS();
		if (kicks < 0) {
			kicks = 0;
		}
		updateKk();
	}

	/**
	 * Each event code is checked by its own if, not else-if. The codes are distinct, so one call
	 * runs at most one branch.
	 */
	@Override
	public void update(int event, String message) {
		// Verwarnung hinzufuegen
		if (event == 130) {
			// The warning is added first, so the follow-up checks below see the new count.
			addWarning();
			if (logging) {
				// In logging mode the new total goes back to the controller as text, for example
				// "1 Exit:2".
				controller.notifyListeners(138, "1 Exit:" + warnings);

			}
			// Score notifications come only from a non-zero mode. They are skipped while round
			// scores are in use and in Muay Thai LS.
			if (mode != 0) {
				if (AnzeigeMaster.getInstance().hasRoundScores()) {
					// DO NOT DO ANYTHING
				} else if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					// Muay Thai LS: no score or AIN
				} else {
					// Only the exact value "false" selects single mode; any other team-mode value
					// takes the team branch. Single mode sends 219 only for the first three
					// warnings, so the fourth sends nothing, while team mode sends it for every
					// warning.
					if (AnzeigePropertiesHelper.getPpwakolcteammode().equals("false")) {
						if (getWarningcount() > 0 && getWarningcount() < 4) {
							controller.notifyListeners(219, "");
						}
					} else {
						if (getWarningcount() > 0) {
							controller.notifyListeners(219, "");
						}
					}
				}
			}
		}
		// Verwarnung entfernen
		if (event == 131) {
			// The count before removal decides the follow-up: removing at zero sends no 221, and
			// in single mode removing the fourth warning sends none either, matching the fourth
			// add that sent no 219.
			int oldwarningint = getWarningcount();
			removeWarning();
			if (logging) {
				// The logging notice goes out even when there was no warning to remove.
				controller.notifyListeners(139, "1 Exit:" + warnings);

			}
			if (mode != 0) {
				if (AnzeigeMaster.getInstance().hasRoundScores()) {
					// DO NOT ADD SCORE
				} else if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					// Muay Thai LS: no score or AIN
				} else {
					if (AnzeigePropertiesHelper.getPpwakolcteammode().equals("false")) {
						if (oldwarningint > 0 && oldwarningint < 4) {
							controller.notifyListeners(221, "");
						}
					} else {
						if (oldwarningint > 0) {
							controller.notifyListeners(221, "");
						}
					}
				}
			}
		}
		// Warnung Hinweis
		if (event == 134) {
			addFoul();
			if (logging) {
				controller.notifyListeners(142, "1 Warning:" + fouls);
			}
			if (mode != 0) {
				if (AnzeigeMaster.getInstance().hasRoundScores()) {
					// DO NOT ADD SCORE
				} else if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					// Muay Thai LS: handled below
				} else {
					// Single mode sends 7 only when the new foul count is 2 or 3, so the first
					// foul and the fourth onward send nothing; team mode sends it from the second
					// foul on.
					if (AnzeigePropertiesHelper.getPpwakolcteammode().equals("false")) {
						if (getFoulcount() == 2 || getFoulcount() == 3) {

							controller.notifyListeners(7, "");
						}

					} else {
						if (getFoulcount() >= 2) {

							controller.notifyListeners(7, "");
						}
					}
				}
				// This check stands outside the chain above, so in Muay Thai LS every added foul
				// sends 7 with message "5", even while round scores are in use.
				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					controller.notifyListeners(7, "5");

				}
			}

		}
		// WarnungHinweis entfernen
		if (event == 135) {
			// Nothing at all happens, not even logging, when there is no foul to remove.
			if (fouls > 0) {
				removeFoul();
				if (logging) {
					controller.notifyListeners(143, "1 Warning:" + fouls);
				}

				if (mode != 0) {
					if (AnzeigeMaster.getInstance().hasRoundScores()) {
						// DO NOT ADD SCORE
					} else if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
						// Muay Thai LS: handled below
					} else {

						if (AnzeigePropertiesHelper.getPpwakolcteammode().equals("false")) {
							// Here the count after removal is tested: 1 or 2 means the removed
							// foul was the second or third, the ones that sent 7 when added. The
							// team branch likewise mirrors the team rule of the add case.
							if (getFoulcount() == 1 || getFoulcount() == 2) {

								controller.notifyListeners(153, "");
							}

						} else {
							if (getFoulcount() >= 1) {
								controller.notifyListeners(153, "");
							}
						}
					}
					// As with adding, Muay Thai LS sends its own event, 6 with "5", outside the
					// round-score check.
					if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
						controller.notifyListeners(6, "5");

					}

				}

			}
		}
		// KD addieren
		if (event == 173) {
			addKd();
			if (logging) {
				controller.notifyListeners(177, "1 Knock Down:" + knockdowns);
			}
		}
		// KD entfernen
		if (event == 174) {
			// 231 is sent only in logging mode and only when there is a knockdown to remove; 178
			// below goes out in logging mode either way.
			if (knockdowns > 0) {
				if (logging) {
					controller.notifyListeners(231, "");
				}

			}
			removeKd();
			if (logging) {
				controller.notifyListeners(178, "1 Knock Down:" + knockdowns);
			}
		}

		// KK entfernen
		if (event == 182) {
			removeKk();
			if (logging) {
				// The incoming message is appended to the logged text.
				controller.notifyListeners(186, "1 Kick Count:" + kicks + message);
			}
		}
		// KK addieren
		if (event == 183) {
			addKk();
			if (logging) {
				controller.notifyListeners(187, "1 Kick Count:" + kicks);
			}
		}
		// KK addieren ROUND
		if (event == 206) {
			addKkRound();
			if (logging) {
				// The logged text starts with the per-round kick value instead of 1, for example
				// "6 Kick Count:9" for a per-round value of 6.
				controller.notifyListeners(186,
						MainConstants.getKICKCOUNT_ROUND_KICKS() + " Kick Count:" + kicks);
			}

		}
		// KK remove ROUND
		if (event == 148) {
			removeKkRound();
			if (logging) {
				controller.notifyListeners(187,
						MainConstants.getKICKCOUNT_ROUND_KICKS() + " Kick Count:" + kicks);
			}
		}

		// Reset Everything

		if (event == 44) {
			// Event 44 resets every counter; event 200 below resets only the kicks.
			reset();
		}
		if (event == 200) {
			resetKicks();
		}

		// MinusPoint

		if (event == 208) {
			try {
				// The message must hold a plain integer; anything else is ignored and the label
				// keeps its old text. "3" shows "  3  ", and "0" shows a dash.
				updateMinus(Integer.parseInt(message));

			} catch (NumberFormatException e) {

			}

		}

	}

	/**
	 * @return the warningcount
	 */
	public int getWarningcount() {
		return warnings;
	}

	/**
	 * @param warningcount
	 *          the warningcount to set
	 */
	public void setWarningcount(int warningcount) {
		// Sets the count without a range check and without refreshing valWarnings; call
		// updateWarnings afterwards for the label to change.
		this.warnings = warningcount;
	}

	/**
	 * @return the foulcount
	 */
	public int getFoulcount() {
		return fouls;
	}

	/**
	 * @param foulcount
	 *          the foulcount to set
	 */
	public void setFoulcount(int foulcount) {
		// Like setWarningcount: no range check, and updateFouls must follow for the label to
		// change.
		this.fouls = foulcount;
	}

	/**
	 * @return the KDcount
	 */
	public int getKdcount() {
		return knockdowns;
	}

	/**
	 * @param kdcount
	 *          the KDcount to set
	 */
	public void setKdcount(int kdcount) {
		// No range check; updateKd must follow for the label to change.
		this.knockdowns = kdcount;
	}

	/**
	 * @return the KKcount
	 */
	public int getKkcount() {
		return kicks;
	}

	/**
	 * @param kkcount
	 *          the KKcount to set
	 */
	public void setKkcount(int kkcount) {
		// No range check; updateKk must follow for the label to change.
		this.kicks = kkcount;
	}

	/**
	 * @return the KKcountfirstroundend
	 */
	public int getKkcountfirstroundend() {
		return kicksFirstRoundEnd;
	}

	/**
	 * Stores the current KKcount as KKcountfirstroundend.
	 */
	public void setKkcountfirstroundend() {
		// Takes no argument: it copies the current kick count, which reset() later clears to 0.
		this.kicksFirstRoundEnd = kicks;
	}

	public JLabel getLminuscount() {
		// Returns the label itself, so callers can change the minus display directly without going
		// through updateMinus.
		return valMinus;
	}

}
