// STAND-IN for a gamepad (a device): the GamePadPanel uses this pad when the machine has no real
// one, so that the panel's code runs. Its button presses are triggered by press(button).
package org.belrerio.setppwakolc.gamepad;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;

import net.java.games.input.AbstractComponent;
import net.java.games.input.AbstractController;
import net.java.games.input.Component;
import net.java.games.input.Component.Identifier.Button;
import net.java.games.input.Controller;
import net.java.games.input.Event;
import net.java.games.input.Rumbler;

public class StandInGamePad extends AbstractController {

	private static final StandInGamePad INSTANCE = new StandInGamePad();

	/** the buttons not yet reported, each press gives a down and an up event */
	private final Queue<Integer> pressed = new ArrayDeque<Integer>();
	private boolean connected = true;
	private boolean down;

	private StandInGamePad() {
		super("Stand-in GamePad", new Component[] { new StandInButton(Button._0), new StandInButton(Button._1),
				new StandInButton(Button._2), new StandInButton(Button._3), new StandInButton(Button._4),
				new StandInButton(Button._5), new StandInButton(Button._6), new StandInButton(Button._7),
				new StandInButton(Button._8), new StandInButton(Button._9) }, new Controller[0], new Rumbler[0]);
	}

	public static StandInGamePad getInstance() {
		return INSTANCE;
	}

	@Override
	public Type getType() {
		return Type.GAMEPAD;
	}

	/** Presses and releases a button (0 to 9). */
	public synchronized void press(int button) {
		pressed.add(button);
	}

	/** Plugs the pad in or out; a pad that is out fails to poll. */
	public synchronized void setConnected(boolean connected) {
		this.connected = connected;
	}

	@Override
	protected synchronized void pollDevice() throws IOException {
		if (!connected) {
			throw new IOException("Stand-in GamePad unplugged");
		}
	}

	@Override
	protected synchronized boolean getNextDeviceEvent(Event event) {
		if (pressed.isEmpty()) {
			return false;
		}
		Component button = getComponents()[pressed.peek()];
		down = !down;
		if (!down) {
			pressed.remove();
		}
		event.set(button, down ? 1f : 0f, System.nanoTime());
		return true;
	}

	private static class StandInButton extends AbstractComponent {

		StandInButton(Button id) {
			super("Button " + id.getName(), id);
		}

		@Override
		public boolean isRelative() {
			return false;
		}

		@Override
		protected float poll() {
			return 0f;
		}
	}
}
