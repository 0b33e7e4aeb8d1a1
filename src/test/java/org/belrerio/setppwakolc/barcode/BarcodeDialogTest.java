/*
 * Opens the three QR code dialogs of the program started with its server and reads each one back.
 * It collects the text of every label and, for a label with an icon, the text that the icon's QR
 * code decodes to. The collected strings must hold the PIN and the addresses AnzeigeMaster reports
 * for the app and the two web apps.
 */
package org.belrerio.setppwakolc.barcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.junit.jupiter.api.Test;

class BarcodeDialogTest {

	/** the texts of the dialog's labels, and what its QR codes read */
	private static List<String> read(Container container, List<String> found) throws Exception {
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel) {
				found.add(((JLabel) c).getText());
				Icon icon = ((JLabel) c).getIcon();
				if (icon != null) {
					// The icon is painted into an image of its own size so zxing can read it;
					// decode throws when no QR code is found, so every icon in these dialogs has
					// to be one.
					BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
					Graphics g = image.getGraphics();
					icon.paintIcon(c, g, 0, 0);
					g.dispose();
					found.add(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)))).getText());
				}
			}
			// A JLabel is a Container too, so every component is searched, labels included.
			if (c instanceof Container) {
				read((Container) c, found);
			}
		}
		return found;
	}

	@Test
	void dialogsShowTheAddressesAsQrCodesAndThePin() throws Exception {
		ProgramFixture.startWithServer();
		AnzeigeMaster master = AnzeigeMaster.getInstance();
		List<String> app = read(new BarcodeDialog().getContentPane(), new ArrayList<String>());
		assertTrue(app.contains("PIN: " + master.getPin()));
		assertTrue(app.contains(master.getServletScoringAuthUrlIP()) && app.contains(master.getServletScoringUrlIP()), app.toString());
		// Only the part of the status address before "pptime" is compared, and exactly one
		// collected string may start with it.
		assertEquals(1, app.stream().filter(s -> s.startsWith(master.getServletScoringCheckStatusUrlIP().split("pptime")[0])).count());

		List<String> amma = read(new BarcodeDialogWebApp().getContentPane(), new ArrayList<String>());
		assertTrue(amma.contains("PIN: " + master.getPin()) && amma.contains(master.getServletWebAppScoringPairWAKOLC()), amma.toString());
		List<String> muaythai = read(new BarcodeDialogWebAppMT().getContentPane(), new ArrayList<String>());
		assertTrue(muaythai.contains(master.getServletWebAppScoringPairWAKOLCMT()), muaythai.toString());
	}

}
