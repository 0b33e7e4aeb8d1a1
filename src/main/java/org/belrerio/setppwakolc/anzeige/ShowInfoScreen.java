package org.belrerio.setppwakolc.anzeige;

import java.awt.Color;
import java.awt.Font;
import java.util.regex.Matcher;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppwakolc.anzeige.utils.ImageUtils;

/**
 * The info screen over the main display: a full-screen window on the external screen that shows
 * the HTML score table or jury list of the MatchScoreOverview. It is built hidden; showInfoScreen
 * shows it. Calls from other threads are passed on to the event thread.
 */
public class ShowInfoScreen {

	private JFrame app;

	private JLabel infolabel = new JLabel("");

	public ShowInfoScreen() {
		app = new JFrame("SET Point Panel WAKO LC - Info Screen");
		app.setUndecorated(true);
		app.setIconImage(new ImageIcon("images/setlogo.png").getImage());
		app.getContentPane().setBackground(MainConstants.BACK_COLOR);
		infolabel.setForeground(Color.WHITE);
		infolabel.setHorizontalAlignment(JLabel.CENTER);
		app.add(infolabel);
	}

	/**
	 * Shows the html on the external screen. A mode of the main display (1 ..
	 * DISPLAY_LABELS.length) gives the window that display's resolution; mode 0 fills the screen.
	 */
	public void showInfoScreen(String html, int mode) {
		onEventThread(() -> {
			int namefontsize = 20;
			try {
				namefontsize = Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames());
			} catch (Exception e) {
			}
			infolabel.setFont(new Font("Dialog", Font.BOLD, namefontsize));
			infolabel.setText(html);
			GrafikDeviceUtils.setExternalDeviceBounds(app);
			if (mode > 0 && mode <= MainConstants.DISPLAY_LABELS.length) {
				String[] wh = MainConstants.DISPLAY_LABELS[mode - 1].split("x");
				app.setSize(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
			}
			app.setVisible(true);
			app.toFront();
		});
	}

	/**
	 * Puts the time into the html's time span, "<span id='time'>1:00</span>" with "0:59" becomes
	 * "<span id='time'>0:59</span>".
	 */
	public void setTime(String time) {
		onEventThread(() -> infolabel.setText(infolabel.getText().replaceFirst("<span id='time'>[^<]*</span>",
				"<span id='time'>" + Matcher.quoteReplacement(time) + "</span>")));
	}

	/**
	 * Saves the info screen as log/pp_wakolc/<match id>_info.jpg, beside the operator window's
	 * screenshots of the match.
	 */
	public void saveImage() {
		onEventThread(() -> {
			app.validate();
			ImageUtils.saveComponentAsImageFull(app.getContentPane(), "log/pp_wakolc",
					AnzeigeMaster.getInstance().getAnzeige().getMatchid() + "_info.jpg");
		});
	}

	public void close() {
		onEventThread(() -> app.setVisible(false));
	}

	public JFrame getApp() {
		return app;
	}

	private void onEventThread(Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			SwingUtilities.invokeLater(runnable);
		}
	}
}
