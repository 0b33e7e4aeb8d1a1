/*
 * Swing panel that keeps a running red (aka) and blue (ao) point tally per judge and shows one
 * coloured "Jn a:b" label per judge. The controller calls update with numeric event codes. Each
 * event changes the per-judge lists, the minus-point counters or the last-round snapshot, then
 * calls updateRounds. updateRounds recomputes every judge's winner, repaints the labels and
 * notifies listeners back through the same controller. The judge lists are parallel and indexed by
 * judge; they hold three entries, or five when the five-referee property is "true", and that size
 * is fixed once by initRounds in the constructor. In muay thai ls mode the labels and winners come
 * from the master's accepted round scores instead of the local lists, while the query methods at
 * the end read the local lists in every mode.
 */
package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JPanel;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.circlejabel.JCircleLabelRoundedEdge;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * The class is both the view and the store of the tallies. akaPoints, aoPoints, roundWinners,
 * lastAkaPoints and lastAoPoints are parallel lists where index 0 is J1. Loops bound by one list
 * index the others at the same position, so all five must keep the same size.
 */
public class JudgePointsComponent extends JPanel implements IAnzeigeEventListener
{

  private static final long serialVersionUID = -1295753154920288726L;

  /**
   * this is the display mode
   */
  private int displayMode = 3;

  /**
   * aka points per judge
   */
  private ArrayList<Integer> akaPoints = new ArrayList<>(3);
  /**
   * ao points per judge
   */
  private ArrayList<Integer> aoPoints = new ArrayList<>(3);
  /**
   * round winner per judge (0 draw, 1 aka, 2 ao)
   */
  private ArrayList<Integer> roundWinners = new ArrayList<>(3);

  /**
   * Snapshot of each judge's aka points, written by event 169 and zeroed by resetRounds.
   * getWinnerDiff subtracts it from the current tally, so the result covers only points scored
   * since the snapshot.
   */
  private ArrayList<Integer> lastAkaPoints = new ArrayList<>(3);
  /**
   * Blue counterpart of lastAkaPoints, written in the same loop at event 169 so both snapshots
   * refer to the same moment.
   */
  private ArrayList<Integer> lastAoPoints = new ArrayList<>(3);

  /**
   * The controller feeds this panel with update events once registerPanel has run, and it receives
   * every notifyListeners call this class makes.
   */
  private AnzeigeController controller;

  /**
   * When false, most notifications that carry tally text are skipped. The refresh notifications 41
   * and 154 are still sent on most paths. The exception is the count-point events 171, 173, 230
   * and 231, where 41 also sits inside the logging check.
   */
  private boolean logging;

  /**
   * Inner panel that holds the labels in the order title, J1 to J3, optionally J4 and J5, then
   * total.
   */
  private JPanel panel;

  /**
   * Applied only to the inner panel in initComponent, not to this component itself.
   */
  private Color backgroundColor;

  /**
   * Only swaps the order of the two numbers on each judge label, giving ao:aka when true.
   * buildPointsText and all log texts keep the aka:ao order.
   */
  private boolean akaOnRight = false;

  /**
   * Label n is written by creatRounds when the loop index is n - 1. Labels 4 and 5 are added to
   * the panel only in five-referee setups.
   */
  JCircleLabelRoundedEdge judgeLabel1 = new JCircleLabelRoundedEdge("");
  JCircleLabelRoundedEdge judgeLabel2 = new JCircleLabelRoundedEdge("");
  JCircleLabelRoundedEdge judgeLabel3 = new JCircleLabelRoundedEdge("");

  JCircleLabelRoundedEdge titleLabel = new JCircleLabelRoundedEdge("");

  JCircleLabelRoundedEdge totalLabel = new JCircleLabelRoundedEdge("");

  JCircleLabelRoundedEdge judgeLabel4 = new JCircleLabelRoundedEdge("");
  JCircleLabelRoundedEdge judgeLabel5 = new JCircleLabelRoundedEdge("");

  /**
   * Count of minus points given to aka through event 4. addMpred raises it, removeMpred lowers it
   * but not below zero, and resetRounds zeroes it. The point deduction itself is applied
   * separately to akaPoints, so this counter only gates undo and feeds the reports.
   */
  private int mpCountRed = 0;
  /**
   * Blue counterpart of mpCountRed, raised by event 7 and lowered by event 153.
   */
  private int mpCountBlue = 0;

  /**
   * The order of steps matters. First the list capacities are chosen. Then initComponent builds
   * the label panel, and initRounds fills the lists with zeros, which resetRounds and every
   * indexed access rely on. Next, updateRounds paints the initial 0:0 labels. registerPanel comes
   * last, so the panel is only handed to the controller once its lists exist.
   */
  public JudgePointsComponent(Color backgroundColor, int displayMode,
      AnzeigeController c, boolean logging)
  {
    super();
    this.displayMode = displayMode;
    this.backgroundColor = backgroundColor;
    this.controller = c;
    this.logging = logging;
    // This check only changes the initial capacity. The actual judge count comes from how many
    // zeros initRounds appends, and initRounds rereads the same property.
    if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
    {
      akaPoints = new ArrayList<>(5);
      aoPoints = new ArrayList<>(5);
      roundWinners = new ArrayList<>(5);
      lastAkaPoints = new ArrayList<>(5);
      lastAoPoints = new ArrayList<>(5);
    }
    this.setOpaque(true);
    initComponent();
    initRounds();
    updateRounds();
    registerPanel();
  }

  /**
   * Register update receiver
   */
  @Override
  public void registerPanel()
  {
    // Adds this panel to the listener collection the controller returns for its displayMode, after
    // which the controller can call update on it.
    controller.getListeners(this.displayMode).add(this);
  }

  public void initComponent()
  {
    // A new inner panel is built on each call, so calling initComponent a second time would add a
    // second panel to this component.
    panel = new JPanel();
    panel.setBackground(backgroundColor);
    panel.add(titleLabel);
    panel.add(judgeLabel1);
    panel.add(judgeLabel2);
    panel.add(judgeLabel3);
    // The two extra judge labels are added under the same property check that makes initRounds
    // create the two extra list slots.
    if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
    {
      panel.add(judgeLabel4);
      panel.add(judgeLabel5);
    }
    panel.add(totalLabel);
    this.add(panel);
  }

  /**
   * Zeroes every tally, snapshot and minus-point count, then repaints through creatRounds.
   * creatRounds also reports the counts, now 0, on events 207 and 208 when logging. Afterwards,
   * when logging, event 250 is sent only if the master holds no round scores and muay thai ls mode
   * is off.
   */
  public void reset()
  {
    resetRounds();
    creatRounds();
    if (logging)
    {
      if (!AnzeigeMaster.getInstance().hasRoundScores()
          && !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode()
              .equals("true"))
      {
        controller.notifyListeners(250, "");
      }
    }
  }

  /**
   * update the rounds
   */
  public void updateRounds()
  {
    // Delegates entirely to creatRounds; update uses this name for every refresh.
    creatRounds();
  }

  public int getActualRound()
  {
    // Returns the number of judge entries plus one: 4 with three judges and 6 with five. This is
    // not the round number that creatRounds reads from the match round component.
    return (roundWinners.size() + 1);
  }

  public void creatRounds()
  {
    // creatRounds is the single refresh path run after every tally change: it recomputes winners,
    // repaints the labels and notifies listeners. In muay thai ls mode the winners and label
    // numbers come from the accepted scores in the master's match score overview for the match's
    // current round, so akaPoints and aoPoints are not shown. Otherwise both come from the local
    // lists.
    if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true"))
    {
      // Winners are recomputed before the loop because each label's background colour is chosen
      // from roundWinners.
      updateRoundWinnersMuaythails();
      // Reports the minus-point counts on every refresh, not only when they change.
      notifyMinusPoints();
      for (int i = 0; i < roundWinners.size(); i++)
      {

        // These defaults stay if the lookup below throws, so a failed lookup shows "Jn 0:0"
        // instead of aborting the whole refresh.
        int rtsred = 0;
        int rtsblue = 0;
        try
        {
          // The round and scores are fetched again here, independently of
          // updateRoundWinnersMuaythails. The judge number passed is 1-based (i + 1). The last
          // argument is 1 for the value kept in rtsred and 2 for rtsblue, the same as there.
          rtsred = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
              .getAcceptedScoresRoundJudge(AnzeigeMaster.getInstance().getAcp()
                  .getAnzeigeMain().getMatchroundcomp().getActualRound(), i + 1,
                  1);
          rtsblue = AnzeigeMaster.getInstance().getAcp()
              .getMatchScoreOverview()
              .getAcceptedScoresRoundJudge(AnzeigeMaster.getInstance().getAcp()
                      .getAnzeigeMain().getMatchroundcomp().getActualRound(),
                  i + 1, 2);
        }
        catch (Exception e)
        {
        }

        // Each judge index maps to its own label. The three winner cases differ only in background
        // colour (draw, aka or ao colour); text, font and foreground are identical. A winner value
        // other than 0, 1 or 2 leaves the label untouched.
        if (i == 0)
        {
          if (roundWinners.get(i).intValue() == 0)
          {
            judgeLabel1.setOpaque(false);
            judgeLabel1.setBackground(MainConstants.MATCHES_ROUND_COLOR_FOREGROUND);
            judgeLabel1.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            // The font is picked by displayMode, so displayMode must be a valid index into
            // DISPLAY_FONT_MATCHES_ROUND.
            judgeLabel1.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            // Example: rtsred 10 and rtsblue 9 for judge 1 give "J1 10:9", or "J1 9:10" when aka
            // is on the right.
            if (akaOnRight)
            {
              judgeLabel1.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel1.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            // repaint only schedules a repaint; the new text and colours appear once Swing
            // processes it.
            judgeLabel1.repaint();
          }
          if (roundWinners.get(i).intValue() == 1)
          {
            judgeLabel1.setOpaque(false);
            judgeLabel1.setBackground(MainConstants.AKA_COLOR);
            judgeLabel1.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel1.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel1.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel1.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel1.repaint();
          }
          if (roundWinners.get(i).intValue() == 2)
          {
            judgeLabel1.setOpaque(false);
            judgeLabel1.setBackground(MainConstants.AO_COLOR);
            judgeLabel1.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel1.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel1.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel1.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel1.repaint();
          }
        }
        if (i == 1)
        {
          if (roundWinners.get(i).intValue() == 0)
          {
            judgeLabel2.setOpaque(false);
            judgeLabel2.setBackground(MainConstants.MATCHES_ROUND_COLOR_FOREGROUND);
            judgeLabel2.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel2.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel2.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel2.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel2.repaint();
          }
          if (roundWinners.get(i).intValue() == 1)
          {
            judgeLabel2.setOpaque(false);
            judgeLabel2.setBackground(MainConstants.AKA_COLOR);
            judgeLabel2.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel2.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel2.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel2.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel2.repaint();
          }
          if (roundWinners.get(i).intValue() == 2)
          {
            judgeLabel2.setOpaque(false);
            judgeLabel2.setBackground(MainConstants.AO_COLOR);
            judgeLabel2.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel2.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel2.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel2.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel2.repaint();
          }
        }
        if (i == 2)
        {
          if (roundWinners.get(i).intValue() == 0)
          {
            judgeLabel3.setOpaque(false);
            judgeLabel3.setBackground(MainConstants.MATCHES_ROUND_COLOR_FOREGROUND);
            judgeLabel3.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel3.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel3.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel3.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel3.repaint();
          }
          if (roundWinners.get(i).intValue() == 1)
          {
            judgeLabel3.setOpaque(false);
            judgeLabel3.setBackground(MainConstants.AKA_COLOR);
            judgeLabel3.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel3.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel3.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel3.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel3.repaint();
          }
          if (roundWinners.get(i).intValue() == 2)
          {
            judgeLabel3.setOpaque(false);
            judgeLabel3.setBackground(MainConstants.AO_COLOR);
            judgeLabel3.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel3.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel3.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel3.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel3.repaint();
          }
        }
        // Index 3 and index 4 exist only in five-referee setups. With three judges the loop ends
        // at index 2 and these blocks are never reached.
        if (i == 3)
        {
          if (roundWinners.get(i).intValue() == 0)
          {
            judgeLabel4.setOpaque(false);
            judgeLabel4.setBackground(MainConstants.MATCHES_ROUND_COLOR_FOREGROUND);
            judgeLabel4.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel4.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel4.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel4.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel4.repaint();
          }
          if (roundWinners.get(i).intValue() == 1)
          {
            judgeLabel4.setOpaque(false);
            judgeLabel4.setBackground(MainConstants.AKA_COLOR);
            judgeLabel4.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel4.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel4.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel4.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel4.repaint();
          }
          if (roundWinners.get(i).intValue() == 2)
          {
            judgeLabel4.setOpaque(false);
            judgeLabel4.setBackground(MainConstants.AO_COLOR);
            judgeLabel4.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel4.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel4.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel4.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel4.repaint();
          }
        }
        if (i == 4)
        {
          if (roundWinners.get(i).intValue() == 0)
          {
            judgeLabel5.setOpaque(false);
            judgeLabel5.setBackground(MainConstants.MATCHES_ROUND_COLOR_FOREGROUND);
            judgeLabel5.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel5.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel5.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel5.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel5.repaint();
          }
          if (roundWinners.get(i).intValue() == 1)
          {
            judgeLabel5.setOpaque(false);
            judgeLabel5.setBackground(MainConstants.AKA_COLOR);
            judgeLabel5.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel5.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel5.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel5.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel5.repaint();
          }
          if (roundWinners.get(i).intValue() == 2)
          {
            judgeLabel5.setOpaque(false);
            judgeLabel5.setBackground(MainConstants.AO_COLOR);
            judgeLabel5.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel5.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel5.setText("J" + (i + 1) + " " + rtsblue + ":" + rtsred);
            }
            else
            {
              judgeLabel5.setText("J" + (i + 1) + " " + rtsred + ":" + rtsblue);
            }
            judgeLabel5.repaint();
          }
        }
      }
    }
    else
    {


      // Standard branch: each judge's winner comes from comparing akaPoints with aoPoints. For
      // example, J2 with 5 aka and 7 ao becomes winner 2, and its label "J2 5:7" gets the ao
      // colour.
      updateRoundWinners();
      notifyMinusPoints();
      for (int i = 0; i < roundWinners.size(); i++)
      {
        if (i == 0)
        {
          if (roundWinners.get(i).intValue() == 0)
          {
            judgeLabel1.setOpaque(false);
            judgeLabel1.setBackground(MainConstants.MATCHES_ROUND_COLOR_FOREGROUND);
            judgeLabel1.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel1.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            // The label numbers are the running tallies after any deductions, so they can be
            // negative.
            if (akaOnRight)
            {
              judgeLabel1.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel1.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel1.repaint();
          }
          if (roundWinners.get(i).intValue() == 1)
          {
            judgeLabel1.setOpaque(false);
            judgeLabel1.setBackground(MainConstants.AKA_COLOR);
            judgeLabel1.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel1.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel1.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel1.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel1.repaint();
          }
          if (roundWinners.get(i).intValue() == 2)
          {
            judgeLabel1.setOpaque(false);
            judgeLabel1.setBackground(MainConstants.AO_COLOR);
            judgeLabel1.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel1.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel1.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel1.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel1.repaint();
          }
        }
        if (i == 1)
        {
          if (roundWinners.get(i).intValue() == 0)
          {
            judgeLabel2.setOpaque(false);
            judgeLabel2.setBackground(MainConstants.MATCHES_ROUND_COLOR_FOREGROUND);
            judgeLabel2.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel2.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel2.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel2.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel2.repaint();
          }
          if (roundWinners.get(i).intValue() == 1)
          {
            judgeLabel2.setOpaque(false);
            judgeLabel2.setBackground(MainConstants.AKA_COLOR);
            judgeLabel2.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel2.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel2.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel2.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel2.repaint();
          }
          if (roundWinners.get(i).intValue() == 2)
          {
            judgeLabel2.setOpaque(false);
            judgeLabel2.setBackground(MainConstants.AO_COLOR);
            judgeLabel2.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel2.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel2.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel2.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel2.repaint();
          }
        }
        if (i == 2)
        {
          if (roundWinners.get(i).intValue() == 0)
          {
            judgeLabel3.setOpaque(false);
            judgeLabel3.setBackground(MainConstants.MATCHES_ROUND_COLOR_FOREGROUND);
            judgeLabel3.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel3.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel3.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel3.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel3.repaint();
          }
          if (roundWinners.get(i).intValue() == 1)
          {
            judgeLabel3.setOpaque(false);
            judgeLabel3.setBackground(MainConstants.AKA_COLOR);
            judgeLabel3.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel3.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel3.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel3.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel3.repaint();
          }
          if (roundWinners.get(i).intValue() == 2)
          {
            judgeLabel3.setOpaque(false);
            judgeLabel3.setBackground(MainConstants.AO_COLOR);
            judgeLabel3.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel3.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel3.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel3.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel3.repaint();
          }
        }
        if (i == 3)
        {
          if (roundWinners.get(i).intValue() == 0)
          {
            judgeLabel4.setOpaque(false);
            judgeLabel4.setBackground(MainConstants.MATCHES_ROUND_COLOR_FOREGROUND);
            judgeLabel4.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel4.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel4.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel4.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel4.repaint();
          }
          if (roundWinners.get(i).intValue() == 1)
          {
            judgeLabel4.setOpaque(false);
            judgeLabel4.setBackground(MainConstants.AKA_COLOR);
            judgeLabel4.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel4.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel4.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel4.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel4.repaint();
          }
          if (roundWinners.get(i).intValue() == 2)
          {
            judgeLabel4.setOpaque(false);
            judgeLabel4.setBackground(MainConstants.AO_COLOR);
            judgeLabel4.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel4.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel4.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel4.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel4.repaint();
          }
        }
        if (i == 4)
        {
          if (roundWinners.get(i).intValue() == 0)
          {
            judgeLabel5.setOpaque(false);
            judgeLabel5.setBackground(MainConstants.MATCHES_ROUND_COLOR_FOREGROUND);
            judgeLabel5.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel5.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel5.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel5.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel5.repaint();
          }
          if (roundWinners.get(i).intValue() == 1)
          {
            judgeLabel5.setOpaque(false);
            judgeLabel5.setBackground(MainConstants.AKA_COLOR);
            judgeLabel5.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel5.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel5.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel5.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel5.repaint();
          }
          if (roundWinners.get(i).intValue() == 2)
          {
            judgeLabel5.setOpaque(false);
            judgeLabel5.setBackground(MainConstants.AO_COLOR);
            judgeLabel5.setForeground(MainConstants.MATCHES_ROUND_COLOR);
            judgeLabel5.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[displayMode]);
            if (akaOnRight)
            {
              judgeLabel5.setText(
                  "J" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":"
                      + String.valueOf(akaPoints.get(i)));
            }
            else
            {
              judgeLabel5.setText(
                  "J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
                      + String.valueOf(aoPoints.get(i)));
            }
            judgeLabel5.repaint();
          }
        }
      }
    }

    // Sent at the end of both branches, whatever the logging flag.
    controller.notifyListeners(154, "");

  }

  /**
   * Sends the current minus-point counts as plain numbers, red on 207 and then blue on 208, only
   * when logging.
   */
  private void notifyMinusPoints()
  {
    if (logging)
    {
      controller.notifyListeners(207, "" + mpCountRed);
    }
    if (logging)
    {
      controller.notifyListeners(208, "" + mpCountBlue);
    }
  }

  /**
   * Must run exactly once, because it appends. A second call would grow every list to six or ten
   * entries, adding judges that have no label. Each list gets three zeros, plus two more with five
   * referees.
   */
  public void initRounds()
  {
    roundWinners.add(0);
    roundWinners.add(0);
    roundWinners.add(0);
    akaPoints.add(0);
    akaPoints.add(0);
    akaPoints.add(0);
    aoPoints.add(0);
    aoPoints.add(0);
    aoPoints.add(0);
    lastAkaPoints.add(0);
    lastAkaPoints.add(0);
    lastAkaPoints.add(0);
    lastAoPoints.add(0);
    lastAoPoints.add(0);
    lastAoPoints.add(0);

    if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
    {
      roundWinners.add(0);
      roundWinners.add(0);
      akaPoints.add(0);
      akaPoints.add(0);
      aoPoints.add(0);
      aoPoints.add(0);
      lastAkaPoints.add(0);
      lastAkaPoints.add(0);
      lastAoPoints.add(0);
      lastAoPoints.add(0);
    }
  }

  /**
   * Reset Winner, Points and MinusPoints
   */
  public void resetRounds()
  {
    // Uses set, not add, so list sizes stay as initRounds made them. It throws
    // IndexOutOfBoundsException if initRounds has not run or a setter has swapped in a shorter
    // list. It does not repaint; reset calls creatRounds afterwards.
    roundWinners.set(0, 0);
    roundWinners.set(1, 0);
    roundWinners.set(2, 0);
    akaPoints.set(0, 0);
    akaPoints.set(1, 0);
    akaPoints.set(2, 0);
    aoPoints.set(0, 0);
    aoPoints.set(1, 0);
    aoPoints.set(2, 0);
    lastAkaPoints.set(0, 0);
    lastAkaPoints.set(1, 0);
    lastAkaPoints.set(2, 0);
    lastAoPoints.set(0, 0);
    lastAoPoints.set(1, 0);
    lastAoPoints.set(2, 0);
    mpCountRed = 0;
    mpCountBlue = 0;
    // Indices 3 and 4 are reset only while the property reads "true".
    if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
    {
      roundWinners.set(3, 0);
      roundWinners.set(4, 0);
      akaPoints.set(3, 0);
      akaPoints.set(4, 0);
      aoPoints.set(3, 0);
      aoPoints.set(4, 0);
      lastAkaPoints.set(3, 0);
      lastAkaPoints.set(4, 0);
      lastAoPoints.set(3, 0);
      lastAoPoints.set(4, 0);
    }
  }

  /**
   * update routine
   * 
   * @param event
   * @param message
   */
  @Override
  public void update(int event, String message)
  {
    /**
     * Minuspoint system
     */
    if (event == 4
        && !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode()
            .equals("true"))
    {
      // Event 4 is ignored in muay thai ls mode. Otherwise it counts one more aka minus point and
      // logs the new count with the tally as it was before the deduction. Then removeAka subtracts
      // MINUS_POINT from every aka judge and refreshes. Example: tally [J1 5:3] with MINUS_POINT 1
      // logs "1 [J1 5:3] ..." and the label then shows 4:3.
      addMpred();
      if (this.logging)
      {
        controller.notifyListeners(209,
            mpCountRed + " " + buildPointsText());
      }
      removeAka();
      if (this.logging)
      {
        controller.notifyListeners(260, "");
      }
    }
    if (event == 7
        && !AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode()
            .equals("true"))
    {
      // Same sequence for ao on event 7: count, log with the pre-deduction tally, then deduct from
      // every ao judge.
      addMpblue();
      if (this.logging)
      {
        controller.notifyListeners(210,
            mpCountBlue + " " + buildPointsText());
      }
      removeAo();
      if (this.logging)
      {
        controller.notifyListeners(260, "");
      }
    }
    // Event 216 deducts exactly one point from every aka judge without touching mpCountRed, so
    // event 152 cannot undo it; event 220 is its inverse. The log is sent before the deduction.
    if (event == 216)
    {
      if (this.logging)
      {
        controller.notifyListeners(209,
            buildPointsText());
      }
      removeAka(1);
    }
    // Event 219 is the ao counterpart of event 216; event 221 is its inverse.
    if (event == 219)
    {
      if (this.logging)
      {
        controller.notifyListeners(210,
            buildPointsText());
      }
      removeAo(1);
    }
    // Undo for event 4, guarded by mpCountRed > 0, so undoing more often than minus points were
    // given does nothing. It restores MINUS_POINT to every aka judge, then refreshes.
    if (event == 152
        && mpCountRed > 0)
    {
      removeMpred();
      if (this.logging)
      {
        controller.notifyListeners(211,
            mpCountRed + " " + buildPointsText());
      }
      undoMinusPointsAka();
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        // The logged amount is MINUS_POINT multiplied by the fixed factor 3, e.g. 6 for
        // MINUS_POINT 2, independent of how many judges there are.
        controller.notifyListeners(49,
            (MainConstants.getMINUS_POINT() * 3) + " " + buildPointsText());
      }
      if (this.logging)
      {
        controller.notifyListeners(260, "");
      }
    }
    // Ao counterpart of event 152, guarded by mpCountBlue.
    if (event == 153
        && mpCountBlue > 0)
    {
      removeMpblue();
      if (this.logging)
      {
        controller.notifyListeners(212,
            mpCountBlue + " " + buildPointsText());
      }
      undoMinusPointsAo();
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(49,
            (MainConstants.getMINUS_POINT() * 3) + " " + buildPointsText());
      }
      if (this.logging)
      {
        controller.notifyListeners(260, "");
      }
    }
    // Event 220 gives one point back to every aka judge. It has no guard and leaves mpCountRed
    // unchanged. The 211 message shows the tally before the change and the 49 message shows it
    // after.
    if (event == 220)
    {
      if (this.logging)
      {
        controller.notifyListeners(211,
            buildPointsText());
      }
      undoMinusPointsAka(1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(49,
            "3 " + buildPointsText());
      }
    }
    // Ao counterpart of event 220 on event 221.
    if (event == 221)
    {
      if (this.logging)
      {
        controller.notifyListeners(212,
            buildPointsText());
      }
      undoMinusPointsAo(1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(49,
            "3 " + buildPointsText());
      }
    }
    /**
     * Aka Score J1
     */
    if (event == 99)
    {
      // Each per-judge score event changes one entry by one and refreshes. The J4 and J5 events
      // (234 to 241) use positions 3 and 4, which exist only with five referees; otherwise
      // ArrayList.get throws IndexOutOfBoundsException.
      akaPoints.set(0, akaPoints.get(0) + 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        // The new tally and message are joined with no separator. For example, tally 4 and message
        // "x" produce "1 J1 -> 4x".
        controller.notifyListeners(49,
            "1 J1 -> " + String.valueOf(akaPoints.get(0)) + message + " "
                + buildPointsText());
      }
    }
    if (event == 105)
    {
      // The decrement has no lower bound, so a judge's tally can drop below zero.
      akaPoints.set(0, akaPoints.get(0) - 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(50,
            "1 J1 -> " + String.valueOf(akaPoints.get(0)) + message + " "
                + buildPointsText());
      }
    }
    /**
     * Aka Score J2
     */
    if (event == 100)
    {
      akaPoints.set(1, akaPoints.get(1) + 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(49,
            "1 J2 -> " + String.valueOf(akaPoints.get(1)) + message + " "
                + buildPointsText());
      }
    }
    if (event == 106)
    {
      akaPoints.set(1, akaPoints.get(1) - 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(50,
            "1 J2 -> " + String.valueOf(akaPoints.get(1)) + message + " "
                + buildPointsText());
      }
    }
    /**
     * Aka Score J3
     */
    if (event == 101)
    {
      akaPoints.set(2, akaPoints.get(2) + 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(49,
            "1 J3 -> " + String.valueOf(akaPoints.get(2)) + message + " "
                + buildPointsText());
      }
    }
    if (event == 107)
    {
      akaPoints.set(2, akaPoints.get(2) - 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(50,
            "1 J3 -> " + String.valueOf(akaPoints.get(2)) + message + " "
                + buildPointsText());
      }
    }
    /**
     * Aka Score J4
     */
    if (event == 234)
    {
      // Index 3 exists only when initRounds added the two extra slots.
      akaPoints.set(3, akaPoints.get(3) + 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(49,
            "1 J4 -> " + String.valueOf(akaPoints.get(3)) + message + " "
                + buildPointsText());
      }
    }
    if (event == 236)
    {
      akaPoints.set(3, akaPoints.get(3) - 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(50,
            "1 J4 -> " + String.valueOf(akaPoints.get(3)) + message + " "
                + buildPointsText());
      }
    }
    /**
     * Aka Score J5
     */
    if (event == 238)
    {
      akaPoints.set(4, akaPoints.get(4) + 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(49,
            "1 J5 -> " + String.valueOf(akaPoints.get(4)) + message + " "
                + buildPointsText());
      }
    }
    if (event == 240)
    {
      akaPoints.set(4, akaPoints.get(4) - 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(50,
            "1 J5 -> " + String.valueOf(akaPoints.get(4)) + message + " "
                + buildPointsText());
      }
    }

    /**
     * Blue/Ao Score J1
     */
    if (event == 102)
    {
      // The ao per-judge events mirror the aka ones. Additions are logged on 51 and removals on
      // 52.
      aoPoints.set(0, aoPoints.get(0) + 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(51,
            "1 J1 -> " + String.valueOf(aoPoints.get(0)) + message + " "
                + buildPointsText());
      }
    }
    if (event == 108)
    {
      aoPoints.set(0, aoPoints.get(0) - 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(52,
            "1 J1 -> " + String.valueOf(aoPoints.get(0)) + message + " "
                + buildPointsText());
      }
    }
    /**
     * Blue/Ao Score J2
     */
    if (event == 103)
    {
      aoPoints.set(1, aoPoints.get(1) + 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(51,
            "1 J2 -> " + String.valueOf(aoPoints.get(1)) + message + " "
                + buildPointsText());
      }
    }
    if (event == 109)
    {
      aoPoints.set(1, aoPoints.get(1) - 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(52,
            "1 J2 -> " + String.valueOf(aoPoints.get(1)) + message + " "
                + buildPointsText());
      }
    }
    /**
     * Blue/Ao Score J3
     */
    if (event == 104)
    {
      aoPoints.set(2, aoPoints.get(2) + 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(51,
            "1 J3 -> " + String.valueOf(aoPoints.get(2)) + message + " "
                + buildPointsText());
      }
    }
    if (event == 110)
    {
      aoPoints.set(2, aoPoints.get(2) - 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(52,
            "1 J3 -> " + String.valueOf(aoPoints.get(2)) + message + " "
                + buildPointsText());
      }
    }
    /**
     * Blue/Ao Score J4
     */
    if (event == 235)
    {
      aoPoints.set(3, aoPoints.get(3) + 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(51,
            "1 J4 -> " + String.valueOf(aoPoints.get(3)) + message + " "
                + buildPointsText());
      }
    }
    if (event == 237)
    {
      aoPoints.set(3, aoPoints.get(3) - 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(52,
            "1 J4 -> " + String.valueOf(aoPoints.get(3)) + message + " "
                + buildPointsText());
      }
    }
    /**
     * Blue/Ao Score J5
     */
    if (event == 239)
    {
      aoPoints.set(4, aoPoints.get(4) + 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(51,
            "1 J5 -> " + String.valueOf(aoPoints.get(4)) + message + " "
                + buildPointsText());
      }
    }
    if (event == 241)
    {
      aoPoints.set(4, aoPoints.get(4) - 1);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(52,
            "1 J5 -> " + String.valueOf(aoPoints.get(4)) + message + " "
                + buildPointsText());
      }
    }

    /**
     * Update points
     */
    if (event == 145)
    {
      // Event 145 changes no values; it only refreshes and logs the tally.
      updateRounds();
      if (this.logging)
      {
        controller.notifyListeners(146,
            buildPointsText());
      }
    }
    /**
     * store the current points as last round result
     */
    if (event == 169)
    {
      // Event 169 copies every judge's current tally into the snapshot lists used by getWinnerDiff
      // and logs it, e.g. "[J1 5:3] [J2 4:4] [J3 6:2] ". The loop is bound by akaPoints, so the
      // other three lists must be at least that long.
      String allpoints = "";
      for (int i = 0; i < akaPoints.size(); i++)
      {
        lastAkaPoints.set(i, akaPoints.get(i));
        lastAoPoints.set(i, aoPoints.get(i));
        allpoints += ("[J" + (i + 1) + " " + String.valueOf(lastAkaPoints.get(i))
            + ":" + String.valueOf(lastAoPoints.get(i)) + "] ");
      }
      if (this.logging)
      {
        controller.notifyListeners(170, allpoints);
      }
    }
    /**
     * reset rounds
     */
    if (event == 44)
    {
      // Event 44 delegates to reset, which also zeroes the snapshot and minus-point counts.
      reset();
    }

    /**
     * add points given in the message J1
     */
    if (event == 157)
    {
      // The add-points events put the integer carried in message onto one judge, so a negative
      // number subtracts. An unparsable message prints the stack trace and adds 0, but the refresh
      // and the log still happen, e.g. "0 J1 -> ...".
      int points = 0;
      try
      {
        points = Integer.parseInt(message);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      akaPoints.set(0, akaPoints.get(0) + points);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(159, points
            + " J1 -> " + String.valueOf(akaPoints.get(0)) + " " + buildPointsText());
      }
    }

    // Ao J1 counterpart of event 157, logged on 160.
    if (event == 158)
    {
      int points = 0;
      try
      {
        points = Integer.parseInt(message);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      aoPoints.set(0, aoPoints.get(0) + points);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(160, points
            + " J1 -> " + String.valueOf(aoPoints.get(0)) + " " + buildPointsText());
      }
    }

    /**
     * add points given in the message J2
     */
    if (event == 161)
    {
      int points = 0;
      try
      {
        points = Integer.parseInt(message);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      akaPoints.set(1, akaPoints.get(1) + points);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(163, points
            + " J2 -> " + String.valueOf(akaPoints.get(1)) + " " + buildPointsText());
      }
    }

    if (event == 162)
    {
      int points = 0;
      try
      {
        points = Integer.parseInt(message);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      aoPoints.set(1, aoPoints.get(1) + points);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(164, points
            + " J2 -> " + String.valueOf(aoPoints.get(1)) + " " + buildPointsText());
      }
    }

    /**
     * add points given in the message J3
     */
    if (event == 165)
    {
      int points = 0;
      try
      {
        points = Integer.parseInt(message);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      akaPoints.set(2, akaPoints.get(2) + points);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(167, points
            + " J3 -> " + String.valueOf(akaPoints.get(2)) + " " + buildPointsText());
      }
    }

    if (event == 166)
    {
      int points = 0;
      try
      {
        points = Integer.parseInt(message);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      aoPoints.set(2, aoPoints.get(2) + points);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(168, points
            + " J3 -> " + String.valueOf(aoPoints.get(2)) + " " + buildPointsText());
      }
    }

    /**
     * add points given in the message J4
     */
    if (event == 242)
    {
      int points = 0;
      try
      {
        points = Integer.parseInt(message);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      // Index 3 exists only in five-referee setups, as with the J4 score events.
      akaPoints.set(3, akaPoints.get(3) + points);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(244, points
            + " J4 -> " + String.valueOf(akaPoints.get(3)) + " " + buildPointsText());
      }
    }

    if (event == 243)
    {
      int points = 0;
      try
      {
        points = Integer.parseInt(message);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      aoPoints.set(3, aoPoints.get(3) + points);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(245, points
            + " J4 -> " + String.valueOf(aoPoints.get(3)) + " " + buildPointsText());
      }
    }

    /**
     * add points given in the message J5
     */
    if (event == 246)
    {
      int points = 0;
      try
      {
        points = Integer.parseInt(message);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      akaPoints.set(4, akaPoints.get(4) + points);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(248, points
            + " J5 -> " + String.valueOf(akaPoints.get(4)) + " " + buildPointsText());
      }
    }

    if (event == 247)
    {
      int points = 0;
      try
      {
        points = Integer.parseInt(message);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      aoPoints.set(4, aoPoints.get(4) + points);
      updateRounds();
      controller.notifyListeners(41, "");
      if (this.logging)
      {
        controller.notifyListeners(249, points
            + " J5 -> " + String.valueOf(aoPoints.get(4)) + " " + buildPointsText());
      }
    }

    /*
     * Blue countpoints, not in glory, lc, boxing, muaythai or savate modes
     */
    if (event == 171)
    {
      // Events 171, 173, 230 and 231 apply only when none of the six mode properties reads "true".
      // In any of those modes the event is ignored entirely.
      if (!(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode()
              .equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode()
              .equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablesavatemode()
              .equals("true")))
      {
        // Adds one point to every ao judge, e.g. [J1 5:3] becomes [J1 5:4].
        addPointsAo(1);
        updateRounds();
        if (logging)
        {
          controller.notifyListeners(51,
              buildPointsText());
          // Here notification 41 is sent only when logging, unlike the other score events.
          controller.notifyListeners(41, "");
        }
      }
    }

    if (event == 230)
    {
      if (!(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode()
              .equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode()
              .equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablesavatemode()
              .equals("true")))
      {
        // Removes one point from every ao judge, with no lower bound.
        removePointsAo(1);
        updateRounds();
        if (logging)
        {
          controller.notifyListeners(52,
              buildPointsText());
          controller.notifyListeners(41, "");
        }
      }
    }

    /**
     * Aka countpoints, not in glory, lc, boxing, muaythai or savate modes
     */
    if (event == 173)
    {
      if (!(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode()
              .equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode()
              .equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablesavatemode()
              .equals("true")))
      {
        // Aka counterpart: one point added to every aka judge.
        addPointsAka(1);
        updateRounds();
        if (logging)
        {
          controller.notifyListeners(49,
              buildPointsText());
          controller.notifyListeners(41, "");
        }
      }
    }

    if (event == 231)
    {
      if (!(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode()
              .equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode()
              .equals("true"))
          && !(AnzeigePropertiesHelper.getPpwakolcenablesavatemode()
              .equals("true")))
      {
        removePointsAka(1);
        updateRounds();
        if (logging)
        {
          controller.notifyListeners(50,
              buildPointsText());
          controller.notifyListeners(41, "");
        }
      }
    }

    /**
     * update rounds
     */

    if (event == 267)
    {
      // Event 267 repaints from the current lists and notifies 41 without changing any value.
      updateRounds();
      controller.notifyListeners(41, "");
    }

  }

  /**
   * @return the akapoints
   */
  public ArrayList<Integer> getAkapoints()
  {
    // Returns the live list, not a copy. Changes made through it appear on the labels only after
    // the next updateRounds.
    return akaPoints;
  }

  /**
   * @param akapoints
   *          the akapoints to set
   */
  public void setAkapoints(ArrayList<Integer> akapoints)
  {
    // Replacing one list leaves the others untouched. The new list must match the other judge
    // lists in size, because the loops index them in step.
    this.akaPoints = akapoints;
  }

  /**
   * @return the aopoints
   */
  public ArrayList<Integer> getAopoints()
  {
    return aoPoints;
  }

  /**
   * @param aopoints
   *          the aopoints to set
   */
  public void setAopoints(ArrayList<Integer> aopoints)
  {
    this.aoPoints = aopoints;
  }

  /**
   * @return the roundwinner
   */
  public ArrayList<Integer> getRoundwinner()
  {
    // Live winner list, current as of the last creatRounds.
    return roundWinners;
  }

  /**
   * @param roundwinner
   *          the roundwinner to set
   */
  public void setRoundwinner(ArrayList<Integer> roundwinner)
  {
    // Entries set here are overwritten by the next creatRounds, which recomputes every entry.
    this.roundWinners = roundwinner;
  }

  /**
   * @return the akaonright
   */
  public boolean isAkaonright()
  {
    return akaOnRight;
  }

  /**
   * @param akaonright
   *          the akaonright to set
   */
  public void setAkaonright(boolean akaonright)
  {
    // Takes effect on the next creatRounds; labels already painted keep their order until then.
    this.akaOnRight = akaonright;
  }

  /*
   * Methods per Judge
   */
  public int getRoundsWonAka()
  {
    // Counts the judges whose winner entry is 1 as of the last refresh. Winners [1, 0, 2] give 1.
    int akawins = 0;
    for (int i = 0; i < roundWinners.size(); i++)
    {
      if (roundWinners.get(i).intValue() == 1)
      {
        akawins++;
      }
    }
    return akawins;
  }

  public int getRoundsWonAo()
  {
    // Counts the judges whose winner entry is 2.
    int aowins = 0;
    for (int i = 0; i < roundWinners.size(); i++)
    {
      if (roundWinners.get(i).intValue() == 2)
      {
        aowins++;
      }
    }
    return aowins;
  }

  public int getRoundsWonAkaLastRound()
  {
    // Like getRoundsWonAka, but a judge tied on totals still counts for aka when aka gained more
    // since the snapshot. Example: J2 with totals 10:10 and snapshot 7:8 has gains of 3 against 2,
    // so J2 counts for aka.
    int akawins = 0;
    for (int i = 0; i < roundWinners.size(); i++)
    {
      if (roundWinners.get(i).intValue() == 1)
      {
        akawins++;
      }
      if (roundWinners.get(i).intValue() == 0
          && getWinnerDiff(i) == 1)
      {
        akawins++;
      }
    }
    return akawins;
  }

  public int getRoundsWonAoLastRound()
  {
    // Ao counterpart: a judge tied on totals counts when ao gained more since the snapshot.
    int aowins = 0;
    for (int i = 0; i < roundWinners.size(); i++)
    {
      if (roundWinners.get(i).intValue() == 2)
      {
        aowins++;
      }
      if (roundWinners.get(i).intValue() == 0
          && getWinnerDiff(i) == 2)
      {
        aowins++;
      }
    }
    return aowins;
  }

  public int getTotalPointsAka()
  {
    // Sum over all judges, deductions included. Aka points [5, 4, 6] give 15.
    int akapointscount = 0;
    for (int i = 0; i < akaPoints.size(); i++)
    {
      akapointscount = akapointscount + akaPoints.get(i);
    }
    return akapointscount;
  }

  public int getTotalPointsAo()
  {
    int aopointscount = 0;
    for (int i = 0; i < aoPoints.size(); i++)
    {
      aopointscount = aopointscount + aoPoints.get(i);
    }
    return aopointscount;
  }

  public void removePointsAka()
  {
    // Subtracts MINUS_POINT from each aka judge without refreshing. Callers such as removeAka call
    // updateRounds afterwards.
    for (int i = 0; i < akaPoints.size(); i++)
    {
      akaPoints.set(i,
          akaPoints.get(i).intValue() - MainConstants.getMINUS_POINT());
    }
  }

  public void removePointsAo()
  {
    for (int i = 0; i < aoPoints.size(); i++)
    {
      aoPoints.set(i,
          aoPoints.get(i).intValue() - MainConstants.getMINUS_POINT());
    }
  }

  public void removePointsAka(int point)
  {
    // Subtracts the given amount from each judge, so a negative amount adds. Only the list
    // changes; nothing is repainted.
    for (int i = 0; i < akaPoints.size(); i++)
    {
      akaPoints.set(i, akaPoints.get(i) - point);
    }
  }

  public void removePointsAo(int point)
  {
    for (int i = 0; i < aoPoints.size(); i++)
    {
      aoPoints.set(i, aoPoints.get(i) - point);
    }
  }

  public void addPointsAka(int point)
  {
    // Adds the amount to each judge; event 173 passes 1. Only the list changes; nothing is
    // repainted.
    for (int i = 0; i < akaPoints.size(); i++)
    {
      akaPoints.set(i, akaPoints.get(i) + point);
    }
  }

  public void addPointsAo(int point)
  {
    for (int i = 0; i < aoPoints.size(); i++)
    {
      aoPoints.set(i, aoPoints.get(i) + point);
    }
  }

  public void undoMinusPointsAka()
  {
    // Exact inverse of removePointsAka as long as MINUS_POINT has not changed in between.
    for (int i = 0; i < akaPoints.size(); i++)
    {
      akaPoints.set(i,
          akaPoints.get(i).intValue() + MainConstants.getMINUS_POINT());
    }
  }

  public void undoMinusPointsAo()
  {
    for (int i = 0; i < aoPoints.size(); i++)
    {
      aoPoints.set(i,
          aoPoints.get(i).intValue() + MainConstants.getMINUS_POINT());
    }
  }

  public void undoMinusPointsAka(int point)
  {
    // Adds back the given amount, the same arithmetic as addPointsAka.
    for (int i = 0; i < akaPoints.size(); i++)
    {
      akaPoints.set(i, akaPoints.get(i).intValue() + point);
    }
  }

  public void undoMinusPointsAo(int point)
  {
    for (int i = 0; i < aoPoints.size(); i++)
    {
      aoPoints.set(i, aoPoints.get(i).intValue() + point);
    }
  }

  public void updateRoundWinners()
  {
    // Exactly one of the three checks matches for each judge, and equals on two Integer objects
    // compares values. For example, 4 vs 4 gives 0 and 6 vs 4 gives 1. The loop is bound by
    // roundWinners, so both point lists need at least that many entries.
    for (int i = 0; i < roundWinners.size(); i++)
    {
      if (akaPoints.get(i).equals(aoPoints.get(i)))
      {
        roundWinners.set(i, 0);
      }
      if (akaPoints.get(i).intValue() > aoPoints.get(i).intValue())
      {
        roundWinners.set(i, 1);
      }
      if (akaPoints.get(i).intValue() < aoPoints.get(i).intValue())
      {
        roundWinners.set(i, 2);
      }
    }
  }

  public void updateRoundWinnersMuaythails()
  {
    // Each judge is looked up on its own. Any exception for a judge marks that judge a draw, and
    // the loop continues with the next one.
    for (int i = 0; i < roundWinners.size(); i++)
    {
      try
      {
        // The round comes from the match round component, not from this class's getActualRound.
        int rtsred =
            AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
                .getAcceptedScoresRoundJudge(
                    AnzeigeMaster.getInstance().getAcp().getAnzeigeMain()
                        .getMatchroundcomp().getActualRound(), i + 1, 1);
        int rtsblue =
            AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview()
                .getAcceptedScoresRoundJudge(
                    AnzeigeMaster.getInstance().getAcp().getAnzeigeMain()
                        .getMatchroundcomp().getActualRound(),
                    i + 1, 2);
        if (rtsred == rtsblue)
        {
          roundWinners.set(i, 0);
        }
        if (rtsred > rtsblue)
        {
          roundWinners.set(i, 1);
        }
        if (rtsred < rtsblue)
        {
          roundWinners.set(i, 2);
        }
      }
      catch (Exception e)
      {
        roundWinners.set(i, 0);
      }

    }
  }

  private String buildPointsText()
  {
    // The text is in aka:ao order whatever akaOnRight says, and ends with a trailing space, e.g.
    // "[J1 5:3] [J2 4:4] [J3 6:2] ".
    String allpoints = "";
    for (int i = 0; i < akaPoints.size(); i++)
    {
      allpoints += ("[J" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":"
          + String.valueOf(aoPoints.get(i)) + "] ");
    }
    return allpoints;
  }

  /**
   * return the winner of the points gained since the last round result of a
   * judge: 1 -> AKA, 2 -> AO, 0 -> no winner
   */
  public int getWinnerDiff(int judge)
  {
    // Compares the gains since the event 169 snapshot, not the totals. Totals 12:9 with snapshot
    // 10:6 give gains of 2 and 3, so the result is 2 although aka leads overall.
    int akadiff = akaPoints.get(judge) - lastAkaPoints.get(judge);
    int aodiff = aoPoints.get(judge) - lastAoPoints.get(judge);
    if (akadiff == aodiff)
    {
      return 0;
    }
    else
    {
      if (akadiff > aodiff)
      {
        return 1;
      }
      else
      {
        if (akadiff < aodiff)
        {
          return 2;
        }
      }
    }
    return 0;
  }

  /**
   * remove the minus points from all judges of aka
   */
  public void removeAka()
  {
    // Deducts MINUS_POINT from every aka judge, repaints and notifies 41. When logging, it sends
    // MINUS_POINT times 3 with the tally after the deduction. It does not change mpCountRed; event
    // 4 does that before calling it.
    removePointsAka();
    updateRounds();
    controller.notifyListeners(41, "");
    if (this.logging)
    {
      controller.notifyListeners(50,
          (MainConstants.getMINUS_POINT() * 3) + " " + buildPointsText());
    }
  }

  /**
   * remove the minus points from all judges of ao
   */
  public void removeAo()
  {
    // Ao counterpart of removeAka, logged on 52.
    removePointsAo();
    updateRounds();
    controller.notifyListeners(41, "");
    if (this.logging)
    {
      controller.notifyListeners(52,
          (MainConstants.getMINUS_POINT() * 3) + " " + buildPointsText());
    }
  }

  /**
   * remove the given points from all judges of aka
   */
  public void removeAka(int point)
  {
    // Like removeAka but with the given amount. The logged figure is point times 3, so point 1
    // logs "3 ...".
    removePointsAka(point);
    updateRounds();
    controller.notifyListeners(41, "");
    if (this.logging)
    {
      controller.notifyListeners(50,
          (point * 3) + " " + buildPointsText());
    }
  }

  /**
   * remove the given points from all judges of ao
   */
  public void removeAo(int point)
  {
    removePointsAo(point);
    updateRounds();
    controller.notifyListeners(41, "");
    if (this.logging)
    {
      controller.notifyListeners(52,
          (point * 3) + " " + buildPointsText());
    }
  }

  /**
   * hook called when the red minus point count changes
   */
  public void updateMpred()
  {
  }

  /**
   * hook called when the blue minus point count changes
   */
  public void updateMpblue()
  {
  }

  public void addMpred()
  {
    // The count has no upper bound. The updateMpred hook runs after each increment.
    mpCountRed++;
    updateMpred();
  }

  public void addMpblue()
  {
    mpCountBlue++;
    updateMpblue();
  }

  public void removeMpred()
  {
    // Keeps the count from going below zero; the hook runs only when the count actually changes.
    if (mpCountRed > 0)
    {
      mpCountRed--;
      updateMpred();
    }
  }

  public void removeMpblue()
  {
    if (mpCountBlue > 0)
    {
      mpCountBlue--;
      updateMpblue();
    }
  }

  /**
   * @return the mpcountred
   */
  public int getMpcountred()
  {
    return mpCountRed;
  }

  /**
   * @param c
   *          the mpcountred to set
   */
  public void setMpcountred(int c)
  {
    // Sets the count directly, without the updateMpred hook and without a non-negative check. A
    // later event 152 then undoes at most that many deductions.
    this.mpCountRed = c;
  }

  /**
   * @return the mpcountblue
   */
  public int getMpcountblue()
  {
    return mpCountBlue;
  }

  /**
   * @param c
   *          the mpcountblue to set
   */
  public void setMpcountblue(int c)
  {
    this.mpCountBlue = c;
  }

  public ArrayList<Integer> getRefereeDrawEnd()
  {
    // Returns the 1-based numbers of judges tied both on totals and on the gains since the
    // snapshot. Totals [10:10, 8:7, 9:9] with gains [2:2, 1:0, 3:1] give [1]. The list is empty
    // when the draw decision property is not "true".
    ArrayList<Integer> refswithdraw = new ArrayList<>();
    if (AnzeigePropertiesHelper.getPpwakodrawdecisionmode().equals("true"))
    {
      for (int i = 0; i < roundWinners.size(); i++)
      {
        if (roundWinners.get(i).intValue() == 0
            && getWinnerDiff(i) == 0)
        {
          refswithdraw.add(i + 1);
        }
      }
      return refswithdraw;
    } else {
      return refswithdraw;
    }
  }

  public void getRefereeDrawEndPrint()
  {
    // When draw decision mode is on, sends one 214 message per judge. A tied judge is reported as
    // DRAW or as the corner that gained more since the snapshot, the same tie-break
    // getRoundsWonAkaLastRound uses.
    if (AnzeigePropertiesHelper.getPpwakodrawdecisionmode().equals("true"))
    {
    for (int i = 0; i < roundWinners.size(); i++)
    {
      if (roundWinners.get(i).intValue() == 0)
      {
        if (getWinnerDiff(i) == 0)
        {
          controller.notifyListeners(214,
              "Judge " + (i + 1) + " Winner: DRAW");
        }
        else
        {
          if (getWinnerDiff(i) == 1)
          {
            controller.notifyListeners(214,
                "Judge " + (i + 1) + " Winner by last round scores: "
                    + MainConstants.AKA_LABEL_TEXT);
          }
          if (getWinnerDiff(i) == 2)
          {
            controller.notifyListeners(214,
                "Judge " + (i + 1) + " Winner by last round scores: "
                    + MainConstants.AO_LABEL_TEXT);
          }
        }
      }
      else
      {
        if (roundWinners.get(i).intValue() == 1)
        {
          controller.notifyListeners(214,
              "Judge " + (i + 1) + " Winner: " + MainConstants.AKA_LABEL_TEXT);
        }
        if (roundWinners.get(i).intValue() == 2)
        {
          controller.notifyListeners(214,
              "Judge " + (i + 1) + " Winner: " + MainConstants.AO_LABEL_TEXT);
        }
      }
    }
    }
  }

  /**
   * check whether two judges see aka ahead by at least the points difference
   * for a win
   */
  public boolean checkPointsDifferenceAka()
  {
    // Returns true as soon as a second judge has aka ahead by at least POINTS_DIFFERENCE_WIN; with
    // five judges, two still suffice. With a required difference of 3, judges [8:5, 4:4, 9:6] give
    // true at J3. Because a strict lead is checked first, a tied judge never counts, even if the
    // required difference is zero or less.
    int count = 0;
    for (int i = 0; i < akaPoints.size(); i++)
    {
      if (akaPoints.get(i).intValue() > aoPoints.get(i).intValue())
      {
        if (akaPoints.get(i).intValue()
            - aoPoints.get(i).intValue() >= MainConstants
                .getPOINTS_DIFFERENCE_WIN())
        {
          count++;
          if (count == 2)
          {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * check whether two judges see ao ahead by at least the points difference
   * for a win
   */
  public boolean checkPointsDifferenceAo()
  {
    // Ao counterpart with the same two-judge rule and the same strict-lead check.
    int count = 0;
    for (int i = 0; i < aoPoints.size(); i++)
    {
      if (aoPoints.get(i).intValue() > akaPoints.get(i).intValue())
      {
        if (aoPoints.get(i).intValue()
            - akaPoints.get(i).intValue() >= MainConstants
                .getPOINTS_DIFFERENCE_WIN())
        {
          count++;
          if (count == 2)
          {
            return true;
          }
        }
      }
    }
    return false;
  }

}
