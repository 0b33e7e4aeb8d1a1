package org.belrerio.setppwakolc.anzeige.components;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.SwingConstants;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.HostName;
import org.belrerio.setppwakolc.anzeige.utils.JLinkLabel;
import org.belrerio.setppwakolc.anzeige.utils.OptionWindow;
import org.belrerio.setppwakolc.scores.AcceptedScores;

/**
 * Operator panel for the round score table, winner selection and observer and evaluator scores. It
 * follows controller events from listener group 3 and mirrors the scores to the info screen while
 * that is shown.
 */
public class MatchScoreOverview extends JPanel implements IAnzeigeEventListener {

    private static final long serialVersionUID = 5481722025714867501L;
    private JXTable table;
    private Vector<String> columnNames;
    private Vector<Vector<Object>> tableData;
    private DefaultTableModel tableModel;
    private AnzeigeController controller;
    private ArrayList<ArrayList<Integer>> roundScores = new ArrayList<>();
    private ArrayList<ArrayList<Integer>> adjustedRoundScores = new ArrayList<>();
    private ArrayList<AcceptedScores> acceptedScores = new ArrayList<>();
    private ArrayList<Boolean> roundAccepted = new ArrayList<>();
    private ArrayList<ArrayList<String>> roundJudgeNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> roundJudgeComments = new ArrayList<>();
    private JComboBox<String> akaWinnerBox = new JComboBox<>();
    private JComboBox<String> aoWinnerBox = new JComboBox<>();
    private JComboBox<String> decisionBox = new JComboBox<>();
    private JButton displayScoresButton;
    private JButton actionButton;
    private JButton addRoundButton;
    private JButton juryButton;
    private JCheckBox onlyTotalsBox;
    private JCheckBox hideRtsBox;
    private String winnerName = "";
    private String winnerLabel = "";
    private TableModelListener tableModelListener;
    private ArrayList<Integer> muaythaiRoundScores = new ArrayList<>();
    private ArrayList<Integer> muaythaiTotalScores = new ArrayList<>();
    private ArrayList<Integer> evaluatorRed = new ArrayList<>();
    private ArrayList<Integer> evaluatorBlue = new ArrayList<>();
    private JLabel observerLabel;
    private JLabel evaluatorLabel;
    private int akaTotal = 0;
    private int aoTotal = 0;

    /**
     * The table must be built before initComponents wraps it in the scroll pane. The panel
     * registers for events only after the buttons exist, because update reads displayScoresButton.
     */
    public MatchScoreOverview(AnzeigeController acontrol) {
        controller = acontrol;
        initColumnNames();
        initTable1();
        initComponents();
        createTableListener();
        registerPanel();
        resetScoresComment();
        populateScoreTable();
    }
 
    @Override
    public void update(int event, String message) {
        // Events 250 and 252 are handled the same way. Points are set first, then AMMA adjustment
        // is applied, so the summary sent as event 251 already reflects the adjusted scores.
        if (event == 250) {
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
                // The caption of displayScoresButton serves as the flag for whether scores are on
                // the main screen. Changing the caption text in the button handler breaks every
                // check against "Hide Scores on main screen".
                AnzeigeMaster.getInstance().getShowinfoscreen()
                        .showInfoScreen(getScoresHtml(),
                                AnzeigeMaster.getInstance().getAnzeige().getMode());
            } else {
                // The returned HTML is discarded here; the method is still called when the info
                // screen is not shown.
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
            // setSelectedIndex(0) throws IllegalArgumentException on an empty combo box.
            // decisionBox only gets items when one of the decision modes is enabled, so this try
            // keeps a reset from failing when those modes are off.
            try {
                // Index 0 is the blank entry, and the item listeners act only on an index above 0.
                // Resetting here therefore neither announces a winner nor clears the other boxes
                // again.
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
            // In AMMA mode a reset also sends event 270 with "2".
            if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
                this.controller.notifyListeners(270, "2");
            }
        }
        // Clock events only update the shown time. It goes to the info screen while that is
        // displayed, otherwise to the point table.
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
        // Event 253 carries a countdown value as a number string and is shown with a "CD " prefix.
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
        // Events 268 and 90 redraw the table and the scores without setting new points.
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
        if (event == 269) {
            // Only when exactly two rounds are recorded does event 269 trigger events 270 with "3"
            // and 271.
            if (roundScores.size() == 2) {
                this.controller.notifyListeners(270, "3");
                this.controller.notifyListeners(271, "");
            }
        }
        // The winner name and red label are kept for the score HTML. The image is saved after the
        // info screen is redrawn, so it contains the winner.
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
        // Same as event 265, but for the blue corner.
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
        // The panel joins listener group 3 of the controller, which delivers the events handled in
        // update.
        controller.getListeners(3).add(this);
    }


    private void initComponents() {
        setLayout(new BorderLayout());
        this.add(new JScrollPane(table), BorderLayout.CENTER);
        // add top
        JPanel pnorth = new JPanel();
        JPanel pnorth1 = new JPanel();
        JPanel pnorth2 = new JPanel();
        // The north area has two rows: display buttons and checkboxes on top, and the observer
        // links below.
        pnorth.setLayout(new GridLayout(2, 1));
        pnorth1.setLayout(new GridLayout(1, 1));
        pnorth2.setLayout(new GridLayout(1, 1));
        pnorth.add(pnorth1);
        pnorth.add(pnorth2);
        
        /**
         * Display Scores on main screen
         */
        displayScoresButton = new JButton("Display Scores on main screen");
        // ImageIcon with a file name resolves the path against the working directory, so icons
        // load only when started from the folder containing "images".
        displayScoresButton.setIcon(new ImageIcon("images/application_form_add.png"));
        displayScoresButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The toggle checks the real visibility of the info window, not the caption. The
                // caption and icon are then set to match, which keeps the caption flag in step.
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
        // Properties are stored as strings, so only the exact text "true" enables the option.
        if (AnzeigePropertiesHelper.getPpwakolcshowscorestotalsonly()
                .equals("true")) {
            onlyTotalsBox.setSelected(true);
        }
        onlyTotalsBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (onlyTotalsBox.isSelected()) {
                    AnzeigePropertiesHelper.setPpwakolcshowscorestotalsonly("true");
                } else {
                    AnzeigePropertiesHelper.setPpwakolcshowscorestotalsonly("false");
                }
                AnzeigePropertiesHelper.saveAnzeigeProps();
                // The totals setting is saved and then applied only to this panel by calling
                // update directly. Hide RTS instead notifies every listener.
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
        hideRtsBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (hideRtsBox.isSelected()) {
                    AnzeigePropertiesHelper.setPphidertsfromscorescreen("true");
                } else {
                    AnzeigePropertiesHelper.setPphidertsfromscorescreen("false");
                }
                AnzeigePropertiesHelper.saveAnzeigeProps();
                // Saving happens before notifying, so listeners reading the property see the new
                // value. Event 268 redraws the scores here and in the other listeners; 229 is sent
                // as well.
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
        juryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (AnzeigeMaster.getInstance().getShowinfoscreenjury().getApp().isVisible()) {
                    AnzeigeMaster.getInstance().getShowinfoscreenjury().close();
                    juryButton.setText("Display Jury on main Screen");
                    juryButton.setIcon(new ImageIcon("images/application_form_add.png"));
                } else {
                    if (AnzeigeMaster.getInstance().getRefcodes().size() > -1) {
                        AnzeigeMaster.getInstance().getShowinfoscreenjury()
                                .showInfoScreen(buildScoreHtml2(),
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
        aoWinnerBox.addItem("");
        aoWinnerBox.addItem("");

        JPanel psouth = new JPanel();
        // The south area has up to three rows. The third, the winner row, is added only in the
        // decision modes.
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
                // example, "10:9,10:8" stores 10 and 10 in muaythaiRoundScores and 9 and 8 in
                // muaythaiTotalScores.
                if (e.getClickCount() == 2) {
                    String scores = "";
                    // The prefilled text joins the two lists by index; this handler always clears
                    // and fills them together.
                    for (int i=0; i < muaythaiRoundScores.size(); i++) {
                        if (i < 1) {
                            scores = scores + muaythaiRoundScores.get(i) + ":" + muaythaiTotalScores.get(i);
                        } else {
                            scores = scores + "," + muaythaiRoundScores.get(i) + ":" + muaythaiTotalScores.get(i);
                        }
                        
                    }
                    String result = JOptionPane.showInputDialog(null, "Observer Scores (format: 10:9,10:8):", scores);
                    // Cancelling the dialog returns null and leaves the stored pairs untouched.
                    if (result != null) {
                        try {
                            // The lists are cleared before parsing, so the new input replaces
                            // every pair rather than adding to them.
                            muaythaiRoundScores.clear();
                            muaythaiTotalScores.clear();
                            String[] resscores = result.split(",");
                            // Each number that is missing or fails to parse becomes 0, so "10"
                            // yields the pair 10:0. An empty input still splits into one element
                            // and stores a single 0:0 pair.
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
                                muaythaiRoundScores.add(Integer.valueOf(scorered));
                                muaythaiTotalScores.add(Integer.valueOf(scoreblue));
                            }
                        } catch (Exception e1) {
                        }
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
                            // Parsing follows the same rules as the observer editor. Missing or
                            // unparseable values become 0, an empty input yields one 0:0 pair, and
                            // cancel keeps the old values.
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
        actionButton = new JButton("Remove last round");
        actionButton.setIcon(new ImageIcon("images/delete.png"));
        actionButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Only an answer of 0 removes the last round's scores.
                int answer = OptionWindow.optionShow("Remove last round scores?", null);
                if (0 == answer) {
                    removePointsRound();
                }
            }
        });
        psouth1.add(actionButton);
        psouth.add(psouth1);
        this.add(psouth, BorderLayout.SOUTH);

        // The winner and draw row, and all decision entries, exist only in these modes. Otherwise
        // the winner boxes hold only blank items and decisionBox stays empty.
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
            // Choosing a winner for one corner resets the other two boxes to their blank index 0.
            // Because each listener ignores index 0, the reset does not cascade.
            akaWinnerBox.addItemListener(e -> {
                if (akaWinnerBox.getSelectedIndex() > 0) {
                    if (displayScoresButton.getText().equals("Hide Scores on main screen")) {
                        AnzeigeMaster.getInstance().getShowinfoscreen()
                                .showInfoScreen(getScoresHtml(),
                                        AnzeigeMaster.getInstance().getAnzeige().getMode());
                    } else {
                        getScoresHtml();
                    }
                    aoWinnerBox.setSelectedIndex(0);
                    decisionBox.setSelectedIndex(0);
                    // The winner is announced as event 251 in the form "label: decision".
                    this.controller.notifyListeners(251,
                            MainConstants.getAKA_LABEL_TEXT() + ": " + akaWinnerBox.getSelectedItem().toString());
                }
            });
            aoWinnerBox.addItemListener(e -> {
                if (aoWinnerBox.getSelectedIndex() > 0) {
                    if (displayScoresButton.getText().equals("Hide Scores on main screen")) {
                        AnzeigeMaster.getInstance().getShowinfoscreen()
                                .showInfoScreen(getScoresHtml(),
                                        AnzeigeMaster.getInstance().getAnzeige().getMode());
                    } else {
                        getScoresHtml();
                    }
                    akaWinnerBox.setSelectedIndex(0);
                    decisionBox.setSelectedIndex(0);
                    this.controller.notifyListeners(251,
                            MainConstants.getAO_LABEL_TEXT() + ": " + aoWinnerBox.getSelectedItem().toString());
                }
            });
            decisionBox.addItemListener(e -> {
                if (decisionBox.getSelectedIndex() > 0) {
                    if (displayScoresButton.getText().equals("Hide Scores on main screen")) {
                        AnzeigeMaster.getInstance().getShowinfoscreen()
                                .showInfoScreen(getScoresHtml(),
                                        AnzeigeMaster.getInstance().getAnzeige().getMode());
                    } else {
                        getScoresHtml();
                    }
                    akaWinnerBox.setSelectedIndex(0);
                    aoWinnerBox.setSelectedIndex(0);
                    // A draw is announced as event 251 with the decision text alone.
                    this.controller.notifyListeners(251,
                            decisionBox.getSelectedItem().toString());
                }
            });
        }
    }
}
