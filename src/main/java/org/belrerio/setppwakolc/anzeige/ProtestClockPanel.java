package org.belrerio.setppwakolc.anzeige;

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
import javax.swing.SwingUtilities;

import org.belrerio.setppwakolc.anzeige.components.ProtestComponentVR;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.ITimer;
import org.belrerio.setppwakolc.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;

/**
 * The operator's window of one video review request (side 1 AKA, 2 AO). It shows the review's
 * seconds, here and in the value row of the review window, and offers its actions: start and
 * stop the timer, the result for or against the side, and close, which reports the result.
 */
public class ProtestClockPanel extends JFrame implements ITimer {

	private static final long serialVersionUID = -6113290658047718375L;

	private ProtestComponentVR protest;
	private int side;
	/**
	 * The caller starts the review's thread right after building this window.
	 */
	private volatile boolean running = true;
	private JLabel ltime = new JLabel("0", SwingConstants.CENTER);
	private JButton bstart = new JButton(AnzeigeResource.getResourceString("general.start"));
	private JButton bstop = new JButton(AnzeigeResource.getResourceString("general.stop"));
	private JButton bpos = new JButton("Positive");
	private JButton bneg = new JButton("Negative");
	private JButton bclose = new JButton("Close");

	/**
	 * Builds and shows the window on the operator's screen, AKA above the centre and AO below.
	 */
	public ProtestClockPanel(ProtestComponentVR protest, int side) {
		this.protest = protest;
		this.side = side;
		protest.setTimerlabel(this);
		String sidetext = side == 1 ? MainConstants.AKA_LABEL_TEXT : MainConstants.AO_LABEL_TEXT;
		setTitle("VIDEO REVIEW " + sidetext);
		ltime.setFont(new Font("Dialog", Font.BOLD, 36));
		ltime.setForeground(side == 1 ? MainConstants.AKA_COLOR_CP : MainConstants.AO_COLOR_CP);
		bstart.setEnabled(false);
		bstart.addActionListener(e -> startClock());
		bstop.addActionListener(e -> stopClock());
		bpos.addActionListener(e -> {
			if (side == 1) {
				protest.fireAkaPosEvent();
			} else {
				protest.fireAoPosEvent();
			}
		});
		bneg.addActionListener(e -> {
			if (side == 1) {
				protest.fireAkaNegEvent();
			} else {
				protest.fireAoNegEvent();
			}
		});
		bclose.addActionListener(e -> closeWindow());
		JPanel pbuttons = new JPanel(new GridLayout(1, 5));
		pbuttons.add(bstart);
		pbuttons.add(bstop);
		pbuttons.add(bpos);
		pbuttons.add(bneg);
		pbuttons.add(bclose);
		setLayout(new GridLayout(2, 1));
		add(ltime);
		add(pbuttons);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				closeWindow();
			}
		});
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		setBounds((screenSize.width - 500) / 2, (screenSize.height - 150) / 2 + (side == 1 ? -100 : 100), 500, 150);
		setAlwaysOnTop(true);
		setVisible(true);
	}

	@Override
	public void updateTimerLabel(String text) {
		SwingUtilities.invokeLater(() -> {
			ltime.setText(text);
			protest.setValueText(text);
		});
	}

	/**
	 * The stopped review thread leaves its loop within one second, so the new one starts a second
	 * later and never counts beside it.
	 */
	private void startClock() {
		running = true;
		bstart.setEnabled(false);
		bstop.setEnabled(true);
		new Thread(() -> {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if (running) {
				protest.run();
			}
		}, side == 1 ? "protestClockaka" : "protestClockao").start();
	}

	private void stopClock() {
		running = false;
		protest.stopClock();
		bstart.setEnabled(true);
		bstop.setEnabled(false);
	}

	private void closeWindow() {
		stopClock();
		protest.closeWindow();
		setVisible(false);
		dispose();
	}

	public void setNormalSize() {
		protest.setNormalSize();
	}

	public void setFullScreen() {
		protest.setFullScreen();
	}

}
