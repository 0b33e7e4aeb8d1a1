package org.belrerio.setppwakolc.swing.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice.WindowTranslucency;
import java.awt.GraphicsEnvironment;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;

/**
 * A message window at the top of the screen, centred, yOffset pixels from the top edge, above
 * all other windows. startFading shows it and lets it fade out; simplyShow keeps it until
 * simplyHide.
 */
public class FadeMessagePopup {

	/** steps of 100 ms: shown in full for the first HOLD_STEPS, then fading until FADE_STEPS */
	private static final int HOLD_STEPS = 20;
	private static final int FADE_STEPS = 30;

	private JWindow window = new JWindow();

	private JLabel label = new JLabel("", JLabel.CENTER);

	private int yOffset;

	private int step;

	private Timer timer = new Timer(100, event -> fadeStep());

	public FadeMessagePopup(int yOffset) {
		this.yOffset = yOffset;
		label.setFont(new Font("Dialog", Font.BOLD, 24));
		label.setForeground(Color.WHITE);
		label.setBackground(Color.DARK_GRAY);
		label.setOpaque(true);
		label.setBorder(BorderFactory.createLineBorder(Color.WHITE, 2));
		window.add(label);
		window.setAlwaysOnTop(true);
	}

	public void setText(String text) {
		label.setText(text);
		Dimension size = label.getPreferredSize();
		window.setSize(size.width + 40, size.height + 20);
		window.setLocation((GrafikDeviceUtils.getDefaultScreenSize().width - window.getWidth()) / 2, yOffset);
	}

	public void startFading() {
		step = 0;
		show();
		timer.restart();
	}

	public void simplyShow() {
		timer.stop();
		show();
	}

	public void simplyHide() {
		timer.stop();
		window.setVisible(false);
	}

	private void show() {
		setOpacity(1f);
		window.setVisible(true);
	}

	private void fadeStep() {
		step++;
		if (step >= FADE_STEPS) {
			simplyHide();
		} else if (step > HOLD_STEPS) {
			setOpacity(1f - (float) (step - HOLD_STEPS) / (FADE_STEPS - HOLD_STEPS));
		}
	}

	/** Without translucency the window stays opaque until it is hidden. */
	private void setOpacity(float opacity) {
		if (GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.isWindowTranslucencySupported(WindowTranslucency.TRANSLUCENT)) {
			window.setOpacity(opacity);
		}
	}
}
