/*
 * Builds a Swing form for choosing a serial port, its baud rate, data bits, stop bits and parity,
 * and for opening and closing that port. Each box writes its setting into the AnzeigeMaster
 * singleton as soon as its selection changes, and loadSettings selects the stored values when the
 * form is created. The port object also lives in AnzeigeMaster, in the generic or the V-Scoring
 * slot chosen by vscoring. Opening happens on the event thread in togglePort, which configures the
 * port and attaches a SerialReader. Closing runs on a SwingWorker whose done step resets the
 * button and the settings. The button text doubles as the open or closed state.
 */
package org.belrerio.setppwakolc.serialinterface.generic;

import com.fazecast.jSerialComm.SerialPort;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.utils.FehlerFenster;

public class SerialConnectorForm extends JPanel {

	private static final long serialVersionUID = -6267331935524140173L;
	
	private JButton openButton;
    private JPanel buttonPanel;
    private JPanel controlPanel;

    /**
     * The boxes hold String items. togglePort reads the selected items to configure the port, and
     * the item listeners keep AnzeigeMaster in step.
     */
    private JComboBox baudRateBox;
    private JComboBox dataBitsBox;
	private JComboBox parityBox;
    private JComboBox portBox;
    private JComboBox stopBitsBox;

    

    /** true: the form works on the V-Scoring port of AnzeigeMaster, false: on the generic port */
    private final boolean vscoring;

    public SerialConnectorForm() {
        this(false);
    }

    /**
     * buildComponents must run first because loadSettings selects items in the boxes it creates.
     * Because the item listeners are already attached, any selection that changes a box writes the
     * same value back to AnzeigeMaster.
     */
    public SerialConnectorForm(boolean vscoring) {
        this.vscoring = vscoring;
        buildComponents();
        loadSettings();
    }

    /** The port of this form in AnzeigeMaster */
    private SerialPort getPort() {
    	return vscoring ? AnzeigeMaster.getInstance().getSerialPortVscoring() : AnzeigeMaster.getInstance().getSerialPort();
    }

    /**
     * Writes to the same slot that getPort reads. Passing null lets the next open create a fresh
     * port from the current selection.
     */
    private void setPort(SerialPort port) {
    	if (vscoring) {
    		AnzeigeMaster.getInstance().setSerialPortVscoring(port);
    	} else {
    		AnzeigeMaster.getInstance().setSerialPort(port);
    	}
    }

    private boolean isPortOpen() {
    	return vscoring ? AnzeigeMaster.getInstance().isSerialPortOpenVscoring() : AnzeigeMaster.getInstance().isSerialPortOpen();
    }
    
    /**
     * Only the stored values change here, not the boxes. Callers should pass the stop bits as the
     * jSerialComm code and the parity as the list index 0 to 4, because that is what loadSettings
     * and the box listeners expect.
     */
    public void updatePortSettings(String portName, int baudRate, int dataBits, int stopBits, int parity) {
    	AnzeigeMaster.getInstance().setSerialPortName(portName);
    	AnzeigeMaster.getInstance().setSerialBaudRate(""+baudRate);
        AnzeigeMaster.getInstance().setSerialDataBits(""+dataBits);
        AnzeigeMaster.getInstance().setSerialStopBits(""+stopBits);
        AnzeigeMaster.getInstance().setSerialParity(""+parity);
    }

    /*
     * Update the settings panel to reflect the stored serial settings
     */
    private void loadSettings() {
    	// A non-editable box ignores a value that is not in its list. For example, a stored baud
    	// rate of "250000" leaves the current item, "110" for a new box, selected.
    	baudRateBox.setSelectedItem(AnzeigeMaster.getInstance().getSerialBaudRate());
    	dataBitsBox.setSelectedItem(AnzeigeMaster.getInstance().getSerialDataBits());
    	// The stored value is the stop bit code, so it is translated back before selecting. For
    	// example, a stored "2" becomes "1.5" and selects the item "1.5".
    	stopBitsBox.setSelectedItem(stopBitValue(AnzeigeMaster.getInstance().getSerialStopBits()));
    	// The stored parity must be a numeric index from 0 to 4. It selects by position in None,
    	// Odd, Even, Mark, Space, which is the same index the parity listener stores.
    	parityBox.setSelectedIndex(Integer.valueOf(AnzeigeMaster.getInstance().getSerialParity()));
    }

    /*
     * Enable or disable all settings including the port selection
     */
    private void setAllSettingsEnabled(boolean value) {
    	baudRateBox.setEnabled(value);
    	dataBitsBox.setEnabled(value);
    	stopBitsBox.setEnabled(value);
    	parityBox.setEnabled(value);
        portBox.setEnabled(value);
    }

    /*
     * Disable or enable settings depending on if a port is connected
     */
    private void setSettingsAndOpenButtonEnabled(boolean value) {
    	baudRateBox.setEnabled(value);
    	dataBitsBox.setEnabled(value);
    	stopBitsBox.setEnabled(value);
    	parityBox.setEnabled(value);
    	openButton.setEnabled(value);
    }
    
    /*
     * Set whether the controls can take the focus
     */
    public void setControlsFocusable(boolean value) {
    	openButton.setFocusable(value);
    	baudRateBox.setFocusable(value);
    	dataBitsBox.setFocusable(value);
    	stopBitsBox.setFocusable(value);
    	parityBox.setFocusable(value);
        portBox.setFocusable(value);
    }

    /*
     * Translate a string to the corresponding integer code
     */
    private int stopBitCode(String stopBit) {
    	
    	if (stopBit.equals("1")) {
    		return SerialPort.ONE_STOP_BIT;
    	}
    	
    	if (stopBit.equals("1.5")) {
    		return SerialPort.ONE_POINT_FIVE_STOP_BITS;
    	}
    	
    	if (stopBit.equals("2")) {
    		return SerialPort.TWO_STOP_BITS;
    	}
    	
    	return 0;
    }
    
    /*
     * Translate a stored integer code to the corresponding stop bit item
     */
    private String stopBitValue(String stopBit) {
    	
    	if (stopBit.equals("1")) {
    		return "1";
    	}
    	
    	if (stopBit.equals("2")) {
    		return "1.5";
    	}
    	
    	if (stopBit.equals("3")) {
    		return "2";
    	}
    	
    	return "0";
    }

    private void buildComponents()
    {
        buttonPanel = new JPanel();
        controlPanel = new JPanel();
        
        openButton = new JButton();
        openButton.setText("Open");
        openButton.setIcon(new ImageIcon("images/serial.gif"));
        openButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // The reset/start sequence goes to the controllers only when this click has opened
                // the port; a close runs in the background and still reports open here.
                boolean wasOpen = isPortOpen();
                togglePort(evt);
                if (!wasOpen && isPortOpen()) {
                	SerialInterface.sendSerialMessageNewFight(getPort());
                }
                
            }
        });

        buttonPanel.add(openButton);


        add(buttonPanel);

        baudRateBox = new JComboBox();
        // togglePort parses the selected item with Integer.valueOf, so every entry must be a plain
        // number.
        baudRateBox.setModel(new DefaultComboBoxModel(new String[] { "110", "300", "600", "1200", "4800", "9600", "14400", "19200", "38400", "57600", "115200"}));
        baudRateBox.addItemListener(event -> {
			AnzeigeMaster.getInstance().setSerialBaudRate(baudRateBox.getSelectedItem().toString());
		});
        
        dataBitsBox = new JComboBox();
        dataBitsBox.setModel(new DefaultComboBoxModel(new String[] { "5", "6", "7", "8" }));
        dataBitsBox.addItemListener(event -> {
			AnzeigeMaster.getInstance().setSerialDataBits(dataBitsBox.getSelectedItem().toString());
		});

        stopBitsBox = new JComboBox();
        stopBitsBox.setModel(new DefaultComboBoxModel(new String[] { "1", "1.5", "2" }));
        // Stores the code, not the label: selecting "1.5" stores "2".
        stopBitsBox.addItemListener(event -> {
        		String stop = stopBitsBox.getSelectedItem().toString();
                AnzeigeMaster.getInstance().setSerialStopBits(""+stopBitCode(stop));
        });
        
        parityBox = new JComboBox();
        // The order matches jSerialComm's parity constants, NO_PARITY 0 through SPACE_PARITY 4.
        // The selected index is therefore both the stored value and the parity passed to
        // setComPortParameters.
        parityBox.setModel(new DefaultComboBoxModel(new String[] { "None", "Odd", "Even", "Mark", "Space" }));
        parityBox.addItemListener(event -> AnzeigeMaster.getInstance().setSerialParity(""+parityBox.getSelectedIndex()));

        portBox = new JComboBox();
        String loadedPortName = AnzeigeMaster.getInstance().getSerialPortName();
        refreshPortList();

        // A null or unlisted stored name falls back to the first port. For example, a stored
        // "COM3" with ports COM1 and COM4 selects COM1. The port listener is attached later, so
        // this choice is not stored until the selection next changes.
        if (portBox.isEnabled() && portBox.getItemCount() > 0) {
			int loadedPortIndex = indexOfPort(loadedPortName);
			if (loadedPortIndex != -1) {
				portBox.setSelectedIndex(loadedPortIndex);
			} else {
				portBox.setSelectedIndex(0);
			}
		}

		portBox.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuCanceled(PopupMenuEvent event) {
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
			}

			// Rescans each time the list opens. The current name is read first because rebuilding
			// drops the selection. It is then restored by name, or the first port is selected.
			public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
				String loadedPortName = (String) portBox.getSelectedItem();
				refreshPortList();

				if (portBox.isEnabled() && portBox.getItemCount() > 0 && loadedPortName != null) {
					int loadedPortIndex = indexOfPort(loadedPortName);
					if (loadedPortIndex != -1) {
						portBox.setSelectedIndex(loadedPortIndex);
					} else {
						portBox.setSelectedIndex(0);
					}
				}
			}
		});
		portBox.addItemListener(event -> {
			// The selection can be null while refreshPortList empties the box, so only a named
			// port is stored.
			if(portBox.getSelectedItem()!=null) {
				AnzeigeMaster.getInstance().setSerialPortName(portBox.getSelectedItem().toString());
			}
		});
        
        controlPanel.add(portBox);
        controlPanel.add(baudRateBox);
        controlPanel.add(dataBitsBox);  
        controlPanel.add(stopBitsBox);
        controlPanel.add(parityBox);


        add(controlPanel);

    }
    
    /**
     * Linear search by exact name. A null name never matches because equals(null) is false, so it
     * gives -1, as a missing box does.
     */
    private int indexOfPort(String loadedPortName) {
    	
    	if (portBox !=null) {
            DefaultComboBoxModel model = (DefaultComboBoxModel) portBox.getModel();

            for (int i = 0; i < model.getSize(); i++) {
                String element = (String) model.getElementAt(i);
                if (element.equals(loadedPortName)) {
                	return i;
                }
            }
            return -1;
    	}
    	return -1;
    }

    /**
     * Replaces the items with system port names in the order getCommPorts returns them, then
     * enables the settings and Open only if at least one port was found.
     */
    private void refreshPortList() {

        if (portBox != null) {
			SerialPort[] ports =  SerialPort.getCommPorts();
			portBox.removeAllItems();
			for (SerialPort port : ports) {
				portBox.addItem(port.getSystemPortName());
			}
		}

        if (portBox.getItemCount() > 0) {
			setSettingsAndOpenButtonEnabled(true);
		} else {
			setSettingsAndOpenButtonEnabled(false);
		}
 
    }
    /**
     * "Open" with a selected port tries to open. Anything else closes, including "Open" with an
     * empty port list.
     */
    private void togglePort(java.awt.event.ActionEvent evt) {

        if (openButton.getText().equals("Open") && portBox.getSelectedIndex() != -1) {
        	try {

        		// A port object is created from the selected name only when the slot is empty.
        		// Closing clears the slot, so a port chosen after a close is used on the next
        		// open.
        		if (getPort() == null) {
        			setPort(SerialPort.getCommPort((String)portBox.getSelectedItem()));
        			System.out.println("Create new Serial port");
        		}
				// An already open port is not reconfigured: the error is shown and a close is
				// scheduled.
				if (!isPortOpen()) {

					if (getPort().openPort()) {

						int br = Integer.valueOf((String) baudRateBox.getSelectedItem());
						int db = Integer.valueOf((String) dataBitsBox.getSelectedItem());
						int sb = stopBitCode((String) stopBitsBox.getSelectedItem());
						int pa = parityBox.getSelectedIndex();

						// Applied only after openPort succeeds. For example, 9600, "8", "1.5" and
						// "Even" give setComPortParameters(9600, 8, 2, 2).
						getPort().setComPortParameters(br, db, sb, pa);
						// Reads return at once with whatever is available. Incoming data is
						// delivered through the SerialReader listener added below.
						getPort().setComPortTimeouts(SerialPort.TIMEOUT_NONBLOCKING, 0, 0);

						System.out.println("Serial port opened" + ": " + portBox.getSelectedItem() + ", "
								+ "Baudrate: " + br + ", " + "DataBits: " + db + ", " + "StopBits: "
								+ stopBitsBox.getSelectedItem() + ", " + "Parity: "
								+ parityBox.getSelectedItem());

						openButton.setText("Close");
						openButton.setIcon(new ImageIcon("images/serial-close.gif"));

						// Add Serial Port Listener
						getPort().addDataListener(new SerialReader());

						// Disable Serial Config
						setAllSettingsEnabled(false);

					} else {
						// The background close then finds the port closed, resets the form and, in
						// done, clears the slot, so the next click creates a new port object.
						new FehlerFenster("Can't open port. Maybe port in use.");
						closePortInBackground();
					}
				} else {
					new FehlerFenster("Can't open port. Maybe port in use.");
					closePortInBackground();
				}
        		
        	}catch(Exception e) {
        		new FehlerFenster("Can't open port: " + e.getMessage());
        		closePortInBackground();
        	}
        } else {

        	// Close the port
            try {
                closePortInBackground();
            }catch(Exception e) {
            }        
        }
    }  
    
    /**
     * Closes the port on a SwingWorker. Unless the port is still open, done() afterwards resets the
     * button to "Open", re-enables all settings and clears the port in AnzeigeMaster.
     */
    private void closePortInBackground() {
    	
    	try{
        	
            SwingWorker worker = new SwingWorker() {

                // Runs on the worker thread. Button and settings updates are posted to the event
                // thread, while the slot is cleared directly here after a successful close.
                protected String closeAndResetPort() {
                    
                    try {
                    	if (isPortOpen()) {
								if (getPort().closePort()) {
									System.out.println("Serial Interface: " + getPort().getSystemPortName() + " closed");
									
									SwingUtilities.invokeLater(() -> {
									openButton.setText("Open");
					                openButton.setIcon(new ImageIcon("images/serial.gif"));
					                
					                // Enable Serial Config
					                setAllSettingsEnabled(true);
									});
					                
					                setPort(null);
					                 
								} else {
									new FehlerFenster("Serial Interface: Can't close port");
								}
						} else {
							
							SwingUtilities.invokeLater(() -> {
							openButton.setText("Open");
			                openButton.setIcon(new ImageIcon("images/serial.gif"));
			                
			                // Enable Serial Config
			                setAllSettingsEnabled(true);
							});
						}
                    	
                    }catch(Exception e) {
                    	new FehlerFenster( "Can't close Port. Maybe the device is disconnected. Try to close...");
                    	setPort(null);
                    }

                    // The result is never read, because done does not call get.
                    return "";

                }

                // Runs on the event dispatch thread after doInBackground finishes, even if it
                // threw. A port that failed to close is kept, so Close can be tried again.
                @Override
                protected void done() {

                	if (isPortOpen()) {
                		return;
                	}

					openButton.setText("Open");
	                openButton.setIcon(new ImageIcon("images/serial.gif"));
	                
	                // Enable Serial Config
	                setAllSettingsEnabled(true);
					
	                setPort(null);
					
                }

                @Override
                protected Object doInBackground() throws Exception {
                	
                    return closeAndResetPort();

                }
            };

            worker.execute();

    	
    	}catch(Exception e) {
    	}

    }




}
