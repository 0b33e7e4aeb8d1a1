/*
 * A Swing panel lists the referee scoring devices held in AnzeigeMaster's referee map and lets the
 * operator assign or remove them, or open QR-code authentication dialogs. loadReferees() rebuilds
 * two parallel vectors from the map: imeis holds the keys and displayItems holds the shown text.
 * The list's selected indices are used as positions in imeis. Assign and Remove act on the current
 * selection and then reload, so indices always refer to the last loaded snapshot. A double click
 * on the list runs the same path as the Assign button.
 */
package org.belrerio.setppwakolc.anzeige.components;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringAuthObject;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.FehlerFenster;
import org.belrerio.setppwakolc.anzeige.utils.OptionWindow;
import org.belrerio.setppwakolc.barcode.BarcodeDialog;
import org.belrerio.setppwakolc.barcode.BarcodeDialogWebApp;
import org.belrerio.setppwakolc.barcode.BarcodeDialogWebAppMT;
import org.belrerio.setppwakolc.swing.components.ScoringDeviceListRenderer;

public class RefereeAppDeviceComponent extends JPanel
{
	private static final long serialVersionUID = -3543036327030311388L;

	private JList<String> deviceList;
	
	/**
	 * Row i of the list belongs to imeis.get(i); this only holds until the next loadReferees()
	 * call rebuilds both vectors.
	 */
	private Vector<String> imeis = new Vector<String>();
	
	private Vector<String> displayItems = new Vector<String>();
	
	private JButton refreshButton;

	private JButton assignButton;

	private JButton removeButton;

	private JButton authButton;

	private JButton webAppAuthButton;

	public RefereeAppDeviceComponent()
	{
		initComponent();
		// Runs after initComponent because it writes into deviceList, which must already exist.
		loadReferees();
	}

	public void initComponent()
	{
		this.setLayout(new BorderLayout());
		
		deviceList = new JList<String>();
		// Multiple selection lets assignSelected and removeSelected handle several devices in one
		// click.
		deviceList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		deviceList.setCellRenderer(new ScoringDeviceListRenderer());
		
		this.add(new JScrollPane(deviceList), BorderLayout.CENTER);
		
		deviceList.addMouseListener(new MouseAdapter()
		{
		      public void mouseClicked(MouseEvent evt)
		      {
		          // Forwarded through doClick so a double click also triggers the reload that
		          // follows the assign.
		          if (evt.getClickCount() == 2) 
		          {
		              assignButton.doClick();
		          }
		      }
		});	

		
		JPanel psouth = new JPanel();
		
		psouth.setLayout(new FlowLayout());
		
		authButton = new JButton("Authentication");
		authButton.setIcon(new ImageIcon("images/qrcode.jpg"));
		authButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The QR dialog opens only while the Jetty server runs; otherwise the user is
				// asked, and option 0 restarts the server instead of opening the dialog.
				if(AnzeigeMaster.getInstance().isJettyServerRunning())
				{
					new BarcodeDialog().setVisible(true);
				}
				else
				{
					if(OptionWindow.optionShow("Server is NOT running! Do you want to try to restart the Webserver for the SETScoring APP?", RefereeAppDeviceComponent.this) == 0)
					{
						// The server is stopped before it is started, so the restart also works
						// when it is in a half-started state.
						AnzeigeMaster.getInstance().stopJettyServer();
						AnzeigeMaster.getInstance().startJettyServer();
					}
				}
			}			
		});
		psouth.add(authButton);

		webAppAuthButton = new JButton("Authentication Web App");
		webAppAuthButton.setIcon(new ImageIcon("images/qrcode.jpg"));
		webAppAuthButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The two mode checks are independent: if both are enabled, both dialogs can open,
				// and if neither is, the click does nothing.
				if(AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true"))
				{
					if(AnzeigeMaster.getInstance().isJettyServerRunning())
					{
						new BarcodeDialogWebApp().setVisible(true);
					}
					else
					{
						if(OptionWindow.optionShow("Server is NOT running! Do you want to try to restart the Webserver for the SETScoring APP?", RefereeAppDeviceComponent.this) == 0)
						{
							AnzeigeMaster.getInstance().stopJettyServer();
							AnzeigeMaster.getInstance().startJettyServer();
						}
					}
				}
				if(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true") || AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true"))
				{
					if(AnzeigeMaster.getInstance().isJettyServerRunning())
					{
						new BarcodeDialogWebAppMT().setVisible(true);
					}
					else
					{
						if(OptionWindow.optionShow("Server is NOT running! Do you want to try to restart the Webserver for the SETScoring APP?", RefereeAppDeviceComponent.this) == 0)
						{
							AnzeigeMaster.getInstance().stopJettyServer();
							AnzeigeMaster.getInstance().startJettyServer();
						}
					}
				}
			}
		});
		psouth.add(webAppAuthButton);

		refreshButton = new JButton("Refresh");
		refreshButton.setIcon(new ImageIcon("images/Re1.gif"));
		refreshButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				loadReferees();
			}
			
		});
		psouth.add(refreshButton);
		assignButton = new JButton("Assign");
		assignButton.setIcon(new ImageIcon("images/tick.png"));
		assignButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				assignSelected();
				// The reload runs after assigning so that the "Assigned:" flags shown in the list
				// match the updated objects.
				loadReferees();
			}
			
		});
		psouth.add(assignButton);
		removeButton = new JButton("Remove");
		removeButton.setIcon(new ImageIcon("images/delete.png"));
		removeButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				removeSelected();
				loadReferees();
			}
			
		});
		psouth.add(removeButton);
		
		this.add(psouth, BorderLayout.SOUTH);
	}

	private void loadReferees()
	{
		imeis.clear();
		displayItems.clear();
		// Rows appear in the map's key iteration order, and this order defines which index maps to
		// which key.
		Iterator<String> refs = AnzeigeMaster.getInstance().getReferees().keySet().iterator();
		while(refs.hasNext())
		{
			String imei = refs.next();
			imeis.add(imei);
			// An entry reads, for example, "abc123 (Referee 2) Assigned: false".
			displayItems.add(imei+" (Referee "+AnzeigeMaster.getInstance().getReferees().get(imei).getRefnr()+") Assigned: "+AnzeigeMaster.getInstance().getReferees().get(imei).isIsassigned());
		}
		deviceList.setListData(displayItems);
	}

	private void assignSelected()
	{
		if(deviceList.getSelectedIndices().length > 0)
		{
			int[] indices = deviceList.getSelectedIndices();
			for(int i = 0; i< indices.length; i++)
			{
				ScoringAuthObject sao = AnzeigeMaster.getInstance().getReferees().get(imeis.get(indices[i]));
				// A device is assigned only if it is not already assigned and the master reports
				// that no assigned device holds its referee number; otherwise an error window
				// opens.
				if(!sao.isIsassigned() && !AnzeigeMaster.getInstance().hasAssignedReferee(sao.getRefnr()))
				{
					sao.setIsassigned(true);
				}
				else
				{
					// The two messages separate the two cases: this device is already assigned, or
					// another device already holds the same referee number.
					if(sao.isIsassigned())
					{
						new FehlerFenster("Entry "+sao.getImei()+" Referee "+sao.getRefnr()+" is already assigned!");
					}
					else
					{
						new FehlerFenster(" Referee "+sao.getRefnr()+" is already assigned!");
					}
				}
			}
			// Saved once after the loop, even if every selected entry was rejected.
			AnzeigeMaster.getInstance().saveRefereesToProps();
		}
		
	}

	private void removeSelected()
	{
		if(deviceList.getSelectedIndices().length > 0)
		{
			int[] indices = deviceList.getSelectedIndices();
			for(int i = 0; i< indices.length; i++)
			{
				// Keys come from the snapshot taken at the last load, and imeis is not changed
				// inside this loop, so removing several entries does not shift the later indices.
				AnzeigeMaster.getInstance().removeReferee(imeis.get(indices[i]));
			}
		}
		
	}
}
