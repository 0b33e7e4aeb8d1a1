package org.belrerio.setppwakolc.gamepad.component;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Event;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.gamepad.StandInGamePad;
import org.belrerio.setppwakolc.gamepad.component.renderer.StatusComboBoxRenderer;
import org.belrerio.setppwakolc.scores.ProcessScores;
import org.jdesktop.swingx.JXTable;

/**
 * The gamepad tab: the pads found and the pads saved in ppgamepadconfig ("pad,judge;..."), each
 * with its status and its judge. A press on a pad with a judge scores through
 * ProcessScores.processExternalScores while gamepads are enabled: even buttons score red, odd
 * buttons blue. In one gamepad mode (ppwakolconegamepadmode) one pad scores for several judges:
 * buttons 0/1 for judge 1, 2/3 for judge 2 and so on.
 */
public class GamePadPanel extends JPanel implements Runnable {

	private static final long serialVersionUID = -6038424384412806535L;

	public static final String NEW = "NEW";
	public static final String ACTIVE_ASSIGNED = "ACTIVE ASSIGNED";
	public static final String ACTIVE_UNASSIGNED = "ACTIVE UNASSIGNED";
	public static final String INACTIVE = "INACTIVE";
	public static final String NOT_USED = "NOT USED";

	private static final String NO_JUDGE = "-";
	private static final int COLUMN_STATUS = 1;
	private static final int COLUMN_JUDGE = 2;
	/** ms between two polls of the pads */
	private static final long POLL_DELAY = 20;

	private boolean logging;
	/** the pads found on this machine, K...pad name */
	private final Map<String, Controller> pads = new ConcurrentHashMap<String, Controller>();
	/** the pad names, position i is row i of the table */
	private final List<String> names = new ArrayList<String>();
	/** the judge of each pad, 0...none */
	private final Map<String, Integer> judges = new ConcurrentHashMap<String, Integer>();
	private final Map<String, String> status = new ConcurrentHashMap<String, String>();
	private DefaultTableModel model;

	/**
	 * Constructor
	 * 
	 * @param controller
	 * @param mode
	 * @param logging writes the presses and status changes to the log
	 */
	public GamePadPanel(AnzeigeController controller, int mode, boolean logging) {
		super();
		this.logging = logging;
		findPads();
		loadConfig();
		initComponents();

		Thread poll = new Thread(this, "GamePad Poll Thread");
		poll.setDaemon(true);
		poll.start();
	}

	/**
	 * The gamepads and joysticks of the machine, or the stand-in pad where it has none. Pads with the
	 * same name get " #2", " #3" ...
	 */
	private void findPads() {
		for (Controller c : ControllerEnvironment.getDefaultEnvironment().getControllers()) {
			if (c.getType() == Controller.Type.GAMEPAD || c.getType() == Controller.Type.STICK) {
				String name = c.getName();
				for (int n = 2; pads.containsKey(name); n++) {
					name = c.getName() + " #" + n;
				}
				pads.put(name, c);
				names.add(name);
			}
		}
		if (pads.isEmpty()) {
			pads.put(StandInGamePad.getInstance().getName(), StandInGamePad.getInstance());
			names.add(StandInGamePad.getInstance().getName());
		}
	}

	private void loadConfig() {
		String config = AnzeigePropertiesHelper.getPpgamepadconfig();
		if (config != null && !config.trim().equals("")) {
			for (String entry : config.split(";")) {
				String name = entry.substring(0, entry.lastIndexOf(","));
				judges.put(name, Integer.valueOf(entry.substring(entry.lastIndexOf(",") + 1)));
				if (!names.contains(name)) {
					names.add(name);
				}
			}
		}
		for (String name : names) {
			status.put(name, status(name, pads.containsKey(name)));
		}
	}

	/**
	 * Saves every pad of the table with its judge, so that no pad is NEW any more.
	 */
	private void saveConfig() {
		String config = "";
		for (String name : names) {
			if (config.length() > 0) {
				config += ";";
			}
			judges.putIfAbsent(name, 0);
			config += name + "," + judges.get(name);
		}
		AnzeigePropertiesHelper.setPpgamepadconfig(config);
		AnzeigePropertiesHelper.saveAnzeigeProps();
	}

	private String status(String name, boolean active) {
		int judge = judges.getOrDefault(name, 0);
		if (!active) {
			return judge > 0 ? INACTIVE : NOT_USED;
		}
		if (judge > 0) {
			return ACTIVE_ASSIGNED;
		}
		return judges.containsKey(name) ? ACTIVE_UNASSIGNED : NEW;
	}

	private void initComponents() {
		setLayout(new BorderLayout());

		model = new DefaultTableModel(new String[] { "GamePad", "Status", "Judge" }, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return column == COLUMN_JUDGE;
			}
		};
		for (String name : names) {
			int judge = judges.getOrDefault(name, 0);
			model.addRow(new Object[] { name, status.get(name), judge > 0 ? "" + judge : NO_JUDGE });
		}
		JXTable table = new JXTable(model);
		table.getColumn(COLUMN_STATUS).setCellRenderer(new StatusComboBoxRenderer());
		table.getColumn(COLUMN_JUDGE).setCellEditor(
				new DefaultCellEditor(new JComboBox<String>(new String[] { NO_JUDGE, "1", "2", "3", "4", "5" })));
		// A judge chosen in the table is saved at once.
		model.addTableModelListener(event -> {
			if (event.getColumn() == COLUMN_JUDGE) {
				String name = names.get(event.getFirstRow());
				Object judge = model.getValueAt(event.getFirstRow(), COLUMN_JUDGE);
				judges.put(name, NO_JUDGE.equals(judge) ? 0 : Integer.valueOf(judge.toString()));
				saveConfig();
				// The poll thread keeps the status of the pads found.
				if (!pads.containsKey(name)) {
					setStatus(name, status(name, false));
				}
			}
		});
		add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel psouth = new JPanel();
		JCheckBox enable = new JCheckBox("Enable GamePads", "true".equals(AnzeigePropertiesHelper.getPpenablegamepad()));
		enable.addActionListener(event -> {
			AnzeigePropertiesHelper.setPpenablegamepad("" + enable.isSelected());
			AnzeigePropertiesHelper.saveAnzeigeProps();
		});
		psouth.add(enable);
		JCheckBox onepad = new JCheckBox("One GamePad for several judges",
				"true".equals(AnzeigePropertiesHelper.getPpwakolconegamepadmode()));
		onepad.addActionListener(event -> {
			AnzeigePropertiesHelper.setPpwakolconegamepadmode("" + onepad.isSelected());
			AnzeigePropertiesHelper.saveAnzeigeProps();
		});
		psouth.add(onepad);
		add(psouth, BorderLayout.SOUTH);
	}

	/**
	 * Keeps the status and shows it in the table; a change is logged.
	 */
	private void setStatus(String name, String newStatus) {
		if (!newStatus.equals(status.put(name, newStatus))) {
			log("GamePad " + name + ": " + newStatus);
			SwingUtilities.invokeLater(() -> model.setValueAt(newStatus, names.indexOf(name), COLUMN_STATUS));
		}
	}

	/**
	 * @return true if a pad with a judge is not active
	 */
	public boolean checkStatusNotActiveAssigned() {
		return status.containsValue(INACTIVE);
	}

	/**
	 * Polls the pads found: a pad that fails to poll is inactive, a pressed button scores.
	 */
	@Override
	public void run() {
		Event event = new Event();
		while (true) {
			for (Map.Entry<String, Controller> pad : pads.entrySet()) {
				boolean active = pad.getValue().poll();
				setStatus(pad.getKey(), status(pad.getKey(), active));
				while (active && pad.getValue().getEventQueue().getNextEvent(event)) {
					if (event.getComponent().getIdentifier() instanceof Component.Identifier.Button && event.getValue() == 1f) {
						buttonPressed(pad.getKey(), buttonIndex(pad.getValue(), event.getComponent()));
					}
				}
			}
			try {
				Thread.sleep(POLL_DELAY);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * The position of a button among the buttons of its pad
	 */
	private int buttonIndex(Controller pad, Component button) {
		int index = 0;
		for (Component c : pad.getComponents()) {
			if (c == button) {
				break;
			}
			if (c.getIdentifier() instanceof Component.Identifier.Button) {
				index++;
			}
		}
		return index;
	}

	private void buttonPressed(String name, int button) {
		int judge = judges.getOrDefault(name, 0);
		if (judge == 0 || !"true".equals(AnzeigePropertiesHelper.getPpenablegamepad())) {
			return;
		}
		if ("true".equals(AnzeigePropertiesHelper.getPpwakolconegamepadmode())) {
			judge = button / 2 + 1;
		}
		ScoringObject obj = new ScoringObject();
		obj.setReferee(judge);
		obj.setScorer(button % 2 == 0 ? "RED" : "BLUE");
		obj.setScoreValue(1f);
		log("GamePad " + name + ": JUDGE " + judge + " " + obj.getScorer());
		ProcessScores.processExternalScores(obj);
	}

	private void log(String text) {
		if (logging && AnzeigeMaster.getInstance().getAcp() != null) {
			AnzeigeMaster.getInstance().getAcp().getLogcomp().appendCustomText(text);
		}
	}
}
