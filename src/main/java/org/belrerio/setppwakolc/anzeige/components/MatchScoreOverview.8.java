package org.belrerio.setppwakolc.anzeige.components;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXTable;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;

/**
 * Panel with a match overview. The score lists are indexed first by round and then by judge, and
 * they hold cumulative totals per judge.
 */
public class MatchScoreOverview extends JPanel implements IAnzeigeEventListener {

    private JXTable table;
    private Vector<Vector<Object>> rows;
    private ArrayList<ArrayList<Integer>> roundScores = new ArrayList<ArrayList<Integer>>();
    private ArrayList<ArrayList<Integer>> aoScores = new ArrayList<ArrayList<Integer>>();
    private ArrayList<Boolean> flags = new ArrayList<Boolean>();
    private ArrayList<ArrayList<String>> comments = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<String>> evaluatorComments = new ArrayList<ArrayList<String>>();
    private JComboBox<String> akaWinnerBox = new JComboBox<String>();
    private JComboBox<String> aoWinnerBox = new JComboBox<String>();
    private JComboBox<String> decisionBox = new JComboBox<String>();

    private String buildScoreHtml2() {
        int colspan = 4;
        StringBuffer strbuf = new StringBuffer();
        strbuf.append("<html>");
        // The table is sized to the external screen width divided by 1.05. For example, 1920 gives
        // 1828.
        strbuf.append(
                "<table border=\"" + 0 + "\" cellpadding=5 cellspacing=5 width=\"" + (int) (GrafikDeviceUtils.getDefaultScreenSizeExternal().getWidth() / 1.05) + "\">");

        // In 5-referee mode the header spans as many columns as the first table row, or 6 when
        // there are no rows.
        colspan = 4;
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
        // Font sizes are scaled from the names font size. For example, 50 gives 30px cells and a
        // 60px label. A non-numeric setting throws out of this method.
        strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6)
                + "px;\" colspan=\"" + colspan + "\">");
        strbuf.append(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase());
        strbuf.append("</td>");
        strbuf.append("</tr>");
        strbuf.append("<tr>");
        // This label cell spans the aka and ao rows. That is why each name cell takes colspan - 2,
        // beside its flag cell, to fill the width.
        strbuf.append("<td align=\"center\" bgcolor=" + bgcolorheader + " style=\"border: 1px solid; color: white; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 1.2)
                + "px;\" rowspan=\"" + 2 + "\"><b>");
        strbuf.append("</b></td>");
        // Glory mode replaces the aka and ao colours with white and black cells.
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
        // Only the text before the first newline of the name is shown.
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

        // The first code is labelled REFEREE and the rest JUDGE 1, 2 and so on. The refnames list
        // must be at least as long as refcodes.
        for (int i = 0; i < AnzeigeMaster.getInstance().getRefcodes().size(); i++) {
            strbuf.append("<tr>");
            strbuf.append("<td align=\"center\" style=\"border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">");
            if (i == 0) {
                strbuf.append("REFEREE");
            } else {
                strbuf.append("JUDGE " + i);
            }
            strbuf.append("</td>");
            strbuf.append("<td align=\"center\" style=\"border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\">");
            strbuf.append((String) AnzeigeMaster.getInstance().getRefcodes().get(i));
            strbuf.append(getFlagHtml((String) AnzeigeMaster.getInstance().getRefcodes().get(i)));
            strbuf.append("</td>");
            // This cell spans colspan - 2 so that the label, code and name cells fill the header
            // width.
            strbuf.append("<td align=\"left\" style=\"border: 1px solid; font-size: " + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 0.6) + "px;\" colspan=\"" + (colspan - 2)
                    + "\">");
            strbuf.append(((String) AnzeigeMaster.getInstance().getRefnames().get(i)).toUpperCase());
            strbuf.append("</td>");
            strbuf.append("</tr>");
        }
        strbuf.append("<tr>");
        strbuf.append("<td align=\"center\" colspan=\"" + colspan + "\" >");
        // The path is relative to the working directory. The logo is left out when the file is
        // missing.
        File sdlogo = new File("images/sd_contour_transp_320_33.png");

        if (sdlogo.exists()) {
            strbuf.append("<span>");
            // The height is half the font size and the width is 9.72 times that. For example, 50
            // gives 25 by 243.
            strbuf.append("<img src=\"file:" + sdlogo.getPath() + "\" border=\"0\" height=" + (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) / 2) + " width=" + (int) (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()) * 9.72 / 2) + ">");
            strbuf.append("</span>");
        }
        strbuf.append("</b></td>");
        strbuf.append("</tr>");

        strbuf.append("</table>");
        strbuf.append("</html>");

        return strbuf.toString();
    }

    /**
     * Builds one row per round: the 1-based round number, then one "aka:ao" entry per judge.
     * aoScores must have the same shape as roundScores.
     */
    public Vector<Vector<String>> getSCoresForSETPSS() {

        Vector<Vector<String>> scoredetails = new Vector<Vector<String>>();

        for (int j = 0; j < this.roundScores.size(); j++) {
            Vector<String> subvector = new Vector<String>();
            subvector.add("" + (j + 1));
            for (int i = 0; i < this.roundScores.get(j).size(); i++) {
                // Stored scores are cumulative, so later rounds are reported as the difference
                // from the previous round. For example, aka totals 10 then 19 and ao totals 9 then
                // 20 give "9:11" for round 2.
                if (j > 0) {
                    subvector.add("" + (this.roundScores.get(j).get(i) - this.roundScores.get(j - 1).get(i)) + ":"
                            + (this.aoScores.get(j).get(i) - this.aoScores.get(j - 1).get(i)));
                } else {
                    subvector.add("" + this.roundScores.get(j).get(i) + ":" + this.aoScores.get(j).get(i));
                }
            }
            scoredetails.add(subvector);
        }

        return scoredetails;
    }

    /**
     * round and judge are 0-based list indices. akaao 1 selects aka and 2 selects ao; any other
     * value returns 0. The returned value is a cumulative total, not the points of that round.
     */
    public int getSCoresForSETPSS(int round, int judge, int akaao) {

        int score = 0;
        try {
            // An index past the end throws, and the catch turns that into 0.
            if (round > -1 && judge > -1 && this.roundScores.size() > round - 1) {
                if (akaao == 1) {
                    return this.roundScores.get(round).get(judge);
                } else if (akaao == 2) {
                    return this.aoScores.get(round).get(judge);
                }
            }
        } catch (Exception e) {
        }

        return score;
    }

    public String getDecision() {
        String decision = "";
        // Index 0 of each box counts as no choice. An aka winner takes precedence over an ao
        // winner, which takes precedence over a decision. With nothing chosen, the result is
        // empty.
        if (akaWinnerBox.getSelectedIndex() > 0) {
            return "WINNER " + MainConstants.getAKA_LABEL_TEXT() + ": " + akaWinnerBox.getSelectedItem().toString();
        } else if (aoWinnerBox.getSelectedIndex() > 0) {
            return "WINNER " + MainConstants.getAO_LABEL_TEXT() + ": " + aoWinnerBox.getSelectedItem().toString();
        } else if (decisionBox.getSelectedIndex() > 0) {
            return "DECISION: " + decisionBox.getSelectedItem().toString();
        }
        return decision;
    }

    public ArrayList<ArrayList<Integer>> getRefereescoresaka() {
        return roundScores;
    }

    /**
     * Stores the given list itself. The getters return these same lists, so changes on either side
     * are shared.
     */
    public void setRefereescoresaka(ArrayList<ArrayList<Integer>> refereescoresaka) {
        this.roundScores = refereescoresaka;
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
     * Any exception ends the update silently. Rounds and displays already replaced stay replaced.
     */
    public void getAdjustedScoresFromTableRed(int judge) {
        try {
            ArrayList<Integer> refereescoresakanew = new ArrayList<Integer>();
            if (table.getRowCount() > 0 && roundScores.size() > 0) {
                int total = 0;
                // Table column 0 holds the row label, so judge columns start at 1 and map to list
                // index judge - 1. Each cell reads "aka:ao" for one round.
                for (int i = 0; i < table.getRowCount(); i++) {
                    String scores = table.getValueAt(i, judge).toString();
                    String value1 = table.getValueAt(i, 0).toString();

                    // TOTAL rows are left out so they are not added into the running sum.
                    if (!value1.toUpperCase().equals("TOTAL")) {

                        // A cell without a colon is skipped with no placeholder. Every later round
                        // then lands one index earlier.
                        if (scores != null && scores.indexOf(":") > -1) {

                            int scorered = 0;
                            try {
                                // A non-numeric left side counts as 0 for that round but still
                                // adds a total.
                                scorered = Integer.parseInt(scores.split(":")[0]);
                            } catch (NumberFormatException e) {
                            }
                            // Per-round points are summed into running totals, which is how
                            // roundScores stores them. For example, rows "3:2" and "4:5" give aka
                            // totals 3 and 7.
                            int totalnew = scorered + total;
                            refereescoresakanew.add(totalnew);
                            total = totalnew + 0;
                        }

                    }

                }
                if (refereescoresakanew.size() > 0) {
                    for (int i = 0; i < refereescoresakanew.size(); i++) {
                        if (roundScores.size() > i) {
                            // Inserting at judge - 1 pushes the old entry to index judge, and
                            // removing that index drops it, so the pair replaces the entry at
                            // judge - 1. The list keeps its length.
                            roundScores.get(i).add(judge - 1, refereescoresakanew.get(i));
                            roundScores.get(i).remove(judge);

                        }
                    }
                }
                // The display gets the judge's cumulative total after the last round.
                int score = roundScores.get(roundScores.size() - 1).get(judge - 1);

                // In amma mode with three or more rounds, only the last round's own points are
                // shown. For example, totals 10, 19, 28 give 9.
                if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true") && roundScores.size() > 2) {
                    score = roundScores.get(roundScores.size() - 1).get(judge - 1)
                            - roundScores.get(roundScores.size() - 2).get(judge - 1);
                }
                // The same value goes to both the normal and the big display. Both point lists
                // must hold index judge - 1.
                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().add(judge - 1,score);
                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().remove(judge);
                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAkapoints().add(judge - 1,score);
                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAkapoints().remove(judge);
            } else {

                // With an empty table or no rounds, this judge's display entry is set to 0.
                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().add(judge - 1,0);
                AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().remove(judge);

                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAkapoints().add(judge - 1,0);
                AnzeigeMaster.getInstance().getAnzeigebig().getJudgePointsComponent().getAkapoints().remove(judge);
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Mirrors the red variant. It reads the right side of each "aka:ao" cell into aoScores and the
     * ao point lists.
     */
    public void getAdjustedScoresFromTableBlue(int judge) {
        try {
            ArrayList<Integer> refereescoresaonew = new ArrayList<Integer>();
            if (table.getRowCount() > 0 && aoScores.size() > 0) {
                int total = 0;
                for (int i = 0; i < table.getRowCount(); i++) {
                    String scores = table.getValueAt(i, judge).toString();
                    String value1 = table.getValueAt(i, 0).toString();

                    if (!value1.toUpperCase().equals("TOTAL")) {

                        if (scores != null && scores.indexOf(":") > -1) {

                            int scoreblue = 0;
                            try {
                                scoreblue = Integer.parseInt(scores.split(":")[1]);
                            } catch (NumberFormatException e) {
                            }
                            int totalnew = scoreblue + total;
                            refereescoresaonew.add(totalnew);
                            total = totalnew + 0;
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
     * round is 1-based. The count is the judges whose cumulative aka total is above ao after that
     * round. Ties count for neither side, and round 0 or below returns 0.
     */
    public int getTotalJudgeRoundVotesRed(int judge, int round) {
        int votes = 0;
        try {
            if (round > 0) {

                int akavotesround = 0;

                for (int i = 0; i < roundScores.get(round - 1).size(); i++) {
                    if (roundScores.get(round - 1).get(i) > aoScores.get(round - 1).get(i)) {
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
     * Counts the judges with ao strictly ahead after the 1-based round. Ties count for neither
     * side.
     */
    public int getTotalJudgeRoundVotesBlue(int judge, int round) {
        int votes = 0;

        try {
            if (round > 0) {

                int aovotesround = 0;
                for (int i = 0; i < roundScores.get(round - 1).size(); i++) {
                    if (roundScores.get(round - 1).get(i) < aoScores.get(round - 1).get(i)) {
                        aovotesround++;
                    }
                }
                votes = aovotesround;
            }
        } catch (Exception ex) {
        }
        return votes;
    }

}
