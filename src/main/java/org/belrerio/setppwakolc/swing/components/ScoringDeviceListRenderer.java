package org.belrerio.setppwakolc.swing.components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Colours the entries of the scoring device list: green for an assigned device, yellow for one
 * that waits for the operator's approval. The entries are the texts RefereeAppDeviceComponent
 * builds, "imei (Referee n) Assigned: true|false".
 */
public class ScoringDeviceListRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		Color status = value != null && value.toString().endsWith("Assigned: true") ? Color.GREEN : Color.YELLOW;
		// A selected entry keeps its status colour, only darker.
		setBackground(isSelected ? status.darker() : status);
		setForeground(Color.BLACK);
		return this;
	}
}
