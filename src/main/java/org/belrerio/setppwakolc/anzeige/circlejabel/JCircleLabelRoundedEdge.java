package org.belrerio.setppwakolc.anzeige.circlejabel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;

/**
 * A label on a background with rounded edges. The background is painted even when the label is
 * not opaque, once a colour has been set on it (the look and feel's default is not painted).
 */
public class JCircleLabelRoundedEdge extends JLabel {

	private static final long serialVersionUID = 1L;

	public JCircleLabelRoundedEdge(String text) {
		super(text, SwingConstants.CENTER);
		setBorder(new EmptyBorder(2, 10, 2, 10));
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (!(getBackground() instanceof UIResource)) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(getBackground());
			int arc = Math.min(getWidth(), getHeight());
			g2.fillRoundRect(0, 0, getWidth(), getHeight(), arc, arc);
			g2.dispose();
		}
		super.paintComponent(g);
	}
}
