package org.belrerio.setppwakolc.anzeige.settings;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The small OK/Cancel dialog that the settings windows of the menu open. It stays on top and does
 * not block the menu; OK runs the window's save, Cancel and closing only close it.
 */
class SettingsDialog {

	static void open(String title, Object[] fields, Runnable save) {
		JOptionPane op = new JOptionPane(fields, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		JDialog dialog = op.createDialog(null, title);
		dialog.setIconImage(new ImageIcon("images/setlogo.png").getImage());
		dialog.setAlwaysOnTop(true);
		dialog.setModal(false);
		op.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, event -> {
			if (event.getNewValue() == JOptionPane.UNINITIALIZED_VALUE) {
				return;
			}
			if (Integer.valueOf(JOptionPane.OK_OPTION).equals(event.getNewValue())) {
				save.run();
			}
			dialog.dispose();
		});
		dialog.setVisible(true);
	}

	/**
	 * A field for a whole number of 0 or more, showing the number the property holds, or the
	 * fallback its reader uses when it is blank or no number.
	 */
	static JSpinner spinner(String value, int fallback, int step) {
		int number = fallback;
		try {
			number = Integer.parseInt(value.trim());
		} catch (Exception e) {
		}
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(number, 0, Integer.MAX_VALUE, step));
		spinner.setEditor(new JSpinner.NumberEditor(spinner, "#"));
		return spinner;
	}
}
