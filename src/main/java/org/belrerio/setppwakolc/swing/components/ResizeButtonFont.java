package org.belrerio.setppwakolc.swing.components;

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
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				setFont(ResizeLabelFont.fittingFont(ResizeButtonFont.this, getText()));
			}
		});
	}

}
