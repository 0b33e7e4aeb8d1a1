/*
 * Shows modal, always-on-top Yes/No dialogs with the application icon. Each returns the pressed
 * option as an int, or -1 if the dialog is closed without a choice or anything fails. The winner
 * variant adds a copy of the caller's combo box to the dialog. When a button is pressed, Yes or
 * No, it copies the chosen index back to the original, so closing the window leaves the caller's
 * selection unchanged.
 */
package org.belrerio.setppwakolc.anzeige.utils;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class OptionWindow {

	public static int optionShow(String text, Component comp){
		
		try {		
	
			JOptionPane op = new JOptionPane(text, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
			// createDialog wires the pane so that a button press stores its value in the pane and
			// hides the dialog.
			JDialog dialog = op.createDialog(comp, "Attention"); 
			
			// Setze Logo
			Image img= dialog.getToolkit().getImage("images/setlogo.png"); 
			MediaTracker mt=new MediaTracker(dialog); 
			mt.addImage(img,0); 
			try{ mt.waitForAll(); } 
			catch(InterruptedException ex){} 
			dialog.setIconImage(img); 
			
			dialog.setAlwaysOnTop(true);
			// Because the dialog is modal, setVisible below blocks until the dialog is hidden, so
			// getValue then reads the user's choice.
			dialog.setModal(true);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);		
			
			//Show Modal dialog
			dialog.setVisible(true);
	
			Object selectedValue = op.getValue();
	
			// YES_OPTION is 0 and NO_OPTION is 1. Closing the window leaves null or the pane's
			// non-Integer initial value, and both are mapped to -1.
			if(selectedValue == null || (selectedValue instanceof Integer == false)){
				return -1;
			} else {
				return (Integer) selectedValue;
			}			
	
		} catch(Exception ex){
			ex.printStackTrace();
			return -1;
		}
	}
	
	public static int optionShowWinnerWintype(String text, Component comp, JComboBox<String> cbwintypesmain){
		
		try {		
			
			//Add text label
			javax.swing.JPanel panel = new javax.swing.JPanel(); 
			panel.setLayout(new java.awt.BorderLayout());
			panel.add(new javax.swing.JLabel(text), java.awt.BorderLayout.NORTH); 
			
			//Add wintype
			JComboBox<String> cbwintypes = copyComboBox(cbwintypesmain); 
			panel.add(cbwintypes, java.awt.BorderLayout.CENTER); 
	
			JOptionPane op = new JOptionPane(panel, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
			JDialog dialog = op.createDialog(comp, "Attention"); 
			
			// Setze Logo
			Image img= dialog.getToolkit().getImage("images/setlogo.png"); 
			MediaTracker mt=new MediaTracker(dialog); 
			mt.addImage(img,0); 
			try{ mt.waitForAll(); } 
			catch(InterruptedException ex){} 
			dialog.setIconImage(img); 
			
			dialog.setAlwaysOnTop(true);
			dialog.setModal(true);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);		
			
			//Show Modal dialog
			dialog.setVisible(true);
	
			Object selectedValue = op.getValue();
	
			if(selectedValue == null || (selectedValue instanceof Integer == false)){
				return -1;
			} else {
				try{
					// Copying the index works because the copy holds the same items in the same
					// order. A failure here is ignored and the answer is still returned.
					cbwintypesmain.setSelectedIndex(cbwintypes.getSelectedIndex());
				}catch(Exception ex2){}				
				return (Integer) selectedValue;
			}			
	
		} catch(Exception ex){
			ex.printStackTrace();
			return -1;
		}
	}

	/**
	 * Copies only the items. The selection, renderer and listeners of the original are not carried
	 * over.
	 */
	private static JComboBox<String> copyComboBox(JComboBox<String> cbwintypesmain) {
		
		JComboBox<String> cbwintypes = new JComboBox<String>();
		for(int i = 0; i < cbwintypesmain.getItemCount(); i++){
			cbwintypes.addItem(cbwintypesmain.getItemAt(i));
		}
		
		return cbwintypes;
	}
	
}
