package org.belrerio.setppwakolc.anzeige.version;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.belrerio.setppwakolc.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppwakolc.anzeige.utils.License;

/**
 * The about window (menu "?") and the version text of the window titles.
 */
public class Version {

	/** the program's version, as in pom.xml */
	public static final String VERSION = "1.0";

	/**
	 * Shows the about window.
	 */
	public Version() {
		showInfo(null, AnzeigeResource.getResourceString("main.menu.help.about") + " SET Point Panel WAKO LC",
				"SET Point Panel WAKO LC\n" + getCopyright() + "\nLicense: " + License.getLicense());
	}

	/**
	 * Version and copyright for the window titles.
	 */
	public static String getCopyright() {
		return "V" + VERSION + " \u00a9 SET";
	}

	/**
	 * Shows the text with the logo in a window that does not block the caller.
	 */
	static void showInfo(Component parent, String title, String text) {
		JDialog dialog = new JOptionPane(text, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION,
				new ImageIcon("images/setlogo.png")).createDialog(parent, title);
		dialog.setModal(false);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setVisible(true);
	}
}
