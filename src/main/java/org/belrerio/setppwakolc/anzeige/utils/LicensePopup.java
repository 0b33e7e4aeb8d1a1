/*
 * Asks the user what to do when no valid license is installed. "Install" opens the license wizard.
 * "Buy" and "Request" each open a second dialog that offers two browser pages. Choosing "Cancel",
 * or closing either dialog, does nothing further.
 */
package org.belrerio.setppwakolc.anzeige.utils;

import java.awt.Desktop;
import java.net.URL;

import javax.swing.JOptionPane;

public class LicensePopup {

	public static void showLicensePopup(){
		Object[] options = { "Install", "Buy a new license", "Request a license for my online event", "Cancel" };
		// showOptionDialog returns the index of the pressed button in options: 0 is Install, 1 is
		// buy, 2 is request and 3 is Cancel. Closing the window returns JOptionPane.CLOSED_OPTION,
		// which is -1, and no branch handles that value.
		int retval = JOptionPane.showOptionDialog(null, "There is no valid license for SET Point Panel installed. Do you want to install a valid license now?\n" +
								"If you do not install a valid license, the software is used in DEMO mode.",
								"Attention",
								JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
		
		if(retval == 0){
			LicenseHelper.openWizard();

		} else {
			if(retval == 1){
				Object[] options1 = { "Buy a new license online", "Contact our support team" };
				int retval1 = JOptionPane.showOptionDialog(null, "Do you want to buy the license online \n" + 
						"or contact our support team?",
						"Attention",
						JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options1, options[0]);
				// retval1 is the index of the pressed button in options1, so 0 opens the shop page
				// and 1 opens the support contact page.
				if(retval1 == 0){
					openURL("http://shop.vendor.example");
				}
				if(retval1 == 1){
					openURL("http://support.vendor.example/wp/#contact");
				}
			}
			if(retval == 2){
				Object[] options2 = { "Request a license online", "Contact our support team" };
				int retval2 = JOptionPane.showOptionDialog(null, "You can use the online form \"SET Software Downloads\" with your \"Event Manager\" account \n" + 
						"or contact our support team.",
						"Attention",
						JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options2, options[0]);
				// The options2 indices work the same way: 0 opens the online request page and 1
				// opens the support contact page.
				if(retval2 == 0){
					openURL("https://www.vendor.example");
				}
				if(retval2 == 1){
					openURL("http://support.vendor.example/wp/#contact");
				}
			}
		}
		
	}

	/**
	 * Opens the page in the system browser through Desktop. A malformed URL, a Desktop that is not
	 * supported, or a browser failure is not thrown; the message is handed to FehlerFenster
	 * instead.
	 */
	public static void openURL(String url) {
		try{
			Desktop.getDesktop().browse(new URL(url).toURI());
		}catch(Exception ex){
			new FehlerFenster("Error opening URL: " + url + "\n" + ex.getMessage());
		}
	}
	
}
