/*
 * Shows a window where judges' votes for the two sides are viewed, corrected and turned into a
 * decision. Votes live in the shared referee-points map of AnzeigeMaster, not in the window: the
 * table is rebuilt from that map by updateTableData, while the add-judge button and double-click
 * edits write straight back into it. checkPoints starts a background thread that polls
 * updateTableData until stopChecking is set. savePoints counts the votes into an advantage value,
 * and reset clears them; both, like close, then fire the same two controller notifications. close
 * stops polling, stores the window position and disposes the frame.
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
import java.awt.event.MouseEvent;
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

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppwakolc.anzeige.utils.RefereeWindowRenderer;

public class RefereeVoteWindow extends JFrame {

	private static final long serialVersionUID = 3970362580306447158L;
	
	private JButton saveButton;
	private JButton resetButton;
	private JButton addJudgeButton;
    private JXTable table;
    private DefaultTableModel tableModel;
    private Vector<String> columnNames;
    private Vector<Vector<Object>> rowData;
    private JLabel statusLabel;
    
    /**
     * Polling thread started by checkPoints; it stays set after it ends, so polling runs at most
     * once per window.
     */
    private Thread checkerThread = null;
    
    /**
     * Written by stopCheckPoints on the caller's thread and read by the polling loop; volatile
     * lets the loop see the change without locking.
     */
    volatile boolean stopChecking = false;
    
    private JLabel titleLabel;
    
	public RefereeVoteWindow() {
		super();
		setTitle("Judge Votes");
		
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centers a 600x400 window on the default screen, e.g. a 1920x1080 screen gives
		// x=(1920-600)/2=660 and y=(1080-400)/2=340.
		setBounds((screenSize.width - 600) / 2,
				  (screenSize.height - 400) / 2, 600, 400);		
		Image img = this.getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try{
			// Blocks until the icon image has loaded, so the frame gets a complete icon; an
			// interrupt is ignored and the image is set as it is.
			mt.waitForAll();
		}catch (InterruptedException e){
			
		}
		this.setIconImage(img);
		
		// initTable must run before buildLayout, because buildLayout wraps table in the
		// scroll pane.
		initTable();
		buildLayout();
		setColumnWidth();
		// Closing by the window frame goes through close, so polling stops and the notifications
		// fire just as for the buttons.
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent event){
				close();
			}
		});
		setVisible(true);
	}
	
	/**
	 * Lays out the title above the table and the status label plus the three buttons below it; the
	 * title text is filled in later by setName.
	 */
	private void buildLayout() {
		setLayout(new BorderLayout());
		
		titleLabel = new JLabel();

		add(titleLabel, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		
		JPanel psouth = new JPanel();
		
		saveButton = new JButton("Save Votes");
		saveButton.setIcon(new ImageIcon("images/Chart19.gif"));
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				savePoints(); 
			}
		});
		
		resetButton = new JButton(AnzeigeResource.getResourceString("general.reset2"));
		resetButton.setIcon(new ImageIcon("images/changeside.png"));
		resetButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				reset();				
			}
		});
		
		addJudgeButton = new JButton("Add Judge manually");
		addJudgeButton.setIcon(new ImageIcon("images/add.png"));
		addJudgeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				
				// Add Judge manually
				String judgeval = JOptionPane.showInputDialog("Add Judge manually:", "");
				
				int judge = 0;
				try{
					judge = Integer.parseInt(judgeval);
					// Valid judge numbers are 1 to 3, or 1 to 5 when the five-referee property is
					// "true"; any other number is ignored.
					int maxjudge = 3;
					if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")){
						maxjudge = 5;
					}
					if(judge>0 && judge <=maxjudge){
						// A judge already in the map keeps its entry and has both votes zeroed;
						// the table shows the change on the next updateTableData.
						if(AnzeigeMaster.getInstance().getRefereesPoints().containsKey(judge)){
							AnzeigeMaster.getInstance().getRefereesPoints().get(judge).setScoreValue(0f);
							AnzeigeMaster.getInstance().getRefereesPoints().get(judge).setScoreValue2(0f);
						}else{
							// A new judge gets a fresh scoring object with both votes at 0, under
							// the score name "resultinput_manual".
							ScoringObject so = new ScoringObject();
							so.setReferee(judge);
							so.setScoreValue(0f);
							so.setScoreValue2(0f);
							so.setScoreName("resultinput_manual");
							AnzeigeMaster.getInstance().getRefereesPoints().put(judge, so);
						}
					}
				}catch(NumberFormatException nfe){ }			
			}
		});
		
		statusLabel = new JLabel();
		
		psouth.add(statusLabel);
		psouth.add(saveButton);
		psouth.add(resetButton);
		psouth.add(addJudgeButton);
		
		add(psouth, BorderLayout.SOUTH);
	}
	
	public void initTable() {
        if (rowData!=null) {
            rowData.clear();
        } else {
            rowData = new Vector<Vector<Object>>();
        }
        
        columnNames = new Vector<String>();
        
        columnNames.add("Referee/Judge");
        columnNames.add("Vote "+MainConstants.AKA_LABEL_TEXT);
        columnNames.add("Vote "+MainConstants.AO_LABEL_TEXT);
 
        // All cells are read-only; votes are changed only through the double-click dialogs below.
        tableModel = new DefaultTableModel(rowData, columnNames) {
            Class[] columnClasses = new Class[] {String.class, String.class, String.class };

            boolean[] editable = new boolean[] {false, false, false};        
            
            @Override
            public Class getColumnClass(int columnIndex){
                return columnClasses[columnIndex];
            }
 
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return editable[columnIndex];
            }
        };
        
        table = new JXTable(tableModel);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Column reordering and sorting are turned off, so view column 0 stays the judge number
        // and columns 1 and 2 stay the two sides, which the double-click handler relies on.
        table.getTableHeader().setReorderingAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRolloverEnabled(true);
        table.addHighlighter(new ColorHighlighter(HighlightPredicate.ROLLOVER_ROW, Color.GRAY, Color.WHITE));
        table.setSortable(false);
        
        table.addMouseListener(new MouseAdapter(){
        	@Override
        	public void mousePressed(MouseEvent evt){}
        	@Override
        	public void mouseReleased(MouseEvent evt){}
        	
        	@Override
        	public void mouseClicked(MouseEvent evt){      		
                // On a double click, column 1 edits the judge's first vote and column 2 the
                // second; clicks on column 0 open nothing.
                if (evt.getClickCount() == 2){
                	Point p = evt.getPoint();
                	int rowNumber = table.rowAtPoint(p);
                	int colnumber = table.columnAtPoint(p);
                	try{
                		// Column 0 holds the judge number as a String, the same value used as the
                		// map key when the row was built.
                		int judge = Integer.parseInt((String) table.getValueAt(rowNumber, 0));
                		if(judge>0){
                			if(colnumber==1){
                				String score = JOptionPane.showInputDialog("Judge "+judge+" score for "+MainConstants.AKA_LABEL_TEXT, table.getValueAt(rowNumber, colnumber));
                				if(score == null) return;
                				// Only "0" or "1" is kept; any other text, e.g. "2", is stored as
                				// 0, while cancelling (null) returns without a change.
                				if(!score.equals("0") && !score.equals("1")) score = "0";
                				AnzeigeMaster.getInstance().getRefereesPoints().get(judge).setScoreValue(Float.parseFloat(score));
                			}
                			if(colnumber==2){
                				String score = JOptionPane.showInputDialog("Judge "+judge+" score for "+MainConstants.AO_LABEL_TEXT, table.getValueAt(rowNumber, colnumber));
                				if(score == null) return;
                				if(!score.equals("0") && !score.equals("1")) score = "0";
                				AnzeigeMaster.getInstance().getRefereesPoints().get(judge).setScoreValue2(Float.parseFloat(score));
                			}                		
                		}
                	}catch(NumberFormatException nfe){ }
                	
                }
        	}
        });
        
        table.setDefaultRenderer(String.class, new RefereeWindowRenderer());
    }
	
	public void setColumnWidth(){
	}
	
	/**
	 * Refreshes the table off the calling thread; may be called from the polling thread or from
	 * the event thread, as reset does.
	 */
	public void updateTableData() {
		try {
	        new SwingWorker<String, Object>() {
	            @Override
	            protected String doInBackground() throws Exception {
	                // Rows are rebuilt from the current referee points on the event thread, as the
	                // row vector is the one the model shows. done() then sets it on the model again.
	                SwingUtilities.invokeAndWait(() -> {
	                if (rowData!=null) {
	                    rowData.clear();
	                } else {
	                    rowData = new Vector<Vector<Object>>();
	                }
	            	
	                Iterator<Integer> it = AnzeigeMaster.getInstance().getRefereesPoints().keySet().iterator();
	            	while(it.hasNext()){
	            		// Each row is the judge number as text followed by the two votes rounded
	            		// to int, e.g. votes 0.6 and 0.0 give the row "2", 1, 0 for judge 2.
	            		int key = it.next();
	            		Vector<Object> subvector = new Vector<Object>();
	                    subvector.add(""+key);
	                    int score1 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue());
	                    int score2 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue2());
	                    
	                    subvector.add(score1);
	                    subvector.add(score2);
	                    rowData.add(subvector);
	            	}
	                });
	                
	                return "";
	            }
	            
	            @Override
	            protected void done() {
	                table.clearSelection();
	                tableModel.setDataVector(rowData, columnNames);
	                setColumnWidth();
	                table.repaint();
	            }
	        }.execute();
		} catch (Exception e) { }
    }
	
	/**
	 * Turns the current votes into the decision advantage: 0 for a tie or no counted votes, 1 when
	 * the first side has more, 2 when the second has more. With an empty map nothing happens and
	 * the window stays open.
	 */
	public synchronized void savePoints(){	
		
		if(AnzeigeMaster.getInstance().getRefereesPoints().size()>0){
			String votes = "";
			int votes_red = 0;
			int votes_blue = 0;
			int advantage = 0;
			
			Iterator<Integer> it = AnzeigeMaster.getInstance().getRefereesPoints().keySet().iterator();
			
			int counter = 0;
			while(it.hasNext()){
				Integer key = it.next();
				// Without the five-referee setting, iteration stops at the first key above 3, and
				// no later key is counted.
				if(key>3 && !AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) break;
				
				int score1 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue());
                int score2 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue2());
                
                // The vote string always starts with ';', added on the first pass only; one judge
                // with 0:0 gives just ";" and advantage 0.
                if(counter==0) votes += ";";
                
				// Any rounded first vote above 0 counts for the first side ("1"), else a second
				// vote above 0 for the second side ("2"); a judge with neither is not counted. For
				// example, votes 1:0, 0:1, 1:0 give ";121" with 2 to 1, so advantage is 1.
				if(score1>0){ 
					votes += "1";
					votes_red++;
				}else if(score2>0){ 
					votes += "2";
					votes_blue++;
				}
				
				counter++;
			}
			
			if(votes_red>votes_blue) advantage=1;
			if(votes_red<votes_blue) advantage=2;
			
			System.out.println("Judges Tie Votes: "+votes);
			AnzeigeMaster.getInstance().getAcp().getLogcomp().appendCustomText("Judges Tie Votes: "+votes);
			
			// The advantage is stored before the notifications fire.
			AnzeigeMaster.getInstance().setDecisionadvantage(advantage);
			
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(268, "");
			
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
			
			// The window closes only after a save with at least one judge in the map.
			close();
		}
	}
	
	/**
	 * Drops every judge and vote, sets the advantage back to 0 and refreshes the table, but leaves
	 * the window open.
	 */
	public void reset(){
		AnzeigeMaster.getInstance().getRefereesPoints().clear();
		AnzeigeMaster.getInstance().setDecisionadvantage(0);
		
		updateTableData();
		AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(268, "");
		
		AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
	}
	
	public void checkPoints(){
		stopChecking = false;
		// Starts one polling thread that refreshes the table every 2 seconds until stopChecking
		// is set. A second call while it exists only clears the stop flag.
		if(checkerThread==null){
			checkerThread = new Thread("SET Point Scoring Checker"){
				public void run(){
					
					// The loading icon marks polling as running and is removed when the loop ends.
					statusLabel.setIcon(new ImageIcon("images/ajax_loading.gif"));				
					
					while(!stopChecking){
						updateTableData();
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) { }
					}				
					
					statusLabel.setIcon(null);
				}
			};
			checkerThread.start();
		}
	}
	
	public void stopCheckPoints(){	
		stopChecking = true;
	}
	
	/**
	 * Polling is stopped first, and the position is saved before the frame is hidden and disposed.
	 */
	public void close(){
		stopCheckPoints();
		AnzeigeMaster.getInstance().setRefereeVoteWindowLocation(getLocation());
		AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(268, "");
		
		AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
		
		setVisible(false);	
		dispose();
	}
	
	/**
	 * Sets the heading label above the table instead of the component name; titleLabel exists only
	 * after buildLayout has run.
	 */
	@Override
	public void setName(String name){
		titleLabel.setText(name);
	}
}
