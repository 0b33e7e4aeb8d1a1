/*
 * Manages the locally installed license: it opens the license wizard on the license manager held
 * by AnzeigeMaster, removes the stored license preferences node, and keeps a set of labels read
 * from a text file under the licenses directory. The static LBL map is filled once, when the class
 * loads, after the directory and an empty file have been created if they were missing.
 * downloadBlacklist rewrites that file on a background thread but does not touch LBL, so LBL keeps
 * the contents the file had when it was first read.
 */
package org.belrerio.setppwakolc.anzeige.utils;

import de.schlichtherle.license.wizard.LicenseWizard;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JMenuBar;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

public class LicenseHelper {
		    
	/**
	 * Each key and its value are the same non-blank line, so the map works as a set. Lines are
	 * stored untrimmed, so a lookup must match the exact line, including any surrounding spaces.
	 * The map is empty when the file cannot be read.
	 */
	public static final HashMap<String, String> LBL = loadLicenseLabels();
	
	public static void openWizard() {
		// The wizard uses the license manager owned by the AnzeigeMaster singleton, so that
		// singleton must be ready before this is called.
		final LicenseWizard lw = new LicenseWizard(AnzeigeMaster.getInstance().getLicenseManager());

		JMenuBar menubar = new JMenuBar();
		// The listener captures lw, which is why lw is declared final. Pressing the button
		// switches the wizard to its uninstall panel.
		JButton buninstall = new JButton("Uninstall License"); {
			buninstall.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt) {
					lw.setCurrentPanel("UNINSTALL_PANEL");
				}
			});
		}
		menubar.add(buninstall);
		
		lw.getDialog().setJMenuBar(menubar);

		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();		
		// Centers a fixed 600x600 dialog. On a 1920x1080 screen the origin is ((1920-600)/2,
		// (1080-600)/2) = (660, 240). On a screen smaller than 600 pixels the offset becomes
		// negative.
		lw.getDialog().setBounds((screenSize.width-600)/2,(screenSize.height-600)/2,600,600);
		
		// Setze Logo
		Image img= lw.getDialog().getToolkit().getImage("images/setlogo.png"); 
		// The image path is relative to the working directory. MediaTracker blocks until the image
		// has loaded or failed, so the icon is ready before it is set. An interruption is ignored
		// and the icon is set anyway.
		MediaTracker mt=new MediaTracker(lw.getDialog()); 
		mt.addImage(img,0); 
		try{ mt.waitForAll(); } 
		catch(InterruptedException ex){} 
		lw.getDialog().setIconImage(img); 

		lw.setTitle("SET Point Panel WAKO LC License Manager");
		// The dialog is modal, so this returns only after the wizard is closed.
		lw.showModalDialog();
	}

	public static void deleteLicense(){
		try {
			// Removes the whole subtree under this path from the user preferences root. A
			// BackingStoreException is swallowed, so the caller cannot tell whether the removal
			// happened.
			Preferences.userRoot().node("/set/pointpanelwakolc").removeNode();
		} catch (BackingStoreException e) {			
		}
	}
	
	/** Lade Black List <label,label> */
	private static HashMap<String, String> loadLicenseLabels(){
		HashMap<String, String> lbl = new HashMap<String, String>();
		try{
			// Creating the file first means the reader opens an empty file rather than a missing
			// one on the first run.
			checkCreateBLFile();
			
			String line = "";
			ReadFile readfile = new ReadFile("licenses", "Default.License.txt");
			while((line = readfile.readLine()) != null) {
					// Blank and whitespace-only lines are skipped. Any exception ends the loop but
					// keeps the entries already added.
					if(!line.trim().equals("")){
						lbl.put(line, line);
					}
			}
			
		}catch(Exception e){
		}		

		return lbl;
		
	}
	
	/**
	 * Creates the licenses directory and an empty Default.License.txt, both relative to the
	 * working directory, only when they are missing. Existing files are left as they are, and any
	 * failure is swallowed.
	 */
	public static void checkCreateBLFile(){
		try{
			File dir = new File("licenses");
	        if (!dir.exists()) {
	                dir.mkdirs();	                
	        }	
	        
	        File file = new File("licenses/Default.License.txt");
	        if (!file.exists()) {
	                WriteFile flw1=new WriteFile("licenses/Default.License.txt"); 
	                flw1.write("");        
					flw1.close();	
	        }			
			
		}catch(Exception e){
		}
	}
	
	public static void downloadBlacklist(){
		try{
			
			// The download runs on a separate thread so the caller returns at once. Errors inside
			// the thread are swallowed, and nothing reports when it has finished.
			Thread thread = new Thread() {
				public void run() {
					try{
						checkCreateBLFile();
						
						PhpPostConnect con = new PhpPostConnect(new URL("https://updates.vendor.example/setversion/blacklist.txt"));
						// Saves the downloaded list under the licenses directory, where it is read
						// back below.
						con.downloadFile("licenses/Default.LicenseBL.txt", false);
						
						File file = new File("licenses/Default.License.BL.txt");
				        if (!file.exists()) {
				        	checkCreateBLFile();
				        	
				        	String line = "";
							ReadFile readfile = new ReadFile("licenses", "Default.LicenseBL.txt");
							// Each non-blank downloaded line goes through Passwort before it is
							// written to Default.License.txt, the same file that loadLicenseLabels
							// reads.
							WriteFile flw1=new WriteFile("licenses/Default.License.txt");
							while((line = readfile.readLine()) != null) {
									if(!line.trim().equals("")){

											flw1.write(Passwort.obfuscate(line));
									}
							}
							flw1.close();
							
				        }
							
					}catch(Exception e){		
					}
				}
			};
			thread.start();
			
		}catch(Exception e){
		}
	}
	
}
