package org.belrerio.setppwakolc.anzeige.utils;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

import org.belrerio.setppwakolc.anzeige.constants.MainConstants;

/**
 * Screen sizes, and the external screen on which the main display is shown. The external screen
 * is the second screen when there is one, else the default screen.
 */
public class GrafikDeviceUtils {

	public static Dimension getDefaultScreenSize() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	public static Dimension getDefaultScreenSizeExternal() {
		Rectangle bounds = getExternalDevice().getDefaultConfiguration().getBounds();
		return new Dimension(bounds.width, bounds.height);
	}

	/**
	 * Returns the display mode (index + 1 of MainConstants.DISPLAY_LABELS) of the largest
	 * resolution that fits the external screen; 1 when none fits.
	 */
	public static int getModeForExternalDevice() {
		Dimension size = getDefaultScreenSizeExternal();
		int mode = 1;
		int area = 0;
		for (int i = 0; i < MainConstants.DISPLAY_LABELS.length; i++) {
			String[] wh = MainConstants.DISPLAY_LABELS[i].split("x");
			int w = Integer.parseInt(wh[0]);
			int h = Integer.parseInt(wh[1]);
			if (w <= size.width && h <= size.height && w * h > area) {
				area = w * h;
				mode = i + 1;
			}
		}
		return mode;
	}

	/**
	 * Moves the frame onto the external screen and makes it fill it.
	 */
	public static void setExternalDeviceBounds(JFrame frame) {
		frame.setBounds(getExternalDevice().getDefaultConfiguration().getBounds());
	}

	private static GraphicsDevice getExternalDevice() {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice[] devices = ge.getScreenDevices();
		if (devices.length > 1) {
			for (GraphicsDevice device : devices) {
				if (!device.equals(ge.getDefaultScreenDevice())) {
					return device;
				}
			}
		}
		return ge.getDefaultScreenDevice();
	}

}
