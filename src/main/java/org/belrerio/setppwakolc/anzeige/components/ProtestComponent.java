package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppwakolc.anzeige.utils.License;
import org.belrerio.setppwakolc.anzeige.version.Version;

/**
 * The window over the main display during the judges' draw decision. It names the judges who
 * must decide, e.g. " J1  J3 ". The caller places and shows it; closeWindow ends it.
 */
public class ProtestComponent extends JFrame {

	private static final long serialVersionUID = 1L;

	private JLabel valueLabel = new JLabel("");

	public ProtestComponent() {
		setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");
		setUndecorated(true);
		setIconImage(new ImageIcon("images/setlogo.png").getImage());
		// Black background with white text, white with black text otherwise
		Color backColor = MainConstants.BACK_COLOR;
		Color foreColor = Color.WHITE;
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			backColor = MainConstants.BACK_COLOR_WHITE;
			foreColor = Color.BLACK;
		}
		getContentPane().setBackground(backColor);
		setLayout(new GridLayout(2, 1));
		JLabel ltext = new JLabel("JUDGE DECISION");
		for (JLabel label : new JLabel[] { ltext, valueLabel }) {
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setFont(new Font("Dialog", Font.BOLD, 130));
			label.setForeground(foreColor);
			add(label);
		}
		setAlwaysOnTop(true);
	}

	public void setValueText(String valuetext) {
		valueLabel.setText(valuetext.toUpperCase());
	}

	/**
	 * Fills the external screen from the window's location, maximized where the window manager
	 * allows it.
	 */
	public void setFullScreen() {
		setSize(GrafikDeviceUtils.getDefaultScreenSizeExternal());
		setExtendedState(MAXIMIZED_BOTH);
	}

	public void closeWindow() {
		setVisible(false);
		dispose();
	}
}
