package org.belrerio.setppwakolc.swing.components;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A label whose font follows its size.
 */
public class ResizeLabelFont extends JLabel {

	private static final long serialVersionUID = 1L;

	public ResizeLabelFont(String text) {
		super(text);
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				setFont(fittingFont(ResizeLabelFont.this, getText()));
			}
		});
	}

	/**
	 * The font of the component at the largest size (8 to 40) at which the text fits into it:
	 * inside its insets and, on a button, beside or below its icon.
	 */
	static Font fittingFont(JComponent comp, String text) {
		Font font = comp.getFont();
		Insets insets = comp.getInsets();
		int width = comp.getWidth() - insets.left - insets.right;
		int height = comp.getHeight() - insets.top - insets.bottom;
		if (comp instanceof AbstractButton button && button.getIcon() != null) {
			if (button.getHorizontalTextPosition() == SwingConstants.CENTER) {
				height -= button.getIcon().getIconHeight() + button.getIconTextGap();
			} else {
				width -= button.getIcon().getIconWidth() + button.getIconTextGap();
			}
		}
		int size = 40;
		while (size > 8) {
			Font f = font.deriveFont((float) size);
			int textwidth = text == null ? 0 : comp.getFontMetrics(f).stringWidth(text);
			if (textwidth <= width && comp.getFontMetrics(f).getHeight() <= height) {
				break;
			}
			size--;
		}
		return font.deriveFont((float) size);
	}

}
