package org.belrerio.setppwakolc.anzeige.utils;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

/**
 * Saves what a component shows as a JPG image in full size, e.g. the scoreboard of a match when
 * its winner is recorded.
 */
public class ImageUtils {

	/**
	 * Saves the component as dir/name.
	 */
	public static void saveComponentAsImageFull(Component comp, String dir, String name) {
		saveImage(paintImage(comp), dir, name);
	}

	/**
	 * Saves the right half of the frame's content (menu bar included) as dir/name.
	 */
	public static void saveFrameRightHalfAsImageFull(JFrame frame, String dir, String name) {
		BufferedImage image = paintImage(frame.getRootPane());
		saveImage(image.getSubimage(image.getWidth() / 2, 0, image.getWidth() - image.getWidth() / 2, image.getHeight()), dir, name);
	}

	private static BufferedImage paintImage(Component comp) {
		// JPG has no alpha, so the image is plain RGB.
		BufferedImage image = new BufferedImage(Math.max(comp.getWidth(), 1), Math.max(comp.getHeight(), 1), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		comp.paint(g);
		g.dispose();
		return image;
	}

	private static void saveImage(BufferedImage image, String dir, String name) {
		try {
			new File(dir).mkdirs();
			ImageIO.write(image, "jpg", new File(dir, name));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
