package org.belrerio.setppwakolc.anzeige.utils;

import java.awt.Component;
import javax.swing.JFrame;

// SKELETON (issue 5): only the signatures the tree calls; to be written.
public class ImageUtils {

	public static void saveComponentAsImageFull(Component comp, String dir, String name) {}
	public static void saveFrameRightHalfAsImageFull(JFrame frame, String dir, String name) {}
}
