/*
 * Shows each judge's scores from the shared referee-points map held by AnzeigeMaster in a table,
 * and lets the operator edit, add, clear and save them. Data flows from that map through
 * updateTableData into the shared row vector, which the table model displays on the event thread.
 * checkPoints starts a background loop that repeats this refresh until stopCheckPoints or close
 * sets the volatile stop flag. savePoints writes the current scores into the match overview as the
 * next round, sends them through notifyListeners, clears the map and refreshes the table. The
 * constructor must build the table before the layout, because the layout wraps the existing table
 * in a scroll pane.
 */
package org.belrerio.setppwakolc.anzeige.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppwakolc.anzeige.utils.FehlerFenster;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppwakolc.anzeige.utils.RefereeWindowRenderer;

public class RefereePointsWindow extends JFrame
{
	private static final long serialVersionUID = 3970362580306447158L;
	
	private JButton saveButton;
	private JButton resetButton;
	private JButton addJudgeButton;
	private JXTable table;
	private DefaultTableModel tableModel;
	private Vector<String> columnNames;
	/**
	 * Row vector that the table model displays; updateTableData clears and refills this same
	 * instance rather than replacing it.
	 */
	private Vector<Vector<Object>> rowData;
	private JLabel statusLabel;
	/**
	 * Polling thread started by checkPoints; a thread is created only while this is null.
	 */
	private Thread checkerThread = null;
	/**
	 * Volatile, so the polling loop sees a stop request made from another thread after its current
	 * sleep.
	 */
	volatile boolean stopChecking = false;

	private JLabel titleLabel;

	public RefereePointsWindow()
	{
		setTitle("Judge Scores");
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centers an 800x400 window, e.g. on a 1920x1080 screen the origin is (560, 340).
		setBounds((screenSize.width-800)/2,(screenSize.height-400)/2,800,400);
		Image img = getToolkit().getImage("images/setlogo.png");
		// MediaTracker blocks until the icon image is loaded, so the frame gets a complete image;
		// an interrupt only ends the wait early.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try
		{
			mt.waitForAll();
		} 
		catch (InterruptedException e)
		{
		}
		setIconImage(img);
		// initTable must run before buildLayout, which places the table in the scroll pane, and
		// before setColumnWidth, which reads its columns.
		initTable();
		buildLayout();
		setColumnWidth();
		addWindowListener(new WindowAdapter() {
			
			@Override
			public void windowClosing(WindowEvent event)
			{
				close();
			}
		});
		setVisible(true);
	}

	private void buildLayout()
	{
		setLayout(new BorderLayout());
		titleLabel  = new JLabel();
		add(titleLabel,BorderLayout.NORTH);
		add(new JScrollPane(table),BorderLayout.CENTER);
		JPanel psouth = new JPanel(); 
		saveButton = new JButton("Save scores");
		saveButton.setIcon(new ImageIcon("images/Chart19.gif"));
		saveButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event)
			{
				savePoints();
			}
		});
		resetButton = new JButton(AnzeigeResource.getResourceString("general.reset2"));
		resetButton.setIcon(new ImageIcon("images/changeside.png"));
		resetButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event)
			{
				reset();
			}
		});
		addJudgeButton = new JButton("Add Judge manually");
		addJudgeButton.setIcon(new ImageIcon("images/add.png"));
		addJudgeButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event)
			{
				// Cancel returns null and non-numeric text fails parseInt; either way the
				// exception is caught and nothing is added.
				String judgeval = JOptionPane.showInputDialog("Add Judge manually:","");
				int judge = 0;
				try
				{
					judge = Integer.parseInt(judgeval);
					int maxjudge = 3;
					// Only the exact string "true" allows judges 4 and 5, e.g. entering 4 with the
					// property off is ignored.
					if (AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
					{
						maxjudge = 5;
					}
					if (judge > 0 && judge <= maxjudge)
					{
						// An existing judge keeps its entry and only has both scores zeroed; a new
						// one gets a manual entry with zero scores, which appears at the next
						// table refresh.
						if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(judge))
						{
							AnzeigeMaster.getInstance().getRefereesPoints().get(judge).setScoreValue(0);
							AnzeigeMaster.getInstance().getRefereesPoints().get(judge).setScoreValue2(0);	
						}
						else
						{
							ScoringObject so = new ScoringObject();
							so.setReferee(judge);
							so.setScoreValue(0);
							so.setScoreValue2(0);
							so.setComment("");
							so.setScorestatus("");
							so.setScoreName("resultinput_manual");
							AnzeigeMaster.getInstance().getRefereesPoints().put(judge, so);
						}
					}
				}
				catch (Exception e)
				{
				}
			}
		});
		statusLabel = new JLabel();
		psouth.add(statusLabel);
		psouth.add(saveButton);
		psouth.add(resetButton);
		psouth.add(addJudgeButton);
		add(psouth,BorderLayout.SOUTH);
	}
	
	public void initTable()
	{	
		// Reuses the existing row vector when there is one, so refresh code that refills it keeps
		// working on the same instance.
		if (rowData != null)
		{
			rowData.clear();
		}
		else
		{
			rowData = new Vector<Vector<Object>>();
		}
		columnNames = new Vector<String>();
		columnNames.add("Referee/Judge");
		columnNames.add("Score " +MainConstants.AKA_LABEL_TEXT);
		columnNames.add("Score " +MainConstants.AO_LABEL_TEXT);
		columnNames.add("Comment");

		tableModel = new DefaultTableModel(rowData,columnNames)
		{
			// Declaring every column as String sends all cells, including the integer scores,
			// through the renderer registered for String.class below.
			Class[] columnClasses = {String.class, String.class,String.class,String.class};
			// All cells are read-only in the grid; score edits go through the double-click dialog
			// instead.
			boolean[] editable = new boolean[]{false, false, false, false};
			@Override
			public Class getColumnClass(int columnIndex)
			{
				return columnClasses[columnIndex];
			}
			
			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex)
			{
				return editable[columnIndex];
			}
		};
		table = new JXTable(tableModel);
		// With AUTO_RESIZE_ALL_COLUMNS the preferred widths act as proportions of the 800-pixel
		// frame rather than fixed sizes.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.getTableHeader().setReorderingAllowed(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setRolloverEnabled(true);
		table.addHighlighter(new ColorHighlighter(HighlightPredicate.ROLLOVER_ROW, Color.GRAY, Color.WHITE));
		table.setSortable(false);
		table.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mousePressed(java.awt.event.MouseEvent evt) {}
			@Override
			public void mouseReleased(java.awt.event.MouseEvent evt) {}
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				if (evt.getClickCount() == 2)
				{
					Point p = evt.getPoint();
					int rowNumber = table.rowAtPoint(p);
					int colnumber = table.columnAtPoint(p);
        			try
        			{
        				// Only the score columns can be edited; the new value goes straight into
        				// the shared score map and shows after the next refresh, and Cancel or a
        				// non-numeric entry leaves it unchanged.
        				int judge = Integer.parseInt((String) table.getValueAt(rowNumber, 0));
        				if (judge > 0)
        				{
        					if (colnumber == 1)
                			{
                				String score = JOptionPane.showInputDialog("Judge "+judge+" score for "+ MainConstants.AKA_LABEL_TEXT,table.getValueAt(rowNumber, colnumber));
                				if (score == null) return;
                				// The score is stored as a float but shown rounded, e.g. 9.6
                				// appears as 10 after the next refresh.
                				AnzeigeMaster.getInstance().getRefereesPoints().get(judge).setScoreValue(Float.parseFloat(score));
                			}
                			if (colnumber == 2)
                			{
                				String score = JOptionPane.showInputDialog("Judge "+judge+" score for "+ MainConstants.AO_LABEL_TEXT,table.getValueAt(rowNumber, colnumber));
                				if (score == null) return;
                				AnzeigeMaster.getInstance().getRefereesPoints().get(judge).setScoreValue2(Float.parseFloat(score));
                			}
        				}
        			}
        			catch (NumberFormatException nfe) {}
				}
			};
		});
		table.setDefaultRenderer(String.class, new RefereeWindowRenderer());
	}
	
	public void setColumnWidth() 
	{
		// Widens column 3, the comment column; it is called again after each data reset because
		// replacing the data vector rebuilds the columns and drops this width.
		TableColumn column = table.getColumnModel().getColumn(3);
		column.setPreferredWidth(250);		
	}

	
	public void updateTableData()
	{
		try
		{
			// Each call creates a new worker; with polling active this happens every two seconds.
			SwingWorker<String, Object> timeTableWorker = new SwingWorker<String, Object>()
			{	
				// Runs on the event thread, as the shared row vector is the one the table model
				// shows, and rebuilds it from the current scores; done() then sets it again.
				protected String loadRows()
				{
					if (rowData != null)
					{
						rowData.clear();
					}
					else
					{
						rowData = new Vector<Vector<Object>>();
					}
					Iterator<Integer> it = AnzeigeMaster.getInstance().getRefereesPoints().keySet().iterator();
					while (it.hasNext())
					{
						int key = it.next();
						Vector<Object> subvector = new Vector<Object>();
						subvector.add(""+key);
						// Math.round on a float yields an int, e.g. 7.5 becomes 8 and 7.4 becomes
						// 7.
						int score1 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue());
						int score2 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue2());						
						subvector.add(score1);
						subvector.add(score2);
						String status = "";
						try
						{
							// Status suffix is added only in the mode switched on by "true": LIVE
							// and INTERMEDIATE both appear as INTERMEDIATE, OFFICIAL as OFFICIAL;
							// any exception here leaves the suffix empty.
							if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true"))
							{
								if (AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScorestatus().equals(ScoringObject.SCORESTATUS_LIVE)
										|| AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScorestatus().equals(ScoringObject.SCORESTATUS_INTERMEDIATE))
								{
									status = ", "+ScoringObject.SCORESTATUS_INTERMEDIATE;
								}
								if (AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScorestatus().equals(ScoringObject.SCORESTATUS_OFFICIAL))
								{
									status = ", "+ScoringObject.SCORESTATUS_OFFICIAL;
								}
							}
						}
						catch (Exception e)
						{
						}
						// Comment column shows getComment2 followed by the status suffix, e.g. a
						// comment plus ", " and the status.
						subvector.add(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getComment2()+status);
						rowData.add(subvector);
					}
					return "";
				}
	
				@Override
	            protected void done()
				{
					// Selection is cleared first, because replacing the data vector can change the
					// row count under a selected index.
					table.clearSelection();
					// Runs on the event thread after doInBackground returns; setDataVector fires a
					// structure change, which is why the column width is set again next.
					tableModel.setDataVector(rowData,columnNames);
					setColumnWidth();
					table.repaint();
	            }
				@Override
				protected String doInBackground() throws Exception
				{
					// invokeAndWait blocks the worker thread until loadRows has finished on the
					// event thread, so done() always sees fully built rows.
					SwingUtilities.invokeAndWait(() -> loadRows());
					return "";
				}
			};
			timeTableWorker.execute();	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	/**
	 * Synchronized so two save requests on this window cannot both read the same saved-round count
	 * and write the same round.
	 */
	public synchronized void savePoints()
	{
		if (AnzeigeMaster.getInstance().getRefereesPoints().size() > 0)
		{
			// The number of stored aka score entries is taken as the number of rounds already
			// saved, e.g. 1 saved gives actround 2 and list index 1 below.
			int roundssaved = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().size();
			// When the configured round count is already reached, an error window is shown and the
			// scores stay in the map.
			if (roundssaved < Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()))
			{
        		Iterator<Integer> it = AnzeigeMaster.getInstance().getRefereesPoints().keySet().iterator();
				int actround = roundssaved + 1;
        		while (it.hasNext())
        		{
        			Integer key = it.next();
        			// With the five-referee property not "true", the loop stops at the first key
        			// above 3 it meets, skipping that key and all later ones.
        			if (key > 3 && !AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
        			{
        				break;
        			}
        			ScoringObject obj = AnzeigeMaster.getInstance().getRefereesPoints().get(key);
        			int score1 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue());
        			int score2 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue2());
        			String score1str = ""+score1;
        			String score2str = ""+score2;
        			System.out.println(score1str +" - "+score2str);
        			
        			try
        			{
        				String comment = AnzeigeMaster.getInstance().getRefereesPoints().get(key).getComment();
	        			if (comment != null && !comment.equals(""))
	        			{
	        				// Inserts the comment at position referee-1 of this round's list; any
	        				// exception from the lookup or insert is swallowed, so the comment is
	        				// skipped and saving continues.
	        				AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescore_comment().get(actround-1).add(obj.getReferee()-1, comment);
	        			}
        			} catch (Exception e) {
        			}
        			try
        			{
        				String comment2 = AnzeigeMaster.getInstance().getRefereesPoints().get(key).getComment2();
	        			if (comment2 != null && !comment2.equals(""))
	        			{
	        				AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescore_comment2().get(actround-1).add(obj.getReferee()-1, comment2);
	        			}
        			} catch (Exception e) {
        			}
        			
        			// Each referee number 1 to 5 has its own pair of event codes, one for each
        			// corner's score; other numbers send nothing.
        			if (obj.getReferee() == 1)
        			{
        				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(157, score1str);
        				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(158, score2str);
        			}
        			if (obj.getReferee() == 2)
        			{
        				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(161, score1str);
        				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(162, score2str);
        			}
        			if (obj.getReferee() == 3)
        			{
        				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(165, score1str);
        				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(166, score2str);
        			}
        			if (obj.getReferee() == 4)
        			{
        				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(242, score1str);
        				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(243, score2str);
        			}
        			if (obj.getReferee() == 5)
        			{
        				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(246, score1str);
        				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(247, score2str);
        			}
        		}	    			
    			// Clearing happens after all scores have been sent, so the next round starts with
    			// an empty map and table.
    			reset();
    			// last round finished: all earlier rounds have a winner and the clock has run out
    			if (AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getNumberOfRounds() == (AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getRoundwinner().size()+1)
    					&& (AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getActualRound() == AnzeigeMaster.getInstance().getAnzeige().getMatchroundcomp().getNumberOfRounds()
    						&& AnzeigeMaster.getInstance().getAnzeige().getClock().getSecoundsact() == 0))
    			{			    				    		
    				// top score
    				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(252, "");	
    			}
    			else
    			{
    				// next
    				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(250, "");
    			}	    			
			}	
			else
			{
				new FehlerFenster("Cannot save round scores, already "+roundssaved+" rounds saved!");	 
			}
		}
	}
	
	public void reset()
	{
		AnzeigeMaster.getInstance().getRefereesPoints().clear();
		updateTableData();
	}

	
	public void checkPoints()
	{			
		// Clears the stop flag before the null check, so a call after a stop request lets an
		// existing loop keep running.
		stopChecking = false;
		if (checkerThread == null)
		{
			checkerThread = new Thread("SET Point Scoring Checker")
			{
				@Override
				public void run()
				{							
					statusLabel.setIcon(new ImageIcon("images/ajax_loading.gif"));					
					while (!stopChecking)
					{			
						updateTableData();
						try
						{
							// Polls every two seconds; an interrupt only shortens one wait, and
							// the loop ends only through the stop flag.
							Thread.sleep(2000);
						} 
						catch (InterruptedException e)
						{
						}				
					}
					// Removes the loading icon once polling ends, so the label shows whether
					// checking is active.
					statusLabel.setIcon(null);
				}				
			};				
			checkerThread.start();			
		}		
	}
	
	public void stopCheckPoints()
	{
		// Only requests the stop; the loop ends after its current sleep, up to two seconds later.
		this.stopChecking = true;		
	}
	
	public void close()
	{
		stopCheckPoints();
		// Stores the window position in AnzeigeMaster before dispose releases the frame.
		AnzeigeMaster.getInstance().setRefereeWindowLocation(getLocation());
		setVisible(false);
		dispose();
	}
	
	@Override
	public void setName(String name)
	{
		// Sets the visible title label instead of the component name; titleLabel exists only after
		// buildLayout has run in the constructor.
		titleLabel.setText(name);
	}
	
}
