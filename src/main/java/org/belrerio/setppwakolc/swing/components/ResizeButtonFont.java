package org.belrerio.setppwakolc.swing.components;

import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;

/**
 * A button whose font follows its size.
 */
public class ResizeButtonFont extends JButton {

	private static final long serialVersionUID = 1L;

	public ResizeButtonFont(String text) {
		super(text);
		// the look and feel's wide margin would leave the text no room in a narrow button
		setMargin(new Insets(0, 0, 0, 0));
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				setFont(ResizeLabelFont.fittingFont(ResizeButtonFont.this, getText()));
			}
		});
	}

}
