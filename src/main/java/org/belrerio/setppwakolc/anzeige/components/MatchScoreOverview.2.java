package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.MatchScoreOverviewWarningRenderer;
import org.belrerio.setppwakolc.scores.AcceptedScores;

/**
 * Renders the accepted scores for each round and judge in a table.
 */
public class MatchScoreOverview extends JPanel implements IAnzeigeEventListener {

	/**
	 * Parallel per-round lists: roundScores, aoScores and flags each gain or lose one entry per
	 * round together, so index i always refers to the same round in all three.
	 */
	private JXTable table;
	private Vector<String> columnHeaders;
	private Vector<Vector<Object>> rows;
	private DefaultTableModel tableModel;
	private AnzeigeController controller;
	/**
	 * Each entry holds five values, one per judge column J1 to J5, for the red side; aoScores
	 * holds the blue side.
	 */
	private ArrayList<ArrayList<Integer>> roundScores = new ArrayList<ArrayList<Integer>>();
	private ArrayList<ArrayList<Integer>> aoScores = new ArrayList<ArrayList<Integer>>();
	private ArrayList<AcceptedScores> acceptedScores = new ArrayList<AcceptedScores>();
	private ArrayList<Boolean> flags = new ArrayList<Boolean>();
	private ArrayList<ArrayList<String>> evaluatorComments = new ArrayList<ArrayList<String>>();
	private JButton displayScoresButton;
	private JButton actionButton;
	private TableModelListener tableListener;

	/**
	 * Column layout the handlers depend on: index 0 is the row title, 1 to 5 are the judges, 6 is
	 * blank, and 7 is "Confirmed".
	 */
	private void initColumnNames() {
		columnHeaders = new Vector<String>();
		columnHeaders.add("");
		columnHeaders.add("J1");
		columnHeaders.add("J2");
		columnHeaders.add("J3");
		columnHeaders.add("J4");
		columnHeaders.add("J5");
		columnHeaders.add("");
		columnHeaders.add("Confirmed");
		rows = new Vector<Vector<Object>>();
	}

	/**
	 * Empties the same Vector instance in place instead of assigning a new one, so anything
	 * holding this Vector sees the change.
	 */
	private void clearRows() {
		while (rows.size() > 0) {
			rows.remove(0);
		}
	}

	/**
	 * create the table.
	 */
	public void initTable1() {
		tableModel = new DefaultTableModel(rows, columnHeaders) {
			// Must list one class per header (eight). Boolean for "Confirmed" makes JTable show
			// that column as a checkbox.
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

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return columnEditable[columnIndex];
			}
		};
		table = new JXTable(tableModel);
		// Column moves and sorting are disabled so view indexes match model indexes, which the
		// judge columns 1 to 5, column 7 and the row-to-round mapping rely on.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.getTableHeader().setReorderingAllowed(false);
		table.setSortable(false);
		table.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent evt) {
			}

			public void mouseReleased(MouseEvent evt) {
			}

			@Override
			public void mouseClicked(MouseEvent evt) {
				if (evt.getClickCount() == 2) {

					Point p = evt.getPoint();

					// getting row number from location of cursor
					int rowNumber = table.rowAtPoint(p);

					// getting column number from location of cursor
					int colnumber = table.columnAtPoint(p);

					try {
						boolean hasroundscores = false;
						if (roundScores.size() > rowNumber) {
							hasroundscores = true;
						}

						String value = table.getValueAt(rowNumber, colnumber)
								.toString();
						String value1 = table.getValueAt(rowNumber, 0)
								.toString();
						boolean rowisok = false;

						if (AnzeigePropertiesHelper
								.getPpwakolcenablemuaythailsmode().equals(
										"true")) {
							// In Muay Thai mode the shown cell is replaced by the accepted-score
							// counts as "red:blue". Rounds are passed 1-based; 1 is red and 2 is
							// blue.
							value = getAcceptedScoresRoundJudge(rowNumber + 1,
									colnumber, 1)
									+ ":"
									+ getAcceptedScoresRoundJudge(
											rowNumber + 1, colnumber, 2);
						}

						if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
							// AMMA mode accepts one row more than other modes and treats a score
							// row just past the recorded rounds as editable, but never the TOTAL
							// row.
							if (rowNumber > -1
									&& rowNumber <= Integer
											.parseInt(AnzeigePropertiesHelper
													.getPpnumberofrounds())) {
								rowisok = true;
								if (roundScores.size() >= rowNumber) {
									hasroundscores = true;
								}
								if (value1 != null && value1.toUpperCase().equals("TOTAL")) {
				                    	rowisok = false;
				                    }
							}
						} else {
							if (rowNumber > -1
									&& rowNumber < Integer
											.parseInt(AnzeigePropertiesHelper
													.getPpnumberofrounds())) {
								rowisok = true;
							}
						}

						// Only judge cells (columns 1 to 5) holding a "red:blue" value open the
						// edit dialog.
						if (value != null && value1 != null && value.indexOf(":") > -1 && hasroundscores
								&& colnumber > 0 && colnumber < 6 && rowisok) {
							String add = "";
							if (AnzeigePropertiesHelper
									.getPpwakolcenablemuaythailsmode().equals(
											"true")) {
								add = "RTS ";
							}
							String score = JOptionPane.showInputDialog(add
									+ "Round " + (rowNumber + 1) + " Judge "
									+ colnumber, value);

							try {
								if (score != null && score.indexOf(":") > -1) {

									int scorered = 0;
									int scoreblue = 0;

									// An unparseable half stays 0, so "x:7" becomes 0:7. Input
									// such as "5:" makes split return one element, and the
									// resulting exception drops the edit.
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

									boolean validscore = false;
									// Both values must be 0 to 100. Negative input such as "-3"
									// parses but fails this check.
									if ((scorered >= 0 && scorered <= 100)
											&& (scoreblue >= 0 && scoreblue <= 100)
											|| (scorered == 0 && scoreblue == 0)) {
										validscore = true;
									}
									// Savate and AMMA modes drop the upper limit: any pair of
									// non-negative values passes.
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

										// In Muay Thai mode a score is the number of
										// AcceptedScores entries for that round, judge and side.
										// The edit adds or retires entries until that count
										// matches the typed number.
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

												if (scorered > acceptedjudge_red) {
													// add
													for (int i = 0; i < scorered
															- acceptedjudge_red; i++) {
														AcceptedScores as = new AcceptedScores(
																rowNumber + 1,
																colnumber, 1);
														(AnzeigeMaster
																.getInstance())
																.getAcp()
																.getMatchScoreOverview()
																.getRefereescores_accepted()
																.add(as);
													}
												}
												if (scorered < acceptedjudge_red) {
													// remove
													int counter = acceptedjudge_red
															- scorered;
													// Stops as soon as enough entries are retired, or at
													// the end of the list if fewer match.
													for (int i = 0; i < acceptedScores
															.size()
															&& counter > 0; i++) {
														AcceptedScores as = acceptedScores
																.get(i);
														if (as.getRound() == rowNumber + 1
																&& as.getReferee() == colnumber
																&& as.getAkaao() == 1) {
															// Entries are retired by zeroing round, referee and
															// side instead of being removed. Real rounds start
															// at 1 and judges are 1 to 5, so a zeroed entry
															// matches no cell, and other list indexes do not
															// shift. Example: 5 accepted and 3 typed zeroes the
															// first two matches.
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
														(AnzeigeMaster
																.getInstance())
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

											// Totals are recomputed for the edited judge before
											// the table and the HTML are rebuilt. The main screen
											// is updated only while the toggle button reads "Hide
											// Scores on main screen".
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
											// The typed text is stored as-is. Row and column are
											// converted to model indexes in case the view order
											// ever differs.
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
	 * The listener object is created only once and reused. Each call still registers it on the
	 * model again.
	 */
	private void createTableListener() {
		if (tableListener == null) {

			tableListener = new TableModelListener() {

				@Override
				public void tableChanged(TableModelEvent arg0) {
					if (AnzeigePropertiesHelper
							.getPpwakolcenableammamode().equals("true")) {
						int colnum = arg0.getColumn();
						int rownum = arg0.getFirstRow();
						// Only edits to the "Confirmed" column count. A whole-row event reports
						// column -1 and is ignored.
						if (colnum == 7
								&& rownum <= Integer
										.parseInt(AnzeigePropertiesHelper
												.getPpnumberofrounds())) {
							try {
								String rowtitle = tableModel.getValueAt(rownum,
										0).toString();
								if (!rowtitle.equals("TOTAL")) {
									// A null cell fails on unboxing and is swallowed by the catch.
									boolean confirmed = (Boolean) tableModel
											.getValueAt(rownum, colnum);
									// In AMMA mode a change at row 3 is stored in the flag at
									// index 2. Every other row uses its own index.
									if (rownum == 3) {
										if (flags.size() > rownum - 1) {
											System.out.println("set flag "
													+ confirmed + " at row "
													+ (rownum - 1));
											// Remove followed by add at the same index replaces
											// the flag. Rows with no recorded round leave flags
											// unchanged but still refresh the HTML.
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
						int colnum = arg0.getColumn();
						int rownum = arg0.getFirstRow();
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
		table.getModel().addTableModelListener(tableListener);
	}

	/**
	 * Returns "" for an empty code or a missing image file; the path is relative to the working
	 * directory. Size keeps a 3:2 ratio to the name font, e.g. font 40 gives 36x24.
	 */
	private String getFlagHtml(String flag) {
		String flagtext = "";
		if (!flag.equals("")) {
			File flagimg = new File("images/flags/" + flag + ".gif");
			if (flagimg.exists()) {
				flagtext += "&nbsp;";
				flagtext += "<img src=\"file:" + flagimg.getPath()
						+ "\" border=\"1\" " + "width=" + (int) (Integer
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
	 * Half the size of getFlagHtml: font 40 gives 18x12.
	 */
	private String getSmallFlagHtml(String flag) {
		String flagtext = "";
		if (!flag.equals("")) {
			File flagimg = new File("images/flags/" + flag + ".gif");
			if (flagimg.exists()) {
				flagtext += "&nbsp;";
				flagtext += "<img src=\"file:" + flagimg.getPath()
						+ "\" border=\"1\" " + "width=" + (int) (Integer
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
	 * Limited to ppnumberofrounds rounds. The first round starts at five zeros; each later round
	 * starts as a copy of the previous one.
	 */
	public void addRound() {
		try {
			if (roundScores.size() < Integer.parseInt(AnzeigePropertiesHelper
					.getPpnumberofrounds())) {
				if (roundScores.size() == 0) {
					ArrayList<Integer> redroundzero = new ArrayList<Integer>();
					redroundzero.add(0);
					redroundzero.add(0);
					redroundzero.add(0);
					redroundzero.add(0);
					redroundzero.add(0);
					// Separate clones keep the red and blue lists from sharing one list.
					roundScores.add((ArrayList<Integer>) redroundzero.clone());
					aoScores.add((ArrayList<Integer>) redroundzero.clone());
				} else {
					roundScores.add((ArrayList<Integer>) roundScores.get(
							roundScores.size() - 1).clone());
					aoScores.add((ArrayList<Integer>) aoScores.get(aoScores
							.size() - 1).clone());
				}

				flags.add(false);

				populateScoreTable();
				
				controller
						.notifyListeners(
								267,
								"");
				if (displayScoresButton.getText().equals(
						"Hide Scores on main screen")) {
					(AnzeigeMaster.getInstance()).getShowinfoscreen()
							.showInfoScreen(getScoresHtml(),
									(AnzeigeMaster.getInstance()).getAnzeige()
											.getMode());
				} else {
					getScoresHtml();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPointsRound() {
		try {

			if (roundScores.size() < Integer.parseInt(AnzeigePropertiesHelper
					.getPpnumberofrounds())) {

				// Cloned so later changes in the judge points component do not alter the stored
				// round.
				roundScores.add((ArrayList<Integer>) (AnzeigeMaster
						.getInstance()).getAnzeige().getJudgePointsComponent()
						.getAkapoints().clone());
				aoScores.add((ArrayList<Integer>) (AnzeigeMaster.getInstance())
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
					(AnzeigeMaster.getInstance()).getShowinfoscreen()
							.showInfoScreen(getScoresHtml(),
									(AnzeigeMaster.getInstance()).getAnzeige()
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
		if (roundScores.size() > 0) {
			roundScores.remove(roundScores.size() - 1);
			aoScores.remove(aoScores.size() - 1);
			flags.remove(flags.size() - 1);
			try {
                  // Each add/remove pair overwrites one slot with "": [a,b,c,d,e] becomes
                  // ["",b,c,d,e], then ["","",c,d,e], and so on. If the list is missing or
                  // shorter, the exception leaves the remaining slots untouched.
                  evaluatorComments.get(roundScores.size()).add(0, "");
                  evaluatorComments.get(roundScores.size()).remove(1);
                  evaluatorComments.get(roundScores.size()).add(1, "");
                  evaluatorComments.get(roundScores.size()).remove(2);
                  evaluatorComments.get(roundScores.size()).add(2, "");
                  evaluatorComments.get(roundScores.size()).remove(3);
                  evaluatorComments.get(roundScores.size()).add(3, "");
                  evaluatorComments.get(roundScores.size()).remove(4);
                     evaluatorComments.get(roundScores.size()).add(4, "");
                  evaluatorComments.get(roundScores.size()).remove(5);

              } catch (Exception e) {

              }


			populateScoreTable();

			// Totals are recomputed for all five judges; a failure for one judge does not stop the
			// others.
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
				(AnzeigeMaster.getInstance()).getShowinfoscreen()
						.showInfoScreen(getScoresHtml(),
								(AnzeigeMaster.getInstance()).getAnzeige()
										.getMode());
			} else {
				getScoresHtml();
			}
		}
	}

	/**
	 * Returns the 1-based number of the first unconfirmed round, e.g. flags [true,false] gives 2.
	 * Returns 0 when there are no rounds or all are confirmed.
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
	 * Notifies 41 and 267 once per judge, five times in all. If recomputing one judge fails, that
	 * judge's notifications are skipped.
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

}
