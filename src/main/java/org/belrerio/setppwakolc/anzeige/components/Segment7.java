package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.JPanel;

import org.belrerio.setppwakolc.anzeige.constants.MainConstants;

/**
 * Seven-segment digits of a number, negative values with a minus sign, or of a time in seconds
 * as m:ss. The segment thickness is the min factor and the segment length the max factor, both
 * taken from the display mode unless setFactor changes them; they give the preferred size, and
 * the digits are scaled to the size the panel gets. The panel is not opaque, so the background
 * of its parent shows around the digits.
 */
public class Segment7 extends JPanel {

	private static final long serialVersionUID = 1L;

	/** lit segments of 0-9, bit 0 = top, then clockwise, bit 6 = middle */
	private static final int[] DIGITS = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
	private static final int MINUS = 0x40;

	/** empty border around the digits in pixels */
	private int margin;
	/** colour of the lit segments; blinking sets it to the background */
	private Color colornofocus;
	/** the value is a time in seconds, shown as m:ss */
	private boolean clock;
	private int thickness;
	private int length;
	private int value = 0;

	/**
	 * @param margin empty border in pixels
	 * @param color colour of the digits
	 * @param colornofocus colour the digits are painted in, changed by setColornofocus
	 * @param clock shows the value as m:ss
	 * @param b not used by this display
	 * @param c not used by this display
	 * @param d not used by this display
	 * @param mode display mode, selects the segment size
	 */
	public Segment7(int margin, Color color, Color colornofocus, boolean clock, boolean b, boolean c, boolean d,
			int mode) {
		super();
		this.margin = margin;
		this.colornofocus = colornofocus;
		this.clock = clock;
		this.thickness = MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode];
		this.length = MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode];
		setOpaque(false);
	}

	public void setFactor(int min, int max) {
		this.thickness = min;
		this.length = max;
		revalidate();
	}

	public void setValue(int value) {
		this.value = value;
		revalidate();
		repaint();
	}

	public int getValue() {
		return value;
	}

	public void setColornofocus(Color color) {
		this.colornofocus = color;
	}

	private String getText(int v) {
		if (clock) {
			return (v < 0 ? "-" : "") + ClockComponent.getFormatedDateStringShort(Math.abs(v));
		}
		return Integer.toString(v);
	}

	private int getCharWidth(char ch) {
		return ch == ':' ? thickness : length + 2 * thickness;
	}

	private int getTextWidth(String text) {
		int width = 0;
		for (char ch : text.toCharArray()) {
			width += getCharWidth(ch) + thickness;
		}
		return width - thickness;
	}

	@Override
	public Dimension getPreferredSize() {
		// room for at least two places, so a points display keeps its size from 0 to 99
		int width = Math.max(getTextWidth(getText(value)), getTextWidth("00"));
		return new Dimension(width + 2 * margin, 2 * length + 3 * thickness + 2 * margin);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(colornofocus);
		// the digits grow or shrink with the room the panel is given
		Dimension size = getPreferredSize();
		double scale = Math.min((double) getWidth() / size.width, (double) getHeight() / size.height);
		g2.translate(getWidth() / 2.0, getHeight() / 2.0);
		g2.scale(scale, scale);
		String text = getText(value);
		int x = -getTextWidth(text) / 2;
		int y = -(2 * length + 3 * thickness) / 2;
		for (char ch : text.toCharArray()) {
			if (ch == ':') {
				g2.fillRect(x, y + thickness / 2 + length / 2, thickness, thickness);
				g2.fillRect(x, y + 3 * thickness / 2 + 3 * length / 2, thickness, thickness);
			} else if (ch == '-') {
				paintDigit(g2, x, y, MINUS);
			} else if (ch != ' ') {
				paintDigit(g2, x, y, DIGITS[ch - '0']);
			}
			x += getCharWidth(ch) + thickness;
		}
		g2.dispose();
	}

	private void paintDigit(Graphics2D g2, int x, int y, int segments) {
		int t = thickness;
		int l = length;
		int[][] places = { { x + t, y, 1 }, { x + t + l, y + t, 0 }, { x + t + l, y + 2 * t + l, 0 },
				{ x + t, y + 2 * t + 2 * l, 1 }, { x, y + 2 * t + l, 0 }, { x, y + t, 0 }, { x + t, y + t + l, 1 } };
		for (int i = 0; i < places.length; i++) {
			if ((segments & (1 << i)) != 0) {
				g2.fill(getSegment(places[i][0], places[i][1], places[i][2] == 1));
			}
		}
	}

	/**
	 * One segment with pointed ends, its box starting at x,y.
	 */
	private Polygon getSegment(int x, int y, boolean horizontal) {
		int t = thickness;
		int l = length;
		int h = t / 2;
		if (horizontal) {
			return new Polygon(new int[] { x - h + 1, x + 1, x + l - 1, x + l + h - 1, x + l - 1, x + 1 },
					new int[] { y + h, y, y, y + h, y + t, y + t }, 6);
		}
		return new Polygon(new int[] { x + h, x + t, x + t, x + h, x, x },
				new int[] { y - h + 1, y + 1, y + l - 1, y + l + h - 1, y + l - 1, y + 1 }, 6);
	}
}
