/*
 * Keeps a match's judge scores round by round, shows them in an editable JXTable and renders them
 * as HTML sheets for an info screen, a small point table, an observer view and a jury list.
 * akaScores and aoScores hold per-judge running totals for each stored round. populateScoreTable
 * derives the per-round cells by differencing adjacent rounds, and getAdjustedScoresFromTableRed
 * and Blue rebuild the totals from edited cells and write the latest values into the judge points
 * components. Controller events reach update once registerPanel has run, and most paths end in
 * getScoresHtml. The flags list hides unconfirmed rounds, and property strings select the AMMA,
 * muaythai, ls, glory and other layouts.
 */
package org.belrerio.setppwakolc.anzeige.components;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppwakolc.anzeige.utils.HostName;
import org.belrerio.setppwakolc.anzeige.utils.JLinkLabel;
import org.belrerio.setppwakolc.anzeige.utils.MatchScoreOverviewWarningRenderer;
import org.belrerio.setppwakolc.anzeige.utils.OptionWindow;
import org.belrerio.setppwakolc.scores.AcceptedScores;

public class MatchScoreOverview extends JPanel implements IAnzeigeEventListener {

    private static final long serialVersionUID = 5481722025714867501L;
    /**
     * Shows the rows held by tableModel. initTable turns off sorting and column reordering, so the
     * row and column indexes that the click handler and the adjust methods read from the table are
     * the same as the model's.
     */
    private JXTable table;
	/**
	 * Eight headers set by initColumnNames: index 0 is the round label, 1 to 5 are the judges, 6
	 * is the round result and 7 is the Boolean Confirmed column. The HTML builders loop over the
	 * first seven only, so the Confirmed value does not reach their output.
	 */
	private Vector<String> columnHeaders;
	/**
	 * Backing rows of the table model, and also the source read by every HTML builder and by
	 * buildSummaryText. populateScoreTable empties this same Vector with clearRows and refills it,
	 * so every reader sees exactly what the last populate produced.
	 */
	private Vector<Vector<Object>> rows;
    /**
     * Built in initTable with fixed column classes and edit rights. setDataVector swaps its
     * contents but keeps this object, so the listener added by createTableListener stays attached
     * across redraws.
     */
    private DefaultTableModel tableModel;
    private AnzeigeController controller;
    /**
     * One entry per stored round, each a list of per-judge running totals: five zeros from
     * addRound, or a copy of the judge points list from setPointsRound. A round's own points are
     * the difference to the previous entry, so totals 10 then 19 mean 9 in round two. flags must
     * stay the same length, because populateScoreTable reads flags.get(j) for each entry.
     */
    private ArrayList<ArrayList<Integer>> akaScores = new ArrayList<>();
	/**
	 * Blue counterpart of akaScores, with the same indexing and running totals. It must have at
	 * least as many rounds and judges as akaScores.
	 */
	private ArrayList<ArrayList<Integer>> aoScores = new ArrayList<ArrayList<Integer>>();
    /**
     * Each entry counts one point for a round, a referee and a side (1 for aka, 2 for ao), and
     * getAcceptedScoresRoundJudge counts the matches. The ls edit path retires an entry by zeroing
     * its three fields instead of removing it, so within this class the list only shrinks on
     * resetScores.
     */
    private ArrayList<AcceptedScores> acceptedScores = new ArrayList<>();
	/**
	 * Confirmed state per stored round, kept parallel to akaScores. Every new round starts false,
	 * ticks in column 7 overwrite the value, and getHiddenScore and the HTML builders use false
	 * entries to hide rounds.
	 */
	private ArrayList<Boolean> flags = new ArrayList<Boolean>();
	/**
	 * Ten rounds of five empty strings after resetScoresComment. Within this class the list is
	 * reached only through its getter and setter.
	 */
	private ArrayList<ArrayList<String>> comments = new ArrayList<ArrayList<String>>();
	/**
	 * Same ten-by-five shape as comments. getWarningsHtml reads it by round and judge index, and
	 * removePointsRound blanks the slots of the round it drops.
	 */
	private ArrayList<ArrayList<String>> evaluatorComments = new ArrayList<ArrayList<String>>();
    /**
     * The winner boxes get a blank item 0 in initComponents, and the decision items are added
     * there only in the glory, boxing, muaythai, ls and savate modes. Every reader in this class
     * tests getSelectedIndex() > 0, so index 0, and -1 for a box with no items, both count as no
     * choice.
     */
    private JComboBox<String> akaWinnerBox = new JComboBox<>();
    private JComboBox<String> aoWinnerBox = new JComboBox<>();
    private JComboBox<String> decisionBox = new JComboBox<>();
    /**
     * Its text doubles as state. While it reads "Hide Scores on main screen" the info screen is
     * taken to be showing, and most refresh paths push fresh HTML to it instead of only refreshing
     * the small point table.
     */
    private JButton displayScoresButton;
    private JButton removeRoundButton;
    private JButton addRoundButton;
    private JButton juryButton;
    private JCheckBox onlyTotalsBox;
    private JCheckBox hideRtsBox;
    /**
     * Set together with winnerLabel by events 265 and 266. winnerLabel decides which corner colour
     * the winner row gets in the sheets, and resetScores clears both.
     */
    private String winnerName = "";
    private String winnerLabel = "";
	/**
	 * Built once by createTableListener. It reacts only to edits of the Confirmed column and
	 * copies the tick into flags.
	 */
	private TableModelListener tableListener;
	// OBSERVER - LIST
    private ArrayList<Integer> observerRed = new ArrayList<>();
    /**
     * Per-round pairs entered for the first jury, index-aligned with observerRed. The double-click
     * editor and addObserverscore always write both lists together so that the indexes keep
     * matching.
     */
    private ArrayList<Integer> observerBlue = new ArrayList<>();
	//EVALUATOR - LIST
    private ArrayList<Integer> evaluatorRed = new ArrayList<>();
    /**
     * The same pairing for the second jury, shown in evaluatorLabel and edited the same way.
     */
    private ArrayList<Integer> evaluatorBlue = new ArrayList<>();
    private JLabel observerLabel;
    private JLabel evaluatorLabel;
	// TIE DECISIONS
	private int observerTieDecision = 0;
	/**
	 * 0 means no tie vote, 1 means aka and 2 means ao, as the render and log methods read them.
	 * resetScores sets both values back to 0.
	 */
	private int evaluatorTieDecision = 0;

	private ArrayList<Boolean> red_wonroundspornt = new ArrayList<>();

    /**
     * The order of these calls matters. The headers and rows must exist before initTable builds
     * the model on them, the table before initComponents wraps it in a scroll pane, and the model
     * before createTableListener attaches to it. The last two calls prepare ten empty comment
     * rounds and fill the table with placeholder rows for the configured round count.
     */
    public MatchScoreOverview(AnzeigeController acontrol) {
        controller = acontrol;
        initColumnNames();
        initTable();
        initComponents();
        createTableListener();
        registerPanel();
        resetScoresComment();
        populateScoreTable();
    }
 
    /**
     * Dispatches on controller event codes. Each code appears in one test only, so at most one
     * branch runs per call, and the message text is read only by codes 253, 265 and 266.
     */
    @Override
    public void update(int event, String message) {
        // Codes 250 and 252 run the same steps. They store the judge points component's current
        // totals as a new round, re-derive the running totals from the table in AMMA mode, send
        // the row summary as event 251, and then refresh the HTML.
        if (event == 250) {
            // set points
            setPointsRound();
            // if amma points apply else all
            if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
                // In AMMA mode the stored rounds are rebuilt from the table cells, which also
                // writes the latest per-judge values back into both judge points components.
                getAdjustedScoresFromTableAll();
            }
            // notify listeners with the summary
            this.controller.notifyListeners(251, buildSummaryText());
            // get html
            if (displayScoresButton.getText().equals("Hide Scores on main screen")) {
                // getScoresHtml is called on both paths. Besides returning the sheet it refreshes
                // the small point table, so the else branch keeps that table current while the
                // info screen is hidden.
                AnzeigeMaster.getInstance().getShowinfoscreen()
                        .showInfoScreen(getScoresHtml(),
                                AnzeigeMaster.getInstance().getAnzeige().getMode());
            } else {
                getScoresHtml();
            }
        }
        if (event == 252) {
            // set points
            setPointsRound();
            // if amma points apply else all
            if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
                getAdjustedScoresFromTableAll();
            }
            // notify listeners with the summary
            this.controller.notifyListeners(251, buildSummaryText());
            // get html
            if (displayScoresButton.getText().equals("Hide Scores on main screen")) {
                AnzeigeMaster.getInstance().getShowinfoscreen()
                        .showInfoScreen(getScoresHtml(),
                                AnzeigeMaster.getInstance().getAnzeige().getMode());
            } else {
                getScoresHtml();
            }
        }
        // Reset scores
        if (event == 44) {
            // reset points
            resetScores();
            // set empty table
            populateScoreTable();
            // Event 44 clears all match state and repopulates the placeholder rows before the
            // boxes are reset. The try covers decisionBox, which holds no items outside the five
            // modes listed in initComponents, so setSelectedIndex(0) throws an
            // IllegalArgumentException there. The two winner boxes come first and always hold a
            // blank item, so they are reset before that can happen.
            try {
                akaWinnerBox.setSelectedIndex(0);
                aoWinnerBox.setSelectedIndex(0);
                decisionBox.setSelectedIndex(0);
            } catch (Exception e) {
                // do nothing
            }
            // get html
            if (displayScoresButton.getText().equals("Hide Scores on main screen")  && AnzeigeMaster.getInstance().isShowinfoscreenVisible()) {
                AnzeigeMaster.getInstance().getShowinfoscreen()
                        .showInfoScreen(getScoresHtml(),
                                AnzeigeMaster.getInstance().getAnzeige().getMode());
            } else {
                getScoresHtml();
            }
            // In AMMA mode the reset also sends event 270 with the text "2".
            if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
                this.controller.notifyListeners(270, "2");
            }
        }
        // The clock codes only replace the time text, either inside the shown info screen or in
        // the point table, without rebuilding any HTML.
        if (event == 232
                || event == 254 || event == 255) {
            // get html
            if (displayScoresButton.getText().equals("Hide Scores on main screen") && AnzeigeMaster.getInstance().isShowinfoscreenVisible()) {
                AnzeigeMaster.getInstance().getShowinfoscreen()
                .setTime(AnzeigeMaster.getInstance().getAnzeige().getClock().getFormatedDateStringShort());
            } else {
                AnzeigeMaster.getInstance().getAcp()
                .setPointTableTime(AnzeigeMaster.getInstance().getAnzeige().getClock().getFormatedDateStringShort());
            }
        }
        // The message is parsed as an int and formatted by ClockComponent behind a "CD " prefix. A
        // non-numeric message is ignored on the info-screen path, but on the point-table path the
        // NumberFormatException propagates out of update.
        if (event == 253) {
            // get html
            if (displayScoresButton.getText().equals("Hide Scores on main screen") && AnzeigeMaster.getInstance().isShowinfoscreenVisible()) {
                try {
                    AnzeigeMaster.getInstance().getShowinfoscreen()
                    .setTime("CD " + ClockComponent.getFormatedDateStringShort(Integer.parseInt(message)));
                } catch (NumberFormatException e) {
                }
            } else {
                AnzeigeMaster.getInstance().getAcp()
                .setPointTableTime("CD " + ClockComponent.getFormatedDateStringShort(Integer.parseInt(message)));
            }
            
        }
        // Codes 268 and 90 redraw the table from the stored scores and refresh the sheet. The Only
        // Totals box calls this branch directly with 268.
        if (event == 268
                || event == 90) {
            // if amma points apply else all
            if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
                getAdjustedScoresFromTableAll();
            }
            // repaint tables
            populateScoreTable();
            // get html
            if (displayScoresButton.getText().equals("Hide Scores on main screen")) {
                AnzeigeMaster.getInstance().getShowinfoscreen()
                        .showInfoScreen(getScoresHtml(),
                                AnzeigeMaster.getInstance().getAnzeige().getMode());
            } else {
                getScoresHtml();
            }
        }
        // Code 269 forwards event 270 with "3" and then event 271 only when exactly two rounds are
        // stored.
        if (event == 269) {
            if (akaScores.size() == 2) {
                this.controller.notifyListeners(270, "3");
                this.controller.notifyListeners(271, "");
            }
        }
        // Codes 265 and 266 record the message as the winner name for aka or ao. When the scores
        // are shown, the sheet is pushed first and saveImage is called on the info screen right
        // after it.
        if (event == 265) {
            winnerName = message;
            winnerLabel = MainConstants.getAKA_LABEL_TEXT();
            if (displayScoresButton.getText().equals("Hide Scores on main screen")) {
                AnzeigeMaster.getInstance().getShowinfoscreen()
                        .showInfoScreen(getScoresHtml(),
                                AnzeigeMaster.getInstance().getAnzeige().getMode());
                AnzeigeMaster.getInstance().getShowinfoscreen().saveImage();
            } else {
                getScoresHtml();
            }
        }
        if (event == 266) {
            winnerName = message;
            winnerLabel = MainConstants.getAO_LABEL_TEXT();
            if (displayScoresButton.getText().equals("Hide Scores on main screen")) {
                AnzeigeMaster.getInstance().getShowinfoscreen()
                        .showInfoScreen(getScoresHtml(),
                                AnzeigeMaster.getInstance().getAnzeige().getMode());
                AnzeigeMaster.getInstance().getShowinfoscreen().saveImage();
            } else {
                getScoresHtml();
            }
        }
    }

    @Override
    public void registerPanel() {
        // Joins listener group 3 of the controller, which is how update receives its events.
        controller.getListeners(3).add(this);
    }


    /**
     * Lays out the table in the centre, two rows of controls above and up to three rows below. The
     * winner boxes only get their items and listeners in five modes.
     */
    private void initComponents() {
        setLayout(new BorderLayout());
        this.add(new JScrollPane(table), BorderLayout.CENTER);
        // add top
        JPanel pnorth = new JPanel();
        JPanel pnorth1 = new JPanel();
        JPanel pnorth2 = new JPanel();
        pnorth.setLayout(new GridLayout(2, 1));
        pnorth1.setLayout(new GridLayout(1, 1));
        pnorth2.setLayout(new GridLayout(1, 1));
        pnorth.add(pnorth1);
        pnorth.add(pnorth2);
        
        /**
         * Display Scores on main screen
         */
        displayScoresButton = new JButton("Display Scores on main screen");
        displayScoresButton.setIcon(new ImageIcon("images/application_form_add.png"));
        // Toggles on the info screen's actual visibility and then sets the button text that other
        // methods test, so the text follows the screen's state after every click.
        displayScoresButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (AnzeigeMaster.getInstance().getShowinfoscreen().getApp().isVisible()) {
                    AnzeigeMaster.getInstance().getShowinfoscreen().close();
                    displayScoresButton.setText("Display Scores on main screen");
                    displayScoresButton.setIcon(new ImageIcon("images/application_form_add.png"));
                } else {
                    AnzeigeMaster.getInstance().getShowinfoscreen()
                    .showInfoScreen(getScoresHtml(),
                            AnzeigeMaster.getInstance().getAnzeige().getMode());
                    displayScoresButton.setText("Hide Scores on main screen");
                    displayScoresButton.setIcon(new ImageIcon("images/application_form_delete.png"));
                }
            }
        });
        pnorth1.add(displayScoresButton);
        
        /**
         * Only totals
         */
        onlyTotalsBox = new JCheckBox("Only Totals");
        // The initial tick mirrors the stored property, so the box shows the last saved choice.
        if (AnzeigePropertiesHelper.getPpwakolcshowscorestotalsonly()
                .equals("true")) {
            onlyTotalsBox.setSelected(true);
        }
        // Saves the property, then calls update(268) on this panel directly, so this panel redraws
        // at once. The Hide RTS box instead sends its codes through the controller.
        onlyTotalsBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (onlyTotalsBox.isSelected()) {
                    AnzeigePropertiesHelper.setPpwakolcshowscorestotalsonly("true");
                } else {
                    AnzeigePropertiesHelper.setPpwakolcshowscorestotalsonly("false");
                }
                AnzeigePropertiesHelper.saveAnzeigeProps();
                update(268, "");
            }
        });
        pnorth1.add(onlyTotalsBox);

        /**
         *  Hide RTS from score screen
         */
        hideRtsBox = new JCheckBox("Hide RTS");
        if (AnzeigePropertiesHelper.getPphidertsfromscorescreen()
                .equals("true")) {
            hideRtsBox.setSelected(true);
        }
        // Stores the flag and saves the properties, then sends codes 268 and 229 through the
        // controller rather than calling update here.
        hideRtsBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (hideRtsBox.isSelected()) {
                    AnzeigePropertiesHelper.setPphidertsfromscorescreen("true");
                } else {
                    AnzeigePropertiesHelper.setPphidertsfromscorescreen("false");
                }
                AnzeigePropertiesHelper.saveAnzeigeProps();
                controller.notifyListeners(268,
                        "");
                controller.notifyListeners(229,
                        "");
            }
        });
        pnorth1.add(hideRtsBox);
        
        /**
         *  Jury button
         */
        juryButton = new JButton("Display Jury on main Screen");
        juryButton.setIcon(new ImageIcon("images/application_form_add.png"));
        // Toggles a second info screen filled by buildJuryHtml with referee codes and names. The
        // button text is switched to the hide wording only after the screen has been shown.
        juryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (AnzeigeMaster.getInstance().getShowinfoscreenjury().getApp().isVisible()) {
                    AnzeigeMaster.getInstance().getShowinfoscreenjury().close();
                    juryButton.setText("Display Jury on main Screen");
                    juryButton.setIcon(new ImageIcon("images/application_form_add.png"));
                } else {
                    if (AnzeigeMaster.getInstance().getRefcodes().size() > -1) {
                        AnzeigeMaster.getInstance().getShowinfoscreenjury()
                                .showInfoScreen(buildJuryHtml(),
                                        AnzeigeMaster.getInstance().getAnzeige().getMode());
                        juryButton.setText("Hide Jury on main Screen");
                        juryButton.setIcon(new ImageIcon("images/application_form_delete.png"));
                    }
                }
            }
        });
        pnorth1.add(juryButton);
        /**
         * Link for observer
         */
        JLinkLabel llinfo = new JLinkLabel("Score Observer", "http://" + HostName.getIP() + ":8080/ppwakolc/scoretable");
        pnorth2.add(llinfo);
        JLinkLabel llinfo2 = new JLinkLabel("(AMMA) Judge Observer", "http://" + HostName.getIP() + ":8080/ppwakolc/scoring/sc_wakolc_hj");
        pnorth2.add(llinfo2);
        JLinkLabel llinfo3 = new JLinkLabel("RTS Observer", "http://" + HostName.getIP() + ":8080/ppwakolc/scoreobserver");
        pnorth2.add(llinfo3);
        
        /**
         * add top to view
         */
        this.add(pnorth, BorderLayout.NORTH);

        // bottom
        /**
        * Winner boxes
        */
        akaWinnerBox.addItem("");
        // The blank first entry makes index 0 mean that no winner is chosen, which every reader
        // checks with getSelectedIndex() > 0.
        aoWinnerBox.addItem("");

        // Three grid rows: the two jury labels, the round buttons and, in the five listed modes,
        // the winner boxes.
        JPanel psouth = new JPanel();
        psouth.setLayout(new GridLayout(3, 1));
        // Observer score
        JPanel psouth1_all = new JPanel();
        psouth1_all.setLayout(new GridLayout(1, 2));
        JPanel psouth1_1 = new JPanel();
        JPanel psouth1_2 = new JPanel();
        psouth1_1.setLayout(new GridLayout(1, 1));
        psouth1_2.setLayout(new GridLayout(1, 1));
        observerLabel = new JLabel();
        observerLabel.setHorizontalAlignment(SwingConstants.LEFT);
        observerLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A double click opens an editor for "red:blue" pairs separated by commas. For
                // example, "10:9,10:8" stores 10 and 10 in observerRed and 9 and 8 in
                // observerBlue.
                if (e.getClickCount() == 2) {
                    // Rebuilds the current pairs in the editor's own format and offers them as the
                    // dialog's default text, so the user edits the existing values.
                    String scores = "";
                    for (int i=0; i < observerRed.size(); i++) {
                        if (i < 1) {
                            scores = scores + observerRed.get(i) + ":" + observerBlue.get(i);
                        } else {
                            scores = scores + "," + observerRed.get(i) + ":" + observerBlue.get(i);
                        }
                        
                    }
                    String result = JOptionPane.showInputDialog(null, "Observer Scores (format: 10:9,10:8):", scores);
                    // A cancelled dialog returns null and leaves both lists unchanged.
                    if (result != null) {
                        try {
                            // Both lists are cleared before parsing, so the answer replaces all
                            // pairs. Each piece is split on ':' and a missing or non-numeric half
                            // becomes 0: "10" gives 10:0, "x:9" gives 0:9, and an empty answer
                            // stores one 0:0 pair, because splitting an empty string yields one
                            // empty piece.
                            observerRed.clear();
                            observerBlue.clear();
                            String[] resscores = result.split(",");
                            for (int i=0; i < resscores.length; i++) {
                                int scorered = 0;
                                int scoreblue = 0;
                                try {
                                    scorered = Integer.parseInt(resscores[i].split(":")[0]);
                                } catch (Exception e1) {
                                }
                                try {
                                    scoreblue = Integer.parseInt(resscores[i].split(":")[1]);
                                } catch (Exception e1) {
                                }
                                observerRed.add(Integer.valueOf(scorered));
                                observerBlue.add(Integer.valueOf(scoreblue));
                            }
                        } catch (Exception e1) {
                        }
                        // Redraws the label and refreshes the small point table through
                        // getScoresHtml. The info screen itself is not updated here.
                        renderObserverscores();
                        getScoresHtml();
                    }
                }
            }
        });
        psouth1_1.add(observerLabel);
        psouth1_all.add(psouth1_1);
        renderObserverscores();
        // Evaluator score
        evaluatorLabel = new JLabel();
        evaluatorLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // The same double-click editor for the second jury, writing evaluatorRed and evaluatorBlue
        // with the same parsing rules and the same cancel behaviour.
        evaluatorLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    String scores = "";
                    for (int i=0; i < evaluatorRed.size(); i++) {
                        if (i < 1) {
                            scores = scores + evaluatorRed.get(i) + ":" + evaluatorBlue.get(i);
                        } else {
                            scores = scores + "," + evaluatorRed.get(i) + ":" + evaluatorBlue.get(i);
                        }
                        
                    }
                    String result = JOptionPane.showInputDialog(null, "Evaluator Scores (format: 10:9,10:8):", scores);
                    if (result != null) {
                        try {
                            evaluatorRed.clear();
                            evaluatorBlue.clear();
                            String[] resscores = result.split(",");
                            for (int i=0; i < resscores.length; i++) {
                                int scorered = 0;
                                int scoreblue = 0;
                                try {
                                    scorered = Integer.parseInt(resscores[i].split(":")[0]);
                                } catch (Exception e1) {
                                }
                                try {
                                    scoreblue = Integer.parseInt(resscores[i].split(":")[1]);
                                } catch (Exception e1) {
                                }
                                evaluatorRed.add(Integer.valueOf(scorered));
                                evaluatorBlue.add(Integer.valueOf(scoreblue));
                            }
                        } catch (Exception e1) {
                        }
                        renderEvaluatorscores();
                        getScoresHtml();
                    }
                }
            }
        });
        psouth1_2.add(evaluatorLabel);
        psouth1_all.add(psouth1_2);
        // add to 
        psouth.add(psouth1_all);
        renderEvaluatorscores();
        /**
         * Add round button
         */
        JPanel psouth1 = new JPanel();
        psouth1.setLayout(new GridLayout(1, 2));
        // Adds a round copied from the last stored one, so its per-round cells read 0:0 until a
        // judge cell is edited.
        addRoundButton = new JButton("Add round");
        addRoundButton.setIcon(new ImageIcon("images/add.png"));
        addRoundButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                addRound();
            }
        });
        psouth1.add(addRoundButton);
        /**
         *  Remove last round button
         */
        removeRoundButton = new JButton("Remove last round");
        removeRoundButton.setIcon(new ImageIcon("images/delete.png"));
        // Asks first. Only an answer of 0 from OptionWindow.optionShow drops the last stored
        // round; any other answer leaves the scores unchanged.
        removeRoundButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                int answer = OptionWindow.optionShow("Remove last round scores?", null);
                if (0 == answer) {
                    removePointsRound();
                }
            }
        });
        psouth1.add(removeRoundButton);
        psouth.add(psouth1);
        this.add(psouth, BorderLayout.SOUTH);

        // The winner row and its listeners exist only when one of these five mode properties is
        // "true". In every other mode decisionBox stays empty and its getSelectedIndex() returns
        // -1.
        if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
                || AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")
                || AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")
                || AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")
                || AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true") ) {
            akaWinnerBox.addItem("UNANIMOUS DECISION");
            akaWinnerBox.addItem("SPLIT DECISION");
            akaWinnerBox.addItem("MARJORITY DECISION");
            akaWinnerBox.addItem("KO");
            akaWinnerBox.addItem("TKO");
            aoWinnerBox.addItem("UNANIMOUS DECISION");
            aoWinnerBox.addItem("SPLIT DECISION");
            aoWinnerBox.addItem("MARJORITY DECISION");
            aoWinnerBox.addItem("KO");
            aoWinnerBox.addItem("TKO");
            decisionBox.addItem("");
            decisionBox.addItem("UNANIMOUS DEC. DRAW");
            decisionBox.addItem("MAJORITY DEC. DRAW");
            decisionBox.addItem("SPLIT DEC. DRAW");
            JPanel psouth2 = new JPanel();
            psouth2.setLayout(new GridLayout(1, 6));
            psouth2.add(new JLabel("WINNER " + MainConstants.getAKA_LABEL_TEXT()));
            psouth2.add(akaWinnerBox);
            psouth2.add(new JLabel("WINNER " + MainConstants.getAO_LABEL_TEXT()));
            psouth2.add(aoWinnerBox);
            psouth2.add(new JLabel("DRAW DECISION"));
            psouth2.add(decisionBox);
            psouth.add(psouth2);
            // Choosing a winner for one corner resets the other two boxes to their blank index 0
            // before the sheet is refreshed.
            // Because each listener ignores index 0, the reset does not cascade. Only the selection,
            // not the deselection of the old item, announces the choice.
            akaWinnerBox.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED && akaWinnerBox.getSelectedIndex() > 0) {
                    aoWinnerBox.setSelectedIndex(0);
                    decisionBox.setSelectedIndex(0);
                    if (displayScoresButton.getText().equals("Hide Scores on main screen")) {
                        AnzeigeMaster.getInstance().getShowinfoscreen()
                                .showInfoScreen(getScoresHtml(),
                                        AnzeigeMaster.getInstance().getAnzeige().getMode());
                    } else {
                        getScoresHtml();
                    }
                    // After the sheet is refreshed, the corner label and the chosen item go out as
                    // the text of event 251.
                    this.controller.notifyListeners(251,
                            MainConstants.getAKA_LABEL_TEXT() + ": " + akaWinnerBox.getSelectedItem().toString());
                }
            });
            aoWinnerBox.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED && aoWinnerBox.getSelectedIndex() > 0) {
                    akaWinnerBox.setSelectedIndex(0);
                    decisionBox.setSelectedIndex(0);
                    if (displayScoresButton.getText().equals("Hide Scores on main screen")) {
                        AnzeigeMaster.getInstance().getShowinfoscreen()
                                .showInfoScreen(getScoresHtml(),
                                        AnzeigeMaster.getInstance().getAnzeige().getMode());
                    } else {
                        getScoresHtml();
                    }
                    this.controller.notifyListeners(251,
                            MainConstants.getAO_LABEL_TEXT() + ": " + aoWinnerBox.getSelectedItem().toString());
                }
            });
            decisionBox.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED && decisionBox.getSelectedIndex() > 0) {
                    akaWinnerBox.setSelectedIndex(0);
                    aoWinnerBox.setSelectedIndex(0);
                    if (displayScoresButton.getText().equals("Hide Scores on main screen")) {
                        AnzeigeMaster.getInstance().getShowinfoscreen()
                                .showInfoScreen(getScoresHtml(),
                                        AnzeigeMaster.getInstance().getAnzeige().getMode());
                    } else {
                        getScoresHtml();
                    }
                    this.controller.notifyListeners(251,
                            decisionBox.getSelectedItem().toString());
                }
            });
        }
    }

	private void initColumnNames() {
		// The texts J1 to J5 are matched by the HTML builders to swap in referee codes, so
		// renaming a header changes which header cell gets a code.
		columnHeaders = new Vector<String>();
		columnHeaders.add("");
		columnHeaders.add("J1");
		columnHeaders.add("J2");
		columnHeaders.add("J3");
		columnHeaders.add("J4");
		columnHeaders.add("J5");
		columnHeaders.add("");
		columnHeaders.add("Confirmed");
		// rows is created here because initTable builds the model on it right after.
		rows = new Vector<Vector<Object>>();
	}

	/**
	 * Empties the shared Vector in place, keeping the same object that the model and the HTML
	 * builders read.
	 */
	private void clearRows() {
		while (rows.size() > 0) {
			rows.remove(0);
		}
	}

	/**
	 * create the table.
	 */
	public void initTable() {
		// The model is built on the shared rows and columnHeaders Vectors.
		tableModel = new DefaultTableModel(rows, columnHeaders) {
			// Column 7 is Boolean, so JXTable shows it as a check box. The other columns are
			// String and use the MatchScoreOverviewWarningRenderer set at the end of this method.
			Class[] columnClasses = new Class[] { String.class, String.class,
					String.class, String.class, String.class, String.class,
					String.class, Boolean.class };
			// only the "Confirmed" column is editable
			boolean[] columnEditable = new boolean[] { false, false, false,
					false, false, false, false, true };

			@Override
			public Class getColumnClass(int columnIndex) {
				return columnClasses[columnIndex];
			}

			// Only Confirmed is editable, so user changes to judge cells reach the model only
			// through the double-click dialog below, which writes with setValueAt.
			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return columnEditable[columnIndex];
			}
		};
		table = new JXTable(tableModel);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.getTableHeader().setReorderingAllowed(false);
		// With sorting and reordering off, view and model indexes stay equal, which the adjust
		// methods rely on when they read cells through the table.
		table.setSortable(false);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent evt) {
			}

			public void mouseReleased(MouseEvent evt) {
			}

			@Override
			public void mouseClicked(MouseEvent evt) {
				// A double click on a judge cell opens a dialog seeded with the cell's "aka:ao"
				// text and writes the answer back into the stored scores.
				if (evt.getClickCount() == 2) {

					Point p = evt.getPoint();

					// getting row number from location of cursor
					int rowNumber = table.rowAtPoint(p);

					// getting column number from location of cursor
					int colnumber = table.columnAtPoint(p);

					try {
						// hasroundscores means that a stored round exists for the clicked row, for
						// example row 1 when two rounds are stored.
						boolean hasroundscores = false;
						if (akaScores.size() > rowNumber) {
							hasroundscores = true;
						}

						String value = table.getValueAt(rowNumber, colnumber)
								.toString();
						String rowtitle = table.getValueAt(rowNumber, 0)
								.toString();
						boolean rowisok = false;

						if (AnzeigePropertiesHelper
								.getPpwakolcenablemuaythailsmode().equals(
										"true")) {
							// In ls mode the dialog starts from the accepted-point counts for this
							// round and judge instead of from the cell text.
							value = getAcceptedScoresRoundJudge(rowNumber + 1,
									colnumber, 1)
									+ ":"
									+ getAcceptedScoresRoundJudge(
											rowNumber + 1, colnumber, 2);
						}

						if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
							// AMMA rows are R1, R2, TOTAL and OT, so OT sits at index 3 and the
							// test allows rowNumber to equal the configured round count; TOTAL is
							// then excluded by its title. With three rounds configured and three
							// stored, a click on row 3 passes, and hasroundscores is true because
							// 3 >= 3.
							if (rowNumber > -1
									&& rowNumber <= Integer
											.parseInt(AnzeigePropertiesHelper
													.getPpnumberofrounds())) {
								rowisok = true;
								if (akaScores.size() >= rowNumber) {
									hasroundscores = true;
								}
								if (rowtitle != null && rowtitle.toUpperCase().equals("TOTAL")) {
				                    	rowisok = false;
				                    }
							}
						} else {
							// Other modes accept only rows below the configured round count, which
							// excludes TOTAL and everything after it.
							if (rowNumber > -1
									&& rowNumber < Integer
											.parseInt(AnzeigePropertiesHelper
													.getPpnumberofrounds())) {
								rowisok = true;
							}
						}

						// The dialog opens only for columns 1 to 5 and for cells that contain ':',
						// so placeholder rows with empty text and the result column are skipped.
						if (value != null && rowtitle != null && value.indexOf(":") > -1 && hasroundscores
								&& colnumber > 0 && colnumber < 6 && rowisok) {
							String add = "";
							if (AnzeigePropertiesHelper
									.getPpwakolcenablemuaythailsmode().equals(
											"true")) {
								add = "RTS ";
							}
							// The dialog title names the 1-based round and the judge column, with
							// an "RTS " prefix in ls mode.
							String score = JOptionPane.showInputDialog(add
									+ "Round " + (rowNumber + 1) + " Judge "
									+ colnumber, value);

							try {
								if (score != null && score.indexOf(":") > -1) {

									// A half that fails to parse stays 0, so "x:8" becomes 0:8. An
									// answer without ':' is dropped without any change.
									int scorered = 0;
									int scoreblue = 0;

									try {
										scorered = Integer.parseInt(score
												.split(":")[0]);
									} catch (NumberFormatException e) {
									}
									try {
										scoreblue = Integer.parseInt(score
												.split(":")[1]);
									} catch (NumberFormatException e) {
									}

									// Each side may be 0 to 100. Savate and AMMA modes also accept
									// any larger non-negative pair, for example 150:3, while a
									// negative half is rejected in every mode.
									boolean validscore = false;
									if ((scorered >= 0 && scorered <= 100)
											&& (scoreblue >= 0 && scoreblue <= 100)
											|| (scorered == 0 && scoreblue == 0)) {
										validscore = true;
									}
									if (AnzeigePropertiesHelper
											.getPpwakolcenablesavatemode()
											.equals("true")
											|| 
										AnzeigePropertiesHelper
										.getPpwakolcenableammamode()
										.equals("true")) {
										if (scorered > -1
												&& scoreblue > -1) {
											validscore = true;
										}
									}

									if (validscore) {

										// In ls mode the cell is not written. Instead the
										// accepted-point count for this round, judge and side is
										// made equal to the typed value.
										if (AnzeigePropertiesHelper
												.getPpwakolcenablemuaythailsmode()
												.equals("true")) {
											System.out
													.println("set manual score "
															+ score);

											int acceptedjudge_red = getAcceptedScoresRoundJudge(
													rowNumber + 1, colnumber, 1);
											int acceptedjudge_blue = getAcceptedScoresRoundJudge(
													rowNumber + 1, colnumber, 2);

											if (scorered != acceptedjudge_red) {

												// A higher value adds one AcceptedScores per missing
												// point to the list of the overview registered with
												// AnzeigeMaster; raising a count from 3 to 5 adds
												// two entries.
												if (scorered > acceptedjudge_red) {
													// add
													for (int i = 0; i < scorered
															- acceptedjudge_red; i++) {
														AcceptedScores as = new AcceptedScores(
																rowNumber + 1,
																colnumber, 1);
														AnzeigeMaster
																.getInstance()
																.getAcp()
																.getMatchScoreOverview()
																.getRefereescores_accepted()
																.add(as);
													}
												}
												// A lower value retires matching entries of this
												// panel's acceptedScores by zeroing them, counting
												// down until the surplus is gone, so going from 5 to
												// 2 zeroes three entries. Both paths reach the same
												// list when this panel is the registered overview.
												if (scorered < acceptedjudge_red) {
													// remove
													int counter = acceptedjudge_red
															- scorered;
													for (int i = 0; i < acceptedScores
															.size()
															&& counter > 0; i++) {
														AcceptedScores as = acceptedScores
																.get(i);
														if (as.getRound() == rowNumber + 1
																&& as.getReferee() == colnumber
																&& as.getAkaao() == 1) {
															as.setRound(0);
															as.setReferee(0);
															as.setAkaao(0);
															counter--;
														}
													}

												}

											}
											if (scoreblue != acceptedjudge_blue) {
												if (scoreblue > acceptedjudge_blue) {
													// add
													for (int i = 0; i < scoreblue
															- acceptedjudge_blue; i++) {
														AcceptedScores as = new AcceptedScores(
																rowNumber + 1,
																colnumber, 2);
														AnzeigeMaster
																.getInstance()
																.getAcp()
																.getMatchScoreOverview()
																.getRefereescores_accepted()
																.add(as);
													}
												}
												if (scoreblue < acceptedjudge_blue) {
													// remove
													int counter = acceptedjudge_blue
															- scoreblue;
													for (int i = 0; i < acceptedScores
															.size()
															&& counter > 0; i++) {
														AcceptedScores as = acceptedScores
																.get(i);
														if (as.getRound() == rowNumber + 1
																&& as.getReferee() == colnumber
																&& as.getAkaao() == 2) {
															as.setRound(0);
															as.setReferee(0);
															as.setAkaao(0);
															counter--;
														}
													}

												}

											}

											// The edited column is then re-read into running
											// totals, the table is redrawn, the sheet refreshed,
											// and listeners are told with codes 41 and 267.
											getAdjustedScoresFromTableRed(colnumber);
											getAdjustedScoresFromTableBlue(colnumber);
											populateScoreTable();
											if (displayScoresButton
													.getText()
													.equals("Hide Scores on main screen")) {
												AnzeigeMaster
														.getInstance()
														.getShowinfoscreen()
														.showInfoScreen(
																getScoresHtml(),
																AnzeigeMaster
																		.getInstance()
																		.getAnzeige()
																		.getMode());
											} else {
												getScoresHtml();
											}
											controller
													.notifyListeners(
															41,
															"");
											controller
													.notifyListeners(
															267,
															"");
										} else {

											System.out
													.println("set manual score "
															+ score);
											// Writes the typed per-round value into the model
											// cell. The calls that follow turn the edited column
											// back into running totals, so 10:9 typed for round
											// two over round-one totals of 10:9 gives totals of
											// 20:18.
											tableModel
													.setValueAt(
															score,
															table.convertRowIndexToModel(rowNumber),
															table.convertColumnIndexToModel(colnumber));

											getAdjustedScoresFromTableRed(colnumber);
											getAdjustedScoresFromTableBlue(colnumber);
											populateScoreTable();
											if (displayScoresButton
													.getText()
													.equals("Hide Scores on main screen")) {
												AnzeigeMaster
														.getInstance()
														.getShowinfoscreen()
														.showInfoScreen(
																getScoresHtml(),
																AnzeigeMaster
																		.getInstance()
																		.getAnzeige()
																		.getMode());
											} else {
												getScoresHtml();
											}
											controller
													.notifyListeners(
															41,
															"");
											controller
													.notifyListeners(
															267,
															"");

										}
									}
								}
							} catch (Exception e) {
							}
						}
					} catch (Exception e) {
					}
				}
			}
		});
		table.setDefaultRenderer(String.class,
				new MatchScoreOverviewWarningRenderer());
	}

	/**
	 * Creates the Confirmed listener once and attaches it. setDataVector fires a structure change
	 * whose column is not 7, so only real edits of the Confirmed cells pass the column test.
	 */
	private void createTableListener() {
		if (tableListener == null) {

			tableListener = new TableModelListener() {

				@Override
				public void tableChanged(TableModelEvent event) {
					// AMMA mode has a TOTAL row between R2 and OT, so the row index is mapped to a
					// flag index before the tick is stored.
					if (AnzeigePropertiesHelper
							.getPpwakolcenableammamode().equals("true")) {
						int colnum = event.getColumn();
						int rownum = event.getFirstRow();
						if (colnum == 7
								&& rownum <= Integer
										.parseInt(AnzeigePropertiesHelper
												.getPpnumberofrounds())) {
							try {
								String rowtitle = tableModel.getValueAt(rownum,
										0).toString();
								// A tick on the TOTAL row is not stored.
								if (!rowtitle.equals("TOTAL")) {
									boolean confirmed = (Boolean) tableModel
											.getValueAt(rownum, colnum);
									// Row 3 is the OT row, whose flag is the third entry, so
									// ticking it writes flags[2].
									if (rownum == 3) {
										// The size test skips rows whose round is not stored yet,
										// so a tick on a placeholder row shows in the table but is
										// not kept in flags.
										if (flags.size() > rownum - 1) {
											System.out.println("set flag "
													+ confirmed + " at row "
													+ (rownum - 1));
											// remove followed by add at the same index replaces
											// the value in place.
											flags.remove(rownum - 1);
											flags.add(rownum - 1, confirmed);
										}
										if (displayScoresButton
												.getText()
												.equals("Hide Scores on main screen")) {
											AnzeigeMaster
													.getInstance()
													.getShowinfoscreen()
													.showInfoScreen(
															getScoresHtml(),
															AnzeigeMaster
																	.getInstance()
																	.getAnzeige()
																	.getMode());
										} else {
											getScoresHtml();
										}
									} else {
										if (flags.size() > rownum) {
											System.out.println("set flag "
													+ confirmed + " at row "
													+ rownum);
											flags.remove(rownum);
											flags.add(rownum, confirmed);
										}
										if (displayScoresButton
												.getText()
												.equals("Hide Scores on main screen")) {
											AnzeigeMaster
													.getInstance()
													.getShowinfoscreen()
													.showInfoScreen(
															getScoresHtml(),
															AnzeigeMaster
																	.getInstance()
																	.getAnzeige()
																	.getMode());
										} else {
											getScoresHtml();
										}

									}
								}
							} catch (Exception e) {
							}
						}
					} else {
						// Outside AMMA the row index equals the flag index for every row below the
						// configured round count.
						int colnum = event.getColumn();
						int rownum = event.getFirstRow();
						if (colnum == 7
								&& rownum < Integer
										.parseInt(AnzeigePropertiesHelper
												.getPpnumberofrounds())) {
							try {
								boolean confirmed = (Boolean) tableModel
										.getValueAt(rownum, colnum);
								if (flags.size() > rownum) {
									System.out.println("set flag " + confirmed
											+ " at row " + rownum);
									flags.remove(rownum);
									flags.add(rownum, confirmed);
								}
								if (displayScoresButton
										.getText()
										.equals("Hide Scores on main screen")) {
									AnzeigeMaster
											.getInstance()
											.getShowinfoscreen()
											.showInfoScreen(
													getScoresHtml(),
													AnzeigeMaster.getInstance()
															.getAnzeige()
															.getMode());
								} else {
									getScoresHtml();
								}
							} catch (Exception e) {
							}
						}
					}
				}
			};
		}

		setTableModelListener();
	}

	public void setTableModelListener() {
		// Adds tableListener to the current model. createTableListener makes this call once at
		// construction.
		table.getModel().addTableModelListener(tableListener);
	}

	/**
	 * Returns an img tag for images/flags/<flag>.gif, or an empty string when flag is empty or the
	 * file does not exist. The size follows the name font size: 50 gives width (int)(50*0.6*1.5) =
	 * 45 and height 30.
	 */
	private String getFlagHtml(String flag) {
		String flagtext = "";
		if (!flag.equals("")) {
			File flagimg = new File("images/flags/" + flag + ".gif");
			if (flagimg.exists()) {
				flagtext += "&nbsp;";
				flagtext += "<img src=\"file:" + flagimg.getPath()
						+ "\" border=\"1\" width=" + (int) (Integer
						.parseInt(AnzeigePropertiesHelper.getFontsizenames())
						* 0.6 * 1.5) + " height="
						+ (int) (Integer
								.parseInt(AnzeigePropertiesHelper
										.getFontsizenames()) * 0.6) + ">";
			}
		}
		return flagtext;
	}

	/**
	 * The half-size variant for the small point table: a name font size of 50 gives width 22 and
	 * height 15.
	 */
	private String getSmallFlagHtml(String flag) {
		String flagtext = "";
		if (!flag.equals("")) {
			File flagimg = new File("images/flags/" + flag + ".gif");
			if (flagimg.exists()) {
				flagtext += "&nbsp;";
				flagtext += "<img src=\"file:" + flagimg.getPath()
						+ "\" border=\"1\" width=" + (int) (Integer
						.parseInt(AnzeigePropertiesHelper.getFontsizenames())
						* 0.3 * 1.5) + " height="
						+ (int) (Integer
								.parseInt(AnzeigePropertiesHelper
										.getFontsizenames()) * 0.3) + ">";
			}
		}
		return flagtext;
	}

	/**
	 * Adds a round only while fewer than the configured count are stored. A first round is five
	 * zeros; each later one copies the last round's totals, so the new round's own points are 0:0,
	 * which the HTML shows as blank. A non-numeric round count throws inside the try and is
	 * printed.
	 */
	public void addRound() {
		try {
			if (akaScores.size() < Integer.parseInt(AnzeigePropertiesHelper
					.getPpnumberofrounds())) {
				if (akaScores.size() == 0) {
					ArrayList<Integer> zeroround = new ArrayList<Integer>();
					zeroround.add(0);
					zeroround.add(0);
					zeroround.add(0);
					zeroround.add(0);
					zeroround.add(0);
					akaScores.add((ArrayList<Integer>) zeroround.clone());
					aoScores.add((ArrayList<Integer>) zeroround.clone());
				} else {
					// clone gives the new round its own list, so later edits to one round's totals
					// leave the previous round unchanged.
					akaScores.add((ArrayList<Integer>) akaScores.get(
							akaScores.size() - 1).clone());
					aoScores.add((ArrayList<Integer>) aoScores.get(aoScores
							.size() - 1).clone());
				}

				// Keeps flags the same length as akaScores. The new round starts unconfirmed and
				// is hidden on the main score sheet until it is ticked.
				flags.add(false);

				// The table is redrawn before code 267 goes out, so a listener that reads this
				// panel already sees the new round.
				populateScoreTable();
				
				controller
						.notifyListeners(
								267,
								"");
				if (displayScoresButton.getText().equals(
						"Hide Scores on main screen")) {
					AnzeigeMaster.getInstance().getShowinfoscreen()
							.showInfoScreen(getScoresHtml(),
									AnzeigeMaster.getInstance().getAnzeige()
											.getMode());
				} else {
					getScoresHtml();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the judge points component's current aka and ao lists as the next round, up to the
	 * configured count; later calls are ignored, for example with 3 configured and 3 stored. Every
	 * reader in this class treats the stored values as running totals.
	 */
	public void setPointsRound() {
		try {

			if (akaScores.size() < Integer.parseInt(AnzeigePropertiesHelper
					.getPpnumberofrounds())) {

				// Copies are stored so that the component can keep changing its own lists without
				// altering past rounds.
				akaScores.add((ArrayList<Integer>) AnzeigeMaster
						.getInstance().getAnzeige().getJudgePointsComponent()
						.getAkapoints().clone());
				aoScores.add((ArrayList<Integer>) AnzeigeMaster.getInstance()
						.getAnzeige().getJudgePointsComponent().getAopoints()
						.clone());

				flags.add(false);

				
				populateScoreTable();
				controller
						.notifyListeners(
								267,
								"");
				if (displayScoresButton.getText().equals(
						"Hide Scores on main screen")) {
					AnzeigeMaster.getInstance().getShowinfoscreen()
							.showInfoScreen(getScoresHtml(),
									AnzeigeMaster.getInstance().getAnzeige()
											.getMode());
				} else {
					getScoresHtml();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void removePointsRound() {
		// Does nothing when no round is stored.
		if (akaScores.size() > 0) {
			akaScores.remove(akaScores.size() - 1);
			aoScores.remove(aoScores.size() - 1);
			flags.remove(flags.size() - 1);
			try {
                  // Blanks the comment slots of the dropped round, whose index is now
                  // akaScores.size(). Each add and remove pair shifts one empty string in front:
                  // [a,b,c,d,e] becomes ["",b,c,d,e] after the first pair, and five empty strings
                  // after the fifth. Errors, such as a round beyond the ten prepared, are
                  // swallowed.
                  evaluatorComments.get(akaScores.size()).add(0, "");
                  evaluatorComments.get(akaScores.size()).remove(1);
                  evaluatorComments.get(akaScores.size()).add(1, "");
                  evaluatorComments.get(akaScores.size()).remove(2);
                  evaluatorComments.get(akaScores.size()).add(2, "");
                  evaluatorComments.get(akaScores.size()).remove(3);
                  evaluatorComments.get(akaScores.size()).add(3, "");
                  evaluatorComments.get(akaScores.size()).remove(4);
                     evaluatorComments.get(akaScores.size()).add(4, "");
                  evaluatorComments.get(akaScores.size()).remove(5);

              } catch (Exception e) {

              }


			// After redrawing, the totals are re-read from the table for judges 1 to 5. This also
			// refreshes each judge's slot in both judge points components, to 0 when no round
			// remains.
			populateScoreTable();

			for (int i = 1; i < 6; i++) {
				try {
					getAdjustedScoresFromTableRed(i);
					getAdjustedScoresFromTableBlue(i);
				} catch (Exception x) {
				}
			}
			
			controller
					.notifyListeners(
							267, "");
			if (displayScoresButton.getText().equals(
					"Hide Scores on main screen")) {
				AnzeigeMaster.getInstance().getShowinfoscreen()
						.showInfoScreen(getScoresHtml(),
								AnzeigeMaster.getInstance().getAnzeige()
										.getMode());
			} else {
				getScoresHtml();
			}
		}
	}

	/**
	 * Returns the 1-based number of the first unconfirmed round, or 0 when every stored round is
	 * confirmed or none is stored; flags [true, false, false] give 2.
	 */
	public int getHiddenScore() {
		for (int i = 0; i < flags.size(); i++) {
			if (flags.get(i) == false) {
				return i + 1;
			}

		}
		return 0;
	}

	/**
	 * Re-reads judges 1 to 5 from the table and notifies codes 41 and 267 after each judge, so
	 * listeners hear each code five times per call.
	 */
	public void getAdjustedScoresFromTableAll() {
		for (int i = 1; i < 6; i++) {
			try {
				getAdjustedScoresFromTableRed(i);
				getAdjustedScoresFromTableBlue(i);
				controller.notifyListeners(
						41,
						"");
				controller
						.notifyListeners(
								267,
								"");
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Rebuilds rows from the stored scores: one row per stored round, placeholder rows up to the
	 * configured count, then a TOTAL row. AMMA mode uses its own layout instead.
	 */
	private void populateScoreTable(){
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
			populateAmmaScoreTable();
			return;
		}
		try {
			ArrayList<Integer> roundscores;
			clearRows();
			int akavotes=0;
			int aovotes=0;
			// For each judge the cell shows round one's stored value, or for later rounds the
			// difference between this round's and the previous round's totals.
			for( int j=0; j<akaScores.size(); j++){
				Vector<Object> subvector = new Vector<Object>();
				subvector.add("R"+(j+1));
				// akavotes and aovotes count judges ahead on running totals and are reset per
				// round, so after the loop they hold the last round's standing, which the TOTAL
				// row uses.
				akavotes=0;
				aovotes=0;
				int akavotesround=0;
				int aovotesround=0;
				for (int i=0; i<akaScores.get(j).size(); i++ ) {
					if (j > 0) {
						subvector.add((akaScores.get(j).get(i)-akaScores.get(j-1).get(i)) + ":" + (aoScores.get(j).get(i)-aoScores.get(j-1).get(i)));
					} else {
						subvector.add(String.valueOf(akaScores.get(j).get(i))+":"+String.valueOf(aoScores.get(j).get(i)));
					}
					if (akaScores.get(j).get(i).intValue() > aoScores.get(j).get(i).intValue()) {
						akavotes++;
					}
					if (akaScores.get(j).get(i).intValue() < aoScores.get(j).get(i).intValue()) {
						aovotes++;
					}
					if (j > 0) {
						if (akaScores.get(j).get(i)-akaScores.get(j-1).get(i) > aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							akavotesround++;
						}
						if (akaScores.get(j).get(i)-akaScores.get(j-1).get(i) < aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							aovotesround++;
						}
					}	
				}
				// Lists shorter than five get two blanks, so a three-judge row still fills columns
				// 1 to 5.
				if (akaScores.get(j).size() < 5) {
					subvector.add("");
					subvector.add("");
				}
				// Column 6 holds the mode's round score: muaythai or ls points, or otherwise the
				// vote count, which for round one equals the cumulative count.
				if (AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
				    roundscores = getScoresMuaythaiRound(j);
					subvector.add(String.valueOf(roundscores.get(0))+":"+String.valueOf(roundscores.get(1)));
				} else if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
				    roundscores = getScoresMuaythaiRoundls(j);
					subvector.add(String.valueOf(roundscores.get(0))+":"+String.valueOf(roundscores.get(1)));
				} else {
					// Round-one totals of 10:9, 9:10 and 10:10 give votes 1:1. With round-two
					// totals of 19:19, 19:19 and 20:19 the per-round points are 9:10, 10:9 and
					// 10:9, giving round votes 2:1, while the cumulative count, used in TOTAL, is
					// 1:0.
					if (j > 0) {
						subvector.add(akavotesround + ":" + aovotesround);
					} else {
						subvector.add(akavotes + ":" + aovotes);
					}
				}
				// flags.get(j) here requires one flag for every stored round.
				subvector.add(flags.get(j));
				rows.add(subvector);
			}		
			
			// Unstored rounds up to the configured count get empty cells and an unticked box. The
			// click handler and the HTML builders skip them because they hold no ':'.
			if (akaScores.size() < Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds())) {
				for (int k=akaScores.size(); k<Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()); k++) {
					Vector<Object> subvector = new Vector<Object>();
					subvector.add("R"+(k+1));
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add(false);
					rows.add(subvector);
				}
			}
			// The TOTAL row has seven cells. setDataVector pads every row to the eight columns, so
			// its Confirmed cell becomes null, and the HTML loops, which stop one short of the row
			// length, cover columns 0 to 6.
			if (akaScores.size() > 0){
				Vector<Object> subvectortotal = new Vector<Object>();
				subvectortotal.add("TOTAL");
					if (AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
						ArrayList<Integer> totalscores = getScoresMuaythai();
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add(String.valueOf(totalscores.get(0))+":"+String.valueOf(totalscores.get(1)));
					} else if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
						ArrayList<Integer> totalscores = getScoresMuaythails();
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add("");
						subvectortotal.add(String.valueOf(totalscores.get(0))+":"+String.valueOf(totalscores.get(1)));
					} else {					
						// Without a muaythai mode, J1 to J3 (and J4 and J5 for five-judge lists)
						// show the last stored running totals, and column 6 shows the last round's
						// cumulative votes, 1:0 in the example above.
						subvectortotal.add(String.valueOf(akaScores.get(akaScores.size()-1).get(0))+":"+String.valueOf(aoScores.get(aoScores.size()-1).get(0)));
						subvectortotal.add(String.valueOf(akaScores.get(akaScores.size()-1).get(1))+":"+String.valueOf(aoScores.get(aoScores.size()-1).get(1)));
						subvectortotal.add(String.valueOf(akaScores.get(akaScores.size()-1).get(2))+":"+String.valueOf(aoScores.get(aoScores.size()-1).get(2)));
						if (akaScores.get(akaScores.size()-1).size() < 5) {
							subvectortotal.add("");
							subvectortotal.add("");
						} else {
							subvectortotal.add(String.valueOf(akaScores.get(akaScores.size()-1).get(3))+":"+String.valueOf(aoScores.get(aoScores.size()-1).get(3)));
							subvectortotal.add(String.valueOf(akaScores.get(akaScores.size()-1).get(4))+":"+String.valueOf(aoScores.get(aoScores.size()-1).get(4)));
						}
						subvectortotal.add(akavotes + ":" + aovotes);
					}
				rows.add(subvectortotal);
			} else {
				Vector<Object> subvectortotal = new Vector<Object>();
				subvectortotal.add("TOTAL");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add(false);
				rows.add(subvectortotal);
			}
			// setDataVector installs this same rows Vector, so the HTML builders that read rows
			// see exactly what the table shows.
			tableModel.setDataVector(rows, columnHeaders);	
			table.repaint();	 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// AMMA mode: two regular rounds, the total, then an overtime row if a third round exists
	private void populateAmmaScoreTable(){
		// Builds R1, R2, TOTAL and, when a third round is stored, an OT row. This is the row order
		// that the click handler and the Confirmed listener assume. Column 6 stays empty, and
		// rounds after the third are not shown.
		try {
			clearRows();
			int akavotes=0;
			int aovotes=0;
			// Only the first two stored rounds become R rows; a third is shown later as OT.
			for( int j=0; j<akaScores.size() && j<=1; j++){
				Vector<Object> subvector = new Vector<Object>();
				subvector.add("R"+(j+1));
				akavotes=0;
				aovotes=0;
				int akavotesround=0;
				int aovotesround=0;
				for (int i=0; i<akaScores.get(j).size(); i++ ) {
					if (j > 0) {
						subvector.add((akaScores.get(j).get(i)-akaScores.get(j-1).get(i)) + ":" + (aoScores.get(j).get(i)-aoScores.get(j-1).get(i)));
					} else {
						subvector.add(String.valueOf(akaScores.get(j).get(i))+":"+String.valueOf(aoScores.get(j).get(i)));
					}
					if (akaScores.get(j).get(i).intValue() > aoScores.get(j).get(i).intValue()) {
						akavotes++;
					}
					if (akaScores.get(j).get(i).intValue() < aoScores.get(j).get(i).intValue()) {
						aovotes++;
					}
					if (j > 0) {
						if (akaScores.get(j).get(i)-akaScores.get(j-1).get(i) > aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							akavotesround++;
						}
						if (akaScores.get(j).get(i)-akaScores.get(j-1).get(i) < aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							aovotesround++;
						}
					}	
				}
				if (akaScores.get(j).size() < 5) {
					subvector.add("");
					subvector.add("");
				}
				subvector.add("");
				subvector.add(flags.get(j));
				rows.add(subvector);
			}		
			
			if (akaScores.size() < 2) {
				for (int k=akaScores.size(); k< 2; k++) {
					Vector<Object> subvector = new Vector<Object>();
					subvector.add("R"+(k+1));
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add("");
					subvector.add(false);
					rows.add(subvector);
				}
			}
			if (akaScores.size() > 0){
				Vector<Object> subvectortotal = new Vector<Object>();
				subvectortotal.add("TOTAL");
					// TOTAL takes the running totals after at most two rounds, so OT points stay
					// out of it; with three stored rounds it reads round index 1.
					int size = akaScores.size();
					if( size > 2) {
						size=2;
					}					
					subvectortotal.add(String.valueOf(akaScores.get(size-1).get(0))+":"+String.valueOf(aoScores.get(size-1).get(0)));
					subvectortotal.add(String.valueOf(akaScores.get(size-1).get(1))+":"+String.valueOf(aoScores.get(size-1).get(1)));
					subvectortotal.add(String.valueOf(akaScores.get(size-1).get(2))+":"+String.valueOf(aoScores.get(size-1).get(2)));
					if (akaScores.get(size-1).size() < 5) {
						subvectortotal.add("");
						subvectortotal.add("");
					} else {
						subvectortotal.add(String.valueOf(akaScores.get(size-1).get(3))+":"+String.valueOf(aoScores.get(size-1).get(3)));
						subvectortotal.add(String.valueOf(akaScores.get(size-1).get(4))+":"+String.valueOf(aoScores.get(size-1).get(4)));
					}
					subvectortotal.add("");
				rows.add(subvectortotal);
			} else {
				Vector<Object> subvectortotal = new Vector<Object>();
				subvectortotal.add("TOTAL");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add("");
				subvectortotal.add(false);
				rows.add(subvectortotal);
			}
			// The OT row shows round three's own points as the difference to round two's totals,
			// and its Confirmed cell is flags[2].
			if (akaScores.size() > 2){
				int j=2;
				Vector<Object> subvector = new Vector<Object>();
				subvector.add("OT");
				akavotes=0;
				aovotes=0;
				int akavotesround=0;
				int aovotesround=0;
				for (int i=0; i<akaScores.get(j).size(); i++ ) {
					if (j > 0) {
						subvector.add((akaScores.get(j).get(i)-akaScores.get(j-1).get(i)) + ":" + (aoScores.get(j).get(i)-aoScores.get(j-1).get(i)));
					} else {
						subvector.add(String.valueOf(akaScores.get(j).get(i))+":"+String.valueOf(aoScores.get(j).get(i)));
					}
					if (akaScores.get(j).get(i).intValue() > aoScores.get(j).get(i).intValue()) {
						akavotes++;
					}
					if (akaScores.get(j).get(i).intValue() < aoScores.get(j).get(i).intValue()) {
						aovotes++;
					}
					if (j > 0) {
						if (akaScores.get(j).get(i)-akaScores.get(j-1).get(i) > aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							akavotesround++;
						}
						if (akaScores.get(j).get(i)-akaScores.get(j-1).get(i) < aoScores.get(j).get(i)-aoScores.get(j-1).get(i)) {
							aovotesround++;
						}
					}	
				}
				if (akaScores.get(j).size() < 5) {
					subvector.add("");
					subvector.add("");
				}
				subvector.add("");
				subvector.add(flags.get(j));
				rows.add(subvector);
			}
			tableModel.setDataVector(rows, columnHeaders);	
			table.repaint();	 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Clears every per-match list, the winner name and both tie votes, redraws both jury labels
	 * and empties the table completely. update(44) then calls populateScoreTable to restore the
	 * placeholder rows. The winner and decision boxes are left for the caller to reset.
	 */
	public void resetScores() {
		winnerName="";
		winnerLabel="";
		akaScores.clear();
		aoScores.clear();
		flags.clear();
		acceptedScores.clear();
		resetScoresComment();
		observerRed.clear();
		observerBlue.clear();
		evaluatorRed.clear();
		evaluatorBlue.clear();
		observerTieDecision=0;
		evaluatorTieDecision=0;
		this.renderObserverscores();
		this.renderEvaluatorscores();
		clearRows();
		tableModel.setDataVector(rows, columnHeaders);	
		table.repaint();
	}



	/**
	 * Called from the constructor and from resetScores. removePointsRound and getWarningsHtml
	 * index into the ten prepared rounds.
	 */
	public void resetScoresComment() {
		comments.clear();
		evaluatorComments.clear();
		// Fills ten rounds of five empty slots. comments and evaluatorComments each get their own
		// copy, so a write through one is not seen through the other.
		for (int i=0; i<10; i++ ) {
			ArrayList<String> comments=new ArrayList<String>();
			for (int j=0; j<5; j++) {
				comments.add("");
			}
			this.comments.add(comments);
			this.evaluatorComments.add(new ArrayList<String>(comments));
		}
	}

	/**
	 * Flattens rows into text for event 251: one line per row, with cells joined by " | " and the
	 * inner cells prefixed with J and their index. A stored round can give "R1 | J1 10:9 | J2 9:10
	 * | J3 10:10 | J4  | J5  | J6 1:1 | false | ". Box choices and winnerName are appended after
	 * the rows.
	 */
	private String buildSummaryText() {
		StringBuffer result = new StringBuffer();
		if (rows != null) {
			for (int i = 0; i < rows.size(); i++) {
				result.append("\n");
				for (int j = 0; j < rows.get(i).size(); j++) {
					if (j == 0 || j == rows.get(i).size() - 1) {
						result.append(rows.get(i).get(j));
						result.append(" | ");
					} else {
						result.append("J" + j + " ");
						result.append(rows.get(i).get(j));
						result.append(" | ");
					}
				}
			}
		}
		if (akaWinnerBox.getSelectedIndex() > 0) {
			result.append(" | WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + akaWinnerBox.getSelectedItem().toString());
		}
		if (aoWinnerBox.getSelectedIndex() > 0) {
			result.append(" | WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + aoWinnerBox.getSelectedItem().toString());
		}
		if (decisionBox.getSelectedIndex() > 0) {
			result.append(" | DECISION: " + decisionBox.getSelectedItem().toString());
		}
		// winnerName is added on top of any box choice, so both can appear in the same summary.
		if (!winnerName.equals("")) {
			result.append(" | DECISION: " + winnerName);
		}
		return result.toString();
	}

	/**
	 * Builds the HTML score table with referee headers, round rows, totals and
	 * winner/decision footers, and refreshes the small point table text.
	 */
	public String getScoresHtml() {
		// The totals-only layout is used when that property is set, except in AMMA mode, which
		// always gets the full sheet.
		if (AnzeigePropertiesHelper.getPpwakolcshowscorestotalsonly().equals("true") && !AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true"))
			return getScoresHtmlTotalsOnly();
		
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("<html>");
		// The table width is the external screen width divided by 1.05, so a width of 1920 gives
		// 1828.
		strbuf.append("<table border=\"0\" cellpadding=5 cellspacing=5 width=\""+(int)(GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth()/1.05)+"\">");
		int colspan = 7;
		String bgcolorheader = "#13172f";
		
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
			bgcolorheader = "#686868";
		
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" bgcolor="+bgcolorheader+" style=\"border: 1px solid\">");
		// The first header cell shows OT when AMMA mode is in its third round, and otherwise R
		// plus the current round number.
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true") && AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound()==3)
			strbuf.append("OT");
		else
			strbuf.append("R"+AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound());
		strbuf.append("</td>");
		strbuf.append("<td align=\"center\" bgcolor="+bgcolorheader+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\" colspan=\""+(colspan-1)+"\">");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase());
		strbuf.append("</td>");
		strbuf.append("</tr>");
		
		strbuf.append("<tr>");
		// The clock cell spans both corner rows and wraps the time in a span with id 'time'.
		strbuf.append("<td align=\"center\" bgcolor="+bgcolorheader+" style=\"border: 1px solid; color: white; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*1.2)+"px;\" rowspan=\"2\"><b>");
		strbuf.append("<span id='time'>");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getClock().getFormatedDateStringShort());
		strbuf.append("</span>");
		strbuf.append("</b></td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
			strbuf.append("<td align=\"center\" bgcolor=#ffffff style=\"color:#000000; border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\"><b>");
		else
			strbuf.append("<td align=\"center\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\"><b>");
		// Each corner row shows the flag code, its flag image when one exists, and the upper-cased
		// name cut at its first line break.
		String flagaka = AnzeigeMaster.getInstance().getAnzeige().getFlagaka();
		strbuf.append(flagaka);
		strbuf.append(getFlagHtml(flagaka));
		strbuf.append("</td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
			strbuf.append("<td align=\"left\" bgcolor=#ffffff style=\"color: #000000; border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\" colspan=\""+(colspan-2)+"\"><b>");
		else
			strbuf.append("<td align=\"left\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\" colspan=\""+(colspan-2)+"\"><b>");
		if (AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n")>-1)
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n")).replace("\n", "").toUpperCase());
		else
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().replace("\n", ", ").toUpperCase());
		strbuf.append("</td>");
		strbuf.append("</tr>");
		strbuf.append("<tr>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
			strbuf.append("<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\"><b>");
		else
			strbuf.append("<td align=\"center\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\"><b>");
		String flagao = AnzeigeMaster.getInstance().getAnzeige().getFlagao();
		strbuf.append(flagao);
		strbuf.append(getFlagHtml(flagao));
		strbuf.append("</td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
			strbuf.append("<td align=\"left\" bgcolor=#000000 style=\"color: #ffffff; border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\" colspan=\""+(colspan-2)+"\"><b>");
		else
			strbuf.append("<td align=\"left\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\" colspan=\""+(colspan-2)+"\"><b>");
		if (AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n")>-1)
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n")).replace("\n", "").toUpperCase());
		else
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr().replace("\n", ", ").toUpperCase());
		strbuf.append("</td>");
		strbuf.append("</tr>");
		
		strbuf.append("<tr>");
		
		// Header cells 0 to 6: cell 0 becomes refcodes[0], and J1 to J3 become refcodes[1] to [3]
		// with flags when the list is long enough. J4 and J5 become codes only with the
		// five-referee property and are blanked otherwise, and cell 6 has an empty header.
		for (int i=0; i<colspan; i++)
		{
			strbuf.append("<td align=\"center\" bgcolor="+bgcolorheader+" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\"><b>");
			String colh = columnHeaders.get(i).toUpperCase();
			if (i==0)
			{
				if (AnzeigeMaster.getInstance().getRefcodes().size()>0)
				{
					colh = AnzeigeMaster.getInstance().getRefcodes().get(0);
					colh = colh + getFlagHtml(colh);
				}
			}
			else
			{
				if (colh.equals("J1") && AnzeigeMaster.getInstance().getRefcodes().size()>1)
				{
					colh = AnzeigeMaster.getInstance().getRefcodes().get(1);
					colh = colh + getFlagHtml(colh);
				}
				if (colh.equals("J2") && AnzeigeMaster.getInstance().getRefcodes().size()>2)
				{
					colh = AnzeigeMaster.getInstance().getRefcodes().get(2);
					colh = colh + getFlagHtml(colh);
				}
				if (colh.equals("J3") && AnzeigeMaster.getInstance().getRefcodes().size()>3)
				{
					colh = AnzeigeMaster.getInstance().getRefcodes().get(3);
					colh = colh + getFlagHtml(colh);
				}
				if (colh.equals("J4"))
				{
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
					{						
						if (colh.equals("J4") && AnzeigeMaster.getInstance().getRefcodes().size()>4)
						{
							colh = AnzeigeMaster.getInstance().getRefcodes().get(4);
							colh = colh + getFlagHtml(colh);
						}
					}
					else
						colh = "";
				}
				if (colh.equals("J5"))
				{
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
					{
						if (colh.equals("J5") && AnzeigeMaster.getInstance().getRefcodes().size()>5)
						{
							colh = AnzeigeMaster.getInstance().getRefcodes().get(5);
							colh = colh + getFlagHtml(colh);
						}
					}
					else
						colh = "";
				}
			}
			strbuf.append(colh);
			strbuf.append("</b></td>");
		}
		
		strbuf.append("</tr>");
		
		if (rows!=null)
		{
			for (int i=0; i<rows.size(); i++)
			{
				strbuf.append("<tr>");
				
				boolean istotalrow = false;
				
				// Stops before the last cell, leaving out Confirmed.
				for (int j=0; j<rows.get(i).size()-1; j++)
				{
					if ((""+rows.get(i).get(j)).equals("TOTAL"))
						istotalrow = true;
					
					boolean hiderow = false;
					// A stored round whose flag is false has its judge and result cells blanked
					// while its label stays. In AMMA mode the OT row at table index 3 reads
					// flags[2], hence the shift by one in the second test.
					if (i<Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) && flags.size()>i && !flags.get(i))
					{
						hiderow = true;
					}
					if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true") && !istotalrow && i>1 && flags.size()>i-1 && !flags.get(i-1))
					{
						hiderow = true;
					}
					if (j==0)
						strbuf.append("<td align=\"center\" style=\"border: 1px solid; font-size: "+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.6)+"px;\">");
					else
						strbuf.append("<td align=\"center\" style=\"border: 1px solid\">");
					
					// TOTAL cells: 0:0 judge totals stay blank. While a round is unconfirmed,
					// judge totals show the running totals of the round before it and column 6
					// that round's votes (blank in muaythai modes), so flags [true, false] show
					// round-one totals. With flags [false], getTotalJudgeRound gets round 0,
					// returns an empty string, and the cell stays blank.
					if (istotalrow && (""+rows.get(i).get(j)).indexOf(":")>-1)
					{
						if (j<6 && (""+rows.get(i).get(j)).equals("0:0"))
							strbuf.append("");
						else
						{
							String total = ""+rows.get(i).get(j);
							if (getHiddenScore()>0 && j<6)
								total = getTotalJudgeRound(j, (getHiddenScore()-1));
							if (getHiddenScore()>0 && j==6)
							{
								total = getTotalJudgeRoundVotes(j, (getHiddenScore()-1));
								if (AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true") || AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true"))
									total = "";
							}								
							// When every stored round is confirmed and all configured rounds are
							// stored, column 6 shows the Anzeige's live points instead of the
							// stored value.
							if (getHiddenScore()==0 && j==6 && akaScores.size()==Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()))
							{
								total = AnzeigeMaster.getInstance().getAnzeige().getAkaPoints()+":"+AnzeigeMaster.getInstance().getAnzeige().getAoPoints();
							}
							// The larger half gets its corner's background colour outside glory
							// mode; equal halves stay plain.
							if (total.indexOf(":")>-1) {
								String[] parts = total.split(":");
								int rowtotalred = Integer.parseInt(parts[0]);
								int rowtotalblue = Integer.parseInt(parts[1]);
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred>rowtotalblue)
									strbuf.append("<span style=\"background-color: "+MainConstants.getAKA_COLOR_HTML()+";\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+">"+parts[0]+"</span>");
								else
									strbuf.append("<span>"+parts[0]+"</span>");
								strbuf.append(":");
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred<rowtotalblue)
									strbuf.append("<span style=\"background-color: "+MainConstants.getAO_COLOR_HTML()+";\" bgcolor="+MainConstants.getAO_COLOR_HTML()+">"+parts[1]+"</span>");
								else
									strbuf.append("<span>"+parts[1]+"</span>");
							} else
								strbuf.append("");
						}
					}
					else if (j>0 && hiderow)
					{
						strbuf.append("");
					}
					else if ((""+rows.get(i).get(j)).equals("0:0"))
						strbuf.append(""); 
					else
					{
						// Column 6 and every OT cell get the coloured halves. Other cells print as
						// stored, and a half that is not a number falls back to the raw text.
						String rowtotal = ""+rows.get(i).get(j);
						try
						{
							if (!(j==6 ||((""+rows.get(i).get(0)).equals("OT"))) || rowtotal.indexOf(":")<=-1)
							{
								strbuf.append(""+rows.get(i).get(j));
							} else {
								String[] parts = rowtotal.split(":");
								int rowtotalred = Integer.parseInt(parts[0]);
								int rowtotalblue = Integer.parseInt(parts[1]);
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred>rowtotalblue)
									strbuf.append("<span style=\"background-color: "+MainConstants.getAKA_COLOR_HTML()+";\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+">"+parts[0]+"</span>");
								else
									strbuf.append("<span>"+parts[0]+"</span>");
								strbuf.append(":");
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred<rowtotalblue)
									strbuf.append("<span style=\"background-color: "+MainConstants.getAO_COLOR_HTML()+";\" bgcolor="+MainConstants.getAO_COLOR_HTML()+">"+parts[1]+"</span>");
								else
									strbuf.append("<span>"+parts[1]+"</span>");
							}
						} catch (NumberFormatException ex) {
							strbuf.append(""+rows.get(i).get(j));
						}
					}
					strbuf.append("</td>");
				}
				strbuf.append("</tr>");
			}	
		}

		// Each box choice adds a rule row and a text row spanning all seven columns.
		if (akaWinnerBox.getSelectedIndex()>0)
		{
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\""+colspan+"\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\""+colspan+"\"><b>");
			strbuf.append("WINNER "+MainConstants.getAKA_LABEL_TEXT()+": "+akaWinnerBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}
		
		if (aoWinnerBox.getSelectedIndex()>0)
		{
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\""+colspan+"\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\""+colspan+"\"><b>");
			strbuf.append("WINNER "+MainConstants.getAO_LABEL_TEXT()+": "+aoWinnerBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		if (decisionBox.getSelectedIndex()>0 )
		{
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\""+colspan+"\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\""+colspan+"\"><b>");
			strbuf.append("DECISION: "+decisionBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}
		
		// The winnerName row from events 265 and 266 is shown outside glory mode, in the colour of
		// the corner named by winnerLabel.
		if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
		
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAKA_LABEL_TEXT() ))
			{
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\""+colspan+"\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+"><b>");
				strbuf.append("WINNER "+MainConstants.getAKA_LABEL_TEXT()+": "+winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");
			}
			
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAO_LABEL_TEXT() ))
			{
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\""+colspan+"\" bgcolor="+MainConstants.getAO_COLOR_HTML()+"><b>");
				strbuf.append("WINNER "+MainConstants.getAO_LABEL_TEXT()+": "+winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");	
			}
		
		}
		
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" colspan=\""+colspan+"\" >");
		// An optional image row: a name font size of 40 gives height 20 and width
		// (int)(40*9.72/2.0) = 194. A missing file leaves the row empty.
		File sdlogo = new File("images/sd_contour_transp_320_33.png");
		if (sdlogo.exists())
		{
			strbuf.append("<span>");
			strbuf.append("<img src=\"file:"+sdlogo.getPath()+"\" border=\"0\" height="+(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())/2)+" width="+(int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*9.72/2.0)+">");
			strbuf.append("</span>");
		}
		strbuf.append("</b></td>");
		strbuf.append("</tr>");	
				
		strbuf.append("</table>");
		
		// Every call also rebuilds the small point table, which is why the hidden-screen paths
		// still call this method.
		AnzeigeMaster.getInstance().getAcp().setLanzeigesmallpointtableText(buildScoreHtml());
		
		return strbuf.toString();
	}

	/**
	 * The totals-only sheet: the same header and corner rows, then a nested table with one column
	 * per row of rows except the last, plus a TOTAL column, each showing one side's half of the
	 * column-6 value.
	 */
	public String getScoresHtmlTotalsOnly() {
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("<html>");

		strbuf.append("<table border=\"0\" cellpadding=5 cellspacing=5 width=\"" + (int)(GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth() / 1.05) + "\">");

		int colspan = 7;

		String bgcolorheader = "#13172f";
		if(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			bgcolorheader = "#686868";
		}

		// header line
		strbuf.append("<tr>");

		// round
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 0px solid\">");
		if(AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true") && AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound() == 3) {			
			strbuf.append("OT");
		}else {
			strbuf.append("R" + AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound());
		}
		strbuf.append("</td>");

		// cat
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan-1) + "\">");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase());
		strbuf.append("</td>");

		strbuf.append("</tr>");


		// content
		strbuf.append("<tr>");


		// time
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 0px solid; color: white; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\" rowspan=\"2\"><b>");
		strbuf.append("<span id='time'>");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getClock().getFormatedDateStringShort());			
		strbuf.append("</span>");			
		strbuf.append("</b></td>");


		// aka flag
		if(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"center\" bgcolor=#ffffff style=\"color:#000000; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}else {
			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}
		String flagaka = AnzeigeMaster.getInstance().getAnzeige().getFlagaka();		
		strbuf.append(flagaka);
		strbuf.append(getFlagHtml(flagaka));
		strbuf.append("</td>");


		// aka
		if(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"left\" bgcolor=#ffffff style=\"color: #000000; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}else {
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}
		if(AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n") > -1) {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n")).replace("\n", "").toUpperCase());			
		}else {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().replace("\n", ", ").toUpperCase());			
		}
		strbuf.append("</td>");

		strbuf.append("</tr>");


		// second line
		strbuf.append("<tr>");


		// ao flag
		if(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}else {
			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}
		String flagao = AnzeigeMaster.getInstance().getAnzeige().getFlagao();		
		strbuf.append(flagao);
		strbuf.append(getFlagHtml(flagao));
		strbuf.append("</td>");


		// ao
		if(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"left\" bgcolor=#000000 style=\"color: #ffffff; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}else {
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}
		if(AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n") > -1) {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n")).replace("\n", "").toUpperCase());			
		}else {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr().replace("\n", ", ").toUpperCase());			
		}
		strbuf.append("</td>");
		strbuf.append("</tr>");



		// third line
		strbuf.append("<tr>");


		strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" style=\"border: 0px solid; color: white; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\">");


		// detail scores
		strbuf.append("<table border=\"0\" cellpadding=5 cellspacing=5 width=\"" + (int)(GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth() / 1.05) + "\">");
		strbuf.append("<tr>");

		if(rows != null) {
			// Column labels are R1, R2 and so on by position, so placeholder rows get labels as
			// well. The last row, which is TOTAL in the non-AMMA layout, is left out here and gets
			// its own TOTAL header.
			for(int i=0;i<rows.size()-1;i++) {
				strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">");
				strbuf.append("<b>R" + (i+1));
				strbuf.append("</td>");
			}
		}

		// total
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">");
		strbuf.append("<b>TOTAL");
		strbuf.append("</td>");

		strbuf.append("</tr>");


		if(rows != null) {    			
			strbuf.append("<tr>");
			int totalscore = 0;
			for(int i=0;i<rows.size()-1;i++) {
				boolean hiderow = false;
				// Unconfirmed stored rounds are hidden. Placeholder rows have no flag and are not
				// hidden, but their column 6 holds no ':' and prints nothing.
				if(i < Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) && flags.size() > i) {
					if(!flags.get(i)) {
						hiderow = true;
					}
				}    				
				if(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
					strbuf.append("<td align=\"center\" bgcolor=#ffffff style=\"color: #000000; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
				}else {
					strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
				}
				String total = ""+rows.get(i).get(6);
				// Prints the aka half of the round's column-6 value, padded with &nbsp; when it
				// has one digit, so "9:10" prints &nbsp;9. In ls mode the RTS round score is added
				// in brackets unless Hide RTS is set.
				if(total.indexOf(":") > -1 && !total.equals("0:0") && !hiderow) {
					String parts[] = total.split(":");
					strbuf.append((parts[0].length() == 1) ? "&nbsp;" + parts[0] : parts[0]);
					
					// totalscore sums the halves that were shown and gates the TOTAL cell.
					totalscore += Integer.parseInt(parts[0]);
					
					if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true") && !AnzeigePropertiesHelper.getPphidertsfromscorescreen().equals("true")) {
						strbuf.append("&nbsp;<span style=\"font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">(" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(i, 1) + ")</span>");
					}
				}else {
					strbuf.append("");
				}
				strbuf.append("</td>");
			}

			//aka total
			if(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
				strbuf.append("<td align=\"center\" bgcolor=#ffffff style=\"color: #000000; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
			}else {
				strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
			}
			// The TOTAL cell shows the aka half of the last row's column 6 only when some aka
			// points were shown and no round is unconfirmed; a TOTAL value of 19:19 prints 19.
			if(totalscore > 0 && getHiddenScore() == 0) {
				String total = ""+rows.get(rows.size()-1).get(6);
				if(total.indexOf(":") > -1 && !total.equals("0:0")) {
					String parts[] = total.split(":");
					strbuf.append((parts[0].length() == 1) ? "&nbsp;" + parts[0] : parts[0]);

					if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true") && !AnzeigePropertiesHelper.getPphidertsfromscorescreen().equals("true")) {
						strbuf.append("&nbsp;<span style=\"font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">(" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getAkaPoints() + ")</span>");
					}

				}else {
					strbuf.append("");
				}	    			
			}
			strbuf.append("</td>");
			strbuf.append("</tr>");
		}


		// The same row for ao, reading the right half and keeping its own running sum.
		if(rows != null) {    			
			strbuf.append("<tr>");
			int totalscore = 0;
			for(int i=0;i<rows.size()-1;i++) {
				boolean hiderow = false;
				if(i < Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) && flags.size() > i) {
					if(!flags.get(i)) {
						hiderow = true;
					}
				}
				if(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
					strbuf.append("<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
				}else {
					strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
				}
				String total = ""+rows.get(i).get(6);
				if(total.indexOf(":") > -1 && !total.equals("0:0") && !hiderow) {
					String parts[] = total.split(":");
					strbuf.append((parts[1].length() == 1) ? "&nbsp;" + parts[1] : parts[1]);
					
					totalscore += Integer.parseInt(parts[1]);

					if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true") && !AnzeigePropertiesHelper.getPphidertsfromscorescreen().equals("true")) {
						strbuf.append("&nbsp;<span style=\"font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">(" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(i, 2) + ")</span>");
					}
				}else {
					strbuf.append("");
				}
				strbuf.append("</td>");
			}

			//ao total
			if(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
				strbuf.append("<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
			}else {
				strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 0px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2) + "px;\"><b>");
			}
			if(totalscore > 0 && getHiddenScore() == 0) {
				String total = ""+rows.get(rows.size()-1).get(6);
				if(total.indexOf(":") > -1 && !total.equals("0:0")) {
					String parts[] = total.split(":");
					strbuf.append((parts[1].length() == 1) ? "&nbsp;" + parts[1] : parts[1]);
					
					if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true") && !AnzeigePropertiesHelper.getPphidertsfromscorescreen().equals("true")) {
						strbuf.append("&nbsp;<span style=\"font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">(" + AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getAoPoints() + ")</span>");	    				
					}

				}else {
					strbuf.append("");
				}	    			
			}
			strbuf.append("</td>");
			strbuf.append("</tr>");
		}    	

		strbuf.append("</table>");
		strbuf.append("</td>");

		strbuf.append("</tr>");



		// winner aka
		if(akaWinnerBox.getSelectedIndex() > 0) {
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + akaWinnerBox.getSelectedItem().toString());			
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		// winner ao
		if(aoWinnerBox.getSelectedIndex() > 0) {
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + aoWinnerBox.getSelectedItem().toString());			
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}
		
		// decision
		if(decisionBox.getSelectedIndex() > 0) {
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("DECISION: " + decisionBox.getSelectedItem().toString());			
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}


		// winner
		if(!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			if(!winnerName.equals("")) {
				if(winnerLabel.equals(MainConstants.getAKA_LABEL_TEXT())) {
					strbuf.append("<tr>");
					strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + "><b>");
					strbuf.append("WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + winnerName.toUpperCase());			
					strbuf.append("</b></td>");
					strbuf.append("</tr>");
				}
				if(winnerLabel.equals(MainConstants.getAO_LABEL_TEXT())) {
					strbuf.append("<tr>");
					strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + "><b>");
					strbuf.append("WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + winnerName.toUpperCase());			
					strbuf.append("</b></td>");
					strbuf.append("</tr>");
				}
			}
		}

		// logo
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
		File sdlogo = new File("images/sd_contour_transp_320_33.png");
		if(sdlogo.exists()) {
			strbuf.append("<span>");
			strbuf.append("<img src=\"file:" + sdlogo.getPath() + "\" border=\"0\" height=" + (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) / 2) + " width=" + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 9.72/2) + ">");
			strbuf.append("</span>");
		}
		strbuf.append("</b></td>");
		strbuf.append("</tr>");


		strbuf.append("</table>");

		// Like getScoresHtml, this refreshes the small point table on every call.
		AnzeigeMaster.getInstance().getAcp().setLanzeigesmallpointtableText(buildScoreHtml());

		return strbuf.toString();
	}

	/**
	 * A compact copy of the score sheet for the small point table: a third of the screen width,
	 * fonts at 0.2 and 0.4 of the name size and half-size flags, with no hiding of unconfirmed
	 * rounds. It sets the point table text itself and returns the same string, which getScoresHtml
	 * then sets a second time.
	 */
	private String buildScoreHtml() {

		StringBuffer strbuf = new StringBuffer();

		strbuf.append("<html>");

		// A screen width of 1920 gives 640.
		strbuf.append("<table border=\"0\" cellpadding=1 cellspacing=5 width=\"" + (int)(GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth()/3.0) + "\">");
		int colspan = 7;
		String bgcolorheader = "#13172f";
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			bgcolorheader = "#686868";
		}

		// Header Klasse & aktuelle Runde und Uhrzeit
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid\">");
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true") && 
				AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound() == 3) {
			strbuf.append("OT");
		} else {
			strbuf.append("R" + AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound());
		}
		strbuf.append("</td>");
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\" colspan=\"" +  (colspan-1) + "\">");		
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase());		
		strbuf.append("</td>");
		strbuf.append("</tr>");

		// AKA Row
		strbuf.append("<tr>");
		// Uhrzeit
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; color: white; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.4) + "px;\" rowspan=\"2\"><b>");
		strbuf.append("<span id='time'>");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getClock().getFormatedDateStringShort());
		strbuf.append("</span>");
		strbuf.append("</b></td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"center\" bgcolor=#ffffff style=\"color:#000000; border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\"><b>");
		} else {
			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\"><b>");
		}
		String flagaka = AnzeigeMaster.getInstance().getAnzeige().getFlagaka();
		strbuf.append(flagaka);
		strbuf.append(getSmallFlagHtml(flagaka));
		strbuf.append("</td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"left\" bgcolor=#ffffff style=\"color: #000000; border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		} else {
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}
		if (AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n") > -1) { 
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n")).replace("\n", "").toUpperCase());
		} else {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().replace("\n", ", ").toUpperCase());
		}
		strbuf.append("</td>");
		strbuf.append("</tr>");

		// AO ROW
		strbuf.append("<tr>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\"><b>");
		} else {
			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\"><b>");
		}
		String flagao = AnzeigeMaster.getInstance().getAnzeige().getFlagao();
		strbuf.append(flagao);
		strbuf.append(getSmallFlagHtml(flagao));
		strbuf.append("</td>");
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			strbuf.append("<td align=\"left\" bgcolor=#000000 style=\"color: #ffffff; border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		} else {
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\" colspan=\"" + (colspan-2) + "\"><b>");
		}
		if (AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n") > -1) { 
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr().substring(0, AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n")).replace("\n", "").toUpperCase());
		} else {
			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr().replace("\n", ", ").toUpperCase());
		}
		strbuf.append("</td>");
		strbuf.append("</tr>");

		strbuf.append("<tr>");
		for (int i=0; i<colspan; i++) {
			strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\"><b>");
			String colh = columnHeaders.get(i).toUpperCase();
			if (i==0) {
				// Feld mit Rundenanzeige
				if (AnzeigeMaster.getInstance().getRefcodes().size() > 0) {
					colh = AnzeigeMaster.getInstance().getRefcodes().get(0);
					colh = colh + getSmallFlagHtml(colh);
				}
			} else {
				if (colh.equals("J1")) {
					if (AnzeigeMaster.getInstance().getRefcodes().size() > 1) {
						colh = AnzeigeMaster.getInstance().getRefcodes().get(1);
						colh = colh + getSmallFlagHtml(colh);
					}
				}
				if (colh.equals("J2")) {
					if (AnzeigeMaster.getInstance().getRefcodes().size() > 2) {
						colh = AnzeigeMaster.getInstance().getRefcodes().get(2);
						colh = colh + getSmallFlagHtml(colh);
					}
				}
				if (colh.equals("J3")) {
					if (AnzeigeMaster.getInstance().getRefcodes().size() > 3) {
						colh = AnzeigeMaster.getInstance().getRefcodes().get(3);
						colh = colh + getSmallFlagHtml(colh);
					}
				}
				if (colh.equals("J4")) {
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) {
						if (colh.equals("J4")) {
							if (AnzeigeMaster.getInstance().getRefcodes().size() > 4) {
								colh = AnzeigeMaster.getInstance().getRefcodes().get(4);
								colh = colh + getSmallFlagHtml(colh);
							}
						}
					} else {
						colh = "";
					}
				}
				if (colh.equals("J5")) {
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) {
						if (colh.equals("J5")) {
							if (AnzeigeMaster.getInstance().getRefcodes().size() > 5) {
								colh = AnzeigeMaster.getInstance().getRefcodes().get(5);
								colh = colh + getSmallFlagHtml(colh);
							}
						}
					} else {
						colh = "";
					}
				}
			}
			strbuf.append(colh);
			strbuf.append("</b></td>");
		}
		strbuf.append("</tr>");

		if (null != rows) {

			for (int i=0; i<rows.size(); i++) {

				strbuf.append("<tr>");
				boolean istotalrow = false;
				// Cells 0 to 6 of each row; the Confirmed cell is left out.
				for (int j=0; j<rows.get(i).size()-1; j++) {
					if (("" + rows.get(i).get(j)).equals("TOTAL")) {
						istotalrow = true;
					} 
					strbuf.append("<td align=\"center\" style=\"border: 1px solid; font-size: " + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())*0.2) + "px;\">");													
					if (istotalrow && ("" + rows.get(i).get(j)).indexOf(":") > -1)  {
						// TOTAL Zeile
						if (j < 6 && ("" + rows.get(i).get(j)).equals("0:0")) {
							strbuf.append("");
						} else {
							String total = "" + rows.get(i).get(j);
							// When akaScores holds as many rounds as configured, column 6 of the
							// total row shows the live Anzeige points instead of the stored value.
							if (j==6 && (akaScores.size() == Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()))) {
								// GESAMTPUNKTZAHL
								total = AnzeigeMaster.getInstance().getAnzeige().getAkaPoints() + ":" + AnzeigeMaster.getInstance().getAnzeige().getAoPoints();
							} 
							if (total.indexOf(":") > -1) {
								// [[ RECLTSBEZOGENE TOTAL ZEILEN ]]
								String[] parts = total.split(":");
								int rowtotalred = Integer.parseInt(parts[0]);
								int rowtotalblue = Integer.parseInt(parts[1]);
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred > rowtotalblue) {
									strbuf.append("<span style=\"background-color: " + MainConstants.getAKA_COLOR_HTML() + ";\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + ">" + parts[0] + "</span>");
								} else {
									strbuf.append("<span>" + parts[0] + "</span>");
								}
								strbuf.append(":");
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred < rowtotalblue) {
									strbuf.append("<span style=\"background-color: " + MainConstants.getAO_COLOR_HTML() + ";\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + ">" + parts[1] + "</span>");
								} else {
									strbuf.append("<span>" + parts[1] + "</span>");
								}
							} else {
								// ENDSTAND (NICHTS ANZEIGEN)
								strbuf.append("");
							}
						}
					} else {
						// RUNDENBEZOGENE PUNKTE
						if (("" + rows.get(i).get(j)).equals("0:0")) {
							// 0 : 0 Punkte
							strbuf.append("");
						} else {
							String rowtotal = "" + rows.get(i).get(j);				
							try { 
								// Column 6 and OT cells get coloured halves; other cells print as
								// stored, and non-numeric halves fall back to the raw text.
								if (j==6 || ("" + rows.get(i).get(0)).equals("OT")) {
									if (rowtotal.indexOf(":") > -1) {
										// RUNDENBEZOGENE TOTAL ZEILE
										String[] parts = rowtotal.split(":");
										int rowtotalred = Integer.parseInt(parts[0]);
										int rowtotalblue = Integer.parseInt(parts[1]);
										if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred > rowtotalblue) {
											strbuf.append("<span style=\"background-color: " + MainConstants.getAKA_COLOR_HTML() + ";\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + ">" + parts[0] + "</span>");
										} else {
											strbuf.append("<span>" + parts[0] + "</span>");
										}
										strbuf.append(":");
										if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") && rowtotalred < rowtotalblue) {
											strbuf.append("<span style=\"background-color: " + MainConstants.getAO_COLOR_HTML() + ";\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + ">" + parts[1] + "</span>");
										} else {
											strbuf.append("<span>" + parts[1] + "</span>");
										}
									} else {
										strbuf.append("" + rows.get(i).get(j));				
									}
								} else {
									strbuf.append("" + rows.get(i).get(j));				
								}
							} catch (NumberFormatException e) {
								strbuf.append("" + rows.get(i).get(j));									
							}
						}
					}
					strbuf.append("</td>");
				}
				strbuf.append("</tr>");
			} // END FOR ROWS
		}

		if (akaWinnerBox.getSelectedIndex() > 0) {
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + akaWinnerBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		if (aoWinnerBox.getSelectedIndex() > 0) {
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + aoWinnerBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		if (decisionBox.getSelectedIndex() > 0) {
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("DECISION: " + decisionBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAKA_LABEL_TEXT())) {
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + "><b>");
				strbuf.append("WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");
			}
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAO_LABEL_TEXT())) {
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + "><b>");
				strbuf.append("WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");
			}	
		}

		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
		File sdlogo = new File("images/sd_contour_transp_320_33.png");
		if (sdlogo.exists()) {
			strbuf.append("<span>");
			// A quarter-size image: a name font size of 40 gives height 10 and width 97.
			strbuf.append("<img src=\"file:" + sdlogo.getPath() + "\" border=\"0\" height=" + (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) / 4) + " width=" + (int)(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 9.72 / 4.0) + ">");
			strbuf.append("</span>");
		}
		strbuf.append("</b></td>");
		strbuf.append("</tr>");

		strbuf.append("</table>");

		AnzeigeMaster.getInstance().getAcp().setLanzeigesmallpointtableText(strbuf.toString());

		return strbuf.toString();
	}

	/**
	 * Builds the HTML scoreboard for the observer screen: header rows, fighter flags and names,
	 * referee columns, score rows and winner lines.
	 */
	public String getScoresHtmlObserver()
	{
		// Builds the sheet like getScoresHtml, but shows every round regardless of flags, uses
		// stored totals without the unconfirmed-round substitution, and leaves the small point
		// table untouched.
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("<html>");

		strbuf.append("<table border=\"0\" cellpadding=5 cellspacing=5 width=\""
				+ (int) (GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth() / 1.05) + "\">");
		int colspan = 7;

		String bgcolorheader = "#13172f";
		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			bgcolorheader = "#686868";
		}

		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid\">");
		if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")
				&& AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound() == 3)
		{
			strbuf.append("OT");
		}
		else
		{
			strbuf.append("R" + AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound());
		}
		strbuf.append("</td>");

		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; font-size: "
				+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\""
				+ (colspan - 1) + "\">");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase());
		strbuf.append("</td>");

		strbuf.append("</tr>");

		strbuf.append("<tr>");

		strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader
				+ " style=\"border: 1px solid; color: white; font-size: "
				+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2)
				+ "px;\" rowspan=\"2\"><b>");
		strbuf.append("<span id='time'>");
		strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getClock().getFormatedDateStringShort());
		strbuf.append("</span>");

		strbuf.append("</b></td>");

		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			strbuf.append(
					"<td align=\"center\" bgcolor=#ffffff style=\"color:#000000; border: 1px solid; font-size: "
							+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
							+ "px;\"><b>");
		}
		else
		{

			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAKA_COLOR_HTML()
					+ " style=\"border: 1px solid; font-size: "
					+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}
		String flagaka = AnzeigeMaster.getInstance().getAnzeige().getFlagaka();
		strbuf.append(flagaka);
		strbuf.append(getFlagHtml(flagaka));
		strbuf.append("</td>");


		if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAKA_COLOR_HTML()
					+ " style=\"border: 1px solid; font-size: "
					+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
					+ "px;\" colspan=\"" + (colspan - 2) + "\"><b>");
		}
		else
		{

			strbuf.append(
					"<td align=\"left\" bgcolor=#ffffff style=\"color: #000000; border: 1px solid; font-size: "
							+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
							+ "px;\" colspan=\"" + (colspan - 2) + "\"><b>");
		}
		if (AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n") > -1)
		{
			// multi-line name: only the first line is shown
			strbuf.append(AnzeigeMaster
					.getInstance().getAnzeige().getAkastr().substring(0,
							AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n"))
					.replace("\n", "").toUpperCase());
		}
		else
		{

			strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().replace("\n", ", ").toUpperCase());
		}
		strbuf.append("</td>");

		strbuf.append("</tr>");

		strbuf.append("<tr>");

		if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			strbuf.append(
					"<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 1px solid; font-size: "
							+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
							+ "px;\"><b>");
		}
		else
		{
			strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAO_COLOR_HTML()
					+ " style=\"border: 1px solid; font-size: "
					+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
		}
		String flagao = AnzeigeMaster.getInstance().getAnzeige().getFlagao();
		strbuf.append(flagao);
		strbuf.append(getFlagHtml(flagao));
		strbuf.append("</td>");

		if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAO_COLOR_HTML()
					+ " style=\"border: 1px solid; font-size: "
					+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
					+ "px;\" colspan=\"" + (colspan - 2) + "\"><b>");
		}
		else
		{

			strbuf.append(
					"<td align=\"left\" bgcolor=#000000 style=\"color: #ffffff; border: 1px solid; font-size: "
							+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
							+ "px;\" colspan=\"" + (colspan - 2) + "\"><b>");
		}
		if (AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n") > -1)
		{
			strbuf.append(AnzeigeMaster
					.getInstance().getAnzeige().getAostr().substring(0,
							AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n"))
					.replace("\n", "").toUpperCase());
		}
		else
		{

			strbuf.append(AnzeigeMaster.getInstance().getAnzeige()
					.getAostr().replace("\n", ", ").toUpperCase());
		}
		strbuf.append("</td>");

		strbuf.append("</tr>");

		strbuf.append("<tr>");

		String colh = "";
		// Headers become referee codes: column 0 takes refcodes[0] and J1 to J3 take refcodes[1]
		// to [3], each followed by its flag; a label stays as it is when the code list is too
		// short.
		for (int i = 0; i < colspan; i++)
		{

			strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader
					+ " style=\"border: 1px solid; font-size: "
					+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
			colh = columnHeaders.get(i).toUpperCase();
			if (i == 0)
			{
				if (AnzeigeMaster.getInstance().getRefcodes().size() > 0)
				{

					colh = AnzeigeMaster.getInstance().getRefcodes().get(0);
					colh+= getFlagHtml(colh);
				}

			}
			else
			{

				if (colh.equals("J1") && AnzeigeMaster.getInstance().getRefcodes().size() > 1)
				{
					colh = AnzeigeMaster.getInstance().getRefcodes().get(1);

					colh+= getFlagHtml(colh);

				}
				if (colh.equals("J2") && AnzeigeMaster.getInstance().getRefcodes().size() > 2)
				{
					colh = AnzeigeMaster.getInstance().getRefcodes().get(2);

					colh+= getFlagHtml(colh);

				}
				if (colh.equals("J3") && AnzeigeMaster.getInstance().getRefcodes().size() > 3)
				{
					colh = AnzeigeMaster.getInstance().getRefcodes().get(3);

					colh+= getFlagHtml(colh);

				}
				if (colh.equals("J4"))
				{
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
					{
						if (colh.equals("J4") && AnzeigeMaster.getInstance().getRefcodes().size() > 4)
						{
							colh = AnzeigeMaster.getInstance().getRefcodes().get(4);

							colh+= getFlagHtml(colh);

						}
					}
					else
					{
						colh = "";
					}
				}

				if (colh.equals("J5"))
				{
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
					{
						if (colh.equals("J5") && AnzeigeMaster.getInstance().getRefcodes().size() > 5)
						{
							colh = AnzeigeMaster.getInstance().getRefcodes().get(5);

							colh+= getFlagHtml(colh);

						}
					}
					else
					{
						colh = "";
					}
				}
			}
			strbuf.append(colh);
			strbuf.append("</b></td>");
		}

		strbuf.append("</tr>");

		// Reset for each row. Once column 0 reads TOTAL, the rest of that row takes the totals
		// branch.
		boolean istotalrow = false;
		if (rows != null)
		{
			for (int i = 0; i < rows.size(); i++)
			{
				strbuf.append("<tr>");
				istotalrow = false;

				for (int j = 0; j < rows.get(i).size()-1; j++)
				{
					if (("" + rows.get(i).get(j)).equals("TOTAL"))
					{
						istotalrow = true;
					}

					if (j == 0)
					{
						strbuf.append("<td align=\"center\" style=\"border: 1px solid; font-size: "
								+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
								+ "px;\">");
					}
					else
					{

						strbuf.append("<td align=\"center\" style=\"border: 1px solid\">");
					}
					if (istotalrow && ("" + rows.get(i).get(j)).indexOf(":") > -1)
					{
						if (j < 6 && ("" + rows.get(i).get(j)).equals("0:0"))
						{
							strbuf.append("");
						}
						else
						{

							String total = "" + rows.get(i).get(j);

							// Column 6 of the TOTAL row shows the live points instead of the
							// stored value once akaScores holds as many entries as the
							// configured number of rounds, e.g. 3 of 3. This is only reached when
							// the stored cell already contains ':'.
							if (j == 6
									&& akaScores.size() == Integer
											.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()))
							{
								// all rounds fought -> show the final points
								total = AnzeigeMaster.getInstance().getAnzeige().getAkaPoints() + ":"
										+ AnzeigeMaster.getInstance().getAnzeige().getAoPoints();
							}
							if (total.indexOf(":") > -1)
							{
								String[] parts = total.split(":");
								int rowtotalred = Integer.parseInt(parts[0]);
								int rowtotalblue = Integer.parseInt(parts[1]);

								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
										&& rowtotalred > rowtotalblue)
								{
									strbuf.append("<span style=\"background-color: " + MainConstants.getAKA_COLOR_HTML() + ";\" bgcolor="+ MainConstants.getAKA_COLOR_HTML() + ">" + parts[0] + "</span>");
								}
								else
								{

									strbuf.append("<span>" + parts[0] + "</span>");
								}
								strbuf.append(":");
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
										&& rowtotalred < rowtotalblue)
								{

									strbuf.append("<span style=\"background-color: " + MainConstants.getAO_COLOR_HTML() + ";\" bgcolor="+ MainConstants.getAO_COLOR_HTML() + ">" + parts[1] + "</span>");
								}
								else
								{

									strbuf.append("<span>" + parts[1] + "</span>");
								}

							}
							else
							{

								strbuf.append("");
							}
						}
					}
					else if (("" + rows.get(i).get(j)).equals("0:0"))
					{

						strbuf.append("");
					}
					else
					{


						String rowtotal = "" + rows.get(i).get(j);
						try
						{
							// Column 6 and OT cells get colour on the larger half; other cells and
							// non-numeric halves print as stored.
							if ((j == 6 || ("" + rows.get(i).get(0)).equals("OT"))
									&& rowtotal.indexOf(":") > -1)
							{
								String[] parts = rowtotal.split(":");
								int rowtotalred = Integer.parseInt(parts[0]);
								int rowtotalblue = Integer.parseInt(parts[1]);

								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
										&& rowtotalred > rowtotalblue)
								{
									strbuf.append("<span style=\"background-color: " + MainConstants.getAKA_COLOR_HTML() + ";\" bgcolor="+ MainConstants.getAKA_COLOR_HTML() + ">" + parts[0] + "</span>");
								}
								else
								{

									strbuf.append("<span>" + parts[0] + "</span>");
								}
								strbuf.append(":");
								if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")
										&& rowtotalred < rowtotalblue)
								{

									strbuf.append("<span style=\"background-color: " + MainConstants.getAO_COLOR_HTML() + ";\" bgcolor="+ MainConstants.getAO_COLOR_HTML() + ">" + parts[1] + "</span>");
								}
								else
								{

									strbuf.append("<span>" + parts[1] + "</span>");
								}
							}
							else
							{
								strbuf.append("" + rows.get(i).get(j));
							}
						}
						catch (NumberFormatException e)
						{
							strbuf.append("" + rows.get(i).get(j));
						}
					}
					strbuf.append("</td>");


				}
				strbuf.append("</tr>");
			}

		}

		if (akaWinnerBox.getSelectedIndex() > 0)
		{
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");

			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": "
					+ akaWinnerBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		if (aoWinnerBox.getSelectedIndex() > 0)
		{
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");

			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("WINNER " + MainConstants.getAO_LABEL_TEXT() + ": "
					+ aoWinnerBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		if (decisionBox.getSelectedIndex() > 0)
		{
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");

			strbuf.append("<hr>");
			strbuf.append("</td>");
			strbuf.append("</tr>");
			strbuf.append("<tr>");
			strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan + "\"><b>");
			strbuf.append("DECISION: " + decisionBox.getSelectedItem().toString());
			strbuf.append("</b></td>");
			strbuf.append("</tr>");
		}

		if (!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
		{
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAKA_LABEL_TEXT()))
			{
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan
						+ "\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + "><b>");
				strbuf.append("WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");
			}
			if (!winnerName.equals("") && winnerLabel.equals(MainConstants.getAO_LABEL_TEXT()))
			{
				strbuf.append("<tr>");
				strbuf.append("<td align=\"center\" style=\"color: white\" colspan=\"" + colspan
						+ "\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + "><b>");
				strbuf.append("WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + winnerName.toUpperCase());
				strbuf.append("</b></td>");
				strbuf.append("</tr>");
			}
		}

		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");

		File sdlogo = new File("images/sd_contour_transp_320_33.png");
		if (sdlogo.exists())
		{
			strbuf.append("<span>");
			strbuf.append("<img src=\"file:" + sdlogo.getPath() + "\" border=\"0\" height="
					+ Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) / 2 + " width="
					+ (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 9.72 / 2.0)
					+ ">");
			strbuf.append("</span>");
		}

		strbuf.append("</b></td>");
		strbuf.append("</tr>");

		strbuf.append("</table>");

		return strbuf.toString();
	}

    /**
     * Jury sheet for the second info screen: the category, the two corner rows, then one row per
     * referee code with a label, the code plus its flag and the name at the same index of
     * getRefnames, and finally the image row.
     */
    private String buildJuryHtml() {
        StringBuffer strbuf = new StringBuffer();
        strbuf.append("<html>");
        strbuf.append(
                "<table border=\"0\" cellpadding=5 cellspacing=5 width=\"" + (int) (GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth() / 1.05) + "\">");

        // Four columns by default. With five referees it uses the width of the first table row,
        // eight after setDataVector pads it, or six when the table is empty.
        int colspan = 4;
        if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) {
            if (this.rows.size() > 0) {
                colspan = this.rows.get(0).size();
            } else {
                colspan = 6;
            }
        }

        String bgcolorheader = "#13172f";
        if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
            bgcolorheader = "#686868";
        }
        strbuf.append("<tr>");
        strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
                + "px;\" colspan=\"" + colspan + "\">");
        strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase());
        strbuf.append("</td>");
        strbuf.append("</tr>");
        strbuf.append("<tr>");
        // The cell under the time slot spans both corner rows but stays empty in this sheet.
        strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; color: white; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2)
                + "px;\" rowspan=\"2\"><b>");
        strbuf.append("</b></td>");
        if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
            strbuf.append("<td align=\"center\" bgcolor=#ffffff style=\"color:#000000; border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
                    + "px;\"><b>");
        } else {
            strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 1px solid; font-size: "
                    + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
        }
        String flagaka = AnzeigeMaster.getInstance().getAnzeige().getFlagaka();
        strbuf.append(flagaka);
        strbuf.append(getFlagHtml(flagaka));
        strbuf.append("</td>");
        if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
            strbuf.append("<td align=\"left\" bgcolor=#ffffff style=\"color: #000000; border: 1px solid; font-size: "
                    + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan - 2) + "\"><b>");
        } else {
            strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAKA_COLOR_HTML() + " style=\"border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\""
                    + (colspan - 2) + "\"><b>");
        }
        if (AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n") > -1) {
            strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr()
                    .substring(0, AnzeigeMaster.getInstance().getAnzeige().getAkastr().indexOf("\n")).replace("\n", "").toUpperCase());
        } else {
            strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAkastr().replace("\n", ", ").toUpperCase());
        }
        strbuf.append("</td>");
        strbuf.append("</tr>");

        strbuf.append("<tr>");
        if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
            strbuf.append("<td align=\"center\" bgcolor=#000000 style=\"color:#ffffff; border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
                    + "px;\"><b>");
        } else {
            strbuf.append("<td align=\"center\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 1px solid; font-size: "
                    + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\"><b>");
        }
        String flagao = AnzeigeMaster.getInstance().getAnzeige().getFlagao();
        strbuf.append(flagao);
        strbuf.append(getFlagHtml(flagao));
        strbuf.append("</td>");
        if (AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
            strbuf.append("<td align=\"left\" bgcolor=#000000 style=\"color: #ffffff; border: 1px solid; font-size: "
                    + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan - 2) + "\"><b>");
        } else {
            strbuf.append("<td align=\"left\" bgcolor=" + MainConstants.getAO_COLOR_HTML() + " style=\"border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan - 2) + "\"><b>");
        }
        if (AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n") > -1) {
            strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr()
                    .substring(0, AnzeigeMaster.getInstance().getAnzeige().getAostr().indexOf("\n")).replace("\n", "").toUpperCase());
        } else {
            strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getAostr().replace("\n", ", ").toUpperCase());
        }
        strbuf.append("</td>");
        strbuf.append("</tr>");

        for (int i = 0; i < AnzeigeMaster.getInstance().getRefcodes().size(); i++) {
            strbuf.append("<tr>");
            strbuf.append("<td align=\"center\" style=\"border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">");
            // Index 0 is labelled REFEREE and the others JUDGE 1, JUDGE 2 and so on. getRefnames
            // needs at least as many entries as getRefcodes.
            if (i == 0) {
                strbuf.append("REFEREE");
            } else {
                strbuf.append("JUDGE " + i);
            }
            strbuf.append("</td>");
            strbuf.append("<td align=\"center\" style=\"border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">");
            strbuf.append(AnzeigeMaster.getInstance().getRefcodes().get(i));
            strbuf.append(getFlagHtml(AnzeigeMaster.getInstance().getRefcodes().get(i)));
            strbuf.append("</td>");
            strbuf.append("<td align=\"left\" style=\"border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan - 2)
                    + "\">");
            strbuf.append(AnzeigeMaster.getInstance().getRefnames().get(i).toUpperCase());
            strbuf.append("</td>");
            strbuf.append("</tr>");
        }
        strbuf.append("<tr>");
        strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
        File sdlogo = new File("images/sd_contour_transp_320_33.png");

        if (sdlogo.exists()) {
            strbuf.append("<span>");
            strbuf.append("<img src=\"file:" + sdlogo.getPath() + "\" border=\"0\" height=" + (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) / 2) + " width=" + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 9.72 / 2) + ">");
            strbuf.append("</span>");
        }
        strbuf.append("</b></td>");
        strbuf.append("</tr>");

        strbuf.append("</table>");
        // Unlike the other builders, this one also closes the html element.
        strbuf.append("</html>");

        return strbuf.toString();
    }

    /**
     * Builds one row per round: the 1-based round number, then one "aka:ao" entry per judge.
     * aoScores must have the same shape as akaScores.
     */
    public Vector<Vector<String>> getSCoresForSETPSS() {

        Vector<Vector<String>> scoredetails = new Vector<Vector<String>>();

        for (int j = 0; j < this.akaScores.size(); j++) {
            Vector<String> subvector = new Vector<String>();
            subvector.add("" + (j + 1));
            for (int i = 0; i < this.akaScores.get(j).size(); i++) {
                // Rounds after the first hold differences of running totals, so totals 10 then 19
                // give "9".
                if (j > 0) {
                    subvector.add("" + (this.akaScores.get(j).get(i) - this.akaScores.get(j - 1).get(i)) + ":"
                            + (this.aoScores.get(j).get(i) - this.aoScores.get(j - 1).get(i)));
                } else {
                    subvector.add("" + this.akaScores.get(j).get(i) + ":" + this.aoScores.get(j).get(i));
                }
            }
            scoredetails.add(subvector);
        }

        return scoredetails;
    }

    /**
     * Returns the stored running total at a 0-based round and judge for side 1 or 2, and 0 for any
     * other side. The size test admits a round equal to the number stored, whose lookup then
     * throws and is caught, so that case also gives 0.
     */
    public int getSCoresForSETPSS(int round, int judge, int akaao) {

        try {
            if (round > -1 && judge > -1 && this.akaScores.size() > round - 1) {
                if (akaao == 1) {
                    return this.akaScores.get(round).get(judge);
                } else if (akaao == 2) {
                    return this.aoScores.get(round).get(judge);
                }
            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Returns the first choice found in the order aka box, ao box, decision box, or an empty
     * string. winnerName is not considered.
     */
    public String getDecision() {
        if (akaWinnerBox.getSelectedIndex() > 0) {
            return "WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + akaWinnerBox.getSelectedItem().toString();
        } else if (aoWinnerBox.getSelectedIndex() > 0) {
            return "WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + aoWinnerBox.getSelectedItem().toString();
        } else if (decisionBox.getSelectedIndex() > 0) {
            return "DECISION: " + decisionBox.getSelectedItem().toString();
        }
        return "";
    }

    public ArrayList<ArrayList<Integer>> getRefereescoresaka() {
        return akaScores;
    }

    /**
     * The setters replace lists by reference without redrawing. After replacing akaScores,
     * aoScores and flags must match its round count before populateScoreTable runs.
     */
    public void setRefereescoresaka(ArrayList<ArrayList<Integer>> refereescoresaka) {
        this.akaScores = refereescoresaka;
    }

    public ArrayList<ArrayList<Integer>> getRefereescoresao() {
        return aoScores;
    }

    public void setRefereescoresao(ArrayList<ArrayList<Integer>> refereescoresao) {
        this.aoScores = refereescoresao;
    }

    public ArrayList<ArrayList<String>> getRefereescore_comment() {
        return comments;
    }

    /**
     * Replaces the comment lists by reference; getWarningsHtml then reads the replacement given
     * for evaluatorComments.
     */
    public void setRefereescore_comment(ArrayList<ArrayList<String>> refereescore_comment) {
        this.comments = refereescore_comment;
    }

    public ArrayList<ArrayList<String>> getRefereescore_comment2() {
        return evaluatorComments;
    }

    public void setRefereescore_comment2(ArrayList<ArrayList<String>> refereescore_comment2) {
        this.evaluatorComments = refereescore_comment2;
    }

    /**
     * judge is a table column from 1 to 5 and maps to list index judge-1. Walks the rows in order,
     * skips TOTAL and cells without ':', and sums the left halves into running totals, giving the
     * i-th sum to round i. In AMMA mode the TOTAL row between R2 and OT is skipped, so OT lands in
     * round index 2.
     */
    public void getAdjustedScoresFromTableRed(int judge) {
        try {
            ArrayList<Integer> refereescoresakanew = new ArrayList<Integer>();
            if (table.getRowCount() > 0 && akaScores.size() > 0) {
                int total = 0;
                for (int i = 0; i < table.getRowCount(); i++) {
                    String scores = table.getValueAt(i, judge).toString();
                    String rowtitle = table.getValueAt(i, 0).toString();

                    if (!rowtitle.toUpperCase().equals("TOTAL")) {

                        if (scores != null && scores.indexOf(":") > -1) {

                            int scorered = 0;
                            try {
                                scorered = Integer.parseInt(scores.split(":")[0]);
                            } catch (NumberFormatException e) {
                            }
                            // Per-round points are summed into running totals, which is how
                            // akaScores stores them. For example, rows "3:2" and "4:5" give aka
                            // totals 3 and 7.
                            int totalnew = scorered + total;
                            refereescoresakanew.add(totalnew);
                            total = totalnew;
                        }

                    }

                }
                if (refereescoresakanew.size() > 0) {
                    for (int i = 0; i < refereescoresakanew.size(); i++) {
                        if (akaScores.size() > i) {
                            // add followed by remove at the next index swaps the judge's total in
                            // place.
                            akaScores.get(i).add(judge - 1, refereescoresakanew.get(i));
                            akaScores.get(i).remove(judge);

                        }
                    }
                }
                // The value pushed into both judge points components is the last running total,
                // or, in AMMA mode with an OT round, the OT points alone: totals of 18 after R2
                // and 27 after OT push 9.
                int score = akaScores.get(akaScores.size() - 1).get(judge - 1);

                if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true") && akaScores.size() > 2) {
                    score = akaScores.get(akaScores.size() - 1).get(judge - 1)
                            - akaScores.get(akaScores.size() - 2).get(judge - 1);
                }
                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().add(judge - 1,score);
                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().remove(judge);
                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAkapoints().add(judge - 1,score);
                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAkapoints().remove(judge);
            } else {

                // With an empty table or no stored rounds, the judge's slot in both components is
                // set to 0. Any exception, such as a judge beyond the list length, is swallowed.
                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().add(judge - 1,0);
                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().remove(judge);

                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAkapoints().add(judge - 1,0);
                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAkapoints().remove(judge);
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Mirror of the aka method, reading the right half of each cell into aoScores and the
     * components' ao lists.
     */
    public void getAdjustedScoresFromTableBlue(int judge) {
        try {
            ArrayList<Integer> refereescoresaonew = new ArrayList<Integer>();
            if (table.getRowCount() > 0 && aoScores.size() > 0) {
                int total = 0;
                for (int i = 0; i < table.getRowCount(); i++) {
                    String scores = table.getValueAt(i, judge).toString();
                    String rowtitle = table.getValueAt(i, 0).toString();

                    if (!rowtitle.toUpperCase().equals("TOTAL")) {

                        if (scores != null && scores.indexOf(":") > -1) {

                            int scoreblue = 0;
                            try {
                                scoreblue = Integer.parseInt(scores.split(":")[1]);
                            } catch (NumberFormatException e) {
                            }
                            int totalnew = scoreblue + total;
                            refereescoresaonew.add(totalnew);
                            total = totalnew;
                        }

                    }

                }
                if (refereescoresaonew.size() > 0) {
                    for (int i = 0; i < refereescoresaonew.size(); i++) {
                        if (aoScores.size() > i) {
                            aoScores.get(i).add(judge - 1, refereescoresaonew.get(i));
                            aoScores.get(i).remove(judge);

                        }
                    }
                }
                int score = aoScores.get(aoScores.size() - 1).get(judge - 1);

                if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true") && aoScores.size() > 2) {
                    score = aoScores.get(aoScores.size() - 1).get(judge - 1)
                            - aoScores.get(aoScores.size() - 2).get(judge - 1);
                }

                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAopoints().add(judge - 1,score);
                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAopoints().remove(judge);

                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAopoints().add(judge - 1,score);
                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAopoints().remove(judge);
            } else {

                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAopoints().add(judge - 1,0);
                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAopoints().remove(judge);

                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAopoints().add(judge - 1, 0);
                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAopoints().remove(judge);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Counts judges whose aka running total exceeds ao's after the 1-based round, across all
     * judges. Round 0 or below, or a round that is not stored, gives 0.
     */
    public int getTotalJudgeRoundVotesRed(int judge, int round) {
        int votes = 0;
        try {
            if (round > 0) {

                int akavotesround = 0;

                for (int i = 0; i < akaScores.get(round - 1).size(); i++) {
                    if (akaScores.get(round - 1).get(i) > aoScores.get(round - 1).get(i)) {
                        akavotesround++;
                    }
                }
                votes = akavotesround;
            }
        } catch (Exception ex) {
        }
        return votes;
    }

    /**
     * The same count for judges with ao ahead.
     */
    public int getTotalJudgeRoundVotesBlue(int judge, int round) {
        int votes = 0;

        try {
            if (round > 0) {

                int aovotesround = 0;
                for (int i = 0; i < akaScores.get(round - 1).size(); i++) {
                    if (akaScores.get(round - 1).get(i) < aoScores.get(round - 1).get(i)) {
                        aovotesround++;
                    }
                }
                votes = aovotesround;
            }
        } catch (Exception ex) {
        }
        return votes;
    }

	/**
	 * Muaythai match total. For each stored round, the round points of the first three judges, or
	 * five with the five-referee property, are counted by value and summed per side; the higher
	 * sum takes 10, and equal sums give 10:10. A round where any counted judge gave 0 to either
	 * side is left out.
	 */
	public ArrayList<Integer> getScoresMuaythai(){
		ArrayList<Integer> scores = new ArrayList<Integer>();
		int scoreredtot = 0;
		int scorebluetot = 0;
		for(int i=0;i<this.akaScores.size();i++){
			int value0_r = 0;
			int value7_r = 0;
			int value8_r = 0;
			int value9_r = 0;
			int value10_r = 0;
			int valuetot_r = 0;

			int value0_b = 0;
			int value7_b = 0;
			int value8_b = 0;
			int value9_b = 0;
			int value10_b = 0;
			int valuetot_b = 0;

			int scorered = 0;
			int scoreblue = 0;
			for(int j=0;j<this.akaScores.get(i).size();j++){
				int judgescorered = this.akaScores.get(i).get(j);
				int judgescoreblue = this.aoScores.get(i).get(j);

				// scores are cumulative, take the difference to the previous round
				if(i > 0){
					judgescorered = this.akaScores.get(i).get(j) - this.akaScores.get(i-1).get(j);
					judgescoreblue = this.aoScores.get(i).get(j) - this.aoScores.get(i-1).get(j);
				}
				if(j>=3 && AnzeigePropertiesHelper.getPpwakolc5referees().equals("true") == false) break;

				if(judgescorered == 0) value0_r++;
				if(judgescorered == 7) value7_r++;
				if(judgescorered == 8) value8_r++;
				if(judgescorered == 9) value9_r++;
				if(judgescorered == 10) value10_r++;
				valuetot_r = valuetot_r + judgescorered;

				if(judgescoreblue == 0) value0_b++;
				if(judgescoreblue == 7) value7_b++;
				if(judgescoreblue == 8) value8_b++;
				if(judgescoreblue == 9) value9_b++;
				if(judgescoreblue == 10) value10_b++;
				valuetot_b = valuetot_b + judgescoreblue;
			}

			// a round with a zero score is not counted
			if(value0_r > 0 || value0_b > 0) continue;

			// The loser's score follows the judges' marks for that side: more 9s than 8s gives 9,
			// more 8s than 9s gives 8, 7s outnumbering both give 7, equal counts of 7, 8 and 9
			// give 8, and anything else gives 9. Marks 9, 9, 8 give 9; marks 9, 8, 7 tie all three
			// counts and give 8.
			if(valuetot_r > valuetot_b){
				scorered = 10;
				if(value9_b > value8_b) scoreblue = 9;
				if(value9_b < value8_b) scoreblue = 8;
				if(value7_b > value8_b && value7_b > value9_b) scoreblue = 7;
				if(value7_b == value8_b && value8_b == value9_b) scoreblue = 8;
				if(scoreblue == 0) scoreblue = 9;
			}
			if(valuetot_r < valuetot_b){
				scoreblue = 10;
				if(value9_r > value8_r) scorered = 9;
				if(value9_r < value8_r) scorered = 8;
				if(value7_r > value8_r && value7_r > value9_r) scorered = 7;
				if(value7_r == value8_r && value8_r == value9_r) scorered = 8;
				if(scorered == 0) scorered = 9;
			}
			if(valuetot_r == valuetot_b){
				scorered = 10;
				scoreblue = 10;
			}

			scoreredtot = scoreredtot + scorered;
			scorebluetot = scorebluetot + scoreblue;

		}

		// Fouls apply only when both sides have points. A nonzero aka foul count is added to ao
		// when aka leads and otherwise subtracted from aka; the ao count is then applied the same
		// way with the sides swapped, against the already adjusted totals. With 30:28 and an aka
		// count of 1 the totals become 30:29.
		if(scoreredtot>0 && scorebluetot>0){
			// warning, fouls
			if(AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount() > 0){
				if(scoreredtot>scorebluetot){
					scorebluetot = scorebluetot + AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount();
				}
				else {
					scoreredtot = scoreredtot - AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount();
				}
			}
			if(AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount() > 0){
				if(scorebluetot>scoreredtot){
					scoreredtot = scoreredtot + AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount();
				}
				else {
					scorebluetot = scorebluetot - AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount();
				}
			}
		}

		// advantage 
		if(AnzeigeMaster.getInstance().getDecisionadvantage() > 0){
			// An advantage value of 1 adds a point to aka and 2 adds one to ao.
			int advantage = AnzeigeMaster.getInstance().getDecisionadvantage();
			if(advantage == 1) scoreredtot++;
			if(advantage == 2) scorebluetot++;
		}

		scores.add(scoreredtot);
		scores.add(scorebluetot);
		return scores;
	}
	
	/**
	 * Round points for one round only. round is a 0-based index into akaScores, so the previous
	 * round is round-1. No foul or advantage adjustment is made here.
	 */
	public ArrayList<Integer> getScoresMuaythaiRound(int round){
		// Single-round version of the same rule. A zero mark leaves both results at 0 through the
		// empty if branch.
		ArrayList<Integer> scores = new ArrayList<Integer>();
		int scoreredtot = 0;
		int scorebluetot = 0;
		int value0_r = 0;
		int value7_r = 0;
		int value8_r = 0;
		int value9_r = 0;
		int value10_r = 0;
		int valuetot_r = 0;

		int value0_b = 0;
		int value7_b = 0;
		int value8_b = 0;
		int value9_b = 0;
		int value10_b = 0;
		int valuetot_b = 0;

		int scorered = 0;
		int scoreblue = 0;
		for(int j=0;j<this.akaScores.get(round).size();j++){
			int judgescorered = this.akaScores.get(round).get(j);
			int judgescoreblue = this.aoScores.get(round).get(j);

			// scores are cumulative, take the difference to the previous round
			if(round > 0){
				judgescorered = this.akaScores.get(round).get(j) - this.akaScores.get(round-1).get(j);
				judgescoreblue = this.aoScores.get(round).get(j) - this.aoScores.get(round-1).get(j);
			}
			if(j>=3 && AnzeigePropertiesHelper.getPpwakolc5referees().equals("true") == false) break;

			if(judgescorered == 0) value0_r++;
			if(judgescorered == 7) value7_r++;
			if(judgescorered == 8) value8_r++;
			if(judgescorered == 9) value9_r++;
			if(judgescorered == 10) value10_r++;
			valuetot_r = valuetot_r + judgescorered;

			if(judgescoreblue == 0) value0_b++;
			if(judgescoreblue == 7) value7_b++;
			if(judgescoreblue == 8) value8_b++;
			if(judgescoreblue == 9) value9_b++;
			if(judgescoreblue == 10) value10_b++;
			valuetot_b = valuetot_b + judgescoreblue;
		}

		// a round with a zero score is not counted
		if(value0_r > 0 || value0_b > 0);
		else {

			if(valuetot_r > valuetot_b){
				scorered = 10;
				if(value9_b > value8_b) scoreblue = 9;
				if(value9_b < value8_b) scoreblue = 8;
				if(value7_b > value8_b && value7_b > value9_b) scoreblue = 7;
				if(value7_b == value8_b && value8_b == value9_b) scoreblue = 8;
				if(scoreblue == 0) scoreblue = 9;
			}
			if(valuetot_r < valuetot_b){
				scoreblue = 10;
				if(value9_r > value8_r) scorered = 9;
				if(value9_r < value8_r) scorered = 8;
				if(value7_r > value8_r && value7_r > value9_r) scorered = 7;
				if(value7_r == value8_r && value8_r == value9_r) scorered = 8;
				if(scorered == 0) scorered = 9;
			}
			if(valuetot_r == valuetot_b){
				scorered = 10;
				scoreblue = 10;
			}

			scoreredtot = scoreredtot + scorered;
			scorebluetot = scorebluetot + scoreblue;

		}

		scores.add(scoreredtot);
		scores.add(scorebluetot);
		return scores;
	}

	/*
	 * Gewinnpunktetausch ab 1 Punktabstand
	 * Gewinnpunktetausch u./o. 10-8 ab 8 Punkten Differenz
	 * Gewinnpunktetausch u./o. 10-7 ab 15 Punkten Differenz
	 */
	public ArrayList<Integer> getScoresMuaythails(){
		// ls match total. Each judge's marks start from accepted-point counts; equal counts fall
		// back to the judge's stored round points, turned into 10:9 or 9:10 when they differ. The
		// gap then maps to 10:7 from 15, 10:8 from 8, otherwise 10:9, and a nonzero tie becomes
		// 10:10. Rounds then follow the muaythai loser rule with two tie-breaks, and fouls and
		// advantage are applied as in getScoresMuaythai.
		ArrayList<Integer> scores = new ArrayList<Integer>();
		int scoreredtot = 0;
		int scorebluetot = 0;
		for(int i=0;i<this.akaScores.size();i++){
			int value0_r = 0;
			int value7_r = 0;
			int value8_r = 0;
			int value9_r = 0;
			int value10_r = 0;
			int valuetot_r = 0;

			int value0_b = 0;
			int value7_b = 0;
			int value8_b = 0;
			int value9_b = 0;
			int value10_b = 0;
			int valuetot_b = 0;

			int scorered = 0;
			int scoreblue = 0;
			for(int j=0;j<this.akaScores.get(i).size();j++){
				// Examples: accepted 20:4 is a gap of 16 and becomes 10:7; 12:3 becomes 10:8; 5:5
				// with stored round points 10:9 becomes 10:9 and stays 10:9; 5:5 with stored 9:9
				// becomes 10:10.
				int judgescorered = getAcceptedScoresRoundJudge(i+1, j+1, 1);
				int judgescoreblue = getAcceptedScoresRoundJudge(i+1, j+1, 2);

				if(judgescorered == judgescoreblue){
					judgescorered = this.akaScores.get(i).get(j);
					judgescoreblue = this.aoScores.get(i).get(j);
					// scores are cumulative, take the difference to the previous round
					if(i > 0){
						judgescorered = this.akaScores.get(i).get(j) - this.akaScores.get(i-1).get(j);
						judgescoreblue = this.aoScores.get(i).get(j) - this.aoScores.get(i-1).get(j);
					}
					if(judgescorered > judgescoreblue){
						judgescorered = 10;
						judgescoreblue = 9;
					}
					else if(judgescorered < judgescoreblue){
						judgescorered = 9;
						judgescoreblue = 10;
					}
				}

				if(j>=3 && AnzeigePropertiesHelper.getPpwakolc5referees().equals("true") == false) break;

				if(judgescorered > judgescoreblue){
					if(Math.abs(judgescorered - judgescoreblue) >= 15){
						value10_r++;
						value7_b++;
						judgescorered = 10;
						judgescoreblue = 7;
					}
					else if(Math.abs(judgescorered - judgescoreblue) >= 8){
						value10_r++;
						value8_b++;
						judgescorered = 10;
						judgescoreblue = 8;
					}
					else {
						value10_r++;
						value9_b++;
						judgescorered = 10;
						judgescoreblue = 9;
					}
				}
				if(judgescorered < judgescoreblue){
					if(Math.abs(judgescorered - judgescoreblue) >= 15){
						value10_b++;
						value7_r++;
						judgescorered = 7;
						judgescoreblue = 10;
					}
					else if(Math.abs(judgescorered - judgescoreblue) >= 8){
						value10_b++;
						value8_r++;
						judgescorered = 8;
						judgescoreblue = 10;
					}
					else {
						value10_b++;
						value9_r++;
						judgescorered = 9;
						judgescoreblue = 10;
					}
				}
				// possible 0-0
				if((judgescorered > 0 || judgescoreblue > 0) && judgescorered == judgescoreblue){
					value10_r++;
					value10_b++;
					judgescorered = 10;
					judgescoreblue = 10;
				}
				// A judge left at 0:0, with no accepted points and no stored round points, counts
				// as zero and drops the round from the total.
				if(judgescorered == 0) value0_r++;
				if(judgescoreblue == 0) value0_b++;
				valuetot_r = valuetot_r + judgescorered;
				valuetot_b = valuetot_b + judgescoreblue;
			}

			// a round with a zero score is not counted
			if(value0_r > 0 || value0_b > 0) continue;

			if(valuetot_r > valuetot_b){
				scorered = 10;
				if(value9_b > value8_b) scoreblue = 9;
				if(value9_b < value8_b) scoreblue = 8;
				if(value7_b > value8_b && value7_b > value9_b) scoreblue = 7;
				if(value7_b == value8_b && value8_b == value9_b) scoreblue = 8;
				if(scoreblue == 0) scoreblue = 9;
			}
			if(valuetot_r < valuetot_b){
				scoreblue = 10;
				if(value9_r > value8_r) scorered = 9;
				if(value9_r < value8_r) scorered = 8;
				if(value7_r > value8_r && value7_r > value9_r) scorered = 7;
				if(value7_r == value8_r && value8_r == value9_r) scorered = 8;
				if(scorered == 0) scorered = 9;
			}
			if(valuetot_r == valuetot_b){
				scorered = 10;
				scoreblue = 10;

				// A tied round is settled by the small display's RTS round scores, then by
				// getRoundScoresJudgesAverage of the registered overview. If both also tie, the
				// round stays 10:10.
				int rtsscoreaka = AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(i, 1);
				int rtsscoreao = AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(i, 2);
				if(rtsscoreaka > rtsscoreao){
					scorered = 10;
					scoreblue = 9;
				}
				if(rtsscoreaka < rtsscoreao){
					scorered = 9;
					scoreblue = 10;
				}
				if(scorered == scoreblue){
					int rawscoreaka = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRoundScoresJudgesAverage(i, 1);
					int rawscoreao = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRoundScoresJudgesAverage(i, 2);
					if(rawscoreaka > rawscoreao){
						scorered = 10;
						scoreblue = 9;
					}
					if(rawscoreaka < rawscoreao){
						scorered = 9;
						scoreblue = 10;
					}
				}
			}

			scoreredtot = scoreredtot + scorered;
			scorebluetot = scorebluetot + scoreblue;

		}

		if(scoreredtot>0 && scorebluetot>0){
			// warning, fouls
			if(AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount() > 0){
				if(scoreredtot>scorebluetot){
					scorebluetot = scorebluetot + AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount();
				}
				else {
					scoreredtot = scoreredtot - AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp().getFoulcount();
				}
			}
			if(AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount() > 0){
				if(scorebluetot>scoreredtot){
					scoreredtot = scoreredtot + AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount();
				}
				else {
					scorebluetot = scorebluetot - AnzeigeMaster.getInstance().getAnzeige().getAowarningfoulcomp().getFoulcount();
				}
			}
		}

		// advantage 
		if(AnzeigeMaster.getInstance().getDecisionadvantage() > 0){
			int advantage = AnzeigeMaster.getInstance().getDecisionadvantage();
			if(advantage == 1) scoreredtot++;
			if(advantage == 2) scorebluetot++;
		}

		scores.add(scoreredtot);
		scores.add(scorebluetot);
		return scores;
	}
	
	/*
	 * Gewinnpunktetausch ab 1 Punktabstand
	 * Gewinnpunktetausch u./o. 10-8 ab 8 Punkten Differenz
	 * Gewinnpunktetausch u./o. 10-7 ab 15 Punkten Differenz
	 */
	public ArrayList<Integer> getScoresMuaythailsJudge(int judge){
		// Match total for one 0-based judge index with the ls mapping, summed over rounds, without
		// tie-breaks, fouls or advantage.
		ArrayList<Integer> scores = new ArrayList<Integer>();
		int scoreredtot = 0;
		int scorebluetot = 0;
		for(int i=0;i<this.akaScores.size();i++){
			int value0_r = 0;
			int value7_r = 0;
			int value8_r = 0;
			int value9_r = 0;
			int value10_r = 0;
			int valuetot_r = 0;

			int value0_b = 0;
			int value7_b = 0;
			int value8_b = 0;
			int value9_b = 0;
			int value10_b = 0;
			int valuetot_b = 0;

			int scorered = 0;
			int scoreblue = 0;
			for(int j=0;j<this.akaScores.get(i).size();j++){
				// Every other judge index is skipped, so each round's sums come from this judge
				// alone.
				if(j!=judge) continue;
				int judgescorered = getAcceptedScoresRoundJudge(i+1, j+1, 1);
				int judgescoreblue = getAcceptedScoresRoundJudge(i+1, j+1, 2);

				if(j>=3 && AnzeigePropertiesHelper.getPpwakolc5referees().equals("true") == false) break;

				if(judgescorered == judgescoreblue){
					judgescorered = this.akaScores.get(i).get(j);
					judgescoreblue = this.aoScores.get(i).get(j);
					// scores are cumulative, take the difference to the previous round
					if(i > 0){
						judgescorered = this.akaScores.get(i).get(j) - this.akaScores.get(i-1).get(j);
						judgescoreblue = this.aoScores.get(i).get(j) - this.aoScores.get(i-1).get(j);
					}
					if(judgescorered > judgescoreblue){
						judgescorered = 10;
						judgescoreblue = 9;
					}
					else if(judgescorered < judgescoreblue){
						judgescorered = 9;
						judgescoreblue = 10;
					}
				}

				if(judgescorered > judgescoreblue){
					if(Math.abs(judgescorered - judgescoreblue) >= 15){
						value10_r++;
						value7_b++;
						judgescorered = 10;
						judgescoreblue = 7;
					}
					else if(Math.abs(judgescorered - judgescoreblue) >= 8){
						value10_r++;
						value8_b++;
						judgescorered = 10;
						judgescoreblue = 8;
					}
					else {
						value10_r++;
						value9_b++;
						judgescorered = 10;
						judgescoreblue = 9;
					}
				}
				if(judgescorered < judgescoreblue){
					if(Math.abs(judgescorered - judgescoreblue) >= 15){
						value10_b++;
						value7_r++;
						judgescorered = 7;
						judgescoreblue = 10;
					}
					else if(Math.abs(judgescorered - judgescoreblue) >= 8){
						value10_b++;
						value8_r++;
						judgescorered = 8;
						judgescoreblue = 10;
					}
					else {
						value10_b++;
						value9_r++;
						judgescorered = 9;
						judgescoreblue = 10;
					}
				}
				// possible 0-0
				if((judgescorered > 0 || judgescoreblue > 0) && judgescorered == judgescoreblue){
					value10_r++;
					value10_b++;
					judgescorered = 10;
					judgescoreblue = 10;
				}
				if(judgescorered == 0) value0_r++;
				if(judgescoreblue == 0) value0_b++;
				valuetot_r = valuetot_r + judgescorered;
				valuetot_b = valuetot_b + judgescoreblue;
			}

			// a round with a zero score is not counted
			if(value0_r > 0 || value0_b > 0) continue;

			if(valuetot_r > valuetot_b){
				scorered = 10;
				if(value9_b > value8_b) scoreblue = 9;
				if(value9_b < value8_b) scoreblue = 8;
				if(value7_b > value8_b && value7_b > value9_b) scoreblue = 7;
				if(value7_b == value8_b && value8_b == value9_b) scoreblue = 8;
				if(scoreblue == 0) scoreblue = 9;
			}
			if(valuetot_r < valuetot_b){
				scoreblue = 10;
				if(value9_r > value8_r) scorered = 9;
				if(value9_r < value8_r) scorered = 8;
				if(value7_r > value8_r && value7_r > value9_r) scorered = 7;
				if(value7_r == value8_r && value8_r == value9_r) scorered = 8;
				if(scorered == 0) scorered = 9;
			}
			if(valuetot_r == valuetot_b){
				scorered = 10;
				scoreblue = 10;
			}

			scoreredtot = scoreredtot + scorered;
			scorebluetot = scorebluetot + scoreblue;

		}

		scores.add(scoreredtot);
		scores.add(scorebluetot);
		return scores;
	}

	/**
	 * Single-round ls result for a 0-based round index; accepted counts are looked up as round+1
	 * and judge+1. Tie-breaks match getScoresMuaythails, while fouls and advantage are not
	 * applied.
	 */
	public ArrayList<Integer> getScoresMuaythaiRoundls(int round) {
		//calculate final scores
		
		ArrayList<Integer> scores = new ArrayList<>();
		int scoreredtot = 0;
		int scorebluetot = 0;
		int value0_r=0;
		int value7_r=0;
		int value8_r=0;
		int value9_r=0;
		int value10_r=0;
		int valuetot_r=0;
		int value0_b=0;
		int value7_b=0;
		int value8_b=0;
		int value9_b=0;
		int value10_b=0;
		int valuetot_b=0;
		int scorered = 0;
		int scoreblue = 0;
		for (int judge=0; judge < this.akaScores.get(round).size(); judge++) {
			int judgescorered = getAcceptedScoresRoundJudge(round+1, judge+1, 1);
			int judgescoreblue =  getAcceptedScoresRoundJudge(round+1, judge+1, 2);
			
			if (judge >= 3 && !AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) break; //only 3 judges unless 5 referees are configured
			
			////first recalculate
			if (judgescorered == judgescoreblue) {
				judgescorered = this.akaScores.get(round).get(judge);
				judgescoreblue = this.aoScores.get(round).get(judge);
				if (round > 0) {
					judgescorered = this.akaScores.get(round).get(judge) - this.akaScores.get(round-1).get(judge);
					judgescoreblue = this.aoScores.get(round).get(judge) - this.aoScores.get(round-1).get(judge);
				}
				if (judgescorered > judgescoreblue) { judgescorered = 10;  judgescoreblue = 9; } 
				else if (judgescorered < judgescoreblue) {  judgescorered = 9; judgescoreblue = 10; }
			}
			if (judgescorered > judgescoreblue) {
				if (Math.abs(judgescorered-judgescoreblue) >= 15) { value10_r++; value7_b++;  judgescorered = 10; judgescoreblue = 7;  } 
				else if (Math.abs(judgescorered-judgescoreblue) >= 8) { value10_r++; value8_b++; judgescorered = 10; judgescoreblue = 8;   }
				else { value10_r++; value9_b++; judgescorered = 10; judgescoreblue = 9; }
			}		
			if (judgescorered < judgescoreblue) {
				if (Math.abs(judgescorered-judgescoreblue) >= 15) { value10_b++; value7_r++; judgescorered = 7; judgescoreblue = 10; } 
				else if (Math.abs(judgescorered-judgescoreblue) >= 8) { value10_b++; value8_r++;  judgescorered = 8; judgescoreblue = 10; } 
				else { value10_b++; value9_r++;   judgescorered = 9; judgescoreblue = 10;}
			}
			// A nonzero tie counts as 10:10 for both. A 0:0 judge has not scored the round, so the
			// round is not counted.
			if ((judgescorered > 0 || judgescoreblue > 0) && judgescorered == judgescoreblue) { value10_r++; value10_b++;  judgescorered = 10; judgescoreblue=10; }
			if (judgescorered == 0) { value0_r++; }
			if (judgescoreblue == 0) { value0_b++; }
			valuetot_r += judgescorered;
			valuetot_b += judgescoreblue;
		}									
		
		// Any judge left at 0:0 keeps the whole round at 0:0.
		if ( value0_r > 0 || value0_b> 0) {
			//Disqualifizierung
		} else {
			if (valuetot_r > valuetot_b) { 
				scorered = 10;
				if (value9_b > value8_b) { scoreblue = 9; }
				if (value9_b < value8_b) { scoreblue = 8; }
				if (value7_b > value8_b && value7_b > value9_b) { scoreblue = 7; }
				if (value7_b == value8_b && value8_b == value9_b) { scoreblue = 8; }
				if (scoreblue == 0) { scoreblue = 9; }
			} 
			if (valuetot_r < valuetot_b ) { 
				scoreblue = 10;
				if (value9_r > value8_r) { scorered = 9; }
				if (value9_r < value8_r) { scorered = 8; }
				if (value7_r > value8_r && value7_r > value9_r) { scorered = 7; }
				if (value7_r == value8_r && value8_r == value9_r) { scorered = 8; }
				if (scorered == 0) { scorered = 9; }
			}
			if (valuetot_r == valuetot_b) {
				scorered = 10; 
				scoreblue = 10;
				int rtsscoreaka = AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(round, 1);
				int rtsscoreao = AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundScore(round, 2);
				if (rtsscoreaka > rtsscoreao) { scorered = 10; scoreblue = 9; }
				if (rtsscoreaka < rtsscoreao) { scorered = 9; scoreblue = 10; }
				if (scorered == scoreblue) {
					int rawscoreaka = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRoundScoresJudgesAverage(round, 1);
					int rawscoreao = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRoundScoresJudgesAverage(round, 2);
					if (rawscoreaka > rawscoreao) { scorered = 10; scoreblue = 9; }
					if (rawscoreaka < rawscoreao) { scorered = 9; scoreblue = 10; }
				}
			}
			scoreredtot += scorered;
			scorebluetot += scoreblue;
		}
		scores.add(scoreredtot); scores.add(scorebluetot);
		return scores;
	}

	/**
	 * Same mapping for a single 0-based judge, without the tie-breaks. A judge with no points at
	 * all comes out 0:0.
	 */
	public ArrayList<Integer> getScoresMuaythaiRoundJudgels(int round, int judge) {
		//calculate final scores
		
		ArrayList<Integer> scores = new ArrayList<>();
		// Accepted 9:0 is a gap of 9 and gives 10:8. Accepted 0:0 with stored round points 0:0
		// stays at 0:0.
		int scoreredtot = 0;
		int scorebluetot = 0;
		int value0_r=0;
		int value7_r=0;
		int value8_r=0;
		int value9_r=0;
		int value10_r=0;
		int valuetot_r=0;
		int value0_b=0;
		int value7_b=0;
		int value8_b=0;
		int value9_b=0;
		int value10_b=0;
		int valuetot_b=0;
		int scorered = 0;
		int scoreblue = 0;
		int judgescorered = getAcceptedScoresRoundJudge(round+1, judge+1, 1);
		int judgescoreblue =  getAcceptedScoresRoundJudge(round+1, judge+1, 2);
		
		////first recalculate
		if (judgescorered == judgescoreblue) {
			judgescorered = this.akaScores.get(round).get(judge);
			judgescoreblue = this.aoScores.get(round).get(judge);
			if (round > 0) {
				judgescorered = this.akaScores.get(round).get(judge) - this.akaScores.get(round-1).get(judge);
				judgescoreblue = this.aoScores.get(round).get(judge) - this.aoScores.get(round-1).get(judge);
			}
			if (judgescorered > judgescoreblue) { judgescorered = 10;  judgescoreblue = 9; } 
			else if (judgescorered < judgescoreblue) {  judgescorered = 9; judgescoreblue = 10; }
		}
		if (judgescorered > judgescoreblue) {
			if (Math.abs(judgescorered-judgescoreblue) >= 15) { value10_r++; value7_b++;  judgescorered = 10; judgescoreblue = 7;  } 
			else if (Math.abs(judgescorered-judgescoreblue) >= 8) { value10_r++; value8_b++; judgescorered = 10; judgescoreblue = 8;   }
			else { value10_r++; value9_b++; judgescorered = 10; judgescoreblue = 9; }
		}		
		if (judgescorered < judgescoreblue) {
			if (Math.abs(judgescorered-judgescoreblue) >= 15) { value10_b++; value7_r++; judgescorered = 7; judgescoreblue = 10; } 
			else if (Math.abs(judgescorered-judgescoreblue) >= 8) { value10_b++; value8_r++;  judgescorered = 8; judgescoreblue = 10; } 
			else { value10_b++; value9_r++;   judgescorered = 9; judgescoreblue = 10;}
		}
		if ((judgescorered > 0 || judgescoreblue > 0) && judgescorered == judgescoreblue) { value10_r++; value10_b++;  judgescorered = 10; judgescoreblue=10; }
		if (judgescorered == 0) { value0_r++; }
		if (judgescoreblue == 0) { value0_b++; }
		valuetot_r += judgescorered;
		valuetot_b += judgescoreblue;
									
		if ( value0_r > 0 || value0_b> 0) {
			//Disqualifizierung
		} else {
			if (valuetot_r > valuetot_b) { 
				scorered = 10;
				if (value9_b > value8_b) { scoreblue = 9; }
				if (value9_b < value8_b) { scoreblue = 8; }
				if (value7_b > value8_b && value7_b > value9_b) { scoreblue = 7; }
				if (value7_b == value8_b && value8_b == value9_b) { scoreblue = 8; }
				if (scoreblue == 0) { scoreblue = 9; }
			} 
			if (valuetot_r < valuetot_b ) { 
				scoreblue = 10;
				if (value9_r > value8_r) { scorered = 9; }
				if (value9_r < value8_r) { scorered = 8; }
				if (value7_r > value8_r && value7_r > value9_r) { scorered = 7; }
				if (value7_r == value8_r && value8_r == value9_r) { scorered = 8; }
				if (scorered == 0) { scorered = 9; }
			}
			if (valuetot_r == valuetot_b) {
				scorered = 10; 
				scoreblue = 10;
			}
			scoreredtot += scorered;
			scorebluetot += scoreblue;
		}
		scores.add(scoreredtot); scores.add(scorebluetot);
		return scores;
	}

	
	/**
	 * Stored running totals as "aka:ao" for a 1-based judge and round; round 2 and judge 3 read
	 * index [1][2]. Round 0 or less, or indexes out of range, give an empty string, which the
	 * TOTAL row prints as a blank cell.
	 */
	public String getTotalJudgeRound(int judge, int round) {
		String scores = "";
		try {
			if (round > 0) {
				scores = String.valueOf(this.akaScores.get(round-1).get(judge-1)) + ":" +  String.valueOf(this.aoScores.get(round-1).get(judge-1)) ;
			}
		} catch (Exception e) {
			
		}
		return scores;
	}
	/**
	 * Votes across all judges on the running totals after the 1-based round, for example "2:1".
	 * Round 0 gives an empty string, and errors are printed.
	 */
	public String getTotalJudgeRoundVotes(int judge, int round) {
		String votes = "";
		try {
			if (round > 0) {
				int akavotesround = 0;
				int aovotesround = 0;
				for (int index=0; index < this.akaScores.get(round-1).size(); index++) {
					if (this.akaScores.get(round-1).get(index) > this.aoScores.get(round-1).get(index)) { akavotesround++; }
					if (this.akaScores.get(round-1).get(index) < this.aoScores.get(round-1).get(index)) { aovotesround++; }
				}
				votes = akavotesround + ":" + aovotesround;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return votes;
	}

	/**
	 * round and judge index evaluatorComments directly, 0-based within the ten rounds and five
	 * slots that resetScoresComment prepares.
	 */
	public String getWarningsHtml(int round, int judge, String othertext) {
		String warnings = this.evaluatorComments.get(round).get(judge);
		return createWarningsHtml(warnings, othertext);
	}

	/**
	 * Builds a one-row table: othertext first when it is not empty, then one cell per marker
	 * substring found, in the fixed order below rather than the order in the string. Markers with
	 * _R_ give red cells and those with _B_ give blue cells, each labelled by the marker's last
	 * letter, and a marker present twice still adds one cell. A null warnings string is caught,
	 * leaving just othertext.
	 */
	public static String createWarningsHtml(String warnings, String othertext) {
		String html = "<table border='1'><tr>";
		if (!othertext.equals("")) html += "<td>" + othertext + "</td>";
		try {
			if (warnings.indexOf("WA1_R_W") > -1 ) {html += "<td bgcolor=red style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA1_R_X") > -1 ) {html += "<td bgcolor=red style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA1_R_J") > -1 ) {html += "<td bgcolor=red style='color: white;'>J</td>"; }

			if (warnings.indexOf("WA2_R_W") > -1 ) {html += "<td bgcolor=red style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA2_R_X") > -1 ) {html += "<td bgcolor=red style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA2_R_J") > -1 ) {html += "<td bgcolor=red style='color: white;'>J</td>"; }

			if (warnings.indexOf("WA3_R_W") > -1 ) {html += "<td bgcolor=red style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA3_R_X") > -1 ) {html += "<td bgcolor=red style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA3_R_J") > -1 ) {html += "<td bgcolor=red style='color: white;'>J</td>"; }

			if (warnings.indexOf("WA1_B_W") > -1 ) { html += "<td bgcolor=blue style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA1_B_X") > -1 ) { html += "<td bgcolor=blue style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA1_B_J") > -1 ) { html += "<td bgcolor=blue style='color: white;'>J</td>"; }

			if (warnings.indexOf("WA2_B_W") > -1 ) {html += "<td bgcolor=blue style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA2_B_X") > -1 ) {html += "<td bgcolor=blue style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA2_B_J") > -1 ) {html += "<td bgcolor=blue style='color: white;'>J</td>"; }

			if (warnings.indexOf("WA3_B_W") > -1 ) { html += "<td bgcolor=blue style='color: white;'>W</td>"; }
			if (warnings.indexOf("WA3_B_X") > -1 ) {html += "<td bgcolor=blue style='color: white;'>X</td>"; }
			if (warnings.indexOf("WA3_B_J") > -1 ) {html += "<td bgcolor=blue style='color: white;'>J</td>"; }
		} catch(Exception ex) {

		}
		html += "</tr></table>";
		return html;
	}

	/**
	 * Counts the _R_ markers ending in W or J, at most six; X markers add nothing. "WA1_R_W
	 * WA2_R_X WA3_R_J" gives 2, and a null string gives 0.
	 */
	public static int  getWarningsToRemoveRedMT(String warnings) {
		int warnings_count = 0;			
		try {			
			if (warnings.indexOf("WA1_R_W") > -1 ) { warnings_count++;   }
			if (warnings.indexOf("WA1_R_X") > -1 ) { }
			if (warnings.indexOf("WA1_R_J") > -1 ) { warnings_count++;   }

			if (warnings.indexOf("WA2_R_W") > -1 ) { warnings_count++;   }
			if (warnings.indexOf("WA2_R_X") > -1 ) { }
			if (warnings.indexOf("WA2_R_J") > -1 ) { warnings_count++;   }

			if (warnings.indexOf("WA3_R_W") > -1 ) { warnings_count++;   }
			if (warnings.indexOf("WA3_R_X") > -1 ) { }
			if (warnings.indexOf("WA3_R_J") > -1 ) { warnings_count++;   }

			
		} catch(Exception ex) {

		}
		
		
		return warnings_count;
	}

	/**
	 * The same count for the _B_ markers.
	 */
	public static int getWarningsToRemoveBlueMT(String warnings) {
		int warnings_count = 0;			
		try {			
			if (warnings.indexOf("WA1_B_W") > -1 ) { warnings_count++;  }
			if (warnings.indexOf("WA1_B_X") > -1 ) {  }
			if (warnings.indexOf("WA1_B_J") > -1 ) { warnings_count++; }

			if (warnings.indexOf("WA2_B_W") > -1 ) { warnings_count++; }
			if (warnings.indexOf("WA2_B_X") > -1 ) {   }
			if (warnings.indexOf("WA2_B_J") > -1 ) { warnings_count++; }

			if (warnings.indexOf("WA3_B_W") > -1 ) { warnings_count++; }
			if (warnings.indexOf("WA3_B_X") > -1 ) { }
			if (warnings.indexOf("WA3_B_J") > -1 ) { warnings_count++;   }

			
		} catch(Exception ex) {

		}
		
		
		return warnings_count;
	}

	/**
	 * Subtracts each side's count and appends both results to subvector; equal results become
	 * 10:10. 10 and 9 with counts 1 and 0 become 9:9 and then 10:10.
	 */
	public static void getAdjustedScoresByWarningsMTRed(int score1, int score2, int warnings1, int warnings2,
			Vector<Object> subvector) {
		score1 -= warnings1;
		score2 -= warnings2;
		if (score1 == score2) {score1 = 10; score2 = 10;}
		subvector.add(score1);
		subvector.add(score2);
	}
	/**
	 * Raw running total for a 0-based round and judge on side 1 or 2. Bad indexes or sides give 0.
	 */
	public int getRoundScoreJudgeSimple(int round, int judge, int akaao) {
		int score = 0;
		//simple only historic score per judge
		try {
			if (akaao == 1) score = this.akaScores.get(round).get(judge);
			if (akaao == 2) score = this.aoScores.get(round).get(judge);
		} catch(Exception ex) {

		}
		return score;
	}
	/**
	 * Round points for one judge: the total at the 0-based round minus the previous round's total.
	 */
	public int getRoundScoreJudge(int round, int judge, int akaao) {
		int score = 0;
		try {
			if (akaao == 1)  {
				score = this.akaScores.get(round).get(judge);
				if (round > 0) {
					score -= this.akaScores.get(round-1).get(judge);
				}
			}
			if (akaao == 2) {
				score = this.aoScores.get(round).get(judge);
				if (round > 0) {
					score -= this.aoScores.get(round-1).get(judge);
				}
			}
		} catch(Exception ex) {

		}
		return score;
	}
	/**
	 * Sum of all judges' running totals at the 0-based round.
	 */
	public int getRoundScoresJudgesSimple(int round, int akaao) {
		int score = 0;
		try {
			if (akaao == 1) score = Math.round(this.akaScores.get(round).stream().mapToInt(Integer::intValue).sum());
			if (akaao == 2) score = Math.round(this.aoScores.get(round).stream().mapToInt(Integer::intValue).sum());
		} catch (Exception e) {

		}
		return score;
	}	
	/**
	 * Sum of all judges' round points, taken as the difference between this round's and the
	 * previous round's sums.
	 */
	public int getRoundScoresJudges(int round, int akaao) {
		int score = 0;
		try {
			if (akaao == 1) {
				score = Math.round(this.akaScores.get(round).stream().mapToInt(Integer::intValue).sum());
				if (round > 0) {
					score -= Math.round(this.akaScores.get(round-1).stream().mapToInt(Integer::intValue).sum());
				}
			}
			if (akaao == 2) {
				score = Math.round(this.aoScores.get(round).stream().mapToInt(Integer::intValue).sum());
				if (round > 0) {
					score -= Math.round(this.aoScores.get(round-1).stream().mapToInt(Integer::intValue).sum());
				}
			}
		} catch (Exception e) {

		}
		return score;
	}
	
	/**
	 * The running-total sum divided by 3, or by 5 with the five-referee property. Integer division
	 * happens before Math.round, so a sum of 28 over three judges gives 9.
	 */
	public int getRoundScoresJudgesAverageSimple(int round, int akaao) {
		int score = 0;
		//3 referees unless 5 are configured
		int referees = 3;
		if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) referees = 5;
		try {
			if (akaao == 1) score = Math.round(this.akaScores.get(round).stream().mapToInt(Integer::intValue).sum());
			if (akaao == 2) score = Math.round(this.aoScores.get(round).stream().mapToInt(Integer::intValue).sum());
			score = Math.round(score / referees);
		} catch (Exception e) {
		}
		return score;
	}	
	/**
	 * The same average over round points; getScoresMuaythails uses it as its last tie-break. Round
	 * sums of 28:26 with three judges give 9:8.
	 */
	public int getRoundScoresJudgesAverage(int round, int akaao) {
		int score = 0;
		//3 referees unless 5 are configured
		int referees = 3;
		if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) referees = 5;
		try {
			if (akaao == 1) {
				score = Math.round(this.akaScores.get(round).stream().mapToInt(Integer::intValue).sum());
				if (round > 0) {
					score -= Math.round(this.akaScores.get(round-1).stream().mapToInt(Integer::intValue).sum());
				}
			}
			if (akaao == 2) {
				score = Math.round(this.aoScores.get(round).stream().mapToInt(Integer::intValue).sum());
				if (round > 0) {
					score -= Math.round(this.aoScores.get(round-1).stream().mapToInt(Integer::intValue).sum());
				}
			}
			score = Math.round(score / referees);
		} catch (Exception e) {

		}
		return score;
	}

	public ArrayList<AcceptedScores> getRefereescores_accepted() {
		return acceptedScores;
	}

	public void setRefereescores_accepted(ArrayList<AcceptedScores> refereescores_accepted) {
		this.acceptedScores = refereescores_accepted;
	}

	/**
	 * Counts entries of the accepted list held by the overview registered with AnzeigeMaster, not
	 * necessarily this panel's list, whose round, referee and side all match. Entries (1,2,1),
	 * (1,2,1) and (1,2,2) give 2 for round 1, judge 2, side 1. Zeroed entries match no round from
	 * 1 up.
	 */
	public int getAcceptedScoresRoundJudge(int round, int judge,int akaao) {
		int score = 0;
		for (int i = 0; i < AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().size(); i++) {
			if (AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().get(i).getRound() == round)
				if (AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().get(i).getReferee() == judge)
					if (AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().get(i).getAkaao() == akaao)
			score++;
			}

		return score;
	}
	/**
	 * The same count over all rounds for one judge and side.
	 */
	public int getAcceptedScoresJudge(int judge, int akaao) {
		int score = 0;
		for (int i = 0; i < AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().size(); i++) {
				if (AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().get(i).getReferee() == judge)
					if (AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescores_accepted().get(i).getAkaao() == akaao)
			score++;
			}

		return score;
	}
	// OBSERVER - SCORE
	public void addObserverscore(int scorered, int scoreblue) {
		// EXECUTE IF ALL ROUNDS HAVEN'T PASSED

		if (observerRed.size() < AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp()
				.getActualRound()) {
			// Stores a pair only while fewer are stored than the current round number: in round 2
			// with one pair stored, the next call is kept and a further one ignored. The label is
			// redrawn and the log text goes out as event 251.
			observerRed.add(scorered);
			observerBlue.add(scoreblue);
			renderObserverscores();
			controller.notifyListeners(251, renderObserverscoresLog());


		}


	}

	// EVALUATOR SCORES
	public void addEvaluatorscore(int scorered, int scoreblue) {


		// The same rule for the second jury's pairs.
		if (evaluatorRed.size() < AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp()
				.getActualRound()) {
			evaluatorRed.add(scorered);
			evaluatorBlue.add(scoreblue);
			renderEvaluatorscores();
			controller.notifyListeners(251, renderEvaluatorscoresLog());

		}


	}
	
	//RENDER OBSERVER SCORES
	public void renderObserverscores(){
		// Redraws observerLabel: one cell per pair coloured by the larger side, a TOTAL cell
		// coloured the same way, and a tie vote cell when the decision is 1 or 2.
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("<html>");
		strbuf.append("<table border=\"0\" cellpadding=2 cellspacing=2>");
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" bgcolor=#13172f style=\"border: 1px solid; color: white;\" width=100>");
		strbuf.append("JURY 1:&nbsp;");
		strbuf.append("</td>");
		int totalred=0;
		int totalblue=0;
		// RENDER TABLE
		for(int i=0;i<this.observerRed.size();i++){
			if(observerRed.get(i)>observerBlue.get(i)){
				strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=50>");
				strbuf.append(String.valueOf(observerRed.get(i))+":"+String.valueOf(observerBlue.get(i)));
				strbuf.append("</td>");
			}
			if(observerRed.get(i)<observerBlue.get(i)){
				strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=50>");	
				strbuf.append(String.valueOf(observerRed.get(i))+":"+String.valueOf(observerBlue.get(i)));
				strbuf.append("</td>");
			}
			if(observerRed.get(i)==observerBlue.get(i)){
				strbuf.append("<td align=\"center\" width=50>");
				strbuf.append(String.valueOf(observerRed.get(i))+":"+String.valueOf(observerBlue.get(i)));
				strbuf.append("</td>");
			}

			totalred=totalred+observerRed.get(i);
			totalblue=totalblue+observerBlue.get(i);
		}
		
		//RENDER RESULT
		if(totalred>totalblue){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		if(totalred<totalblue){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		if(totalred==totalblue){
			strbuf.append("<td align=\"center\" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		// RENDER TIE DECISION
		if(observerTieDecision==1){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=150>");
			strbuf.append("TIE VOTE: "+MainConstants.getAKA_LABEL_TEXT());
			strbuf.append("</td>");
		}
		if(observerTieDecision==2){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=150>");
			strbuf.append("TIE VOTE: "+MainConstants.getAO_LABEL_TEXT());
			strbuf.append("</td>");
		}
		
		strbuf.append("</tr>");
		strbuf.append("</html>");
		observerLabel.setText(strbuf.toString());
	}
	
	
	/**
	 * Pipe-joined text for event 251: pairs 10:9 and 9:10 with tie vote 1 give "JURY 1
	 * SCORES|10:9|9:10|TOTAL: 19:19|TIE VOTE: " followed by the aka label.
	 */
	public String renderObserverscoresLog(){
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("JURY 1 SCORES");
		int totalred=0;
		int totalblue=0;
		// RENDER TABLE
		for(int i=0;i<this.observerRed.size();i++){
			strbuf.append("|"+String.valueOf(observerRed.get(i))+":"+String.valueOf(observerBlue.get(i)));
			totalred=totalred+observerRed.get(i);
			totalblue=totalblue+observerBlue.get(i);
		}
		strbuf.append("|TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		
		// RENDER TIE DECISION
		if(observerTieDecision==1){
			strbuf.append("|TIE VOTE: "+MainConstants.getAKA_LABEL_TEXT());
		}
		if(observerTieDecision==2){
			strbuf.append("|TIE VOTE: "+MainConstants.getAO_LABEL_TEXT());
		}

		return strbuf.toString();
	}
	
	// RENDER EVALUATOR SCORES
	public void renderEvaluatorscores(){
		// The same layout as renderObserverscores for the second jury, written into
		// evaluatorLabel.
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("<html>");
		strbuf.append("<table border=\"0\" cellpadding=2 cellspacing=2>");
		strbuf.append("<tr>");
		strbuf.append("<td align=\"center\" bgcolor=#13172f style=\"border: 1px solid; color: white;\" width=100>");
		strbuf.append("JURY 2:");
		strbuf.append("</td>");
		int totalred=0;
		int totalblue=0;
		// RENDER TABLE
		for(int i=0;i<this.evaluatorRed.size();i++){
			if(evaluatorRed.get(i)>evaluatorBlue.get(i)){
				strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=50>");
				strbuf.append(String.valueOf(evaluatorRed.get(i))+":"+String.valueOf(evaluatorBlue.get(i)));
				strbuf.append("</td>");
			}
			if(evaluatorRed.get(i)<evaluatorBlue.get(i)){
				strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=50>");	
				strbuf.append(String.valueOf(evaluatorRed.get(i))+":"+String.valueOf(evaluatorBlue.get(i)));
				strbuf.append("</td>");
			}
			if(evaluatorRed.get(i)==evaluatorBlue.get(i)){
				strbuf.append("<td align=\"center\" width=50>");
				strbuf.append(String.valueOf(evaluatorRed.get(i))+":"+String.valueOf(evaluatorBlue.get(i)));
				strbuf.append("</td>");
			}


			totalred=totalred+evaluatorRed.get(i);
			totalblue=totalblue+evaluatorBlue.get(i);
		}
		
		//RENDER EVALUATOR TOTAL
		if(totalred>totalblue){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		if(totalred<totalblue){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		if(totalred==totalblue){
			strbuf.append("<td align=\"center\" width=150>");
		strbuf.append("TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
		strbuf.append("</td>");
		}
		
		//RENDER EVALUATOR TIE DECISION
		
		if(evaluatorTieDecision==1){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAKA_COLOR_HTML()+" width=150>");
			strbuf.append("TIE VOTE: "+MainConstants.getAKA_LABEL_TEXT());
			strbuf.append("</td>");
		}
		if(evaluatorTieDecision==2){
			strbuf.append("<td align=\"center\" style=\"color: white\" bgcolor="+MainConstants.getAO_COLOR_HTML()+" width=150>");
			strbuf.append("TIE VOTE: "+MainConstants.getAO_LABEL_TEXT());
			strbuf.append("</td>");
		}
		
		strbuf.append("</tr>");
		strbuf.append("</html>");
		evaluatorLabel.setText(strbuf.toString());
	}
	
	/**
	 * Log text in the same format, headed JURY 2 SCORES.
	 */
	public String renderEvaluatorscoresLog(){
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("JURY 2 SCORES");
		int totalred=0;
		int totalblue=0;
		// RENDER TABLE
		for(int i=0;i<this.evaluatorRed.size();i++){
			strbuf.append("|"+String.valueOf(evaluatorRed.get(i))+":"+String.valueOf(evaluatorBlue.get(i)));

			totalred=totalred+evaluatorRed.get(i);
			totalblue=totalblue+evaluatorBlue.get(i);
		}

		strbuf.append("|TOTAL: ");
		strbuf.append(totalred+":"+totalblue);
			
		//RENDER EVALUATOR TIE DECISION
		
		if(evaluatorTieDecision==1){
			strbuf.append("|TIE VOTE: "+MainConstants.getAKA_LABEL_TEXT());
		}
		if(evaluatorTieDecision==2){
			strbuf.append("|TIE VOTE: "+MainConstants.getAO_LABEL_TEXT());
		}
		
		return strbuf.toString();
	}
	
	//GET TOTAL OBSERVER SCORE

	public int getTotalScoreObserverRed(){
		// Sum of all stored values for one side; the three getters below work the same way on
		// their own lists.
		int total=0;
		for(int i=0;i<observerRed.size();i++){
			total=total+observerRed.get(i);
		}
		return total;
	}

	public int getTotalScoreObserverBlue(){
		int total=0;
		for(int i=0;i<observerBlue.size();i++){
			total=total+observerBlue.get(i);
		}
		return total;
	}



	// GET TOTAL EVALUATOR SCORE
	public int getTotalScoreEvaluatorRed(){
		int total=0;
		for(int i=0;i<evaluatorRed.size();i++){
			total=total+evaluatorRed.get(i);
		}
		return total;
	}

	public int getTotalScoreEvaluatorBlue(){
		int total=0;
		for(int i=0;i<evaluatorBlue.size();i++){
			total=total+evaluatorBlue.get(i);
		}
		return total;
	}

	// SET TIE DECISION OBSERVER
	public void setTieDecisionObserver(int tiedec){
		// Any value is stored, but only 1 and 2 produce a tie vote cell or log entry. The label
		// and the log are refreshed at once.
		observerTieDecision=tiedec;

		renderObserverscores();
		controller.notifyListeners(251, renderObserverscoresLog());		
	}

	//SET TIE DECISION EVALUATOR
	public void setTieDecisionEvaluator(int tiedec){
		evaluatorTieDecision=tiedec;

		renderEvaluatorscores();
		controller.notifyListeners(251, renderEvaluatorscoresLog());
	}

	public int getTiedecobs(){

		return observerTieDecision;
	}
	public int getTiedeceva(){

		return evaluatorTieDecision;
	}
	
	
	// OBSERVER RED: SUMS THE ROUNDS UP TO THE GIVEN ROUND
	public float getTotalObserverRoundRed(int round){
		// Sums the first round entries, so [10, 9, 10] with round 2 gives 19.0. A round beyond the
		// stored count sums every entry.
		int total=0;

		for(int i=0;i<observerRed.size()&&i<round;i++){
			total=total+observerRed.get(i);
		}
		return total;
	}

	// OBSERVER BLUE: SUMS THE ROUNDS UP TO THE GIVEN ROUND
	public float getTotalObserverRoundBlue(int round){
		int total=0;
		for(int i=0;i<observerBlue.size()&&i<round;i++){
			total=total+observerBlue.get(i);
		}
		return total;
	}
	
	// EVALUATOR RED: SUMS THE ROUNDS UP TO THE GIVEN ROUND
		public float getTotalEvaluatorRoundRed(int round){
			// The same running sum for the second jury.
			int total=0;

			for(int i=0;i<evaluatorRed.size()&&i<round;i++){
				total=total+evaluatorRed.get(i);
			}
			return total;
		}
		
	// EVALUATOR BLUE: SUMS THE ROUNDS UP TO THE GIVEN ROUND
		public float getTotalEvaluatorRoundBlue(int round){
			int total=0;
			for(int i=0;i<evaluatorBlue.size()&&i<round;i++){
				total=total+evaluatorBlue.get(i);
			}
			return total;
		}
}
