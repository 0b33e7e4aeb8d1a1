/*
 * Runs the operator's control window for a two-sided scoring display. It owns an
 * AnzeigeController, opens the full display window and builds a small copy drawn inside
 * panelpointview, then turns clicks, menu commands and function keys into numbered notifyListeners
 * codes. actionPerformed maps each source or action command to one or more codes. update,
 * registered through registerPanel, reacts to codes by swapping the start/stop button, enabling
 * widgets, re-ordering rows after a side change, or clicking buttons itself. The child order of
 * the shared panels (paka, pminus, pakas, paos, pinjurytime, pbuttons) records which side each
 * fighter sits on. Pop-up clocks run on their own threads, and the constructor's order of steps
 * matters.
 */
package org.belrerio.setppwakolc.anzeige;

import com.formdev.flatlaf.intellijthemes.FlatCobalt2IJTheme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.painter.MattePainter;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.components.LogComponent;
import org.belrerio.setppwakolc.anzeige.components.MatchScoreOverview;
import org.belrerio.setppwakolc.anzeige.components.ProtestComponentVR;
import org.belrerio.setppwakolc.anzeige.components.RefereeAppDeviceComponent;
import org.belrerio.setppwakolc.anzeige.components.SimpleClockComponent;
import org.belrerio.setppwakolc.anzeige.components.UndoComponent;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.interfaces.IDrawRecord;
import org.belrerio.setppwakolc.anzeige.matchtime.MatchtimeHelper;
import org.belrerio.setppwakolc.anzeige.menu.MainMenuAnzeige;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppwakolc.anzeige.settings.SettingsLogo;
import org.belrerio.setppwakolc.anzeige.utils.DateUtils;
import org.belrerio.setppwakolc.anzeige.utils.FehlerFenster;
import org.belrerio.setppwakolc.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppwakolc.anzeige.utils.ImageUtils;
import org.belrerio.setppwakolc.anzeige.utils.LicenceCheckThread;
import org.belrerio.setppwakolc.anzeige.utils.License;
import org.belrerio.setppwakolc.anzeige.utils.LicenseHelper;
import org.belrerio.setppwakolc.anzeige.utils.OptionWindow;
import org.belrerio.setppwakolc.anzeige.version.SETLicenseInformationScreen;
import org.belrerio.setppwakolc.anzeige.version.Version;
import org.belrerio.setppwakolc.anzeige.version.VersionCheckerTask;
import org.belrerio.setppwakolc.gamepad.component.GamePadPanel;
import org.belrerio.setppwakolc.serialinterface.SerialPortsPanel;
import org.belrerio.setppwakolc.swing.components.ResizeButtonFont;
import org.belrerio.setppwakolc.swing.components.ResizeLabelFont;

/**
 * One listener instance serves almost every button and menu item through actionPerformed, serves
 * the text-option and country combos through itemStateChanged, and serves controller events
 * through update, so one frame is both the source and a receiver of many codes.
 */
public class AnzeigeControlPanel extends JFrame implements ActionListener,
		ItemListener, IAnzeigeEventListener {

	/**
	 * Created once in the constructor and handed to the undo, log, menu, gamepad and
	 * score-overview components, so every notification sent from this class goes through this one
	 * controller.
	 */
	private AnzeigeController acontrol;
	/**
	 * anzeige is the separate full display window; anzeigesmall is built with panelpointview as
	 * its host, so its content appears inside this frame. Both are replaced when the resolution or
	 * background mode changes, so code must always read the fields rather than keep its own
	 * reference.
	 */
	private Anzeige anzeige, anzeigesmall;
	/**
	 * Host of the second scoreboard tab; its only child is lanzeigesmallpointtable, whose HTML
	 * text comes from setLanzeigesmallpointtableText and is patched by setPointTableTime.
	 */
	private JPanel panzeigesmallpointtable = new JPanel();
	private JLabel lanzeigesmallpointtable = new JLabel("");
	/**
	 * The constructor always overwrites this default. The value plays two roles: cresol's selected
	 * index plus one, and the key removed from the controller's lists before a display is rebuilt
	 * for a new mode.
	 */
	private int mode = 3;

	private static final long serialVersionUID = -3891765760067508884L;

	private JButton breset = new ResizeButtonFont(AnzeigeResource.getResourceString("general.reset2"));
	/**
	 * The [F1] to [F4] suffixes in these texts match the keys that the constructor's dispatcher
	 * maps onto these buttons with doClick on key release.
	 */
	private JButton bstop = new ResizeButtonFont(AnzeigeResource.getResourceString("general.stop")+"[F2]");
	private JButton bstart = new ResizeButtonFont(AnzeigeResource.getResourceString("general.start")+"[F1]");
	private JButton benchosen = new ResizeButtonFont(AnzeigeResource.getResourceString("general.extra.time"));
	private JButton btimeadd = new ResizeButtonFont("+[F3]");
	private JButton btimeremove = new ResizeButtonFont("-[F4]");

	/**
	 * Per-side reset buttons; actionPerformed sends 5 for the aka button and 8 for the ao button,
	 * each followed by 41.
	 */
	private JButton bakareset = new JButton(AnzeigeResource.getResourceString("general.reset"));
	/**
	 * Minus-point buttons for the aka side; the codes they send depend on whether the muaythai
	 * live-scoring property is "true".
	 */
	private JButton bakaremove = new ResizeButtonFont("+");
	private JButton bakaremove2 = new ResizeButtonFont("-");

	/**
	 * Judge point buttons J1 to J5 for each side. J4 and J5 are placed in paka only when the
	 * five-referee property is "true", but all ten always get listeners and are enabled or
	 * disabled together by enableScoreButtons and disableScoreButtons.
	 */
	private JButton bakaippon = new ResizeButtonFont("J1+");
	private JButton bakanihon = new ResizeButtonFont("J2+");
	private JButton bakasanbon = new ResizeButtonFont("J3+");
	private JButton bakafour = new ResizeButtonFont("J4+");
	private JButton bakafive = new ResizeButtonFont("J5+");
	private JButton baoippon = new ResizeButtonFont("J1+");
	private JButton baonihon = new ResizeButtonFont("J2+");
	private JButton baosanbon = new ResizeButtonFont("J3+");
	private JButton baofour = new ResizeButtonFont("J4+");
	private JButton baofive = new ResizeButtonFont("J5+");

	/**
	 * Judge point removal buttons, laid out in paka's second row in the same order as the plus
	 * buttons above them.
	 */
	private JButton bakaipponm = new ResizeButtonFont("J1-");
	private JButton bakanihonm = new ResizeButtonFont("J2-");
	private JButton bakasanbonm = new ResizeButtonFont("J3-");
	private JButton bakafourm = new ResizeButtonFont("J4-");
	private JButton bakafivem = new ResizeButtonFont("J5-");
	private JButton baoipponm = new ResizeButtonFont("J1-");
	private JButton baonihonm = new ResizeButtonFont("J2-");
	private JButton baosanbonm = new ResizeButtonFont("J3-");
	private JButton baofourm = new ResizeButtonFont("J4-");
	private JButton baofivem = new ResizeButtonFont("J5-");

	/**
	 * Side-swap buttons: changeside sends 97, changesidemp sends 98 and changesidecp sends 126.
	 * update re-orders this frame's rows on 126, and on 97 only when the simple-design property is
	 * "false".
	 */
	private JButton changeside = new JButton(AnzeigeResource.getResourceString("general.all"));
	private JButton changesidemp = new JButton("Main Panel");
	private JButton changesidecp = new JButton("Control Panel");

	private JButton baoreset = new JButton(AnzeigeResource.getResourceString("general.reset"));
	private JButton baoremove = new ResizeButtonFont("+");
	private JButton baoremove2 = new ResizeButtonFont("-");
	private JButton bresetall = new ResizeButtonFont(AnzeigeResource.getResourceString("general.reset")+" "+AnzeigeResource.getResourceString("general.all"));

	/**
	 * tfsec holds the match time in seconds. tfsectimer and tfsectimerwarn feed the free countdown
	 * started by btimer; initComponents preloads them with 120 and 10.
	 */
	private JTextField tfsec = new JTextField(3);
	private JTextField tfsectimer = new JTextField(3);
	private JTextField tfsectimerwarn = new JTextField(3);

	/**
	 * Last parsed match time. It is refreshed from tfsec before each reset or display rebuild and
	 * falls back to MatchtimeHelper.DEFAULT_MATCHTIME when the text is not an integer.
	 */
	private int seconds = MatchtimeHelper.getMatchtime();
	private JLabel lpoints = new ResizeLabelFont("Points");
	private JLabel lpoints2 = new ResizeLabelFont("Points");
	private JLabel lakac1 = new JLabel("C1:");
	private JLabel lakac2 = new JLabel("C2:");
	private JLabel laoc1 = new JLabel("C1:");
	private JLabel laoc2 = new JLabel("C2:");

	/**
	 * panel is the left control column, panelsettings holds the tabbed settings and panelpointview
	 * hosts the small display. panelmain arranges them in a 1x2 grid when options are hidden and
	 * in a 2x2 grid otherwise.
	 */
	private JPanel panel = new JPanel();
	private JPanel panelsettings = new JPanel();
	private JPanel panelpointview = new JPanel();
 	private JPanel panelmain = new JPanel();
 	/**
 	 * Fighter name inputs; update on event 90 trims them and pushes them to both displays, and
 	 * setNames writes them back.
 	 */
 	private JTextArea taaka = new JTextArea();
 	private JTextArea taao = new JTextArea();
 	private JButton bnames = new JButton(AnzeigeResource.getResourceString("general.set"));
 	private JButton bnamesclear = new JButton(AnzeigeResource.getResourceString("general.clear"));
 	
	private JButton bundo = new ResizeButtonFont(AnzeigeResource.getResourceString("undo.button"));
	/**
	 * The log and undo components are built with the same controller and the argument 0, before
	 * registerPanel runs.
	 */
	private LogComponent logcomp;
	private UndoComponent undocomp;

	private JLabel lresol = new JLabel(AnzeigeResource.getResourceString("general.resolution")+":");
	/**
	 * Filled from MainConstants.DISPLAY_LABELS; the selected index plus one becomes the new mode
	 * when bresol or a background change rebuilds the main display.
	 */
	private JComboBox cresol = new JComboBox();
 	private JButton bresol = new JButton(AnzeigeResource.getResourceString("general.resolution.set"));

	/**
	 * paka holds both judge-point rows. Child 1 is an aka button in the default order (bakanihon,
	 * or bakafour with five referees) and an ao button after a swap, so several methods compare
	 * that child's foreground with AKA_COLOR_CP to learn the current side.
	 */
	private JPanel paka = new JPanel();
	private JPanel pakas = new JPanel();
	private JPanel paos = new JPanel();
	private JPanel pakaaop = new JPanel();
	private JPanel pminus = new JPanel();
	
	/**
	 * Name font sizes 10 to 140 in steps of 2; update on event 90 reads the selected value back as
	 * the size.
	 */
	private JComboBox fontsize = new JComboBox();

	private int fontsizeakt = 30;
	/**
	 * True when another part of the program opens this window. It decides whether closing exits
	 * the JVM, whether the winner row is shown and whether initLookAndFeel changes the look and
	 * feel.
	 */
	private boolean embedded = false;
	/** the shortcut dispatcher added at the start, removed again when the window closes */
	private KeyEventDispatcher keydispatcher;
	/**
	 * Break clock toggle; the round logic also clicks it when the auto-start-next-round property
	 * contains "true".
	 */
	private JButton tensec = new ResizeButtonFont(AnzeigeResource.getResourceString("general.break"));
	private JButton btimer = new JButton(AnzeigeResource.getResourceString("general.start"));
	/**
	 * cbnation and cbnation2 list a blank entry followed by MainConstants.NATIONS. cbnationhelper
	 * lists a blank followed by NATIONSKURZ in the same order, so a single index addresses the
	 * same country in all three.
	 */
	private JComboBox cbnation = new JComboBox();
	private JComboBox cbnation2 = new JComboBox();
	private JComboBox cbnationhelper = new JComboBox();
	/**
	 * Index 0 stores "false" and index 1 stores "true" in the fixed-text property.
	 */
	private JComboBox cbtextoption = new JComboBox();
	private JTextField tfcategory = new JTextField(25);

	/**
	 * Record sheet supplied through updateWriteModePosition. The winner buttons stay disabled
	 * until it is non-null and all six coordinates below are non-zero.
	 */
	private IDrawRecord mitschrift;
	private JButton jbwinner1, jbwinner2;
	/**
	 * Positions passed on to the record's setPoints, setWinner and setWintype calls when a winner
	 * is confirmed; a value of 0 counts as "not set".
	 */
	private int akax = 0;
	private int akay = 0;
	private int aox = 0;
	private int aoy = 0;
 	private int xrel = 0;
 	private int yrel = 0;
 	/**
 	 * Winner row; it is added to panel only when embedded, and only then does panel's grid get
 	 * nine rows.
 	 */
 	private JPanel pbuttons = new JPanel();
 	private JButton expendHide = new JButton();
 	/**
 	 * Names, category and country panel. Its visibility doubles as the hide-options state, and
 	 * while it shows the space key is not used to start or stop the clock.
 	 */
 	private JPanel psettings11 = new JPanel();
 	private JScrollPane scpsettings1, scpanzeigesmall;
 	private JButton bsoundtest = new JButton();
 	private JLabel lclockrunning = new JLabel("");
 	/**
 	 * Extra height added when the frame is halved; expandControlPanel subtracts it again before
 	 * doubling.
 	 */
 	private static int HIDE_ADD_DIFF = 50;
 	private JButton bautoadjustgd = new JButton();
 	/**
 	 * Mirrors the country-code-without-flag property and saves it on every toggle.
 	 */
 	private JCheckBox cbcountrycode = new JCheckBox(AnzeigeResource.getResourceString("pp.countrycode"));
 	
 	//Warnings
 	private JLabel lwarnings = new ResizeLabelFont("Exit");
 	private JButton bakawarningremove = new ResizeButtonFont("-");
 	private JButton bakawarningadd = new ResizeButtonFont("+");
 	private JButton baowarningremove = new ResizeButtonFont("-");
 	private JButton baowarningadd = new ResizeButtonFont("+");
 	//Fouls
 	private JLabel lfouls = new ResizeLabelFont("Warning");
 	private JButton bakafoulremove = new ResizeButtonFont("-");
 	private JButton bakafouladd = new ResizeButtonFont("+");
 	private JButton baofoulremove = new ResizeButtonFont("-");
 	private JButton baofouladd = new ResizeButtonFont("+");
 	//Knocks
 	private JLabel lkd = new ResizeLabelFont("Knock Down");
 	private JButton bakakdremove = new ResizeButtonFont("-");
 	private JButton bakakdadd = new ResizeButtonFont("+");
 	private JButton baokdremove = new ResizeButtonFont("-");
 	private JButton baokdadd = new ResizeButtonFont("+");
 	//Kicks
 	private JLabel lkk = new ResizeLabelFont("Kick Count");
 	private JButton bakakkremove = new ResizeButtonFont("-");
 	private JButton bakakkadd = new ResizeButtonFont("+");
 	private JButton baokkremove = new ResizeButtonFont("-");
 	private JButton baokkadd = new ResizeButtonFont("+");
 	
 	//Round Buttons
 	private JButton jbrwinner1, jbrwinner2, jbrwinnertie, jbrnew, jbremove;
 	private JLabel lround = new ResizeLabelFont(AnzeigeResource.getResourceString("general.round.winner")+":");
 	private JPanel pbuttonsrw = new JPanel();
 	private JLabel lnorounds = new ResizeLabelFont(AnzeigeResource.getResourceString("general.rounds"));
 	/**
 	 * Holds 1 to 20; selecting a value saves it as the rounds property and sends 151.
 	 */
 	private JComboBox <Integer> cbnorounds = new JComboBox <Integer>();
 	/**
 	 * pclockstartstop always holds exactly one of bstart or bstop, and the space-key handler reads
 	 * its child 0 to decide which one to click.
 	 */
 	private JPanel pclock, pclockstartstop;
 	private JLabel lseconds;
 	private JTabbedPane jTabbedPane1 = new JTabbedPane();
 	private JTabbedPane jTabbedPanesb = new JTabbedPane();
 	private JLabel lminus = new ResizeLabelFont(AnzeigeResource.getResourceString("general.minus.point"));
 	/**
 	 * pdecision shows one of these two buttons at a time: bdecision while idle and
 	 * bdecisionrunning while decision mode is active.
 	 */
 	private JButton bdecision = new JButton("");
 	private JButton bdecisionrunning = new JButton("");
 	private JPanel pdecision;
 	private GamePadPanel gpp;
 	/**
 	 * Index 0 is always a blank entry, added either by initWinTypes or directly, so selected index
 	 * minus one addresses the win type IDs.
 	 */
 	private JComboBox <String> cbwintypes = new JComboBox <String>();
 	private JLabel linjurytime = new ResizeLabelFont("Medical Time");
 	private JLabel lakainjurytime =new ResizeLabelFont("");
 	private JLabel laoinjurytime =new ResizeLabelFont("");
 	private JButton bakainjurytimeadd = new ResizeButtonFont("+");
 	private JButton bakainjurytimeremove = new ResizeButtonFont("-");
 	private JButton baoinjurytimeadd = new ResizeButtonFont("+");
 	private JButton baoinjurytimeremove = new ResizeButtonFont("-");
 	/**
 	 * Medical time in seconds for each side. initInjuryTimeStart resets it to 0 when time counts
 	 * up and to INJURYTIME_DEFAULT otherwise; the remove buttons never take it below 0.
 	 */
 	private int akainjurytimeact = MainConstants.INJURYTIME_DEFAULT;
 	private int aoinjurytimeact = MainConstants.INJURYTIME_DEFAULT;
 	private JButton bstartinjurytimeaka = new ResizeButtonFont("[F7/F8]");
 	private JButton bstartinjurytimeao = new ResizeButtonFont("[F9/F10]");
 	private JPanel pinjurytime = new JPanel();
 	//For Shortcuts over keyboard
 	private int lastkepressed = -1;
 	private MatchScoreOverview matchScoreOverview;
 	private MainMenuAnzeige mainmenu;
 	/**
 	 * Self reference for the anonymous key dispatcher, inside which this names the dispatcher
 	 * rather than the frame.
 	 */
 	private AnzeigeControlPanel acontrolpanel;
 	private JButton btakedowntimer = new ResizeButtonFont("Takedown Timer Start/Reset"+"[F5]");
	private JButton btakedownstop = new ResizeButtonFont("Takedown Stop"+"[F6]");
	/**
	 * Each clock component is paired with the panel that shows it. The panel field is what later
	 * clicks and F-keys use to stop, close and dispose the previous window before a new one opens.
	 */
	private SimpleClockComponent scctakedowntimer;
	private SimpleClockPanel scptakedowntimer;
	private SimpleClockComponent sccbreak;
	private SimpleClockPanel scpbreak;
	private SimpleClockComponent sccmedicalred;
	private SimpleClockPanel scpmedicalred;
	private SimpleClockComponent sccmedicalblue;
	private SimpleClockPanel scpmedicalblue;
	private JButton bprotestaka = new ResizeButtonFont("VR");
	private JButton bprotestao = new ResizeButtonFont("VR");

	/**
	 * Protest windows for each side. Their visibility decides whether a click opens a new one and
	 * whether both windows share the display at normal size.
	 */
	private ProtestClockPanel pcpaka;
	private ProtestClockPanel pcpao;
 	
	/**
	 * embedded picks the close behaviour; a mode of -1 asks GrafikDeviceUtils for the external
	 * device's mode instead.
	 */
	public AnzeigeControlPanel(boolean embedded, int mode) {
		
		acontrolpanel = this;
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centres a 1000x740 window before it is maximized below.
		setBounds((screenSize.width-1000)/2, (screenSize.height-740)/2, 1000, 740);

		// The icon path is relative to the working directory. MediaTracker.waitForAll blocks until
		// the image has loaded, so setIconImage gets the whole picture; an interruption is ignored
		// and the icon is set anyway.
		Image img = getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img,0);
		try {
		  mt.waitForAll();
		} catch (InterruptedException e1) {
		}
		this.setIconImage(img);
		setWindowTitle();
		this.embedded = embedded;
		if(mode!=-1) {
			this.mode = mode;
		} else {
			this.mode = GrafikDeviceUtils.getModeForExternalDevice();
		}
		// The controller must exist before the undo and log components and before registerPanel,
		// all of which take or use it.
		acontrol = new AnzeigeController();
		undocomp = new UndoComponent(acontrol, 0);
		logcomp = new LogComponent(acontrol,0);
		// Registering before initComponents means this frame is already in listener list 0 before
		// any widget can send a code.
		registerPanel();
		mainmenu = new MainMenuAnzeige(this,embedded,acontrol);
		setJMenuBar(mainmenu);
		// Runs before the displays exist; the listeners it installs read anzeige and anzeigesmall
		// only when clicked, by which time both fields are set.
		initComponents();
		setButtonKeys();
		setLayout(new GridLayout(1, 1));
		add(panelmain);

		if(embedded) {
			this.addWindowListener(new WindowAdapter() {
	            @Override
	            public void windowClosing(final WindowEvent event) {
	            	closeAnzeigePanelMain();
	            }
	        });
		} else {
			// Only a standalone window downloads the blacklist and exits the JVM on close; an
			// embedded window just tears itself down.
			LicenseHelper.downloadBlacklist();
			this.addWindowListener(new WindowAdapter() {
	            @Override
	            public void windowClosing(final WindowEvent event) {
	            	System.exit(0);
	            }
	        });
		}
		// Published in AnzeigeMaster so code that holds only the master, such as the muaythai
		// live-scoring minus branches in actionPerformed, can reach this frame's controller.
		AnzeigeMaster.getInstance().setAcp(this);
		
		// The full display uses this.mode. The small one is built with mode 0 and drawn into
		// panelpointview, and both are published in the master.
		anzeige = new Anzeige(acontrol, this.mode, "SET Point Panel WAKO LC - Main Panel",false);

		anzeigesmall = new Anzeige(acontrol, 0, "SET Point Panel WAKO LC - Control Panel",true,panelpointview);
		AnzeigeMaster.getInstance().setAnzeige(anzeigesmall);
		AnzeigeMaster.getInstance().setAnzeigebig(anzeige);

		// Applied after every component exists, so updateComponentTreeUI inside it re-styles the
		// whole tree built above.
		initLookAndFeel();
		//Possibility to hide Options Panel
		if(AnzeigePropertiesHelper.getHideoptions().equals("true")) {
			hideControlPanel();
		}
		//For Shortcuts Start/Stop,Add/Remove
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
					keydispatcher = new KeyEventDispatcher() {                     
						@Override                  
						public boolean dispatchKeyEvent(KeyEvent e) {                         
							// Space toggles the clock only while this frame is visible, not
							// minimized, active and psettings11 is hidden. Returning true consumes
							// the key, so it does not also press whichever button has focus. While
							// psettings11 shows, space passes through to the name fields.
							if (e.getID() == KeyEvent.KEY_PRESSED) {                               
				                lastkepressed = e.getKeyCode();
								if(acontrolpanel.isVisible() && acontrolpanel.isShowing() && acontrolpanel.getState()!=JFrame.ICONIFIED && acontrolpanel.isActive()
										&& !psettings11.isVisible()
										&&  e.getKeyCode() == KeyEvent.VK_SPACE){
									// Whichever of bstart or bstop currently sits in
									// pclockstartstop is clicked, so space always does the
									// opposite of the clock's current state.
									if(pclockstartstop.getComponent(0)==bstart) {
										bstart.doClick();
									} else if(pclockstartstop.getComponent(0)==bstop) {
										bstop.doClick();
									}
									return true;
								}
								
							}
							if (e.getID() == KeyEvent.KEY_RELEASED) {      
								// F8 and F10 close the red and blue medical clocks directly
								// instead of going through a button.
								if(e.getKeyCode()==KeyEvent.VK_F1) {
									// Function keys act on release and return false below, so the
									// event still reaches the focused component. The dispatcher
									// sees keys for any focused window of this application, not
									// only this frame.
									bstart.doClick();
								}
								if(e.getKeyCode()==KeyEvent.VK_F2) {
									bstop.doClick();
								}
								if(e.getKeyCode()==KeyEvent.VK_F3) {
									btimeadd.doClick();
								}
								if(e.getKeyCode()==KeyEvent.VK_F4) {
									btimeremove.doClick();
								}
								if(e.getKeyCode()==KeyEvent.VK_F5) {
									btakedowntimer.doClick();
								}
								if(e.getKeyCode()==KeyEvent.VK_F6) {
									btakedownstop.doClick();
								}
								if(e.getKeyCode()==KeyEvent.VK_F7) {
									bstartinjurytimeaka.doClick();
								}
								if(e.getKeyCode()==KeyEvent.VK_F8) {
									// Nothing happens when no red medical clock has been opened
									// yet.
									if(scpmedicalred!=null) {
										scpmedicalred.stopClock();
										scpmedicalred.closeClock();
										scpmedicalred.setVisible(false);
										scpmedicalred.dispose();
									}
								}
								if(e.getKeyCode()==KeyEvent.VK_F9) {
									bstartinjurytimeao.doClick();
								}
								if(e.getKeyCode()==KeyEvent.VK_F10) {
									if(scpmedicalblue!=null) {
										scpmedicalblue.stopClock();
										scpmedicalblue.closeClock();
										scpmedicalblue.setVisible(false);
										scpmedicalblue.dispose();
									}
								}
							}
							return false;          
		
						}  
					});
		// Shown maximized once built. The license thread starts only after the frame is visible,
		// and getScoresHtml needs matchScoreOverview, which initComponents created.
		this.setExtendedState(JFrame.MAXIMIZED_BOTH);
		this.setVisible(true);
		initLicenseCheckerThread(acontrol);
		matchScoreOverview.getScoresHtml();
	}
 	
	/**
	 * General window Title Methode
	 */
	public void setWindowTitle() {
		// Starts from the default title and lets each enabled mode flag overwrite it. The checks
		// run in order, so with several flags "true" the last match wins; for example, gamma and
		// boxing both on gives the BOXING title.
		this.setTitle("SET Point Panel WAKO LC - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		if(AnzeigePropertiesHelper.getPpwakolcenablegammamode().equals("true")) {
			this.setTitle("GAMMA - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		}
		if(AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
			this.setTitle("AMMA - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		}
		if(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")) {
			this.setTitle("GLORY - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		}
		if(AnzeigePropertiesHelper.getPpwakolcenabletotalcombatmode().equals("true")) {
			this.setTitle("TOTAL KOMBAT - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		}
		if(AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")) {
			this.setTitle("BOXING - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		}
		if(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
			this.setTitle("MUAYTHAI - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		}
		if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
			this.setTitle("MUAYTHAI LIVE SCORING - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		}
		if(AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")) {
			this.setTitle("FULL CONTACT - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		}
		if(AnzeigePropertiesHelper.getPpwakolcenablek1mode().equals("true")) {
			this.setTitle("LOW KICK / K1 - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		}
		if(AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true")) {
			this.setTitle("LIGHT CONTACT / KICK LIGHT - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		}
		if(AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {
			this.setTitle("SAVATE - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
		}
	}
	/**
	 * Starts the thread for the periodic license check
	 */
	private void initLicenseCheckerThread(AnzeigeController acontrol) {
		// A new thread is started on each call, so calling this twice runs two checkers against
		// the same controller.
		Thread lcthread = new Thread(new LicenceCheckThread(acontrol), "LCThread");
		lcthread.start();
	}
	/**
	 * Set the names of two fighters
	 */
	public void setNames(String aka, String ao, String strcat) {
		// Each argument is trimmed; a null argument throws NullPointerException before any display
		// changes. Both displays are updated first, then the input fields are updated to match.
		this.anzeige.setNames(aka.trim(), ao.trim(),strcat.trim());
		this.anzeigesmall.setNames(aka.trim(), ao.trim(),strcat.trim());
		taaka.setText(aka.trim());
		taao.setText(ao.trim());
		tfcategory.setText(strcat.trim());
	}

	/**
	 * Sets the competitor numbers and the match id on both displays
	 */
	public void setMatchInformation(int akanr, int aonr, String matchid) {
		// Both displays get the same numbers and ID. Code 214 then carries a text such as
		// "Match-Info: ID 17 -> 3 : 8" for akanr 3 and aonr 8.
		this.anzeigesmall.setAkanr(akanr);
		this.anzeigesmall.setAonr(aonr);
		this.anzeigesmall.setMatchid(matchid);
		this.anzeige.setAkanr(akanr);
		this.anzeige.setAonr(aonr);
		this.anzeige.setMatchid(matchid);
		this.acontrol.notifyListeners(214, "Match-Info: ID "+matchid+" -> "+akanr+" : "+aonr);
	}	
	
	private void closeAnzeigePanelMain() {
		// Sends 1 only when the small display's clock is running, then sends 125. The dispatcher
		// is removed so F-keys and space stop reaching buttons of a disposed frame. The record
		// sheet gets its close check last, after both windows are gone.
		if(anzeigesmall.getClock().isRunningTrue()) {
			this.acontrol.notifyListeners(1, "");
		}
		this.acontrol.notifyListeners(125, "");
		anzeige.setVisible(false);
		anzeige.dispose();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keydispatcher);
		this.setVisible(false);
		this.dispose();
		if(mitschrift!=null) {
			mitschrift.checkCloseOnWinner();
		}	
	}
	
	public void closeAnzeigePanel() {
		// Unlike closeAnzeigePanelMain, this always sends 1 and never asks the record sheet to
		// close.
		this.acontrol.notifyListeners(1, "");
		this.acontrol.notifyListeners(125, "");
		anzeige.setVisible(false);
		anzeige.dispose();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keydispatcher);
		this.setVisible(false);
		this.dispose();
	}
	
	public void acitvateAnzeigeMain() {
		// Re-shows the main display after it was hidden; the same instance is reused, not rebuilt.
		if(!anzeige.isVisible()) {
			anzeige.setVisible(true);
		}
	}
	
	public Anzeige getAnzeigeMain() {
		return this.anzeige;
		
	}
	
	public Anzeige getAnzeigeSmall() {
		return this.anzeigesmall;
		
	}
	
	public AnzeigeController getAcontrol() {
		return this.acontrol;
	}
	
	public void changeControlPanelSide() {
		// Same effect as pressing the Control Panel swap button: code 126, which update answers by
		// mirroring this frame's rows.
		changesidecp.doClick();
	}

	public void setAcontrol(AnzeigeController acontrol) {
		// Only the reference changes; components built in the constructor keep the controller they
		// were given.
		this.acontrol = acontrol;
	}

	/**
	 * Initializes the LookAndFeel
	 */
	public void initLookAndFeel() {
		// Embedded windows keep the host's look and feel. In standalone mode any failure while
		// setting the theme or the keys is swallowed, leaving the previous look.
		if(!embedded) {
			try
			{
				UIManager.setLookAndFeel(new FlatCobalt2IJTheme());
				UIManager.put ("control", new Color(47,47,47));
				UIManager.put ("info", new Color(47,47,47));
				UIManager.put ("nimbusBase", new Color( 30,30,30));
				UIManager.put("text", new Color(210,210,210));

				// Shared colours for table-like components and backgrounds, reused by the Table,
				// Tree, ProgressBar and TaskPane keys below.
				Color TABLE_ROW_COLOR = new Color( 35, 45, 60);
				Color BG_COLOR        = new Color(  0, 27, 54);


				// Table
				UIManager.put("Table.background",                TABLE_ROW_COLOR);
				UIManager.put("Table.foreground",                new Color(220,220,220));
				UIManager.put("Table.selectionInactiveBackground", new Color(70, 90, 120));
				UIManager.put("Table.selectionInactiveForeground", new Color(255,255,255));
				UIManager.put("Table.selectionForeground", new Color(219, 209, 200));
				UIManager.put("Table.selectionBackground", new Color(  1,  79, 117));
				UIManager.put("Table.gridColor",                 new Color(55, 65, 80));
				UIManager.put("TableHeader.background",          new Color(25, 35, 50));
				UIManager.put("TableHeader.foreground",          new Color(240,240,240));
				// Tree
				UIManager.put("Tree.background",                 TABLE_ROW_COLOR);
				UIManager.put("Tree.selectionInactiveBackground", new Color(70, 90, 120));
				UIManager.put("Tree.selectionInactiveForeground", new Color(255,255,255));

				// ProgressBar
				UIManager.put("ProgressBar.background",          BG_COLOR);
				UIManager.put("ProgressBar.foreground",	  new Color(2,109,163));	
				UIManager.put("ProgressBar.selectionForeground", new Color(255,163,15));
				UIManager.put("ProgressBar.selectionBackground", new Color(255,163,15));

				// TaskPane
				UIManager.put("TaskPaneContainer.backgroundPainter", new MattePainter(TABLE_ROW_COLOR));
				UIManager.put("TaskPaneContainer.background",        BG_COLOR);
				UIManager.put("TaskPane.background",                 BG_COLOR);
				UIManager.put("TaskPane.titleBackgroundGradientStart", new Color( 58,  80, 104));
				UIManager.put("TaskPane.titleBackgroundGradientEnd",   new Color( 76, 107, 140));
				UIManager.put("TaskPane.titleForeground",            new Color(255,255,255));
				UIManager.put("TaskPane.specialTitleForeground",     new Color(255,255,255));
				UIManager.put("TaskPane.borderColor",                new Color( 31,  31,  31));
				UIManager.put("TaskPane.titleOver",                  new java.awt.Color(192, 192, 192));
				UIManager.put("TaskPane.specialTitleOver",           new java.awt.Color(192, 192, 192));

				// Misc
				UIManager.put("nimbusAlertYellow",               new Color(248,187,0));
				UIManager.put("TabbedPane.showTabSeparators", true);

			  	// Re-applies the UI delegates to this frame's existing components so the new theme
			  	// and keys take effect without rebuilding them.
			  	SwingUtilities.updateComponentTreeUI(this);
		  	}
			  catch(Exception e)
			{}
		}
	}
	
	/**
	 * Maps press and release of a key to the given component
	 */
	public void setKeyStroke(int keyevent, JComponent button) {
		// WHEN_IN_FOCUSED_WINDOW makes the key work wherever focus is inside the window. The
		// "pressed" and "released" entries name the button's own press and release actions, so key
		// down and key up behave like mouse down and mouse up.
		InputMap map = button.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke press = KeyStroke.getKeyStroke(keyevent,0,false);
		KeyStroke release = KeyStroke.getKeyStroke(keyevent,0,true);
		map.put(press, "pressed");
		map.put(release, "released");
	}
	
	public void setButtonKeys() {
	}
	/**
	 * Initializes the components on the panel
	 */
	public void initComponents() {
		if(embedded) {
			// One grid row per strip: pclock, paka, pminus, pakas, paos, pinjurytime, pbuttonsrw
			// and presall make 8 rows, and the embedded winner row pbuttons makes 9.
			panel.setLayout(new GridLayout(9, 1,0,2));
		} else {
			panel.setLayout(new GridLayout(8, 1,0,2));
		}
		if(AnzeigePropertiesHelper.getHideoptions().equals("true")) {
			// Two cells (control column and scoreboards) when options are hidden; four cells once
			// both settings areas are added further down.
			panelmain.setLayout(new GridLayout(1, 2));	
		} else {
			panelmain.setLayout(new GridLayout(2, 2));
		}
		// The _CP colours tint every control by side, so the colour of paka's child 1 can later
		// tell which side sits on the left.
		lakac1.setForeground(MainConstants.AKA_COLOR_CP);
		lakac2.setForeground(MainConstants.AKA_COLOR_CP);
		laoc1.setForeground(MainConstants.AO_COLOR_CP);
		laoc2.setForeground(MainConstants.AO_COLOR_CP);
		bakareset.setForeground(MainConstants.AKA_COLOR_CP);
		bakaremove.setForeground(MainConstants.AKA_COLOR_CP);
		bakaremove2.setForeground(MainConstants.AKA_COLOR_CP);
		baoreset.setForeground(MainConstants.AO_COLOR_CP);
		baoremove.setForeground(MainConstants.AO_COLOR_CP);
		baoremove2.setForeground(MainConstants.AO_COLOR_CP);
		
		bakaippon.setForeground(MainConstants.AKA_COLOR_CP);
		bakanihon.setForeground(MainConstants.AKA_COLOR_CP);
		bakasanbon.setForeground(MainConstants.AKA_COLOR_CP);
		bakafour.setForeground(MainConstants.AKA_COLOR_CP);
		bakafive.setForeground(MainConstants.AKA_COLOR_CP);
		baoippon.setForeground(MainConstants.AO_COLOR_CP);
		baonihon.setForeground(MainConstants.AO_COLOR_CP);
		baosanbon.setForeground(MainConstants.AO_COLOR_CP);
		baofour.setForeground(MainConstants.AO_COLOR_CP);
		baofive.setForeground(MainConstants.AO_COLOR_CP);
		
		bakaipponm.setForeground(MainConstants.AKA_COLOR_CP);
		bakanihonm.setForeground(MainConstants.AKA_COLOR_CP);
		bakasanbonm.setForeground(MainConstants.AKA_COLOR_CP);
		bakafourm.setForeground(MainConstants.AKA_COLOR_CP);
		bakafivem.setForeground(MainConstants.AKA_COLOR_CP);
		baoipponm.setForeground(MainConstants.AO_COLOR_CP);
		baonihonm.setForeground(MainConstants.AO_COLOR_CP);
		baosanbonm.setForeground(MainConstants.AO_COLOR_CP);
		baofourm.setForeground(MainConstants.AO_COLOR_CP);
		baofivem.setForeground(MainConstants.AO_COLOR_CP);

		
		bakawarningremove.setForeground(MainConstants.AKA_COLOR_CP);
		bakawarningadd.setForeground(MainConstants.AKA_COLOR_CP);
		bakafouladd.setForeground(MainConstants.AKA_COLOR_CP);
		bakafoulremove.setForeground(MainConstants.AKA_COLOR_CP);
		baowarningremove.setForeground(MainConstants.AO_COLOR_CP);
		baowarningadd.setForeground(MainConstants.AO_COLOR_CP);
		baofouladd.setForeground(MainConstants.AO_COLOR_CP);
		baofoulremove.setForeground(MainConstants.AO_COLOR_CP);

		lakainjurytime.setForeground(MainConstants.AKA_COLOR_CP);
		lakainjurytime.setHorizontalAlignment(JLabel.CENTER);
		laoinjurytime.setForeground(MainConstants.AO_COLOR_CP);
		laoinjurytime.setHorizontalAlignment(JLabel.CENTER);
		bakainjurytimeremove.setForeground(MainConstants.AKA_COLOR_CP);
		bakainjurytimeadd.setForeground(MainConstants.AKA_COLOR_CP);
		baoinjurytimeremove.setForeground(MainConstants.AO_COLOR_CP);
		baoinjurytimeadd.setForeground(MainConstants.AO_COLOR_CP);
		bstartinjurytimeaka.setForeground(MainConstants.AKA_COLOR_CP);
		bstartinjurytimeao.setForeground(MainConstants.AO_COLOR_CP);
		
		lwarnings.setHorizontalAlignment(JLabel.CENTER);
		lfouls.setHorizontalAlignment(JLabel.CENTER);
		lkd.setHorizontalAlignment(JLabel.CENTER);
		lkk.setHorizontalAlignment(JLabel.CENTER);
		
		bakakdremove.setForeground(MainConstants.AKA_COLOR_CP);
		bakakdadd.setForeground(MainConstants.AKA_COLOR_CP);
		baokdremove.setForeground(MainConstants.AO_COLOR_CP);
		baokdadd.setForeground(MainConstants.AO_COLOR_CP);
		
		bakakkremove.setForeground(MainConstants.AKA_COLOR_CP);
		bakakkadd.setForeground(MainConstants.AKA_COLOR_CP);
		baokkremove.setForeground(MainConstants.AO_COLOR_CP);
		baokkadd.setForeground(MainConstants.AO_COLOR_CP);
		
		// ImageIcon loads the files relative to the working directory; a missing file gives an
		// empty icon rather than an exception.
		bstart.setIcon(new ImageIcon("images/play.png"));
		bstop.setIcon(new ImageIcon("images/pause.png"));
		// The text below the icon: beside it, the narrow button leaves the text too little room.
		for (JButton b : new JButton[] { bstart, bstop }) {
			b.setVerticalTextPosition(JButton.BOTTOM);
			b.setHorizontalTextPosition(JButton.CENTER);
		}
		
		bstart.addActionListener(this);
		bstop.addActionListener(this);
		breset.addActionListener(this);
		breset.setBackground(Color.RED);
		benchosen.addActionListener(this);
		tensec.addActionListener(this);
		btimer.addActionListener(this);
		// In AMMA mode the extra-time button is relabelled, and actionPerformed sends 269 instead
		// of 111 and 112 for it.
		if(AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
			benchosen.setText("OT");
		} 
		bprotestaka.addActionListener(this);
		bprotestaka.setIcon(new ImageIcon("images/protest16.png"));
		bprotestaka.setForeground(MainConstants.AKA_COLOR);
		bprotestao.addActionListener(this);
		bprotestao.setIcon(new ImageIcon("images/protest16.png"));
		bprotestao.setForeground(MainConstants.AO_COLOR);
		//Tool Tips
		breset.setToolTipText(AnzeigeResource.getResourceString("general.reset2"));
		bstart.setToolTipText(AnzeigeResource.getResourceString("general.start")+"[F1]");
		bstop.setToolTipText(AnzeigeResource.getResourceString("general.stop")+"[F2]");
		benchosen.setToolTipText(AnzeigeResource.getResourceString("general.extra.time"));
		tensec.setToolTipText(AnzeigeResource.getResourceString("general.break"));
		bundo.setToolTipText(AnzeigeResource.getResourceString("undo.button"));
		//Create panels
		pclock = new JPanel();
		pclock.setLayout(new GridLayout());
		pclockstartstop = new JPanel();
		pclockstartstop.setLayout(new GridLayout());
		JPanel pclock3 = new JPanel();
		pclock3.setLayout(new GridLayout());
		
		//Fill first line
		pclockstartstop.add(bstart);
		lclockrunning.setHorizontalAlignment(JLabel.CENTER);
		lseconds = new ResizeLabelFont(AnzeigeResource.getResourceString("fight.time.seconds")+":");
		tfsec.setText(""+seconds);
		tfsec.setFont(new Font("Dialog", Font.BOLD, 20));
		lseconds.setHorizontalAlignment(JLabel.CENTER);
		pclock.add(pclockstartstop);
		pclock.add(lclockrunning);
		pclock.add(lseconds);
		
		JPanel ptimeadjust = new JPanel();
		ptimeadjust.setLayout(new GridLayout(2,1));
		
		// The time can only be adjusted while the clock is stopped: 254 adds and 255 removes. The
		// catch also covers a click that arrives before anzeigesmall exists.
		btimeadd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				
				try {
					if(!anzeigesmall.getClock().isRunningTrue()) {	
						acontrol.notifyListeners(254, "");
					}
				} catch (Exception e) {
		
				}
			}
		});
		
		btimeremove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					if(!anzeigesmall.getClock().isRunningTrue()) {	
						acontrol.notifyListeners(255, "");
					}
				} catch (Exception e) {	
				}
			}
		});
		
		ptimeadjust.add(btimeadd);
		ptimeadjust.add(btimeremove);
		pclock.add(ptimeadjust);
		pclock.add(tfsec);
		pclock.add(breset);
		pclock.add(benchosen);
		pclock3.add(tensec);
		bdecision.setIcon(new ImageIcon("images/art7.gif"));
		bdecision.setToolTipText(AnzeigeResource.getResourceString("setting.draw.decision.mode"));
		bdecision.addActionListener(this);
		bdecisionrunning.setIcon(new ImageIcon("images/ajax_loading.gif"));
		bdecisionrunning.setToolTipText(AnzeigeResource.getResourceString("setting.draw.decision.mode"));
		bdecisionrunning.addActionListener(this);
		pdecision = new JPanel();
		pdecision.setLayout(new GridLayout());
		pdecision.add(bdecision);
		pclock.add(pclock3);
		pclock.add(pdecision);
		panel.add(pclock);

		// The decision buttons start enabled or disabled according to the draw-decision property;
		// update event 203 re-applies the same rule later.
		if(AnzeigePropertiesHelper.getPpwakodrawdecisionmode().equals("true")) {
			enableDrawDecisonButtons();
		} else {
			disableDrawDecisionButtons();
		}
		
		// Direct point entry follows the direct-points property; update event 213 re-applies the
		// same rule.
		if(AnzeigePropertiesHelper.getPpwakolcenabledirectpoints().equals("true")) {
			enableScoreButtons();
		} else {
			disableScoreButtons();
		}
		
		changeside.addActionListener(this);
		changesidemp.addActionListener(this);
		changesidecp.addActionListener(this);
		bakareset.addActionListener(this);
		bakaremove.addActionListener(this);
		bakaremove2.addActionListener(this);
		baoreset.addActionListener(this);
		baoremove.addActionListener(this);
		baoremove2.addActionListener(this);
		
		bakaippon.addActionListener(this);
		bakanihon.addActionListener(this);
		bakasanbon.addActionListener(this);
		bakafour.addActionListener(this);
		bakafive.addActionListener(this);
		baoippon.addActionListener(this);
		baonihon.addActionListener(this);
		baosanbon.addActionListener(this);
		baofour.addActionListener(this);
		baofive.addActionListener(this);
		
		bakaipponm.addActionListener(this);
		bakanihonm.addActionListener(this);
		bakasanbonm.addActionListener(this);
		bakafourm.addActionListener(this);
		bakafivem.addActionListener(this);
		baoipponm.addActionListener(this);
		baonihonm.addActionListener(this);
		baosanbonm.addActionListener(this);
		baofourm.addActionListener(this);
		baofivem.addActionListener(this);
		
		bakawarningadd.addActionListener(this);
		bakafouladd.addActionListener(this);
		bakawarningremove.addActionListener(this);
		bakafoulremove.addActionListener(this);
		baowarningadd.addActionListener(this);
		baofouladd.addActionListener(this);
		baowarningremove.addActionListener(this);
		baofoulremove.addActionListener(this);
		
		bakakdadd.addActionListener(this);
		bakakdremove.addActionListener(this);
		baokdadd.addActionListener(this);
		baokdremove.addActionListener(this);
		
		bakakkadd.addActionListener(this);
		bakakkremove.addActionListener(this);
		baokkadd.addActionListener(this);
		baokkremove.addActionListener(this);
		
		bakainjurytimeremove.addActionListener(this);
		bakainjurytimeadd.addActionListener(this);
		baoinjurytimeremove.addActionListener(this);
		baoinjurytimeadd.addActionListener(this);
		bstartinjurytimeaka.addActionListener(this);
		bstartinjurytimeao.addActionListener(this);
		
		// Two rows, each holding 3 + label + 3 = 7 cells, or 5 + label + 5 = 11 cells with five
		// referees.
		paka.setLayout(new GridLayout(2, 7));
		if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")) {
			paka.setLayout(new GridLayout(2, 11));	
		}
		// J5 and J4 go on the outside so each side's J1 sits next to the centre label; the minus
		// row mirrors this order.
		if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
		{
			paka.add(bakafive);
			paka.add(bakafour);
		}
		paka.add(bakasanbon);
		paka.add(bakanihon);
		paka.add(bakaippon);
		lpoints.setHorizontalAlignment(JLabel.CENTER);
		paka.add(lpoints);
		paka.add(baoippon);
		paka.add(baonihon);
		paka.add(baosanbon);
		if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
		{
			paka.add(baofour);
			paka.add(baofive);
		}
		if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
		{
			paka.add(bakafivem);
			paka.add(bakafourm);
		}
		paka.add(bakasanbonm);
		paka.add(bakanihonm);
		paka.add(bakaipponm);
		lpoints2.setHorizontalAlignment(JLabel.CENTER);
		paka.add(lpoints2);
		paka.add(baoipponm);
		paka.add(baonihonm);
		paka.add(baosanbonm);
		if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
		{
			paka.add(baofourm);
			paka.add(baofivem);
		}
		panel.add(paka);
		
		// This default minus row is rebuilt at once by addSanctionComponents, which empties pminus
		// and re-adds it for the mode and side.
		pminus.setLayout(new GridLayout());
		pminus.add(bakaremove2);
		pminus.add(bakaremove);
		lminus.setHorizontalAlignment(JLabel.CENTER);
		pminus.add(lminus);
		pminus.add(baoremove);
		pminus.add(baoremove2);
		
		panel.add(pminus);
		
		// Line with other Points (k1,Combat)
		pakas.setLayout(new GridLayout(1, 2,1,1));
		paos.setLayout(new GridLayout(1, 2,1,1));

		// false means the aka side sits on the left, the start-up order.
		addSanctionComponents(false);
		panel.add(pakas);
		panel.add(paos);
		
		bstartinjurytimeaka.setIcon(new ImageIcon("images/play.png"));
		bstartinjurytimeao.setIcon(new ImageIcon("images/play.png"));
		
		
		//Line for Injurytime
		pinjurytime.setLayout(new GridLayout());
		pinjurytime.add(bakainjurytimeremove);
		pinjurytime.add(bakainjurytimeadd);
		pinjurytime.add(bstartinjurytimeaka);
		pinjurytime.add(lakainjurytime);
		
		pinjurytime.add(linjurytime);
		pinjurytime.add(laoinjurytime);
		pinjurytime.add(bstartinjurytimeao);
		pinjurytime.add(baoinjurytimeadd);
		pinjurytime.add(baoinjurytimeremove);
		panel.add(pinjurytime);
		// The labels show the initial medical times formatted by DateUtils.getInjuryClock.
		setTextInjuryTimeAka();
		setTextInjuryTimeAo();
		// initButtonsRw must run before pbuttonsrw is filled, because jbrnew and jbremove are
		// created there.
		initButtonsRw();
		pbuttonsrw.setLayout(new GridLayout());
		pbuttonsrw.add(lround);
		pbuttonsrw.add(jbrnew);
		pbuttonsrw.add(jbremove);
		pbuttonsrw.add(lnorounds);
		pbuttonsrw.add(cbnorounds);
		
		panel.add(pbuttonsrw);
		
		bresetall.addActionListener(this);
		bundo.addActionListener(this);

		JPanel presall = new JPanel();
		// presall gathers reset-all, undo, sound test, auto-adjust, hide/expand and the medical
		// timer in one row.
		bresetall.setBackground(Color.RED);
		if(AnzeigePropertiesHelper.getHideoptions().equals("true")) {
			expendHide.setIcon(new ImageIcon("images/application_side_expand.png"));
		} else {
			expendHide.setIcon(new ImageIcon("images/application_side_contract.png"));
		}
		expendHide.addActionListener(this);
		bsoundtest.addActionListener(this);
		bsoundtest.setIcon(new ImageIcon("images/sound.png"));
		bautoadjustgd.setIcon(new ImageIcon("images/arrow_inout.png"));
		bautoadjustgd.addActionListener(this);
		bautoadjustgd.setToolTipText(AnzeigeResource.getResourceString("general.autoadjust"));
		presall.setLayout(new GridLayout());
		presall.add(bresetall);
		presall.add(bundo);
		presall.add(bsoundtest);
		presall.add(bautoadjustgd);
		presall.add(expendHide);
		// Each click opens a new medical clock of MainConstants.MEDICAL_TIME. Neither the
		// component nor its panel is stored, so neither F8 nor F10 nor any other code here closes
		// it.
		JButton bmedtimer = new JButton("");
		bmedtimer.setIcon(new ImageIcon("images/doctor_icon.png"));
		bmedtimer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				
				try {		
					SimpleClockComponent tensecclock = new SimpleClockComponent(7, acontrol, true,null);
					// Centres the clock over the main display.
					tensecclock.setLocation(anzeige.getLocation().x+(anzeige.getWidth()/2-tensecclock.getWidth()/2), anzeige.getLocation().y+(anzeige.getHeight()/2-tensecclock.getHeight()/2));
					tensecclock.setTime(MainConstants.MEDICAL_TIME);
					tensecclock.setWarn(0);
					tensecclock.setHeader("MEDICAL TIME");
					tensecclock.reset();
					new SimpleClockPanel(tensecclock, null, "", null, 0);
					Thread counterThread = new Thread(tensecclock, "TimerClock");
					counterThread.start();
				} catch (Exception e) {
		
				}
			}
		});
		presall.add(bmedtimer);
		panel.add(presall);
		
		// The winner buttons must exist before the embedded row below adds them; they start
		// disabled because mitschrift is still null.
		initButtons();
		
		if(embedded) {

			pbuttons.setLayout(new GridLayout());
			pbuttons.add(jbwinner1);
			pbuttons.add(jbwinner2);
			// The blank entry added in each branch keeps index 0 meaning "no win type", which the
			// winner handlers rely on when they subtract one.
			if(AnzeigeMaster.getInstance().hasWinTypes()) {
				initWinTypes();
				pbuttons.add(cbwintypes);
			} else {
				cbwintypes.addItem("");
			}
			panel.add(pbuttons);
		} else {
			cbwintypes.addItem("");
		}
		panel.setBorder(new TitledBorder(null,"Control Panel", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("Dialog", Font.BOLD, 10)));
		// Right Side
		JPanel psetting1 = new JPanel();
		psetting1.setLayout(new GridLayout(3, 1));
		panelsettings.setLayout(new GridLayout(1, 1));
	
		psetting1.setBorder(new TitledBorder(null,AnzeigeResource.getResourceString("system.settings"), TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("Dialog", Font.BOLD, 10)));

		JPanel psetting13 = new JPanel();
		psetting13.add(lresol);
		for (int i = 0; i < MainConstants.DISPLAY_LABELS.length; i++) {
			cresol.addItem(MainConstants.DISPLAY_LABELS[i]);	
		}
		// mode 3, for example, selects index 2, the third label.
		cresol.setSelectedIndex(mode-1);

		psetting13.add(cresol);
		bresol.addActionListener(this);
		bresol.setBackground(Color.RED);
		psetting13.add(bresol);
		psetting1.add(psetting13);

		JPanel presall2 = new JPanel();
		presall2.add(new JLabel(AnzeigeResource.getResourceString("general.change")+" "+MainConstants.AKA_LABEL_TEXT+" - "+MainConstants.AO_LABEL_TEXT));
		presall2.add(changeside);
		presall2.add(changesidecp);
		presall2.add(changesidemp);
		psetting1.add(presall2);
		
		JPanel psetting14 = new JPanel();
		psetting14.add(new JLabel(AnzeigeResource.getResourceString("timer.seconds")));
		psetting14.add(tfsectimer);
		psetting14.add(new JLabel(AnzeigeResource.getResourceString("warn.tone")));
		psetting14.add(tfsectimerwarn);
		psetting14.add(btimer);
		psetting1.add(psetting14);
		
		// Defaults for the free countdown: 120 seconds with a warning value of 10.
		tfsectimer.setText("120");
		tfsectimerwarn.setText("10");
		
		// Add logcomp
		logcomp.setBorder(new TitledBorder(null,"Logs (log/point_panel_wakolc.log)", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("Dialog", Font.BOLD, 10)));
		// Tab order fixes the indices: Settings 0, scoring app 1, gamepad 2, serial 3, logs 4,
		// round end scores 5. addSettingsPanel appends any further tabs after these.
		jTabbedPane1.addTab("Settings", new ImageIcon("images/gifcon2.gif"), new JScrollPane(psetting1));
		//Gamepad Settings
		gpp = new GamePadPanel(acontrol,mode,true);
		jTabbedPane1.addTab("SETScoring APP Device Assignment", new ImageIcon("images/phone.png"), new RefereeAppDeviceComponent());
		jTabbedPane1.addTab("GamePad Device Assignment", new ImageIcon("images/gamepad.png"), gpp);
		//Add Serial Interface Panel
		jTabbedPane1.addTab("Serial Controllers", new ImageIcon("images/serial.gif"),new SerialPortsPanel());
		jTabbedPane1.addTab("Logs", new ImageIcon("images/orientation_portrait.png"), logcomp);
		matchScoreOverview = new MatchScoreOverview(acontrol);
		jTabbedPane1.addTab("Round End Scores", new ImageIcon("images/compnum.png"), matchScoreOverview);
		panelsettings.add(jTabbedPane1);
		// Index 5 opens the round end scores tab first.
		jTabbedPane1.setSelectedIndex(5);
		//Names, category and countries
		JPanel psettings111 = new JPanel();
		JPanel psettings112 = new JPanel();
		psettings112.setLayout(new GridLayout(2, 1));

		psettings11.setBorder(new TitledBorder(null,AnzeigeResource.getResourceString("general.label")+" "+MainConstants.AKA_LABEL_TEXT+"  - "+MainConstants.AO_LABEL_TEXT, TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("Dialog", Font.BOLD, 10)));
		psettings11.setLayout(new GridLayout(3, 1));

		psettings111.setLayout(new GridLayout(1, 2));
		psettings111.add(new JScrollPane(taaka));
		psettings111.add(new JScrollPane(taao));
		psettings11.add(psettings111);

		bnames.addActionListener(this);
		bnamesclear.addActionListener(this);

		try {
			// A missing or non-numeric font size falls back to 50 when fixed text is "false" and
			// to 20 otherwise.
			fontsizeakt = Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames());
		} catch (NumberFormatException e1) {
			if(AnzeigePropertiesHelper.getPpfixedtext().equals("false")) {
				fontsizeakt = 50;
			} else {
				fontsizeakt = 20;
			}
		}

		// 66 entries from 10 to 140. A stored odd size such as 45 is not in the list, so
		// setSelectedItem leaves the first entry, 10, selected, and the next names push uses 10.
		for (int i = 10; i <= 140; i+=2) {
			fontsize.addItem(i);	
		}
		fontsize.setSelectedItem(fontsizeakt);

		JPanel psettings112_2 = new JPanel();
		psettings112_2.add(new JLabel(AnzeigeResource.getResourceString("general.subject")));
		psettings112_2.add(tfcategory);
		psettings112.add(psettings112_2);
		
		JPanel psettings112_1 = new JPanel();
		for (int i = 0; i < MainConstants.TEXT_OPTIONS.length; i++) {
			cbtextoption.addItem(MainConstants.TEXT_OPTIONS[i]);
		}
		psettings112_1.add(cbtextoption);
		// The selection is set before the item listener is attached, so start-up does not rewrite
		// the property.
		if(AnzeigePropertiesHelper.getPpfixedtext().equals("false")) {
			cbtextoption.setSelectedIndex(0);
		} else {
			cbtextoption.setSelectedIndex(1);
		}
		cbtextoption.addItemListener(this);

		psettings112_1.add(new JLabel(AnzeigeResource.getResourceString("general.fontsize")+":"));
		psettings112_1.add(fontsize);
		psettings112_1.add(bnames);
		psettings112_1.add(bnamesclear);
		psettings112.add(psettings112_1);
		
		psettings11.add(psettings112);

		JPanel psettings11nations = new JPanel();
		// The country lists are filled before their item listeners are attached, so selecting the
		// first entry while filling fires nothing while the displays are still null.
		initCBNations();
		psettings11nations.setLayout(new GridLayout(3, 1));

		JPanel psettings11nations_1 = new JPanel();
		JPanel psettings11nations_2 = new JPanel();

		psettings11nations_1.add(new JLabel(AnzeigeResource.getResourceString("general.country")+" "+MainConstants.AKA_LABEL_TEXT+":"));

		psettings11nations_1.add(cbnation);
		psettings11nations.add(psettings11nations_1);
		
		psettings11nations_2.add(new JLabel(AnzeigeResource.getResourceString("general.country")+" "+MainConstants.AO_LABEL_TEXT+":"));
		
		psettings11nations_2.add(cbnation2);
		psettings11nations.add(psettings11nations_2);
		psettings11nations.add(cbcountrycode);
		if(AnzeigePropertiesHelper.getPpcountrycodenoflag().equals("true")) {
			cbcountrycode.setSelected(true);
		} else {
			cbcountrycode.setSelected(false);
		}
	
		// Every toggle is written to the properties file at once.
		cbcountrycode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if(cbcountrycode.isSelected()) {
					AnzeigePropertiesHelper.setPpcountrycodenoflag("true");
				} else {
					AnzeigePropertiesHelper.setPpcountrycodenoflag("false");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
			}
		});
		psettings11.add(psettings11nations);
		panelpointview.setOpaque(true);
		panelpointview.setBackground(MainConstants.BACK_COLOR);
		
		panelmain.add(panel);
		
		// Scoreboard 1 scrolls the small display; Scoreboard 2 shows the HTML point table label.
		scpanzeigesmall = new JScrollPane(panelpointview);
		panzeigesmallpointtable.setOpaque(true);
		panzeigesmallpointtable.setBackground(MainConstants.BACK_COLOR);
		lanzeigesmallpointtable.setBackground(MainConstants.BACK_COLOR);
		lanzeigesmallpointtable.setForeground(Color.WHITE);
		lanzeigesmallpointtable.setHorizontalAlignment(JLabel.CENTER);
		panzeigesmallpointtable.setLayout(new GridLayout(1, 1));
		panzeigesmallpointtable.add(lanzeigesmallpointtable);
		jTabbedPanesb.addTab("Scoreboard 1", null, scpanzeigesmall);
		jTabbedPanesb.addTab("Scoreboard 2", null, new JScrollPane(panzeigesmallpointtable));
		// AMMA mode opens on the point table tab; update event 179 repeats this after a mode
		// change.
		if(AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
			jTabbedPanesb.setSelectedIndex(1);
		}
		panelmain.add(jTabbedPanesb);
		scpsettings1 = new JScrollPane(psettings11);
		// With options hidden, the names and settings areas are never added, and psettings11 is
		// marked invisible so the space key and expendHide see the hidden state.
		if(!AnzeigePropertiesHelper.getHideoptions().equals("true")) {
			panelmain.add(scpsettings1);
			panelmain.add(panelsettings);
		} else {
			psettings11.setVisible(false);

		}
		btakedowntimer.setIcon(new ImageIcon("images/clock.png"));
		btakedowntimer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				
				try {		
					// A running takedown window is stopped and closed first, so a press always
					// restarts the timer from the beginning.
					if(scptakedowntimer!=null) {
						scptakedowntimer.stopClock();
						scptakedowntimer.closeClock();
						scptakedowntimer.setVisible(false);
						scptakedowntimer.dispose();
					}
					scctakedowntimer = new SimpleClockComponent(7, acontrol,true,null);
					scctakedowntimer.setLocation(anzeige.getLocation().x+(anzeige.getWidth()/2-scctakedowntimer.getWidth()/2), anzeige.getLocation().y+(anzeige.getHeight()/2-scctakedowntimer.getHeight()/2));
					// Counts 20 seconds with a warn value of 22; the clock is centred over the
					// main display like the others.
					scctakedowntimer.setTime(20);
					scctakedowntimer.setWarn(22);
					scctakedowntimer.setHeader("TAKEDOWN TIMER");
					scctakedowntimer.reset();
					scptakedowntimer = new SimpleClockPanel(scctakedowntimer, null, "", null, 0);
					Thread counterThread = new Thread(scctakedowntimer, "TakewdownTimerClock");
					counterThread.start();
				} catch (Exception e) {
		
				}
			}
		});
		
		btakedownstop.setIcon(new ImageIcon("images/Re1.gif"));
		btakedownstop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
			
				try {		
					// Does nothing when no takedown timer was ever started.
					if(scptakedowntimer!=null) {
						scptakedowntimer.stopClock();
						scptakedowntimer.closeClock();
						scptakedowntimer.setVisible(false);
						scptakedowntimer.dispose();
					}
				} catch (Exception e) {
		
				}
			}
		});
	}
	
	/**
	 * Initializes the buttons for the rounds
	 */
	private void initButtonsRw() {
		jbrnew = new JButton();
		jbrnew.setToolTipText(AnzeigeResource.getResourceString("general.round.new"));
		jbrnew.setIcon(new ImageIcon("images/add.png"));
		
		jbrwinner1 = new JButton();
		jbrwinner1.setToolTipText(AnzeigeResource.getResourceString("winner_text")+" "+MainConstants.AKA_LABEL_TEXT);
		jbrwinner1.setIcon(new ImageIcon("images/flag_red.gif"));

		jbrwinner2 = new JButton();
		jbrwinner2.setToolTipText(AnzeigeResource.getResourceString("winner_text")+" "+MainConstants.AO_LABEL_TEXT);
		jbrwinner2.setIcon(new ImageIcon("images/flag_blue.gif"));

		jbrwinnertie = new JButton();
		jbrwinnertie.setToolTipText(AnzeigeResource.getResourceString("general.round.tie"));
		jbrwinnertie.setIcon(new ImageIcon("images/art7.gif"));
		
		jbremove = new JButton();
		jbremove.setToolTipText(AnzeigeResource.getResourceString("general.round.remove"));
		jbremove.setIcon(new ImageIcon("images/delete.png"));
				

		// Allows 1 to 20 rounds. The stored value goes through Integer.valueOf, so a non-numeric
		// property throws here during construction, and a value outside 1 to 20 leaves 1 selected.
		for (int i = 1; i <= 20; i++) {
			cbnorounds.addItem(i);	
		}
		cbnorounds.setSelectedItem(Integer.valueOf(AnzeigePropertiesHelper.getPpnumberofrounds()));
		// The listener is attached after the start-up selection, so only user or programmatic
		// changes later save the property and send 151.
		cbnorounds.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				AnzeigePropertiesHelper.setPpnumberofrounds(cbnorounds.getSelectedItem().toString());
				AnzeigePropertiesHelper.saveAnzeigeProps();
				acontrol.notifyListeners(151, "");
			}
		});

		jbrnew.addActionListener(this);
		jbrwinner1.addActionListener(this);
		jbrwinner2.addActionListener(this);

		jbrwinnertie.addActionListener(this);
		jbrwinner1.setForeground(MainConstants.AKA_COLOR_CP);
		jbrwinner2.setForeground(MainConstants.AO_COLOR_CP);
		jbremove.addActionListener(this);
		
	}
	
	/**
	 * Initializes the winner buttons
	 */
	private void initButtons() {
		jbwinner1 = new ResizeButtonFont(AnzeigeResource.getResourceString("winner_text")+" "+MainConstants.AKA_LABEL_TEXT);
		jbwinner2 = new ResizeButtonFont(AnzeigeResource.getResourceString("winner_text")+" "+MainConstants.AO_LABEL_TEXT);
		jbwinner1.setIcon(new ImageIcon("images/flag_red.gif"));
		jbwinner2.setIcon(new ImageIcon("images/flag_blue.gif"));
		jbwinner1.addActionListener(this);
		jbwinner2.addActionListener(this);
		jbwinner1.setForeground(MainConstants.AKA_COLOR_CP);
		jbwinner2.setForeground(MainConstants.AO_COLOR_CP);
		// Same rule as updateWriteModePosition; at construction mitschrift is null, so both
		// buttons start disabled.
		if (mitschrift != null && akax != 0 && akay != 0 && aox != 0
				&& aoy != 0 && xrel != 0 && yrel != 0) {
			jbwinner1.setEnabled(true);
			jbwinner2.setEnabled(true);
		} else {
			jbwinner1.setEnabled(false);
			jbwinner2.setEnabled(false);
		}
		
	}
	/**
	 * Initializes combobox nations
	 */
	private void initCBNations() {
		// Index 0 of every list is a blank entry, so list index i corresponds to NATIONS[i-1] and
		// NATIONSKURZ[i-1].
		cbnation.addItem("");
		cbnation2.addItem("");
		cbnationhelper.addItem("");		
		for (int i = 0; i < MainConstants.NATIONS.length; i++) {
			cbnation.addItem(MainConstants.NATIONS[i]);
			cbnation2.addItem(MainConstants.NATIONS[i]);
			cbnationhelper.addItem(MainConstants.NATIONSKURZ[i]);
		}
		cbnation.addItemListener(this);
		cbnation2.addItemListener(this);
	}
	/**
	 * Registers this panel as listener at the controller
	 */
	@Override
	public void registerPanel() {
		// Adds this frame to the controller's list for group 0; the frame is never removed from it
		// here, even when it is disposed.
		acontrol.getListeners(0).add(this);
	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public int getFontsizeakt() {
		return fontsizeakt;
	}
	
	public void setFontsizeakt(int fontsizeakt) {
		// Pushes the size to the main display and the combo, then saves it. Only the main
		// display's name font changes.
		this.fontsizeakt = fontsizeakt;
		anzeige.setNameFontSize(fontsizeakt);
		fontsize.setSelectedItem(fontsizeakt);
		AnzeigePropertiesHelper.setFontsizenames(""+fontsizeakt);
		AnzeigePropertiesHelper.saveAnzeigeProps();
	}

	public void setNationAka(String natkurz) {
		// Selecting index 0 first matters: setSelectedItem with a code that is not in the list
		// leaves the selection unchanged, so an unknown code such as "XYZ" ends at 0 and clears
		// the country instead of keeping the previous one.
		cbnationhelper.setSelectedIndex(0);
		cbnationhelper.setSelectedItem(natkurz);
		if (cbnationhelper.getSelectedIndex() > 0) {
			// Changing cbnation fires itemStateChanged, which sets the flag on both displays.
			cbnation.setSelectedIndex(cbnationhelper.getSelectedIndex());
		} else {
			cbnation.setSelectedIndex(0);
		}
	}

	public void setNationAo(String natkurz) {
		// Same lookup as setNationAka, applied to cbnation2.
		cbnationhelper.setSelectedIndex(0);
		cbnationhelper.setSelectedItem(natkurz);
		if (cbnationhelper.getSelectedIndex() > 0) {
			cbnation2.setSelectedIndex(cbnationhelper.getSelectedIndex());
		} else {
			cbnation2.setSelectedIndex(0);
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		// Every branch below is a separate if, so one event is checked against all of them. Menu
		// items are matched by their localized action command, and buttons are matched by source.
		Object source = event.getSource();
		String cmd = event.getActionCommand();

		if(cmd.equals(AnzeigeResource.getResourceString("main.menu.help.about")+" SET Point Panel WAKO LC")) {
			new Version();
		}
		if(cmd.equals(AnzeigeResource.getResourceString("nextfight.fullscreen.menu"))) {
			
			// Maximizes the main display, for the fullscreen menu entry.
			this.anzeige.setExtendedState(JFrame.MAXIMIZED_BOTH);
			}
		if(cmd.equals(AnzeigeResource.getResourceString("nextfight.menu.hideframeborder"))) {
		
			// setUndecorated is only allowed on a frame that is not displayable, so the display is
			// disposed first and shown again afterwards.
			this.anzeige.setVisible(false);
			this.anzeige.dispose();
			this.anzeige.setUndecorated(true);
			this.anzeige.setVisible(true);
			}
		if(cmd.equals(AnzeigeResource.getResourceString("nextfight.menu.showframeborder"))) {
		
			this.anzeige.setVisible(false);
			this.anzeige.dispose();
			this.anzeige.setUndecorated(false);
			this.anzeige.setVisible(true);
		}
		
		
		if(cmd.equals(AnzeigeResource.getResourceString("license.manager.title"))) {
			// After the license wizard, the license content is reloaded, names are pushed again
			// through bnames, and both titles are rebuilt with the new license text.
			LicenseHelper.openWizard();
			AnzeigeMaster.getInstance().initLicenseContent();
			bnames.doClick();
			setWindowTitle();
			anzeige.setWindowTitle();
		}
		
		if(cmd.equals(AnzeigeResource.getResourceString("main.menu.blackmode"))) {
			if(OptionWindow.optionShow(AnzeigeResource.getResourceString("blackmode.change.question"),this)==0) {
				// If the ao side is currently on the left of paka, the side is swapped back first,
				// so the rebuilt displays start from the default order.
				if(paka.getComponent(1).getForeground()==MainConstants.AO_COLOR_CP) {
					changeside.doClick();
				}
				AnzeigePropertiesHelper.setBackground("black");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				// Integer.valueOf makes sure the mode is removed as a value, not used as an index,
				// should the collection be a List.
				acontrol.getAllLists().remove(Integer.valueOf(mode));
				acontrol.getAllListsImp().remove(Integer.valueOf(mode));
				// Group 3 is also the score overview's, which keeps listening.
				if(mode==3) matchScoreOverview.registerPanel();
				// The background change also applies any resolution picked in cresol, because the
				// mode is re-read here.
				mode = cresol.getSelectedIndex()+1;
				anzeige.setVisible(false);
				anzeige.dispose();
				anzeige = new Anzeige(acontrol, mode, "SET Point Panel WAKO LC - Main Panel",false);
				// The old small display's content is removed from panelpointview so the new
				// instance draws into an empty host.
				panelpointview.removeAll();
				anzeigesmall.setVisible(false);
				anzeigesmall.dispose();
				anzeigesmall = new Anzeige(acontrol, 0, "SET Point Panel WAKO LC - Control Panel",true,panelpointview);
				panelpointview.repaint();
				// An empty field keeps the previous seconds; non-numeric text falls back to the
				// default match time.
				if (!tfsec.getText().trim().equals("")) {
					try {
						seconds = Integer.parseInt(tfsec.getText().trim());
					} catch (Exception e) {
						seconds = MatchtimeHelper.DEFAULT_MATCHTIME;
					}
				}
				// The rebuilt displays are then re-primed: 2 carries the seconds, 90 pushes the
				// names through update, 44 runs the full reset, and 41 follows.
				acontrol.notifyListeners(2, ""+seconds);
				acontrol.notifyListeners(90, "");
				acontrol.notifyListeners(44, "");
				acontrol.notifyListeners(41, "");
				// Re-selecting the current index fires no item event, so the selection moves to a
				// neighbour and back. That makes itemStateChanged push both flags onto the rebuilt
				// displays. At the last index the +1 throws IllegalArgumentException and the -1
				// neighbour is used instead.
				int lastflagindex = cbnation.getSelectedIndex();
				try {
					cbnation.setSelectedIndex(lastflagindex+1);
					cbnation.setSelectedIndex(lastflagindex);
				} catch (Exception e) {
					try {
						cbnation.setSelectedIndex(lastflagindex-1);
						cbnation.setSelectedIndex(lastflagindex);
					} catch (Exception e1) {
					}
				}
			}
		}
		if(cmd.equals(AnzeigeResource.getResourceString("main.menu.whitemode"))) {
			// The white mode is only offered when the simple-design property is "true"; otherwise
			// the command is ignored.
			if(AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) {
				if(OptionWindow.optionShow(AnzeigeResource.getResourceString("blackmode.change.question"),this)==0) {
					if(paka.getComponent(1).getForeground()==MainConstants.AO_COLOR_CP) {
						changeside.doClick();
					}
					AnzeigePropertiesHelper.setBackground("white");
					AnzeigePropertiesHelper.saveAnzeigeProps();
					acontrol.getAllLists().remove(Integer.valueOf(mode));
					acontrol.getAllListsImp().remove(Integer.valueOf(mode));
					// Group 3 is also the score overview's, which keeps listening.
					if(mode==3) matchScoreOverview.registerPanel();
					mode = cresol.getSelectedIndex()+1;
					anzeige.setVisible(false);
					anzeige.dispose();
					anzeige = new Anzeige(acontrol, mode, "SET Point Panel WAKO LC - Main Panel",false);
					panelpointview.removeAll();
					anzeigesmall.setVisible(false);
					anzeigesmall.dispose();
					anzeigesmall = new Anzeige(acontrol, 0, "SET Point Panel WAKO LC - Control Panel",true, panelpointview);
					panelpointview.repaint();
					if (!tfsec.getText().trim().equals("")) {
						try {
							seconds = Integer.parseInt(tfsec.getText().trim());
						} catch (Exception e) {
							seconds = MatchtimeHelper.DEFAULT_MATCHTIME;
						}
					}
					acontrol.notifyListeners(2, ""+seconds);
					acontrol.notifyListeners(90, "");
					acontrol.notifyListeners(44, "");
					acontrol.notifyListeners(41, "");
					// Same neighbour-and-back selection as in the black mode branch, so the flags
					// reach the rebuilt displays.
					int lastflagindex = cbnation.getSelectedIndex();
					try {
						cbnation.setSelectedIndex(lastflagindex+1);
						cbnation.setSelectedIndex(lastflagindex);
					} catch (Exception e) {
						try {
							cbnation.setSelectedIndex(lastflagindex-1);
							cbnation.setSelectedIndex(lastflagindex);
						} catch (Exception e1) {
						}
					}
				}
			}
		}
		if (source.equals(bresol)) {
			if(OptionWindow.optionShow(AnzeigeResource.getResourceString("resolution.change.question"),this)==0) {
				// Only the main display is rebuilt for the new resolution; the small display and
				// panelpointview stay as they are.
				acontrol.getAllLists().remove(Integer.valueOf(mode));
				acontrol.getAllListsImp().remove(Integer.valueOf(mode));
				// Group 3 is also the score overview's, which keeps listening.
				if(mode==3) matchScoreOverview.registerPanel();
				mode = cresol.getSelectedIndex()+1;
				anzeige.setVisible(false);
				anzeige.dispose();
				anzeige = new Anzeige(acontrol, mode, "SET Point Panel WAKO LC - Main Panel",false);
				if (!tfsec.getText().trim().equals("")) {
					try {
						seconds = Integer.parseInt(tfsec.getText().trim());
					} catch (Exception e) {
						seconds = MatchtimeHelper.DEFAULT_MATCHTIME;
					}
				}
				acontrol.notifyListeners(2, ""+seconds);
				acontrol.notifyListeners(90, "");
				acontrol.notifyListeners(44, "");
				acontrol.notifyListeners(41, "");
				int lastflagindex = cbnation.getSelectedIndex();
				try {
					cbnation.setSelectedIndex(lastflagindex+1);
					cbnation.setSelectedIndex(lastflagindex);
				} catch (Exception e) {
					try {
						cbnation.setSelectedIndex(lastflagindex-1);
						cbnation.setSelectedIndex(lastflagindex);
					} catch (Exception e1) {
					}
				}
			}
		}
		if (source.equals(bnames)) {
			// 90 makes update push names and font size to both displays; 91 is sent right after
			// it.
			acontrol.notifyListeners(90, "");
			acontrol.notifyListeners(91, "");
		}
		if (source.equals(bnamesclear)) {
			// 92 makes update clear the three input fields; 93 is sent right after it.
			acontrol.notifyListeners(92, "");
			acontrol.notifyListeners(93, "");
		}
		if (source.equals(bresetall)) {
			if(OptionWindow.optionShow(AnzeigeResource.getResourceString("reset.change.question"),this)==0) {
				// Resets the whole match after confirmation. 44 comes before 2, so update's full
				// reset runs before the new time is set; a running decision mode is also ended.
				if (!tfsec.getText().trim().equals("")) {
					try {
						seconds = Integer.parseInt(tfsec.getText().trim());
					} catch (Exception e) {
						seconds = MatchtimeHelper.DEFAULT_MATCHTIME;
					}
				}
				acontrol.notifyListeners(44, "");
				acontrol.notifyListeners(2, ""+seconds);
				acontrol.notifyListeners(41, "");
				stopRefereeDrawDecision();
				// Referee points are only kept when round scores are in use, so they are cleared
				// only in that case.
				if(AnzeigeMaster.getInstance().hasRoundScores()) {
					AnzeigeMaster.getInstance().getRefereesPoints().clear();
				}
			}
		}
		if (source.equals(bundo)) {
			if(OptionWindow.optionShow(AnzeigeResource.getResourceString("undo.change.question"),this)==0) {
				// Undo runs only after the question is confirmed with option 0.
				acontrol.notifyListeners(94, "");
			}
		}
		if (source.equals(changeside)) {
			acontrol.notifyListeners(97, "");
			
		}
		if (source.equals(changesidemp)) {
			acontrol.notifyListeners(98, "");
			
		}
		if (source.equals(changesidecp)) {
			acontrol.notifyListeners(126, "");
			
		}
		if (source.equals(bstart)) {
			// When the gamepad is enabled and gpp reports an assigned device that is not active,
			// starting needs confirmation; otherwise 0 is sent at once.
			if(gpp.checkStatusNotActiveAssigned()&&AnzeigePropertiesHelper.getPpenablegamepad().equals("true")) {
				if(OptionWindow.optionShow(AnzeigeResource.getResourceString("gamepad.start.time.inactive.warning"),this)==0) {
					acontrol.notifyListeners(0, "");
				}
			} else {
				acontrol.notifyListeners(0, "");
			}
			
		}
		if (source.equals(bstop)) {
			acontrol.notifyListeners(1, "");
		}
		if (source.equals(benchosen)) {
			// The clock is always stopped first. AMMA sends 269; otherwise 111 makes update raise
			// the round count by one and 112 makes update click jbrnew.
			if(AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
				bstop.doClick();
				acontrol.notifyListeners(269, "");
			} else {
				bstop.doClick();
				acontrol.notifyListeners(111, "");
				acontrol.notifyListeners(112, "");
			}
		}
		if(source.equals(btimer)) {
			// An empty countdown field does nothing. Non-numeric seconds or warn text throws
			// inside the try, so no clock opens.
			if(!tfsectimer.getText().trim().equals("")) {
				try {		
					SimpleClockComponent tensecclock = new SimpleClockComponent(7, acontrol, true,null);
					tensecclock.setLocation(anzeige.getLocation().x+(anzeige.getWidth()/2-tensecclock.getWidth()/2), anzeige.getLocation().y+(anzeige.getHeight()/2-tensecclock.getHeight()/2));
					tensecclock.setTime(Integer.parseInt(tfsectimer.getText()));
					tensecclock.setWarn(Integer.parseInt(tfsectimerwarn.getText()));
					tensecclock.setHeader("COUNTDOWN");
					tensecclock.reset();
					new SimpleClockPanel(tensecclock, null, "", null, 0);
					Thread counterThread = new Thread(tensecclock, "TimerClock");
					counterThread.start();
				} catch (Exception e) {
		
				}
			}
		}
		if(source.equals(tensec)) {
			try {		
				// Acts as a toggle: while a break clock is running, the click does nothing. A
				// finished or stopped break window is closed and replaced by a new one.
				boolean startclock = true;
				if(scpbreak!=null&&scpbreak.getClock().isClockRunning()) {
					startclock = false;
				}
				if(scpbreak!=null&&!scpbreak.getClock().isClockRunning()) {
					scpbreak.stopClock();
					scpbreak.closeClock();
					scpbreak.setVisible(false);
					scpbreak.dispose();
				}
				if(startclock) {
					sccbreak = new SimpleClockComponent(7, acontrol, true,null);
					sccbreak.setLocation(anzeige.getLocation().x+(anzeige.getWidth()/2-sccbreak.getWidth()/2), anzeige.getLocation().y+(anzeige.getHeight()/2-sccbreak.getHeight()/2));
					sccbreak.setHeader("BREAK");
					try {
						// An empty or non-numeric break-time property gives 60 seconds.
						if(!AnzeigePropertiesHelper.getPpwakobreaktime().equals("")) {
							sccbreak.setTime(Integer.parseInt(AnzeigePropertiesHelper.getPpwakobreaktime()));
						} else {
							sccbreak.setTime(60);
						}
					} catch (Exception e1) {
						sccbreak.setTime(60);
					}
					sccbreak.setWarn(10);
					sccbreak.setHeader("BREAK");
					sccbreak.reset();
					scpbreak = new SimpleClockPanel(sccbreak, null, "", null, 0);
					Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
					// The 300x150 window sits below and left of the screen's centre.
					scpbreak.setBounds((screenSize.width-300)/2-150, (screenSize.height-150)/2+150, 300, 150);
					Thread counterThread = new Thread(sccbreak, "10SecClock");
					counterThread.start();
				}
			} catch (Exception e) {
			}
		}
		if (source.equals(breset)) {
			if(OptionWindow.optionShow(AnzeigeResource.getResourceString("clock.change.question"),this)==0) {
				// BigDecimal accepts decimals: "90.5" gives seconds 90 through intValue, stores
				// "90.5" as the match time property and shows "90" in the field, while code 2
				// carries "90.5". An empty field sends "0.0" and leaves seconds unchanged.
				BigDecimal deci = new BigDecimal("0.0");
				if (!tfsec.getText().trim().equals("")) {
					try {
						deci = new BigDecimal(tfsec.getText().trim());
						seconds = deci.intValue();
						AnzeigePropertiesHelper.setMatchtime(tfsec.getText().trim());
						AnzeigePropertiesHelper.saveAnzeigeProps();
						tfsec.setText("" + seconds);
					} catch (Exception e) {
						// Non-numeric text restores the default match time in the field, the
						// property and the value sent with 2.
						seconds = MatchtimeHelper.DEFAULT_MATCHTIME;
						deci = new BigDecimal(""+seconds);
						AnzeigePropertiesHelper.setMatchtime(""+deci);
						AnzeigePropertiesHelper.saveAnzeigeProps();
						tfsec.setText(""+seconds);
					}
				}
				acontrol.notifyListeners(2, ""+deci);
			}
		}
		if (source.equals(bakaremove)) {
			// In muaythai live-scoring mode the click sends 3 through the controller of the frame
			// registered in the master, which the constructor set to this one. Other modes send 4,
			// then 41 and 202.
			if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
				AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(3, "");
				acontrol.notifyListeners(41, "");
			} else {
				acontrol.notifyListeners(4, "");
				acontrol.notifyListeners(41, "");
				acontrol.notifyListeners(202, "");
			}
		}
		if (source.equals(bakaremove2)) {
			// bakaremove2 sends 4 in live-scoring mode, the code bakaremove sends otherwise; the
			// other modes use 152.
			if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
				AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(4, "");
				acontrol.notifyListeners(41, "");
			} else {
				acontrol.notifyListeners(152, "");
				acontrol.notifyListeners(41, "");
				acontrol.notifyListeners(202, "");
			}
		}
		if (source.equals(bakareset)) {
			acontrol.notifyListeners(5, "");
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(baoremove)) {
			// Mirror of the aka branches: 6 or 7 in live-scoring mode, and 7 or 153 followed by 41
			// and 202 otherwise.
			if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
				AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(6, "");
				acontrol.notifyListeners(41, "");
			} else {
				acontrol.notifyListeners(7, "");
				acontrol.notifyListeners(41, "");
				acontrol.notifyListeners(202, "");
			}
		}
		if (source.equals(baoremove2)) {
			if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
				AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(7, "");
				acontrol.notifyListeners(41, "");
			} else {
				acontrol.notifyListeners(153, "");
				acontrol.notifyListeners(41, "");
				acontrol.notifyListeners(202, "");
			}
		}
		if (source.equals(baoreset)) {
			acontrol.notifyListeners(8, "");
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(bakawarningadd)) {
			// Exit counters use 128 to 131, each followed by 149.
			acontrol.notifyListeners(128, "");
			acontrol.notifyListeners(149, "");
		}
		if (source.equals(bakawarningremove)) {
			acontrol.notifyListeners(129, "");
			acontrol.notifyListeners(149, "");
		}
		if (source.equals(baowarningadd)) {
			acontrol.notifyListeners(130, "");
			acontrol.notifyListeners(149, "");
		}
		if (source.equals(baowarningremove)) {
			acontrol.notifyListeners(131, "");
			acontrol.notifyListeners(149, "");
		}
		if (source.equals(bakafouladd)) {
			// Warning counters use 132 to 135, each followed by 144. Muaythai mode adds 41 and 268
			// after each.
			acontrol.notifyListeners(132, "");
			acontrol.notifyListeners(144, "");
			if(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
				acontrol.notifyListeners(41, "");
				acontrol.notifyListeners(268, "");
			}
		}
		if (source.equals(bakafoulremove)) {
			acontrol.notifyListeners(133, "");
			acontrol.notifyListeners(144, "");
			if(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
				acontrol.notifyListeners(41, "");
				acontrol.notifyListeners(268, "");
			}
		}
		if (source.equals(baofouladd)) {
			acontrol.notifyListeners(134, "");
			acontrol.notifyListeners(144, "");
			if(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
				acontrol.notifyListeners(41, "");
				acontrol.notifyListeners(268, "");
			}
		}
		if (source.equals(baofoulremove)) {
			acontrol.notifyListeners(135, "");
			acontrol.notifyListeners(144, "");
			if(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
				acontrol.notifyListeners(41, "");
				acontrol.notifyListeners(268, "");
			}
		}
		if (source.equals(bakakdadd)) {
			// Knock-down counters use 171 to 174, each followed by 201.
			acontrol.notifyListeners(171, "");
			acontrol.notifyListeners(201, "");
		}
		if (source.equals(bakakdremove)) {
			acontrol.notifyListeners(172, "");
			acontrol.notifyListeners(201, "");
		}
		if (source.equals(baokdadd)) {
			acontrol.notifyListeners(173, "");
			acontrol.notifyListeners(201, "");
		}
		if (source.equals(baokdremove)) {
			acontrol.notifyListeners(174, "");
			acontrol.notifyListeners(201, "");
		}
		if (source.equals(bakakkadd)) {
			// Kick counts add with 180 or 182 and the text " manual kickcount"; removals use 181
			// or 183 with an empty text.
			acontrol.notifyListeners(180, " manual kickcount");
		}
		if (source.equals(bakakkremove)) {
			acontrol.notifyListeners(181, "");
		}
		if (source.equals(baokkadd)) {
			acontrol.notifyListeners(182, " manual kickcount");	
		}
		if (source.equals(baokkremove)) {
			acontrol.notifyListeners(183, "");
		}
		if (source.equals(bakaippon)) {
			// Manual judge points: J1 to J3 use 99 to 104, J4 and J5 use 234, 235, 238 and 239.
			// Each is followed by 41.
			acontrol.notifyListeners(99, " manual point");
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(bakanihon)) {
			acontrol.notifyListeners(100, " manual point");	
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(bakasanbon)) {
			acontrol.notifyListeners(101, " manual point");
			acontrol.notifyListeners(41, "");
		}
		//5 REFEREES
		if (source.equals(bakafour)) {
			acontrol.notifyListeners(234, " manual point");
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(bakafive)) {
			acontrol.notifyListeners(238, " manual point");
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(baoippon)) {
			acontrol.notifyListeners(102, " manual point");
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(baonihon)) {
			acontrol.notifyListeners(103, " manual point");	
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(baosanbon)) {
			acontrol.notifyListeners(104, " manual point");	
			acontrol.notifyListeners(41, "");
		}
		//5 REFEREES
		if (source.equals(baofour)) {
			acontrol.notifyListeners(235, " manual point");	
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(baofive)) {
			acontrol.notifyListeners(239, " manual point");		
			acontrol.notifyListeners(41, "");
		}
		
		
		if (source.equals(bakaipponm)) {
			// Removals for J1 to J3 use 105 to 110. The J4 and J5 removals below use 236, 237, 240
			// and 241 but carry the text " manual point".
			acontrol.notifyListeners(105, " remove manual point");
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(bakanihonm)) {
			acontrol.notifyListeners(106, " remove manual point");
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(bakasanbonm)) {
			acontrol.notifyListeners(107, " remove manual point");
			acontrol.notifyListeners(41, "");
		}
		//5 REFEREES
		if (source.equals(bakafourm)) {
			acontrol.notifyListeners(236, " manual point");
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(bakafivem)) {
			acontrol.notifyListeners(240, " manual point");
			acontrol.notifyListeners(41, "");
		}
		
		
		if (source.equals(baoipponm)) {
			acontrol.notifyListeners(108, " remove manual point");	
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(baonihonm)) {
			acontrol.notifyListeners(109, " remove manual point");
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(baosanbonm)) {
			acontrol.notifyListeners(110, " remove manual point");	
			acontrol.notifyListeners(41, "");
		}
		//5 REFEREES
		if (source.equals(baofourm)) {
			acontrol.notifyListeners(237, " manual point");	
			acontrol.notifyListeners(41, "");
		}
		if (source.equals(baofivem)) {
			acontrol.notifyListeners(241, " manual point");	
			acontrol.notifyListeners(41, "");
		}
		

		if (cmd.equals("deutsch")) {
			// Each language command shows the restart notice in the current language, then stores
			// the new language in the master and the properties; the text changes only after a
			// restart.
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("deutsch");
			AnzeigePropertiesHelper.setLanguage("deutsch");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		if (cmd.equals("czech")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("czech");
			AnzeigePropertiesHelper.setLanguage("czech");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		if (cmd.equals("english")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("english");
			AnzeigePropertiesHelper.setLanguage("english");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		if (cmd.equals("francais")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("francais");
			AnzeigePropertiesHelper.setLanguage("francais");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		if (cmd.equals("turkce")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("turkce");
			AnzeigePropertiesHelper.setLanguage("turkce");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("magyar")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("magyar");
			AnzeigePropertiesHelper.setLanguage("magyar");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		 
		if (cmd.equals("italiano")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("italiano");
			AnzeigePropertiesHelper.setLanguage("italiano");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		if (cmd.equals("russian")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("russian");
			AnzeigePropertiesHelper.setLanguage("russian");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		if (cmd.equals("nederlandse")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("nederlandse");
			AnzeigePropertiesHelper.setLanguage("nederlandse");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		if (cmd.equals("\u4e2d\u6587")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("\u4e2d\u6587");
			AnzeigePropertiesHelper.setLanguage("\u4e2d\u6587");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		if (cmd.equals("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac");
			AnzeigePropertiesHelper.setLanguage("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("espanol")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("espanol");
			AnzeigePropertiesHelper.setLanguage("espanol");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		if (cmd.equals("dansk")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("dansk");
			AnzeigePropertiesHelper.setLanguage("dansk");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		if (cmd.equals("portugu\u00eas")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("portugu\u00eas");
			AnzeigePropertiesHelper.setLanguage("portugu\u00eas");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}	
		
		if (cmd.equals("c\u0440\u043f\u0441\u043a\u0438")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("c\u0440\u043f\u0441\u043a\u0438");
			AnzeigePropertiesHelper.setLanguage("c\u0440\u043f\u0441\u043a\u0438");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}	
		
		if (cmd.equals("\u0641\u0627\u0631\u0633\u06cc")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("\u0641\u0627\u0631\u0633\u06cc");
			AnzeigePropertiesHelper.setLanguage("\u0641\u0627\u0631\u0633\u06cc");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}	
		if (cmd.equals("\u0639\u0631\u0628\u0649")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("\u0639\u0631\u0628\u0649");
			AnzeigePropertiesHelper.setLanguage("\u0639\u0631\u0628\u0649");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}	
		if (cmd.equals("rom\u00e2n\u0103")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLangueage("rom\u00e2n\u0103");
			AnzeigePropertiesHelper.setLanguage("rom\u00e2n\u0103");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}	
		/**
		 * ROUNDS
		 */
		if(source.equals(jbwinner1)) {
			// Without round scores, 250 is sent through the master's small display controller
			// before the winner is recorded.
			if(!AnzeigeMaster.getInstance().hasRoundScores()) {
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(250, "");
			}
			if (mitschrift != null) {
				// matchinfotext is built as "winner/aka:ao/wintype/"; for example aka 5, ao 3 and
				// win type "KO" give "1/5:3/KO/". The whole block is skipped while no record sheet
				// is set.
				String matchinfotext = "1";
				// When win types exist but none is chosen, a dialog containing the same combo lets
				// the operator pick one before the text is built.
				if(AnzeigeMaster.getInstance().hasWinTypes()&&cbwintypes.getSelectedIndex()==0) {
					OptionWindow.optionShowWinnerWintype(AnzeigeResource.getResourceString("winner_text")+" " +MainConstants.AKA_LABEL_TEXT+". Please select the type of Win", null, cbwintypes);
				}
				if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					int tenpmaka = 0;
					int tenpmao = 0;
					// In live-scoring mode the score part of the text uses the first two overview
					// entries and stays 0:0 when fewer than two exist. The record still gets the
					// display's points.
					ArrayList <Integer> scores = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getScoresMuaythails();
					if(scores.size()>1) {
						tenpmaka = scores.get(0);
						tenpmao = scores.get(1);
					}
					this.mitschrift.setPoints(akax, akay, aox, aoy,
							anzeige.getAkaPoints(), anzeige.getAoPoints());
					matchinfotext += "/"+tenpmaka+":"+tenpmao;
				}else {
					this.mitschrift.setPoints(akax, akay, aox, aoy,
							anzeige.getAkaPoints(), anzeige.getAoPoints());
					matchinfotext += "/"+anzeige.getAkaPoints()+":"+anzeige.getAoPoints();
				}
				this.mitschrift.setWinner(akax, akay, xrel, yrel);
				matchinfotext+="/"+cbwintypes.getSelectedItem()+"/";
				if(cbwintypes.getSelectedIndex() > 0) {
					// Combo index i maps to getWintypeID(i-1), because index 0 is the blank entry.
					// initWinTypes must list the types in the same order as those IDs.
					int id = AnzeigeMaster.getInstance().getWintypeID(cbwintypes.getSelectedIndex()-1);
					this.mitschrift.setWintype(akax, akay, aox, aoy,0, id);
					AnzeigeMaster.getInstance().setLastwintypeselected(id);
				} else {
					AnzeigeMaster.getInstance().setLastwintypeselected(-1);
				}
				acontrol.notifyListeners(155, "");
				acontrol.notifyListeners(265, cbwintypes.getSelectedItem().toString());
				// The small display is saved as log/pp_wakolc/<matchid>.jpg; live-scoring mode
				// also saves the frame's right half as <matchid>_2.jpg.
				ImageUtils.saveComponentAsImageFull(panelpointview, "log/pp_wakolc", anzeigesmall.getMatchid()+".jpg");
				if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					ImageUtils.saveFrameRightHalfAsImageFull(this, "log/pp_wakolc", anzeigesmall.getMatchid()+"_2.jpg");
				}
				acontrol.notifyListeners(215, matchinfotext);
				// The win type is reset to blank so the next match starts without one.
				if(cbwintypes.getSelectedIndex() > 0) {
					cbwintypes.setSelectedIndex(0);
				}
			}
		}
		if(source.equals(jbwinner2)) {
			if(!AnzeigeMaster.getInstance().hasRoundScores()) {
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(250, "");
			}
			if (mitschrift != null) {
				// Same flow as the aka winner, with "2" as the winner, ao coordinates for
				// setWinner, side 1 in setWintype, and codes 156 and 266.
				String matchinfotext = "2";
				if(AnzeigeMaster.getInstance().hasWinTypes()&&cbwintypes.getSelectedIndex()==0) {
					OptionWindow.optionShowWinnerWintype(AnzeigeResource.getResourceString("winner_text")+" " +MainConstants.AO_LABEL_TEXT+". Please select the type of Win", null, cbwintypes);
				}
				if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					int tenpmaka = 0;
					int tenpmao = 0;
					ArrayList <Integer> scores = AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getScoresMuaythails();
					if(scores.size()>1) {
						tenpmaka = scores.get(0);
						tenpmao = scores.get(1);
					}
					this.mitschrift.setPoints(akax, akay, aox, aoy,
							anzeige.getAkaPoints(), anzeige.getAoPoints());
					matchinfotext += "/"+tenpmaka+":"+tenpmao;
				}else {
					this.mitschrift.setPoints(akax, akay, aox, aoy,
							anzeige.getAkaPoints(), anzeige.getAoPoints());
					matchinfotext += "/"+anzeige.getAkaPoints()+":"+anzeige.getAoPoints();
				}	
				this.mitschrift.setWinner(aox, aoy, xrel, yrel);
				matchinfotext+="/"+cbwintypes.getSelectedItem()+"/";
				if(cbwintypes.getSelectedIndex() > 0) {
					int id = AnzeigeMaster.getInstance().getWintypeID(cbwintypes.getSelectedIndex()-1);
					this.mitschrift.setWintype(akax, akay, aox, aoy,1, id);
					AnzeigeMaster.getInstance().setLastwintypeselected(id);
				} else {
					AnzeigeMaster.getInstance().setLastwintypeselected(-1);
				}
				acontrol.notifyListeners(156, "");
				acontrol.notifyListeners(266, cbwintypes.getSelectedItem().toString());
				ImageUtils.saveComponentAsImageFull(panelpointview, "log/pp_wakolc", anzeigesmall.getMatchid()+".jpg");
				if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					ImageUtils.saveFrameRightHalfAsImageFull(this, "log/pp_wakolc", anzeigesmall.getMatchid()+"_2.jpg");
				}
				acontrol.notifyListeners(215, matchinfotext);
				if(cbwintypes.getSelectedIndex() > 0) {
					cbwintypes.setSelectedIndex(0);
				}
			}
		}
		// A round is added only while fewer rounds are recorded than configured. The tie button
		// needs one more free slot, so a tie never fills the last round. A non-numeric round
		// property throws NumberFormatException here.
		if(source.equals(this.jbrwinner1)&&Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds())>anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
			// Both displays record the same round so the two views stay in step; the round
			// component of the main display is updated first.
			anzeige.getMatchroundcomp().addRound(1, anzeige.getAkaPoints(), anzeige.getAoPoints());
			anzeige.getMatchroundcomp().updateRounds();
			anzeigesmall.getMatchroundcomp().addRound(1, anzeige.getAkaPoints(), anzeige.getAoPoints());
			anzeigesmall.getMatchroundcomp().updateRounds();
		}
		if(source.equals(this.jbrwinner2)&&Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds())>anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
			anzeige.getMatchroundcomp().addRound(2,  anzeige.getAkaPoints(), anzeige.getAoPoints());
			anzeige.getMatchroundcomp().updateRounds();
			anzeigesmall.getMatchroundcomp().addRound(2,  anzeige.getAkaPoints(), anzeige.getAoPoints());
			anzeigesmall.getMatchroundcomp().updateRounds();
		}
		if(source.equals(this.jbrwinnertie)&&Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds())>anzeigesmall.getMatchroundcomp().getRoundwinner().size()+1) {
			anzeige.getMatchroundcomp().addRound(0,  anzeige.getAkaPoints(), anzeige.getAoPoints());
			anzeige.getMatchroundcomp().updateRounds();
			anzeigesmall.getMatchroundcomp().addRound(0,  anzeige.getAkaPoints(), anzeige.getAoPoints());
			anzeigesmall.getMatchroundcomp().updateRounds();
		}
		// The first round is never removed; actual round 1 or lower leaves the click without
		// effect.
		if(source.equals(jbremove)&&(anzeige.getMatchroundcomp().getActualRound()>1)) {
			anzeige.getMatchroundcomp().removeLastRound();
			anzeige.getMatchroundcomp().updateRounds();
			anzeigesmall.getMatchroundcomp().removeLastRound();
			anzeigesmall.getMatchroundcomp().updateRounds();
			acontrol.notifyListeners(148, "Remove last round");
		}
		if(source.equals(jbrnew)) {
			// Example with 3 configured rounds and 1 recorded: 3 > 2, so a tie round is recorded
			// (the tie button's own guard passes for the same reason), and 145 and 197 follow. The
			// next click has 3 > 3 false and takes the else branch.
			if(anzeigesmall.getMatchroundcomp().getNumberOfRounds()>anzeigesmall.getMatchroundcomp().getRoundwinner().size()+1) {
				jbrwinnertie.doClick();
				acontrol.notifyListeners(145, "");
				acontrol.notifyListeners(197, "");
				// Queued with invokeLater, so the clock reset runs after the current event
				// handling has finished.
				Runnable runner = new Runnable() {
                    public void run() {
        				if (!tfsec.getText().trim().equals("")) {
        					try {
        						seconds = Integer.parseInt(tfsec.getText().trim());
        					} catch (Exception e) {
        						seconds = MatchtimeHelper.DEFAULT_MATCHTIME;
        					}
        				}
        				//AMMA: the third round runs 60 seconds
        				if (AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")&&anzeigesmall.getMatchroundcomp().getActualRound()==3) {
        					acontrol.notifyListeners(2, "60");
        				} else {
        					acontrol.notifyListeners(2, ""+seconds);
        				}
        				acontrol.notifyListeners(41, "");
        				if(AnzeigePropertiesHelper.getPpautostartnextround().contains("true")) {
        					tensec.doClick();
        				}
                    }
				};
	            SwingUtilities.invokeLater(runner);
			
			}else {
				// In AMMA mode the break starts automatically when the second round is the current
				// one, and no round is added.
				if(AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")&&(anzeigesmall.getMatchroundcomp().getRoundwinner().size()+1)==2) {
					if(AnzeigePropertiesHelper.getPpautostartnextround().contains("true")) {
						tensec.doClick();
					}
				}
				if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					// In live-scoring mode the final tie round is added once only the last slot is
					// left; 250 is then sent in either case.
					if(anzeigesmall.getMatchroundcomp().getNumberOfRounds()==anzeigesmall.getMatchroundcomp().getRoundwinner().size()+1) {
						anzeige.getMatchroundcomp().addRound(0,  anzeige.getAkaPoints(), anzeige.getAoPoints());
						anzeige.getMatchroundcomp().updateRounds();
						anzeigesmall.getMatchroundcomp().addRound(0,  anzeige.getAkaPoints(), anzeige.getAoPoints());
						anzeigesmall.getMatchroundcomp().updateRounds();
					}
					acontrol.notifyListeners(250,"");
				}
			}
			
		}
		/**
		 * END ROUNDS
		 */
		if(source.equals(expendHide)) {
			// Hiding rebuilds panelmain as 1x2 with only the control column and scoreboards;
			// expanding restores the 2x2 grid. Either way the choice is saved as the hide-options
			// property.
			if(psettings11.isVisible()) {
				expendHide.setIcon(new ImageIcon("images/application_side_expand.png"));	
				panelmain.removeAll();
				panelmain.setLayout(new GridLayout(1, 2));
				panelmain.add(panel);
				panelmain.add(jTabbedPanesb);
				psettings11.setVisible(false);
				hideControlPanel();
				panelmain.validate();
				AnzeigePropertiesHelper.setHideoptions("true");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				
			} else {
				expendHide.setIcon(new ImageIcon("images/application_side_contract.png"));	
				panelmain.removeAll();
				panelmain.setLayout(new GridLayout(2, 2));
				panelmain.add(panel);
				panelmain.add(jTabbedPanesb);
				panelmain.add(scpsettings1);
				panelmain.add(panelsettings);
				psettings11.setVisible(true);
				expandControlPanel();
				panelmain.validate();
				AnzeigePropertiesHelper.setHideoptions("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				
			}
			
		}
		if(source.equals(bsoundtest)) {
			acontrol.notifyListeners(42, "");
		}
		// Reacts both to the button and to the menu item with the same localized text.
		if(source.equals(bautoadjustgd)||cmd.equals(AnzeigeResource.getResourceString("general.autoadjust"))) {
			GrafikDeviceUtils.setExternalDeviceBounds(this.getAnzeigeMain());
		}
		if(cmd.equals("logo")) {
			new SettingsLogo(acontrol);
		}
		if(source.equals(bdecision)) {
			// Muaythai mode uses the score-based check; all other modes use the judge-draw check.
			if(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")) {
				startRefereeDrawDecisionMuaythai();
			} else {
				startRefereeDrawDecision();
			}
		}
		if(source.equals(bdecisionrunning)) {

			stopRefereeDrawDecision();
		}
		if(source.equals(bakainjurytimeadd)) {
			
			// Each click changes the side's medical time by one second and sends the new value:
			// 222 and 223 for aka, 224 and 225 for ao.
			setAkainjurytimeact(getAkainjurytimeact()+1);
			setTextInjuryTimeAka();
			acontrol.notifyListeners(222, ""+getAkainjurytimeact());
		}
		if(source.equals(bakainjurytimeremove)&&getAkainjurytimeact()>0) {
			
			setAkainjurytimeact(getAkainjurytimeact()-1);
			setTextInjuryTimeAka();
			acontrol.notifyListeners(223, ""+getAkainjurytimeact());
		}
		if(source.equals(baoinjurytimeadd)) {
			
			setAoinjurytimeact(getAoinjurytimeact()+1);
			setTextInjuryTimeAo();
			acontrol.notifyListeners(224, ""+getAoinjurytimeact());
		}
		if(source.equals(baoinjurytimeremove)&&getAoinjurytimeact()>0) {
	
			setAoinjurytimeact(getAoinjurytimeact()-1);
			setTextInjuryTimeAo();
			acontrol.notifyListeners(225, ""+getAoinjurytimeact());
		}
		if(source.equals(bstartinjurytimeaka)) {
			// When time counts up, a clock opens only while the used time is below
			// INJURYTIME_DEFAULT; it starts from the used seconds and counts towards the default.
			// In both modes the match clock is stopped with 1 first.
			if(AnzeigePropertiesHelper.getTimeincrease().equals("true")) {
				if(getAkainjurytimeact()<MainConstants.INJURYTIME_DEFAULT) {
				try {		
					acontrol.notifyListeners(1, "");
					if(scpmedicalred!=null) {
						if(scpmedicalred.getClock().isClockRunning()) {
							scpmedicalred.stopClock();
						}
						scpmedicalred.closeClock();
						scpmedicalred.setVisible(false);
						scpmedicalred.dispose();
					}
					sccmedicalred = new SimpleClockComponent(7, acontrol, true,MainConstants.AKA_COLOR_CP);
					// The red clock sits 200 px above the main display's centre, and the blue one
					// 200 px below, so both can show at once.
					sccmedicalred.setLocation(anzeige.getLocation().x+(anzeige.getWidth()/2-sccmedicalred.getWidth()/2), anzeige.getLocation().y-200+(anzeige.getHeight()/2-sccmedicalred.getHeight()/2));
					sccmedicalred.setSecoundsact(getAkainjurytimeact());
					sccmedicalred.setSecoundsstart(MainConstants.INJURYTIME_DEFAULT);
					sccmedicalred.setHeader("Medical Time".toUpperCase());
					sccmedicalred.setWarn(0);
					sccmedicalred.setTimeValue();
					sccmedicalred.repaintClock();
					scpmedicalred = new SimpleClockPanel(sccmedicalred, this, MainConstants.AKA_LABEL_TEXT,MainConstants.AKA_COLOR_CP,-150);
					acontrol.notifyListeners(226, ""+getAkainjurytimeact());
					Thread counterThread = new Thread(sccmedicalred, "Injury Timer");
					counterThread.start();
				} catch (Exception e) {
		
				}}
			} else {
				// In countdown mode a clock opens only while time is left, and it starts from the
				// remaining seconds.
				if(getAkainjurytimeact()>0)
					try {		
						acontrol.notifyListeners(1, "");
						if(scpmedicalred!=null) {
							if(scpmedicalred.getClock().isClockRunning()) {
								scpmedicalred.stopClock();
							}
							scpmedicalred.closeClock();
							scpmedicalred.setVisible(false);
							scpmedicalred.dispose();
						}
						sccmedicalred = new SimpleClockComponent(7, acontrol, true,MainConstants.AKA_COLOR_CP);
						sccmedicalred.setLocation(anzeige.getLocation().x+(anzeige.getWidth()/2-sccmedicalred.getWidth()/2), anzeige.getLocation().y-200+(anzeige.getHeight()/2-sccmedicalred.getHeight()/2));
						sccmedicalred.setTime(getAkainjurytimeact());
						sccmedicalred.setHeader("Medical Time".toUpperCase());
						sccmedicalred.setWarn(0);
						sccmedicalred.reset();
						scpmedicalred = new SimpleClockPanel(sccmedicalred, this, MainConstants.AKA_LABEL_TEXT,MainConstants.AKA_COLOR_CP,-150);
						acontrol.notifyListeners(226, ""+getAkainjurytimeact());
						Thread counterThread = new Thread(sccmedicalred, "Injury Timer");
						counterThread.start();
					} catch (Exception e) {
			
					}
			}
		}
		if(source.equals(bstartinjurytimeao)) {
			// Same rules as the aka side, sending 227 and placing the window below the centre.
			if(AnzeigePropertiesHelper.getTimeincrease().equals("true")) {
				if(getAoinjurytimeact()<MainConstants.INJURYTIME_DEFAULT) {
				try {	
					acontrol.notifyListeners(1, "");
					if(scpmedicalblue!=null) {
						if(scpmedicalblue.getClock().isClockRunning()) {
							scpmedicalblue.stopClock();
						}
						scpmedicalblue.closeClock();
						scpmedicalblue.setVisible(false);
						scpmedicalblue.dispose();
					}
					sccmedicalblue = new SimpleClockComponent(7, acontrol, true,MainConstants.AO_COLOR_CP);
					sccmedicalblue.setLocation(anzeige.getLocation().x+(anzeige.getWidth()/2-sccmedicalblue.getWidth()/2), anzeige.getLocation().y+200+(anzeige.getHeight()/2-sccmedicalblue.getHeight()/2));
					sccmedicalblue.setSecoundsact(getAoinjurytimeact());
					sccmedicalblue.setSecoundsstart(MainConstants.INJURYTIME_DEFAULT);
					sccmedicalblue.setHeader("Medical Time".toUpperCase());
					sccmedicalblue.setWarn(0);	
					sccmedicalblue.setTimeValue();
					sccmedicalblue.repaintClock();
					scpmedicalblue = new SimpleClockPanel(sccmedicalblue, this, MainConstants.AO_LABEL_TEXT,MainConstants.AO_COLOR_CP,150);
					acontrol.notifyListeners(227, ""+getAoinjurytimeact());
					Thread counterThread = new Thread(sccmedicalblue, "Injury Timer");
					counterThread.start();
				} catch (Exception e) {
				
				}}
			} else {
				if(getAoinjurytimeact()>0)
					try {	
						acontrol.notifyListeners(1, "");
						if(scpmedicalblue!=null) {
							if(scpmedicalblue.getClock().isClockRunning()) {
								scpmedicalblue.stopClock();
							}
							scpmedicalblue.closeClock();
							scpmedicalblue.setVisible(false);
							scpmedicalblue.dispose();
						}
						sccmedicalblue = new SimpleClockComponent(7, acontrol, true,MainConstants.AO_COLOR_CP);
						sccmedicalblue.setLocation(anzeige.getLocation().x+(anzeige.getWidth()/2-sccmedicalblue.getWidth()/2), anzeige.getLocation().y+200+(anzeige.getHeight()/2-sccmedicalblue.getHeight()/2));
						sccmedicalblue.setTime(getAoinjurytimeact());
						sccmedicalblue.setWarn(0);
						sccmedicalblue.setHeader("Medical Time".toUpperCase());
						sccmedicalblue.reset();
						scpmedicalblue = new SimpleClockPanel(sccmedicalblue, this, MainConstants.AO_LABEL_TEXT,MainConstants.AO_COLOR_CP,150);
						acontrol.notifyListeners(227, ""+getAoinjurytimeact());
						Thread counterThread = new Thread(sccmedicalblue, "Injury Timer");
						counterThread.start();
					} catch (Exception e) {
					
					}
			}
		}
		if (source.equals(bprotestaka)) {
			try {
				// A protest window opens only when none is visible for that side. The aka window
				// covers the top half of the main display.
				if(pcpaka==null||!pcpaka.isVisible()) {
					ProtestComponentVR protestclock = new ProtestComponentVR(acontrol, true,1,anzeige.getWidth(),anzeige.getHeight()/2);
					protestclock.setLocation(anzeige.getLocation().x, anzeige.getLocation().y);
					pcpaka = new ProtestClockPanel(protestclock,1);
					Thread counterThread = new Thread(protestclock, "protestClockaka");
					counterThread.start();
					// When both sides protest, both windows take normal size; a single window goes
					// fullscreen.
					if(pcpao!=null&&pcpao.isVisible()) {
						pcpaka.setNormalSize();
						pcpao.setNormalSize();
					} else {
						pcpaka.setFullScreen();
					}
				}
			} catch (Exception e) {
	
			}
		}
		if (source.equals(bprotestao)) {
			try {		
				if(pcpao==null||!pcpao.isVisible()) {	
					ProtestComponentVR protestclock = new ProtestComponentVR(acontrol, true,2,anzeige.getWidth(),anzeige.getHeight()/2); 
					// The ao window starts at the vertical middle of the main display, covering
					// the bottom half.
					protestclock.setLocation(anzeige.getLocation().x, anzeige.getLocation().y+anzeige.getHeight()/2);
					pcpao = new ProtestClockPanel(protestclock,2);
					Thread counterThread = new Thread(protestclock, "protestClockao");
					counterThread.start();
					if(pcpaka!=null&&pcpaka.isVisible()) {
						pcpaka.setNormalSize();
						pcpao.setNormalSize();
					} else {
						pcpao.setFullScreen();
					}
				}
			} catch (Exception e) {
	
			}
		}
	}
	
	/**
	 * Halves the height and adds HIDE_ADD_DIFF, which expandControlPanel takes back. The frame is
	 * then maximized, so the size matters once it is restored.
	 */
	private void hideControlPanel() {
		Point locpoint = getLocation();
		// Example: a height of 1000 becomes 550, and expandControlPanel turns 550 back into
		// (550-50)*2 = 1000. An odd height loses one pixel: 1001 becomes 550 and then 1000.
		setSize(getWidth(), (getHeight()/2)+HIDE_ADD_DIFF);
		setLocation(locpoint);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
	}
	private void expandControlPanel() {
		Point locpoint = getLocation();
		// Reverses hideControlPanel and re-applies the look and feel, because the settings panels
		// come back into view.
		setSize(getWidth(), (getHeight()-HIDE_ADD_DIFF)*2);
		setLocation(locpoint);
		this.initLookAndFeel();
		setExtendedState(JFrame.MAXIMIZED_BOTH);
	}
	
	private void showStartClockButton() {
		// Swaps the only child of pclockstartstop; the space handler and the F-keys depend on this
		// single-child rule.
		pclockstartstop.removeAll();
		pclockstartstop.add(bstart);
		bstart.repaint();
		pclockstartstop.repaint();
	}
	
	private void showStopClockButton() {
		pclockstartstop.removeAll();
		pclockstartstop.add(bstop);
		bstop.repaint();
		pclockstartstop.repaint();
	}
	
	private void showDecisionButton() {
		// revalidate is needed here because the child is exchanged, so the layout must be redone
		// before repainting.
		pdecision.removeAll();
		pdecision.add(bdecision);
		bdecision.repaint();
		pdecision.revalidate();
		pdecision.repaint();
	}
	
	private void showDecisionButtonRunning() {
		pdecision.removeAll();
		pdecision.add(bdecisionrunning);
		bdecisionrunning.repaint();
		pdecision.revalidate();
		pdecision.repaint();
	}

	@Override
	public void update(int event, String message) {
		// Code 0 (sent by bstart) locks the time, reset and resolution controls and the new-round
		// button while the clock runs, and ends any decision mode.
		if (event == 0) {
			showStopClockButton();
			breset.setEnabled(false);
			tfsec.setEnabled(false);
			bresetall.setEnabled(false);
			bresol.setEnabled(false);
			lclockrunning.setIcon(new ImageIcon("images/clock_running.gif"));
			jbrnew.setEnabled(false);
			stopRefereeDrawDecision();
		}
		if (event == 1) {
			// Code 1 (sent by bstop) unlocks the same controls and clears the running icon.
			showStartClockButton();
			breset.setEnabled(true);
			tfsec.setEnabled(true);
			bresetall.setEnabled(true);
			bresol.setEnabled(true);
			lclockrunning.setIcon(null);
			jbrnew.setEnabled(true);
		}
		if (event == 2) {
			// Code 2 shows the start button and unlocks the controls, but leaves the time field's
			// enabled state as it was.
			showStartClockButton();
			breset.setEnabled(true);
			bresetall.setEnabled(true);
			bresol.setEnabled(true);
			jbrnew.setEnabled(true);
		}
		if (event == 44) {
			// Code 44 is the full match reset. Medical times are reset before their labels are
			// redrawn, and the match history, AMMA round scores and referee points are cleared.
			showStartClockButton();
			breset.setEnabled(true);
			tfsec.setEnabled(true);
			bresetall.setEnabled(true);
			bresol.setEnabled(true);
			jbrnew.setEnabled(true);
			stopRefereeDrawDecision();
			initInjuryTimeStart();
			setTextInjuryTimeAka();
			setTextInjuryTimeAo();
			AnzeigeMaster.getInstance().setDecisionadvantage(0);
			acontrol.notifyListeners(87, "");
			AnzeigeMaster.getInstance().getMatchhistory().clear();
			AnzeigeMaster.getInstance().getAmmaroundscores().clear();
			AnzeigeMaster.getInstance().clearRefereePointsRed();
			AnzeigeMaster.getInstance().clearRefereePointsBlue();
		}
		if (event == 145) {
			// Like code 1, but leaves the running icon and the new-round button untouched.
			showStartClockButton();
			breset.setEnabled(true);
			tfsec.setEnabled(true);
			bresetall.setEnabled(true);
			bresol.setEnabled(true);
		}
		if (event == 90) {
			// The selected font size is read from the combo, applied to the main display's names,
			// and saved together with the names pushed to both displays.
			fontsizeakt = Integer.parseInt(fontsize.getSelectedItem().toString());
			anzeige.setNameFontSize(fontsizeakt);
			anzeige.setNames(taaka.getText().trim(), taao.getText().trim(),tfcategory.getText().trim());
			anzeigesmall.setNames(taaka.getText().trim(), taao.getText().trim(),tfcategory.getText().trim());
			AnzeigePropertiesHelper.setFontsizenames(""+fontsizeakt);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		if (event == 127) {
			anzeige.setNameFontSize(fontsizeakt);
			anzeige.setNames("NO VALID LICENSE", "NO VALID LICENSE","");
			anzeigesmall.setNames("NO VALID LICENSE", "NO VALID LICENSE","");
		}
		// Clears only the input fields; the displays are not changed here.
		if (event == 92) {
			taaka.setText("");
			taao.setText("");
			tfcategory.setText("");
		}
		// 126 always mirrors the rows, and 97 does so only when simple design is "false". For
		// example, with simple design "true", 97 leaves this panel as it is while 126 still swaps
		// it.
		if ((event == 126 || event == 97)
				&& (event != 97 || AnzeigePropertiesHelper.getPpusesimpledesign().equals("false"))) {
			// Child 1 still has the aka colour, so the rows are rebuilt with ao on the left.
			// Adding a component to its own parent moves it to the end, which is why re-adding
			// pinjurytime's children in the new order reorders them without removeAll.
			if(paka.getComponent(1).getForeground()==MainConstants.AKA_COLOR_CP) {
				paka.removeAll();
				pminus.removeAll();
				pakas.removeAll();
				paos.removeAll();
				pbuttons.removeAll();
				pbuttonsrw.removeAll();
				if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
				{
					paka.add(baofive);
					paka.add(baofour);
				}
				paka.add(baosanbon);
				paka.add(baonihon);
				paka.add(baoippon);
				paka.add(lpoints);
				paka.add(bakaippon);
				paka.add(bakanihon);
				paka.add(bakasanbon);
				if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
				{
					paka.add(bakafour);
					paka.add(bakafive);
				}
				if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
				{
					paka.add(baofivem);
					paka.add(baofourm);
				}
				paka.add(baosanbonm);
				paka.add(baonihonm);
				paka.add(baoipponm);
				paka.add(lpoints2);
				paka.add(bakaipponm);
				paka.add(bakanihonm);
				paka.add(bakasanbonm);
				if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
				{
					paka.add(bakafourm);
					paka.add(bakafivem);
				}
				pminus.add(baoremove2);
				pminus.add(baoremove);
				pminus.add(lminus);
				pminus.add(bakaremove);
				pminus.add(bakaremove2);
				
				// true places the aka controls on the right in the sanction rows, the minus row
				// and the takedown row.
				addSanctionComponents(true);
				
				pinjurytime.add(baoinjurytimeremove);
				pinjurytime.add(baoinjurytimeadd);
				pinjurytime.add(bstartinjurytimeao);
				pinjurytime.add(laoinjurytime);
				
				pinjurytime.add(linjurytime);
				pinjurytime.add(lakainjurytime);
				pinjurytime.add(bstartinjurytimeaka);
				pinjurytime.add(bakainjurytimeadd);
				pinjurytime.add(bakainjurytimeremove);

				pbuttonsrw.add(lround);
				pbuttonsrw.add(jbrnew);
				pbuttonsrw.add(jbremove);
				pbuttonsrw.add(lnorounds);
				pbuttonsrw.add(cbnorounds);
				
				// The winner buttons swap places too; the win type combo is re-added only when win
				// types exist.
				pbuttons.add(jbwinner2);
				pbuttons.add(jbwinner1);
				if(AnzeigeMaster.getInstance().hasWinTypes()) {
					pbuttons.add(cbwintypes);
				}

				panel.revalidate();
				panel.repaint();
					
			} else {
				// The opposite case: the rows go back to the default order with aka on the left.
				paka.removeAll();
				pakas.removeAll();
				paos.removeAll();
				pbuttons.removeAll();
				pbuttonsrw.removeAll();
				if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
				{
					paka.add(bakafive);
					paka.add(bakafour);
				}
				paka.add(bakasanbon);
				paka.add(bakanihon);
				paka.add(bakaippon);
				paka.add(lpoints);
				paka.add(baoippon);
				paka.add(baonihon);
				paka.add(baosanbon);
				if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
				{
					paka.add(baofour);
					paka.add(baofive);
				}
				if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
				{
					paka.add(bakafivem);
					paka.add(bakafourm);
				}
				paka.add(bakasanbonm);
				paka.add(bakanihonm);
				paka.add(bakaipponm);
				paka.add(lpoints2);
				paka.add(baoipponm);
				paka.add(baonihonm);
				paka.add(baosanbonm);
				if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true"))
				{
					paka.add(baofourm);
					paka.add(baofivem);
				}

				pminus.add(bakaremove2);
				pminus.add(bakaremove);
				pminus.add(lminus);
				pminus.add(baoremove);
				pminus.add(baoremove2);
				
				addSanctionComponents(false);
				
				
				pinjurytime.add(bakainjurytimeremove);
				pinjurytime.add(bakainjurytimeadd);
				pinjurytime.add(bstartinjurytimeaka);
				pinjurytime.add(lakainjurytime);
				
				pinjurytime.add(linjurytime);
				pinjurytime.add(laoinjurytime);
				pinjurytime.add(bstartinjurytimeao);
				pinjurytime.add(baoinjurytimeadd);
				pinjurytime.add(baoinjurytimeremove);
				
				pbuttonsrw.add(lround);
				pbuttonsrw.add(jbrnew);
				pbuttonsrw.add(jbremove);
				pbuttonsrw.add(lnorounds);
				pbuttonsrw.add(cbnorounds);
				
				pbuttons.add(jbwinner1);
				pbuttons.add(jbwinner2);
				if(AnzeigeMaster.getInstance().hasWinTypes()) {
					pbuttons.add(cbwintypes);
				}
				
				panel.revalidate();
				panel.repaint();
			}
			// After the swap, flags that the main display lost are set again from the country
			// combos.
			updateSelectedCountries();
		}
		if (event == 43) {
			// Code 43 stops the clock exactly as the stop button does, including its
			// notifications.
			bstop.doClick();
		}
		if (event == 179) {
			// After a mode change the sanction rows are rebuilt for the current side, which is
			// read from paka's child 1, and the title is refreshed to the new mode.
			pakas.removeAll();
			paos.removeAll();
			if(paka.getComponent(1).getForeground()==MainConstants.AKA_COLOR_CP) {
				addSanctionComponents(false);
			} else {
				addSanctionComponents(true);
			}
			
			panel.revalidate();
			panel.repaint();
			if(AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
				jTabbedPanesb.setSelectedIndex(1);
			}
			setWindowTitle();
		}
		if (event == 189) {
			// Deferred with invokeLater, so the modal question opens after the current
			// notification returns. It only appears in embedded mode with the auto-winner-popup
			// property set to "true"; answering 0 records the aka winner.
			SwingUtilities.invokeLater(new Runnable() {
                    @Override
					public void run() {
                    	if(embedded&&AnzeigePropertiesHelper.getPpautowinnerpopup().equals("true")) {
							if(AnzeigeMaster.getInstance().hasWinTypes()) {
								if(OptionWindow.optionShowWinnerWintype(AnzeigeResource.getResourceString("winner_text")+" " +MainConstants.AKA_LABEL_TEXT+". "+AnzeigeResource.getResourceString("general.question.save.winner"), null, cbwintypes)==0) {
									jbwinner1.doClick();
								}
							} else {
								if(OptionWindow.optionShow(AnzeigeResource.getResourceString("winner_text")+" " +MainConstants.AKA_LABEL_TEXT+"\n"+AnzeigeResource.getResourceString("general.question.save.winner"), null)==0) {
									jbwinner1.doClick();
								}
							}
                    	}
                    }
            });

		}
		if (event == 190) {
			// Same as 189, for the ao winner.
			SwingUtilities.invokeLater(new Runnable() {
                    @Override
					public void run() {
                    	if(embedded&&AnzeigePropertiesHelper.getPpautowinnerpopup().equals("true")) {
	                    	if(AnzeigeMaster.getInstance().hasWinTypes()) {
								if(OptionWindow.optionShowWinnerWintype(AnzeigeResource.getResourceString("winner_text")+" " +MainConstants.AO_LABEL_TEXT+". "+AnzeigeResource.getResourceString("general.question.save.winner"), null, cbwintypes)==0) {
									jbwinner2.doClick();
								}
							} else {
								if(OptionWindow.optionShow(AnzeigeResource.getResourceString("winner_text")+" " +MainConstants.AO_LABEL_TEXT+"\n"+AnzeigeResource.getResourceString("general.question.save.winner"), null)==0) {
									jbwinner2.doClick();
								}
							}
                    	}
                    }
            });
		}
		
		if (event == 191) {
			if(AnzeigePropertiesHelper.getPpautostartnextround().equals("true")) {
				// doClick does nothing on a disabled button, so jbrnew is enabled first; it is
				// disabled while the clock runs.
				if(!this.jbrnew.isEnabled()) {
					this.jbrnew.setEnabled(true);
				}
				this.jbrnew.doClick();
			}
		}
		if (event == 271 || event == 112) {
			// 112 follows 111 from the extra-time button. jbrnew is not enabled first here, so the
			// click has no effect while jbrnew is disabled.
			jbrnew.doClick();
		}
		if (event == 203) {
			if(AnzeigePropertiesHelper.getPpwakodrawdecisionmode().equals("true")) {
				bdecision.setEnabled(true);
				bdecisionrunning.setEnabled(true);
			} else {
				bdecision.setEnabled(false);
				bdecisionrunning.setEnabled(false);
			}
		}
		
		if (event == 204) {
			// Decision mode ends by itself once no judge with a draw score remains, but only
			// outside the two muaythai modes.
			if(!AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")&&!AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")&&AnzeigeMaster.getInstance().isDecisionmode()&&anzeigesmall.getJudgePointsComponent().getRefereeDrawEnd().size()==0) {
				bdecisionrunning.doClick();
			}
		}
		if (event == 213) {
			if(AnzeigePropertiesHelper.getPpwakolcenabledirectpoints().equals("true")) {
				enableScoreButtons();
			} else {
				disableScoreButtons();
			}
		}
		if (event == 228) {
			if(!AnzeigeMaster.getInstance().isDecisionmode()) {
				try {
					// Starts the draw decision when a code 228 arrives and decision mode is off;
					// failures are printed instead of passed on.
					bdecision.doClick();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		// 270 sets the number of rounds, 111 (extra time) adds one
		if (event == 270 || event == 111) {
			try {
				// Example: 3 selected and event 111 give 4. 111 at 20 asks for 21, which is not in
				// the list, so the selection stays. A changed selection fires cbnorounds'
				// listener, which saves the property and sends 151.
				cbnorounds.setSelectedItem(event == 111 ? (Integer) cbnorounds.getSelectedItem() + 1 : Integer.parseInt(message));
			} catch (NumberFormatException e) {
			}
		}
	}

	public static void main(String[] args) {
		// The master must exist before the frame, because the constructor calls
		// AnzeigeMaster.getInstance(). The version check then runs on its own thread while the
		// license screen opens.
		new AnzeigeMaster(false);
		new AnzeigeControlPanel(false,-1);
		System.out.println("Check for SOFTWARE updates...");
		Thread versioncheckthread = new Thread(new VersionCheckerTask());
		versioncheckthread.start();
		new SETLicenseInformationScreen(null);
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		Object source = event.getSource();
		// itemStateChanged runs for both the deselect and the select event of one change, so the
		// property or the flags are set twice per change.
		if (source.equals(this.cbtextoption)) {
			if(this.cbtextoption.getSelectedIndex() == 0) {
				AnzeigePropertiesHelper.setPpfixedtext("false");
			} else {
				AnzeigePropertiesHelper.setPpfixedtext("true");
			}
			AnzeigePropertiesHelper.saveAnzeigeProps();
		} else {
			if (cbnation.getSelectedIndex() > 0) {
				// Index i above 0 maps to NATIONSKURZ[i-1]; the blank entry clears the side's text
				// instead of setting a flag.
				anzeige.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
				anzeigesmall.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
			} else {
				anzeige.setAkaText("");
				anzeigesmall.setAkaText("");
			}
			
			if (cbnation2.getSelectedIndex() > 0) {
				anzeige.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
				anzeigesmall.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
			} else {
				anzeige.setAoText("");
				anzeigesmall.setAoText("");
			}
		}
		// The score overview HTML is rebuilt after either combo changes.
		matchScoreOverview.getScoresHtml();
	}
	
	public void setMatchtime(String matchtime) {
		// Saves the value and shows the stored property text, not the argument, in tfsec.
		AnzeigePropertiesHelper.setMatchtime(matchtime);
		AnzeigePropertiesHelper.saveAnzeigeProps();
		tfsec.setText(AnzeigePropertiesHelper.getMatchtime());
	}
	
	public void setRounds(String rounds) {
		try {
			// The property is saved before it is parsed, so a non-numeric value is stored while
			// the combo stays unchanged.
			AnzeigePropertiesHelper.setPpnumberofrounds(rounds);
			AnzeigePropertiesHelper.saveAnzeigeProps();
			cbnorounds.setSelectedItem(Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()));
		} catch (NumberFormatException e) {
			
		}
	}
	public void updateSelectedCountries() {
		// Flags are only re-applied for a side whose main-display holder has no icon, so a flag
		// that is already shown is not set again.
		if (cbnation.getSelectedIndex() > 0&&anzeige.getAka().getIcon()==null) {
			anzeige.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
			anzeigesmall.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
		}
		if (cbnation2.getSelectedIndex() > 0&&anzeige.getAo().getIcon()==null) {
			anzeige.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
			anzeigesmall.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
		}	
		matchScoreOverview.getScoresHtml();
	}
	

	public void updateWriteModePosition(IDrawRecord mitschrift, int akax, int akay, int aox, int aoy, int xrel, int yrel) {
		// Winner buttons are enabled only when the record is non-null and all six coordinates are
		// non-zero; any zero, such as xrel = 0, keeps both disabled.
		this.mitschrift = mitschrift;
		this.akax = akax;
		this.akay = akay;
		this.aox = aox;
		this.aoy = aoy;
		this.xrel = xrel;
		this.yrel = yrel;
		if (mitschrift != null && akax != 0 && akay != 0 && aox != 0
				&& aoy != 0 && xrel != 0 && yrel != 0) {
			jbwinner1.setEnabled(true);
			jbwinner2.setEnabled(true);
		} else {
			jbwinner1.setEnabled(false);
			jbwinner2.setEnabled(false);
		}
	}
	
	public boolean isAkaRightSide() {
		// Child 1 of paka has the aka colour only in the default order, so true means the rows are
		// mirrored with aka on the right.
		if(paka.getComponent(1).getForeground()==MainConstants.AKA_COLOR_CP) {
			return false;
		}
		return true;
	}
	
	public void disableWinnerButtons() {
		jbwinner1.setEnabled(false);
		jbwinner2.setEnabled(false);
	}
	
	private void addSanctionComponents(boolean akaonright) {
		//Shows the +/- Button
		if(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")||AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {
			// Muaythai and savate hide the minus row. AMMA still refills it with the takedown
			// buttons at the end, but the row stays hidden if a hiding flag is also set.
			pminus.setVisible(false);
		} else {
			pminus.setVisible(true);
		}
		//Set Text under ++ -+
		if(AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")||AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")||AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")||AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {
			lminus.setText("Penalty");
		} else if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
			lminus.setText("Point");
		} else {
			lminus.setText("Minus Point");
		}
		//Injury time is hidden in GAMMA mode
		if(AnzeigePropertiesHelper.getPpwakolcenablegammamode().equals("true")) {
			pinjurytime.setVisible(false);
		} else {
			pinjurytime.setVisible(true);
		}
		//Sanction lines for light contact, otherwise protest buttons
		if(!AnzeigePropertiesHelper.getPpwakolcenablek1mode().equals("true")&&!AnzeigePropertiesHelper.getPpwakolcenabletotalcombatmode().equals("true")&&!AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")&&!AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")&&!AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")&&!AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")&&!AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")&&!AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {
			if(AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true")) {
				paos.setLayout(new GridLayout(2, 5,1,1));
				if(!akaonright) {
					pakas.add(bakawarningremove);
					pakas.add(bakawarningadd);
					pakas.add(lwarnings);
					pakas.add(baowarningadd);
					pakas.add(baowarningremove);
					paos.add(bakafoulremove);
					paos.add(bakafouladd);
					paos.add(lfouls);
					paos.add(baofouladd);
					paos.add(baofoulremove);
					paos.add(bakakdremove);
					paos.add(bakakdadd);
					paos.add(lkd);
					paos.add(baokdadd);
					paos.add(baokdremove);
				} else {
					pakas.add(baowarningremove);
					pakas.add(baowarningadd);
					pakas.add(lwarnings);
					pakas.add(bakawarningadd);
					pakas.add(bakawarningremove);
					paos.add(baofoulremove);
					paos.add(baofouladd);
					paos.add(lfouls);
					paos.add(bakafouladd);
					paos.add(bakafoulremove);
					paos.add(baokdremove);
					paos.add(baokdadd);
					paos.add(lkd);
					paos.add(bakakdadd);
					paos.add(bakakdremove);
				}
			} else {
				paos.setLayout(new GridLayout(1, 2,1,1));
				if(!akaonright) {
					paos.add(bprotestaka);
					paos.add(bprotestao);
				} else {
					paos.add(bprotestao);
					paos.add(bprotestaka);
				}
			}
		}
		//Show lines for points if K1/NKL
		if((AnzeigePropertiesHelper.getPpwakolcenablek1mode().equals("true"))||AnzeigePropertiesHelper.getPpwakolcenabletotalcombatmode().equals("true")||AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true")||AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true")||AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true")||AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")||AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true")) {
			// GridLayout ignores the column count when rows are non-zero: five buttons and a label
			// fill one row of 5, and the ten cells in live-scoring mode fill 2 rows of 5.
			paos.setLayout(new GridLayout(1, 2,1,1));
			if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
				paos.setLayout(new GridLayout(2, 2,1,1));	
			}
			if(!akaonright) {
				pakas.add(bakakdremove);
				pakas.add(bakakdadd);
				pakas.add(lkd);
				pakas.add(baokdadd);
				pakas.add(baokdremove);
				paos.add(bakafoulremove);
				paos.add(bakafouladd);
				paos.add(lfouls);
				paos.add(baofouladd);
				paos.add(baofoulremove);
				if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					paos.add(bakawarningremove);
					paos.add(bakawarningadd);
					paos.add(lwarnings);
					paos.add(baowarningadd);
					paos.add(baowarningremove);
				}
			} else {
				pakas.add(baokdremove);
				pakas.add(baokdadd);
				pakas.add(lkd);
				pakas.add(bakakdadd);
				pakas.add(bakakdremove);
				paos.add(baofoulremove);
				paos.add(baofouladd);
				paos.add(lfouls);
				paos.add(bakafouladd);
				paos.add(bakafoulremove);
				if(AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
					paos.add(baowarningremove);
					paos.add(baowarningadd);
					paos.add(lwarnings);
					paos.add(bakawarningadd);
					paos.add(bakawarningremove);
				}
			}
		}
		// Full contact is not in the previous two checks, so only this block fills its rows:
		// warnings in pakas, and knock-downs plus kick counts in a 2x5 paos.
		if(AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")) {
			paos.setLayout(new GridLayout(2, 5,1,1));
			if(!akaonright) {
				pakas.add(bakafoulremove);
				pakas.add(bakafouladd);
				pakas.add(lfouls);
				pakas.add(baofouladd);
				pakas.add(baofoulremove);
				paos.add(bakakdremove);
				paos.add(bakakdadd);
				paos.add(lkd);
				paos.add(baokdadd);
				paos.add(baokdremove);
				paos.add(bakakkremove);
				paos.add(bakakkadd);
				paos.add(lkk);
				paos.add(baokkadd);
				paos.add(baokkremove);
			} else {
				pakas.add(baofoulremove);
				pakas.add(baofouladd);
				pakas.add(lfouls);
				pakas.add(bakafouladd);
				pakas.add(bakafoulremove);
				paos.add(baokdremove);
				paos.add(baokdadd);
				paos.add(lkd);
				paos.add(bakakdadd);
				paos.add(bakakdremove);
				paos.add(baokkremove);
				paos.add(baokkadd);
				paos.add(lkk);
				paos.add(bakakkadd);
				paos.add(bakakkremove);
			}
		} 
		// AMMA replaces the minus row with the takedown start and stop buttons; other modes
		// rebuild the minus row ordered by side. Callers must empty pakas and paos first, because
		// this method only adds to them.
		if(AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")) {
			pminus.removeAll();
			pminus.add(btakedowntimer);
			pminus.add(btakedownstop);
			pminus.repaint();
			pminus.revalidate();
		} else {
			pminus.removeAll();
			if(!akaonright) {
				pminus.add(bakaremove2);
				pminus.add(bakaremove);
				pminus.add(lminus);
				pminus.add(baoremove);
				pminus.add(baoremove2);
			} else {
				pminus.add(baoremove2);
				pminus.add(baoremove);
				pminus.add(lminus);
				pminus.add(bakaremove);
				pminus.add(bakaremove2);
			}
			pminus.repaint();
			pminus.revalidate();
		}
	}
	private void startRefereeDrawDecision() {
		System.out.println("Decision mode status: "+" Mode enabled:"+AnzeigePropertiesHelper.getPpwakodrawdecisionmode().equals("true")+" Round:"+anzeigesmall.getMatchroundcomp().getActualRound()+"/"+anzeigesmall.getMatchroundcomp().getNumberOfRounds()+" Seconds left:"+anzeigesmall.getClock().getSecoundsact()+" IsClockRunning:"+anzeigesmall.getClock().isRunningTrue());
		logcomp.appendCustomText("Decision mode status: "+" Mode enabled:"+AnzeigePropertiesHelper.getPpwakodrawdecisionmode().equals("true")+" Round:"+anzeigesmall.getMatchroundcomp().getActualRound()+"/"+anzeigesmall.getMatchroundcomp().getNumberOfRounds()+" Seconds left:"+anzeigesmall.getClock().getSecoundsact()+" IsClockRunning:"+anzeigesmall.getClock().isRunningTrue());
		// Decision mode starts only when the property is on, the last round is the current one,
		// the clock stands at 0 and is not running.
		if(AnzeigePropertiesHelper.getPpwakodrawdecisionmode().equals("true")&&anzeigesmall.getMatchroundcomp().getNumberOfRounds()==anzeigesmall.getMatchroundcomp().getActualRound()&&anzeigesmall.getClock().getSecoundsact()==0&&!anzeigesmall.getClock().isRunningTrue()) {
			ArrayList<Integer> refswithdraw = anzeigesmall.getJudgePointsComponent().getRefereeDrawEnd();
			for (int i = 0; i < refswithdraw.size(); i++) {
				System.out.println("Judge with draw scores: Judge "+String.valueOf(refswithdraw.get(i)));
				logcomp.appendCustomText("Judge with draw scores: Judge "+String.valueOf(refswithdraw.get(i)));
			}
			if(refswithdraw.size()>0) {
				AnzeigeMaster.getInstance().setDecisionmode(true);
				showDecisionButtonRunning();
				String reftext = "";
				// For judges [1, 3] the text becomes " J1  J3 ", which is shown in the protest
				// window and the fade popup.
				for (int i = 0; i < refswithdraw.size(); i++) {
					reftext+=" J"+String.valueOf(refswithdraw.get(i))+" ";
				}
				AnzeigeMaster.getInstance().showProtestWindow(anzeige.getLocation().x, anzeige.getLocation().y, reftext);
				AnzeigeMaster.getInstance().showFadeMessagePopupGeneral("Judge Decision "+reftext);
			} else {
				AnzeigeMaster.getInstance().closeProtestWindow();
				AnzeigeMaster.getInstance().hideFadeMessagePopupGeneral();
				System.out.println("No Judge with draw scores!");
				logcomp.appendCustomText("No Judge with draw scores!");
				anzeigesmall.getJudgePointsComponent().getRefereeDrawEndPrint();
				logcomp.appendCustomText("Calculate Winner again...");
				// With no draw judge, the winner is calculated again with 45. The seconds are 0 by
				// the entry condition, so the value sent is 0/1000 = "0".
				acontrol.notifyListeners(45,anzeigesmall.getClock().getSecoundsact()/1000+"");
			}
		} else {
			AnzeigeMaster.getInstance().closeProtestWindow();
			AnzeigeMaster.getInstance().hideFadeMessagePopupGeneral();
			System.out.println("Decision mode not able to start, not needed at the moment!");
			logcomp.appendCustomText("Decision mode not able to start, not needed at the moment!");
		}
	}
	private void startRefereeDrawDecisionMuaythai() {
		System.out.println("Decision mode status: "+" Mode enabled:"+AnzeigePropertiesHelper.getPpwakodrawdecisionmode().equals("true")+" Round:"+anzeigesmall.getMatchroundcomp().getActualRound()+"/"+anzeigesmall.getMatchroundcomp().getNumberOfRounds()+" Seconds left:"+anzeigesmall.getClock().getSecoundsact()+" IsClockRunning:"+anzeigesmall.getClock().isRunningTrue()+" Score:"+anzeigesmall.getAkaPoints()+":"+anzeigesmall.getAoPoints());
		logcomp.appendCustomText("Decision mode status: "+" Mode enabled:"+AnzeigePropertiesHelper.getPpwakodrawdecisionmode().equals("true")+" Round:"+anzeigesmall.getMatchroundcomp().getActualRound()+"/"+anzeigesmall.getMatchroundcomp().getNumberOfRounds()+" Seconds left:"+anzeigesmall.getClock().getSecoundsact()+" IsClockRunning:"+anzeigesmall.getClock().isRunningTrue()+" Score:"+anzeigesmall.getAkaPoints()+":"+anzeigesmall.getAoPoints());
		// Adds one condition to the judge-draw rules, an equal score on the small display; instead
		// of listing judges, it clears referee points when round scores are in use.
		if(AnzeigePropertiesHelper.getPpwakodrawdecisionmode().equals("true")&&anzeigesmall.getMatchroundcomp().getNumberOfRounds()==anzeigesmall.getMatchroundcomp().getActualRound()&&anzeigesmall.getClock().getSecoundsact()==0&&!anzeigesmall.getClock().isRunningTrue()&&anzeigesmall.getAkaPoints()==anzeigesmall.getAoPoints()) {
			AnzeigeMaster.getInstance().setDecisionmode(true);
			showDecisionButtonRunning();
			if(AnzeigeMaster.getInstance().hasRoundScores()) {
				AnzeigeMaster.getInstance().getRefereesPoints().clear();
			}
		} else {
			AnzeigeMaster.getInstance().closeProtestWindow();
			AnzeigeMaster.getInstance().hideFadeMessagePopupGeneral();
			System.out.println("Decision mode not able to start, not needed at the moment!");
			logcomp.appendCustomText("Decision mode not able to start, not needed at the moment!");
		}
	}
	private void stopRefereeDrawDecision() {
		// Turns decision mode off, closes its windows and puts the idle button back; the start
		// button, a full reset and code 44 all call it.
		AnzeigeMaster.getInstance().setDecisionmode(false);
		AnzeigeMaster.getInstance().closeProtestWindow();
		AnzeigeMaster.getInstance().hideFadeMessagePopupGeneral();
		showDecisionButton();
	}
	
	private void enableScoreButtons() {
		// The same 24 buttons are switched in both methods: judge points and their removals for
		// five referees, plus the kick-count buttons.
		bakaippon.setEnabled(true);
		bakanihon.setEnabled(true);
		bakasanbon.setEnabled(true);
		baoippon.setEnabled(true);
		baonihon.setEnabled(true);
		baosanbon.setEnabled(true);
		bakakkadd.setEnabled(true);
		baokkadd.setEnabled(true);
		bakaipponm.setEnabled(true);
		bakanihonm.setEnabled(true);
		bakasanbonm.setEnabled(true);
		baoipponm.setEnabled(true);
		baonihonm.setEnabled(true);
		baosanbonm.setEnabled(true);
		bakakkremove.setEnabled(true);
		baokkremove.setEnabled(true);
		bakafour.setEnabled(true);
		bakafive.setEnabled(true);
		bakafourm.setEnabled(true);
		bakafivem.setEnabled(true);
		baofour.setEnabled(true);
		baofive.setEnabled(true);
		baofourm.setEnabled(true);
		baofivem.setEnabled(true);
	}
	
	private void disableScoreButtons() {
		
		bakaippon.setEnabled(false);
		bakanihon.setEnabled(false);
		bakasanbon.setEnabled(false);
		baoippon.setEnabled(false);
		baonihon.setEnabled(false);
		baosanbon.setEnabled(false);
		bakakkadd.setEnabled(false);
		baokkadd.setEnabled(false);
		bakaipponm.setEnabled(false);
		bakanihonm.setEnabled(false);
		bakasanbonm.setEnabled(false);
		baoipponm.setEnabled(false);
		baonihonm.setEnabled(false);
		baosanbonm.setEnabled(false);
		bakakkremove.setEnabled(false);
		baokkremove.setEnabled(false);
		bakafour.setEnabled(false);
		bakafive.setEnabled(false);
		bakafourm.setEnabled(false);
		bakafivem.setEnabled(false);
		baofour.setEnabled(false);
		baofive.setEnabled(false);
		baofourm.setEnabled(false);
		baofivem.setEnabled(false);
	}

	private void enableDrawDecisonButtons() {
		bdecision.setEnabled(true);
		bdecisionrunning.setEnabled(true);
	}
	
	private void disableDrawDecisionButtons() {
		bdecision.setEnabled(false);
		bdecisionrunning.setEnabled(false);
	}

	private void initWinTypes() {
		// Entries follow the key iteration order of the master's win type map after the blank
		// entry; the winner handlers expect getWintypeID to use the same order.
		Iterator<Integer> it = AnzeigeMaster.getInstance().getWintypes().keySet().iterator();
		cbwintypes.addItem("");
		while(it.hasNext()) {
			int key = it.next();
			cbwintypes.addItem(AnzeigeMaster.getInstance().getWintypes().get(key));
		}
	}
	
	public int getAkainjurytimeact() {
		return akainjurytimeact;
	}

	public void setAkainjurytimeact(int akainjurytimeact) {
		this.akainjurytimeact = akainjurytimeact;
	}

	public int getAoinjurytimeact() {
		return aoinjurytimeact;
	}

	public void setAoinjurytimeact(int aoinjurytimeact) {
		this.aoinjurytimeact = aoinjurytimeact;
	}

	public void setTextInjuryTimeAka() {
		// DateUtils.getInjuryClock formats the stored seconds for the label.
		lakainjurytime.setText(DateUtils.getInjuryClock(getAkainjurytimeact()));
	}
	
	public void setTextInjuryTimeAo() {
		laoinjurytime.setText(DateUtils.getInjuryClock(getAoinjurytimeact()));
	}
	
	private void initInjuryTimeStart() {
		// When time counts up, used time starts at 0; in countdown mode each side starts with
		// INJURYTIME_DEFAULT.
		if(AnzeigePropertiesHelper.getTimeincrease().equals("true")) {
			akainjurytimeact = 0;
			aoinjurytimeact = 0;
		} else {
			akainjurytimeact = MainConstants.INJURYTIME_DEFAULT;
			aoinjurytimeact = MainConstants.INJURYTIME_DEFAULT;
		}
	}
	public MatchScoreOverview getMatchScoreOverview() {
		return matchScoreOverview;
	}

	public MainMenuAnzeige getMainmenu() {
		return mainmenu;
	}
	public void setLanzeigesmallpointtableText(String text) {
		int namefontsize = 12;
		try {
			// The table font is a third of the name font size, for example 60 gives 20. A
			// non-numeric property keeps 12.
			namefontsize = Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())/3;
		} catch (Exception e) {
		}
		Font font = new Font("Dialog", Font.BOLD, namefontsize);
		lanzeigesmallpointtable.setFont(font);
		lanzeigesmallpointtable.setText(text);
		lanzeigesmallpointtable.repaint();
	}
	
	/**
	 * Replaces what lies between the time span's opening tag and the first "</span>" after it.
	 * "<html>A<span id='time'>1:00</span>B" with "0:59" becomes "<html>A<span
	 * id='time'>0:59</span>B". The text is read now and written later on the event thread, so a
	 * text set in between is overwritten.
	 */
	public void setPointTableTime(String time) {
		String text = lanzeigesmallpointtable.getText();
		SwingUtilities.invokeLater(()-> {
			try {
				if(text.indexOf("<span id='time'>")>-1) {
					// The +7 skips the seven characters of "</span>", so the text after the
					// closing tag is kept unchanged.
					lanzeigesmallpointtable.setText(text.substring(0,text.indexOf("<span id='time'>"))+"<span id='time'>"+time +"</span>"+ text.substring(text.indexOf("</span>", text.indexOf("<span id='time'>"))+7));
				}
			} catch (Exception e) {
			}
		});
	}

	public SimpleClockComponent getScctakedowntimer() {
		return scctakedowntimer;
	}

	public void setScctakedowntimer(SimpleClockComponent scctakedowntimer) {
		this.scctakedowntimer = scctakedowntimer;
	}


	public SimpleClockComponent getSccmedicalred() {
		return sccmedicalred;
	}


	public void setSccmedicalred(SimpleClockComponent sccmedicalred) {
		this.sccmedicalred = sccmedicalred;
	}


	public SimpleClockComponent getSccmedicalblue() {
		return sccmedicalblue;
	}


	public void setSccmedicalblue(SimpleClockComponent sccmedicalblue) {
		this.sccmedicalblue = sccmedicalblue;
	}


	public LogComponent getLogcomp() {
		return logcomp;
	}
	public void addSettingsPanel(JPanel panel, ImageIcon icon, String title) {
		// The panel is wrapped in a scroll pane and appended after the six fixed tabs, so the
		// first added tab gets index 6.
		this.jTabbedPane1.addTab(title, icon, new JScrollPane(panel));
	}
}
