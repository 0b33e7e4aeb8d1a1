package org.belrerio.setppwakolc;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.belrerio.setppwakolc.anzeige.Anzeige;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

/**
 * What the tests look at and do in the program started by ProgramFixture: its components, the
 * judges' points on the display and its clock.
 */
public final class Probe {

	private Probe() {
	}

	/** The components of a type inside a container, in the order they were added */
	public static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	/** Waits up to five seconds for the condition and tells whether it came true */
	public static boolean await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		return condition.getAsBoolean();
	}

	/** The points of a judge (1 to 5) on the display, red or blue */
	public static int judgePoints(boolean red, int judge) {
		Anzeige anzeige = AnzeigeMaster.getInstance().getAnzeige();
		return (red ? anzeige.getJudgePointsComponent().getAkapoints() : anzeige.getJudgePointsComponent().getAopoints()).get(judge - 1);
	}

	/** Starts (0) or stops (1) the clock as the operator's Start and Stop do */
	public static void runClock(boolean run) throws InterruptedException {
		Anzeige anzeige = AnzeigeMaster.getInstance().getAnzeige();
		if (anzeige.getClock().isRunningTrue() != run) {
			anzeige.getAcontrol().notifyListeners(run ? 0 : 1, "");
		}
		await(() -> anzeige.getClock().isRunningTrue() == run);
	}
}
