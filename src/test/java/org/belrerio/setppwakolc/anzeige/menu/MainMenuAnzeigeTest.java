/*
 * Clicks items of the running control panel's main menu on the event thread and fills in the
 * dialogs they open. It then checks what lands in props/set.properties, in a listener and in the
 * window title. All Swing work of a test runs in one onEdt call, so the dialogs are opened and
 * answered in order. restoreDefaults writes the defaults back once the class is done.
 */
package org.belrerio.setppwakolc.anzeige.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.AnzeigeControlPanel;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * Chooses the menu's own items in the running program, as the operator does.
 */
class MainMenuAnzeigeTest {

	/**
	 * JUnit makes a new instance for each test method, so start runs once per test.
	 */
	private final AnzeigeControlPanel acp = ProgramFixture.start();

	@Test
	void settingsDialogsShowAndSaveTheirProperties() throws Throwable {
		onEdt(() -> {
			click("Sounds");
			JDialog sounds = dialog("Sounds");
			List<JTextField> files = find(sounds, JTextField.class);
			// The spaces around the path are trimmed when it is saved, as the check of warnsound
			// shows.
			files.get(0).setText(" sounds/warn.wav ");
			files.get(1).setText("sounds/gong.wav");
			find(sounds, JCheckBox.class).get(0).setSelected(true);
			press(sounds, "OptionPane.okButtonText");

			click("Break");
			JDialog pause = dialog("Break");
			assertEquals(60, find(pause, JSpinner.class).get(0).getValue(), "a blank break time shows the break clock's 60 s");
			find(pause, JSpinner.class).get(0).setValue(90);
			press(pause, "OptionPane.okButtonText");

			click("Max. Time between Scores for detection [MS]");
			JDialog frame = dialog("Score time frame");
			find(frame, JSpinner.class).get(0).setValue(1500);
			press(frame, "OptionPane.okButtonText");

			List<String> logoEvents = new ArrayList<String>();
			// Listeners of group 0 that see event 286 record its message; choosing a logo sends
			// the path there.
			acp.getAcontrol().getListeners(0).add(listener(286, logoEvents));
			click("logo");
			JDialog logo = dialog("logo");
			find(logo, JTextField.class).get(0).setText("images/setlogo.png");
			press(logo, "OptionPane.okButtonText");
			assertEquals(List.of("images/setlogo.png"), logoEvents, "the displays are told of the new logo");

			// Cancel closes and keeps what is saved
			click("Break");
			JDialog cancelled = dialog("Break");
			find(cancelled, JSpinner.class).get(0).setValue(5);
			// The 5 is dropped, so the saved break time stays 90.
			press(cancelled, "OptionPane.cancelButtonText");
			assertFalse(cancelled.isShowing());
		});

		Properties saved = saved();
		assertEquals("sounds/warn.wav", saved.getProperty("warnsound"));
		assertEquals("sounds/gong.wav", saved.getProperty("ppwarnsound2"));
		assertEquals("true", saved.getProperty("ppwakolcdisablewarnsound"));
		assertEquals("90", saved.getProperty("ppwakobreaktime"));
		assertEquals("1500", saved.getProperty("ppscoremaxtimedifference"));
		assertEquals("images/setlogo.png", saved.getProperty("pplogo"));
		assertEquals("90", AnzeigePropertiesHelper.getPpwakobreaktime());
	}

	@Test
	void modeItemSwitchesTheSportMode() throws Throwable {
		onEdt(() -> click("FULL CONTACT"));

		Properties saved = saved();
		// Choosing one mode saves it as true and the other as false, and the title starts with the
		// chosen mode's name.
		assertEquals("true", saved.getProperty("ppwakolcenablefcmode"));
		assertEquals("false", saved.getProperty("ppwakolcenablelcmode"));
		assertTrue(acp.getTitle().startsWith("FULL CONTACT - Control Panel"), acp.getTitle());

		onEdt(() -> click("LIGHT CONTACT / KICK LIGHT"));

		assertEquals("false", AnzeigePropertiesHelper.getPpwakolcenablefcmode());
		assertTrue(acp.getTitle().startsWith("LIGHT CONTACT / KICK LIGHT - Control Panel"), acp.getTitle());
	}

	/** the next program started in the repository does not start with these settings */
	@AfterAll
	static void restoreDefaults() {
		AnzeigePropertiesHelper.setDefaults();
		// The score time frame is taken out by hand before the save, so the 1500 set above is not
		// written back.
		AnzeigeMaster.getInstance().getAnzeigeprops().remove("ppscoremaxtimedifference");
		AnzeigePropertiesHelper.saveAnzeigeProps();
	}

	private void click(String text) {
		// Only the items directly in each menu are searched: a submenu with that text is clicked
		// itself, and the items inside it are never reached. No match ends in an AssertionError.
		for (Component menu : acp.getMainmenu().getComponents()) {
			if (menu instanceof JMenu) {
				for (Component item : ((JMenu) menu).getMenuComponents()) {
					if (item instanceof AbstractButton && text.equals(((AbstractButton) item).getText())) {
						((AbstractButton) item).doClick();
						return;
					}
				}
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	private static JDialog dialog(String title) {
		// Returns the first showing dialog with exactly that title.
		return (JDialog) Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())).findFirst()
				.orElseThrow(() -> new AssertionError("no dialog " + title));
	}

	private static void press(JDialog dialog, String buttonTextKey) {
		// Buttons are matched by the look-and-feel's own OK or Cancel text from UIManager, so the
		// key, not a fixed label, picks the button; get() throws if none matches.
		find(dialog, AbstractButton.class).stream().filter(b -> UIManager.getString(buttonTextKey).equals(b.getText()))
				.findFirst().get().doClick();
	}

	/**
	 * Searches depth first; a component that matches is not searched further, so matches nested
	 * inside a match are left out.
	 */
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			} else if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	private static IAnzeigeEventListener listener(int code, List<String> messages) {
		// Records the message of each update that has the given code and ignores all others.
		return new IAnzeigeEventListener() {
			public void registerPanel() {
			}

			public void update(int event, String message) {
				if (event == code) {
					messages.add(message);
				}
			}
		};
	}

	private static Properties saved() throws Exception {
		Properties props = new Properties();
		// The path is relative to the working directory; it is the file the program's settings are
		// saved to.
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			props.load(in);
		}
		return props;
	}

	private static void onEdt(Runnable step) throws Throwable {
		try {
			// Unwrapping the InvocationTargetException lets an assertion that fails on the event
			// thread fail the test as itself.
			SwingUtilities.invokeAndWait(step);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
