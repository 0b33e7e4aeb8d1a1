package org.belrerio.setppwakolc.anzeige;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppwakolc.anzeige.components.SimpleClockComponent;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.ITimer;
import org.belrerio.setppwakolc.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;

/**
 * The operator's window of a popup clock: shows its time and stops or closes it. With an owner
 * (the injury time of one side, label AKA_LABEL_TEXT or AO_LABEL_TEXT) every shown time goes back
 * to that side's injury time in the operator window, so the remaining time stays when the clock
 * is stopped or closed.
 */
public class SimpleClockPanel extends JFrame implements ITimer {

	private static final long serialVersionUID = 2470563373093527118L;

	private SimpleClockComponent clock;
	private AnzeigeControlPanel owner;
	private String label;
	private JLabel ltime = new JLabel("", SwingConstants.CENTER);
	private JButton bstop = new JButton(AnzeigeResource.getResourceString("general.stop"));
	private JButton bclose = new JButton("Close");

	/**
	 * Builds and shows the window, centred on the operator's screen and moved down by yoffset,
	 * over the clock, which the caller has set up and which it shows first.
	 */
	public SimpleClockPanel(SimpleClockComponent clock, AnzeigeControlPanel owner, String label, Color color, int yoffset) {
		this.clock = clock;
		this.owner = owner;
		this.label = label;
		setTitle((label + " " + clock.getTitle()).trim());
		ltime.setFont(new Font("Dialog", Font.BOLD, 36));
		if (color != null) {
			ltime.setForeground(color);
		}
		bstop.addActionListener(e -> stopClock());
		bclose.addActionListener(e -> closeWindow());
		JPanel pbuttons = new JPanel(new GridLayout(1, 2));
		pbuttons.add(bstop);
		pbuttons.add(bclose);
		setLayout(new GridLayout(2, 1));
		add(ltime);
		add(pbuttons);
		clock.setTimerlabel(this);
		clock.setTimeValue();
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				closeWindow();
			}
		});
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		setBounds((screenSize.width - 300) / 2, (screenSize.height - 150) / 2 + yoffset, 300, 150);
		// The clock is shown first and only then kept on top of the main display.
		clock.setVisible(true);
		clock.setAlwaysOnTop(true);
		setAlwaysOnTop(true);
		setVisible(true);
	}

	@Override
	public void updateTimerLabel(String text) {
		ltime.setText((label + " " + text).trim());
		if (owner != null && label.equals(MainConstants.AKA_LABEL_TEXT)) {
			owner.setAkainjurytimeact(clock.getSecoundsact());
			owner.setTextInjuryTimeAka();
		} else if (owner != null) {
			owner.setAoinjurytimeact(clock.getSecoundsact());
			owner.setTextInjuryTimeAo();
		}
	}

	public void stopClock() {
		clock.stopClock();
	}

	/**
	 * Closes the clock over the main display; this window stays until it is disposed.
	 */
	public void closeClock() {
		clock.setVisible(false);
		clock.dispose();
	}

	private void closeWindow() {
		stopClock();
		closeClock();
		setVisible(false);
		dispose();
	}

	public SimpleClockComponent getClock() {
		return clock;
	}

}
