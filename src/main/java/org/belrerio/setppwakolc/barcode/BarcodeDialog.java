package org.belrerio.setppwakolc.barcode;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

/**
 * Shows the SETScoring APP where to connect: a QR code of each server address and the PIN that
 * a new device has to send with its registration.
 */
public class BarcodeDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public BarcodeDialog() {
		this("SETScoring APP Authentication",
				AnzeigeMaster.getInstance().getServletScoringAuthUrlIP(), AnzeigeMaster.getInstance().getServletScoringAuthUrlHostname(),
				AnzeigeMaster.getInstance().getServletScoringUrlIP(), AnzeigeMaster.getInstance().getServletScoringUrlHostname(),
				AnzeigeMaster.getInstance().getServletScoringCheckStatusUrlIP(), AnzeigeMaster.getInstance().getServletScoringCheckStatusUrlHostname());
	}

	/**
	 * @param urls pairs of the address in the QR code and the other form of it (host name) shown
	 *            under it, "" for none
	 */
	protected BarcodeDialog(String title, String... urls) {
		setTitle(title);
		Image img = getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		} catch (InterruptedException e) {
		}
		setIconImage(img);
		setLayout(new BorderLayout());

		JLabel pinLabel = new JLabel("PIN: " + AnzeigeMaster.getInstance().getPin(), SwingConstants.CENTER);
		pinLabel.setFont(new Font("Dialog", Font.BOLD, 40));
		add(pinLabel, BorderLayout.NORTH);

		JPanel codes = new JPanel(new GridLayout(1, urls.length / 2, 10, 10));
		for (int i = 0; i < urls.length; i += 2) {
			JLabel code = new JLabel("<html><center>" + urls[i] + "<br>" + urls[i + 1] + "</center></html>", SwingConstants.CENTER);
			try {
				code.setIcon(new ImageIcon(MatrixToImageWriter.toBufferedImage(new QRCodeWriter().encode(urls[i], BarcodeFormat.QR_CODE, 300, 300))));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			code.setHorizontalTextPosition(SwingConstants.CENTER);
			code.setVerticalTextPosition(SwingConstants.BOTTOM);
			codes.add(code);
		}
		add(codes, BorderLayout.CENTER);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
	}

}
