/*
 * Shows a link as an underlined blue label with a hand cursor and the URL as its tooltip; a mouse
 * click opens the stored URL in the default browser, and any failure is only printed.
 */
package org.belrerio.setppwakolc.anzeige.utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JLabel;

/**
 * Label shown as an underlined link that opens its URL in the default browser when clicked.
 */
public class JLinkLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	private final String url;

	public JLinkLabel(String text, String url) {
		super("<html><u>" + text + "</u></html>");
		this.url = url;
		setForeground(Color.BLUE);
		setToolTipText(url);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				openURL();
			}
		});
	}

	private void openURL() {
		try {
			// A text with no known protocol fails in new URL, and characters not allowed in a URI
			// fail in toURI; both end in the catch.
			Desktop.getDesktop().browse(new URL(url).toURI());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
