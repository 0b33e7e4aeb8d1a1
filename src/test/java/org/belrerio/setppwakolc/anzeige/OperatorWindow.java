package org.belrerio.setppwakolc.anzeige;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Drives the operator window's own controls in the tests: its fields by name, clicks and keys on
 * the event thread, and the yes of its confirm dialogs.
 */
public final class OperatorWindow {

	private OperatorWindow() {
	}

	/** the value of a private field of the object, e.g. a button of the operator window */
	@SuppressWarnings("unchecked")
	static <T> T field(Object object, String name) {
		try {
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	static void click(Object window, String button) throws Exception {
		AbstractButton b = field(window, button);
		onEdt(b::doClick);
	}

	/** a step of a test on the operator window */
	interface Step {
		void run() throws Exception;
	}

	/** does the step and answers the confirm dialog it opens with yes */
	static void confirmed(Step step) throws Exception {
		Timer yes = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isVisible() && "Attention".equals(((JDialog) w).getTitle())) {
					((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION);
				}
			}
		});
		yes.start();
		try {
			step.run();
		} finally {
			yes.stop();
		}
	}

	static void clickConfirmed(Object window, String button) throws Exception {
		confirmed(() -> click(window, button));
	}

	/** a key as the keyboard gives it to the focus manager, pressed or released */
	static void key(Component source, int id, int keyCode) throws Exception {
		onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchEvent(
				new KeyEvent(source, id, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	/** the first button in the window with that text or icon file */
	public static AbstractButton button(Container window, String text) {
		for (Component c : window.getComponents()) {
			if (c instanceof AbstractButton && (text.equals(((AbstractButton) c).getText())
					|| ((AbstractButton) c).getIcon() instanceof ImageIcon && text.equals(((ImageIcon) ((AbstractButton) c).getIcon()).getDescription()))) {
				return (AbstractButton) c;
			}
			if (c instanceof Container && button((Container) c, text) != null) {
				return button((Container) c, text);
			}
		}
		return null;
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

}
