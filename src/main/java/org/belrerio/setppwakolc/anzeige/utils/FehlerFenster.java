package org.belrerio.setppwakolc.anzeige.utils;

import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Message window (Fehlerfenster), shown by its constructor. It stays on top and does not block
 * the caller, so it may be opened from any thread.
 */
public class FehlerFenster {

	private JDialog dialog;

	public FehlerFenster(String text) {
		SwingUtilities.invokeLater(() -> showMessage(text));
	}

	private void showMessage(String text) {
		JOptionPane op = new JOptionPane(text, JOptionPane.INFORMATION_MESSAGE);
		dialog = op.createDialog(null, "Message");

		// Setze Logo
		Image img = dialog.getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(dialog);
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		} catch (InterruptedException ex) {
		}
		dialog.setIconImage(img);

		dialog.setAlwaysOnTop(true);
		dialog.setModal(false);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setVisible(true);
	}

}
