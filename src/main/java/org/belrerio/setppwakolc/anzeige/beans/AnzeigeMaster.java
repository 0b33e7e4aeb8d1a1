/*
 * Central singleton that holds the point panel's shared state and wires its subsystems together.
 * It loads the properties, verifies the license, picks the UI language, starts an embedded Jetty
 * server for the referee scoring endpoints, and keeps referee devices, referee scores, windows and
 * match data that other classes reach through getInstance(). Both constructors assign the static
 * instance first and then run the same startup sequence, because the init methods look the object
 * up through getInstance(). Referee devices are stored as one semicolon-separated property string
 * and reloaded at startup. Per-referee scores arrive in the red and blue maps, and
 * countScoreRed/countScoreBlue turn the recent entries into a result vector.
 */
package org.belrerio.setppwakolc.anzeige.beans;

import com.fazecast.jSerialComm.SerialPort;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseParam;

import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.UIManager;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.NCSARequestLog;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.servlet.ServletHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.belrerio.setppwakolc.anzeige.Anzeige;
import org.belrerio.setppwakolc.anzeige.AnzeigeControlPanel;
import org.belrerio.setppwakolc.anzeige.ShowInfoScreen;
import org.belrerio.setppwakolc.anzeige.components.ProtestComponent;
import org.belrerio.setppwakolc.anzeige.components.RefereePointsWindow;
import org.belrerio.setppwakolc.anzeige.components.RefereeVoteWindow;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.matchtime.MatchtimeHelper;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppwakolc.anzeige.utils.DateUtils;
import org.belrerio.setppwakolc.anzeige.utils.FehlerFenster;
import org.belrerio.setppwakolc.anzeige.utils.HostName;
import org.belrerio.setppwakolc.anzeige.utils.LicenseHelper;
import org.belrerio.setppwakolc.anzeige.utils.LicensePopup;
import org.belrerio.setppwakolc.anzeige.utils.Passwort;
import org.belrerio.setppwakolc.server.servlet.MatchScoreTableServlet;
import org.belrerio.setppwakolc.server.servlet.SETPPClickerScores;
import org.belrerio.setppwakolc.server.servlet.SETPPScorelogServlet;
import org.belrerio.setppwakolc.server.servlet.ScoringAuthServlet;
import org.belrerio.setppwakolc.server.servlet.ScoringCheckstatusServlet;
import org.belrerio.setppwakolc.server.servlet.ScoringServlet;
import org.belrerio.setppwakolc.server.servlet.webapp.amma.ScoringWebAppPairServlet;
import org.belrerio.setppwakolc.server.servlet.webapp.amma.ScoringWebAppScoreServlet;
import org.belrerio.setppwakolc.server.servlet.webapp.amma.ScoringWebAppScoreServletHJ;
import org.belrerio.setppwakolc.server.servlet.webapp.amma.ScoringWebAppScoreServletLive;
import org.belrerio.setppwakolc.server.servlet.webapp.amma.ScoringWebAppScoreServletLiveComment;
import org.belrerio.setppwakolc.server.servlet.webapp.amma.ScoringWebAppScoreServletLiveUpdate;
import org.belrerio.setppwakolc.server.servlet.webapp.muaythai.ScoringWebAppPairServletMT;
import org.belrerio.setppwakolc.server.servlet.webapp.muaythai.ScoringWebAppScoreServletMT;
import org.belrerio.setppwakolc.server.servlet.webapp.muaythai.ScoringWebAppScoreServletTieCheckerMT;
import org.belrerio.setppwakolc.server.servlet.webapp.muaythai.ScoringWebAppScoreServletTieVoteMT;
import org.belrerio.setppwakolc.swing.components.FadeMessagePopup;

public class AnzeigeMaster {

	/**
	 * Set by both constructors; getInstance() returns null until one of them has run, and a later
	 * construction replaces the earlier instance.
	 */
	private static AnzeigeMaster anzmaster;
	private Properties anzeigeprops = new Properties();
	private LicenseParam licenceParam;
	private LicenseManager licenseManager;
	private LicenseContent licenseContent;
	public final static String SUBJECT = "SET POINT PANEL WAKO LC";
	/**
	 * Static and shared by all instances; it starts as the English bundle and is replaced only by
	 * actualizeResourceBundle or setResourceBundle.
	 */
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle("languages.english_ppwakolc");
	private String langueage = "";
	private Server server;
	private Anzeige anzeige;
	private Anzeige anzeigebig;
	/**
	 * Stays -1 until generateRandomPin runs, which both constructors do.
	 */
	private int pin = -1;
	/**
	 * Keyed by the device IMEI, so a second entry with the same IMEI replaces the first;
	 * saveRefereesToProps writes the map back to the properties.
	 */
	private TreeMap<String, ScoringAuthObject> referees = new TreeMap<String, ScoringAuthObject>();
	/**
	 * Defaults to 8080; the embedded constructor replaces it, and startJettyServer and every URL
	 * builder read it, so the server and the advertised URLs always share one port.
	 */
	private int SERVER_PORT = 8080;
	private TreeMap<Integer, ScoringObject> refereesPoints = new TreeMap<Integer, ScoringObject>();
	private boolean decisionmode = false; // true...Show Decision Window; false...Show Points
	private RefereePointsWindow refereePointsWindow;
	private RefereeVoteWindow refereeVoteWindow;
	private Point refereeWindowLocation; // for window ref Points
	private Point refereeVoteWindowLocation; // for window Ref Vote
	private FadeMessagePopup fadmspopred;
	private FadeMessagePopup fadmspopblue;
	private FadeMessagePopup fadmspopgeneral;
	/**
	 * Keyed by win type id; getWintypeID and getWintypeText address entries by their position in
	 * ascending key order, not by id.
	 */
	private TreeMap<Integer, String> wintypes = new TreeMap<Integer, String>();
	private ProtestComponent protestclock;
	private SerialPort serialPort = null;
	private SerialPort serialPortVscoring = null;
	/**
	 * The serial settings are kept as strings here and are only stored and returned by this class.
	 */
	private String serialBaudRate = "9600";
	private String serialStopBits = "1";
	private String serialDataBits = "8";
	private String serialParity = "0";
	private String serialPortName = "";
	private HashMap<Integer, Integer> matchtime = new HashMap<Integer, Integer>(); // K... Round, V...Matchtime in Seconds
	private Object ath1;
	private Object ath2;
	private Object club1;
	private Object club2;
	private Object nat1;
	private Object nat2;
	private Object cat;
	private LicenseContent templicensecontent;
	private ShowInfoScreen showinfoscreen;
	private ShowInfoScreen showinfoscreenjury;
	/**
	 * -1 means no win type has been selected yet.
	 */
	private int lastwintypeselected = -1;
	private AnzeigeControlPanel acp;
	private ArrayList<String> refcodes = new ArrayList<>();
	private ArrayList<String> refnames = new ArrayList<>();
	private TreeMap<Integer, ArrayList<String>> matchhistory = new TreeMap<Integer, ArrayList<String>>(); // K...Referee Nr., V...Kommentare des Richters
	private HashMap<Integer, String> ammaroundscores = new HashMap<Integer, String>();
	private int decisionadvantage = 0;
	private boolean isembedded = false;
	/**
	 * Keyed by referee number and read by countScoreRed; the blue map below plays the same role
	 * for countScoreBlue.
	 */
	private TreeMap<Integer, ScoringObject> refereesPointsRed = new TreeMap<Integer, ScoringObject>();
	private TreeMap<Integer, ScoringObject> refereesPointsBlue = new TreeMap<Integer, ScoringObject>();
	
	/**
	 * Main Constructor when Standalone PP is used  
	 * 
	 * @param isembedded
	 */
	public AnzeigeMaster(boolean isembedded){
		
		// Must come before the init calls, because initLicenseManager, initLicenseContent,
		// checkLicense and actualizeResourceBundle reach this object through getInstance();
		// assigned later, they would see null or an older instance.
		anzmaster = this;
		this.isembedded = isembedded;
		
		// Properties are read first so the language and the referee devices below come from the
		// file; if the file can't be read, defaults are set instead.
		anzmaster.loadProps();
		// Order matters: the manager is built from the param, the content is verified by the
		// manager, and checkLicense inspects that content.
		anzmaster.initLicenseParam();
		anzmaster.initLicenseManager();
		anzmaster.initLicenseContent();		
		anzmaster.checkLicense();
		anzmaster.initLanguage();
		// A startup failure is shown in an error window and does not stop the constructor, so the
		// pin and referee list are still set up.
		anzmaster.startJettyServer();
		anzmaster.generateRandomPin();
		// Adds the persisted devices to the referee map without clearing it.
		anzmaster.loadRefereesFromProps();
		
	}
	
	/**
	 * Main Constructor when Embedded PP is used
	 * 
	 * @param anzeigeprops
	 * @param server
	 * @param port
	 * @param templicensecontent
	 */
	public AnzeigeMaster(Properties anzeigeprops, Server server, int port, LicenseContent templicensecontent){
		
		anzmaster = this;
		isembedded = true;
		// startJettyServer builds a new server only when this one is null or not running;
		// otherwise this reference is replaced by a fresh server on the given port.
		this.server = server;
		SERVER_PORT = port;
		// getLicenseContent falls back to this content, so checkLicense shows no popup when it is
		// non-null, even if this instance's own verification fails.
		this.templicensecontent = templicensecontent;
		
		// The caller's properties object is used as is; no file is read in embedded mode.
		anzmaster.setAnzeigeprops(anzeigeprops);		
		anzmaster.initLicenseParam();
		anzmaster.initLicenseManager();
		anzmaster.initLicenseContent();		
		anzmaster.checkLicense();
		anzmaster.initLanguage();
		anzmaster.startJettyServer();
		anzmaster.generateRandomPin();
		anzmaster.loadRefereesFromProps();
		
	}
	
	/**
	 * Returns Singleton of AnzeigeMaster
	 * 
	 * @return AnzeigeMaster
	 */
	public static AnzeigeMaster getInstance(){
		
		return anzmaster;
		
	}
	
	public LicenseContent getTemplicensecontent() {
		return templicensecontent;
	}


	public void setTemplicensecontent(LicenseContent templicensecontent) {
		this.templicensecontent = templicensecontent;
	}	
	
	public Properties getAnzeigeprops() {
		return anzeigeprops;
	}

	public void initLanguage(){
		
		// setLangueage ignores null or empty values, so an unset language leaves the field "" and
		// the bundle English.
		setLangueage(AnzeigePropertiesHelper.getLanguage());
		
	}
	
	public void setAnzeigeprops(Properties wkvprops) {
		this.anzeigeprops = wkvprops;
	}
	
	/**
	 * Reads a path relative to the working directory into the existing Properties object, so
	 * loaded keys are added to or replace any already present.
	 */
	public void loadProps(){
		
		try {
			
			FileInputStream fis = new FileInputStream("props/set.properties");
			anzeigeprops.load(fis);
			fis.close();
			
		} catch (Exception e) {
			
			// Any failure, including a missing file, is only printed, and the helper then fills in
			// default values.
			e.printStackTrace();
			
			// if the set.properties does not exists or cannot be read
			AnzeigePropertiesHelper.setDefaults();
		}
		
	}
	
	public void saveProps(){
		
		try {
			
			// Creating the directory first lets the very first save succeed when props/ does not
			// exist yet; write errors are only printed.
			new File("props").mkdirs();
			FileOutputStream fos = new FileOutputStream("props/set.properties");
			anzeigeprops.store(fos, "set main properties");
			fos.close();
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
		
	}
	
	private void initLicenseParam(){
		
		// Anonymous parameter object that the LicenseManager queries for the expected subject, the
		// preferences node, the key store and the cipher settings.
		licenceParam =  new LicenseParam() {

			KeyStoreParam keyStoreParam = new KeyStoreParam() {
				
				public InputStream getStream() throws IOException {
					
					// Loaded from the classpath; if the resource is missing, FileNotFoundException
					// is thrown, surfaces through verify(), and initLicenseContent then leaves the
					// license null.
					String resourceName = "/keystore/publicSETCerts.store";
					InputStream in = this.getClass().getResourceAsStream(resourceName);
					if (in == null){
						throw new FileNotFoundException(resourceName);				
					}
					return in;					
				}
				
				/**
				 * Get the alias name of Certificate used for identify
				 * @return
				 */
				public String getAlias() {
					return Passwort.deobfuscate("1y1k9zhv0ozf2u4r9pdr5wd86p8t0cyu0kh83l45");
				}
				
				public String getStorePwd() {
					return Passwort.deobfuscate("1yr84hzj1iir4arf6qs68llv4md8");
				}
				
				public String getKeyPwd() {
					return null;
				}
			};
			
			CipherParam cipherParam = new CipherParam() {
				
				public String getKeyPwd() {
					return Passwort.deobfuscate("1x536ppv0t2n34o98a0h7qka0r9b");
				}
			};
			
			public String getSubject() {
									
				// The fixed SUBJECT constant is what the license manager is given as the expected
				// license subject.
				return SUBJECT;
			}
			
			public Preferences getPreferences() {
						
				// User-level preferences node that the license manager uses to keep the installed
				// license.
				return Preferences.userRoot().node("/set/pointpanelwakolc");
			}
			
			public KeyStoreParam getKeyStoreParam() {
										
				return keyStoreParam;
			}
			
			public CipherParam getCipherParam() {
									
				return cipherParam;
			}
		};
		
	}
	
	private void initLicenseManager(){
		
		// Reads the param through getInstance(), so the static instance must be set and
		// initLicenseParam must have run first.
		licenseManager = new LicenseManager(getInstance().getLicenceParam());
		
	}
	
	public void initLicenseContent(){
		
		try {
			
			// verify() throws when no valid license is installed; the catch below turns that into
			// a null license.
			licenseContent =  getInstance().getLicenseManager().verify();
			
			if(getInstance().getLicenseContent() != null
			   && LicenseHelper.LBL.containsKey(Passwort.obfuscate(getInstance().getLicenseContent().getHolder().toString().substring(getInstance().getLicenseContent().getHolder().toString().indexOf("=") + 1)))) {
				
				// A listed holder gets the installed license deleted, a new manager built and a
				// second verify; if that verify throws, the catch sets the license to null.
				LicenseHelper.deleteLicense();
				
				getInstance().initLicenseManager();				
				licenseContent = getInstance().getLicenseManager().verify();
				
			}
			
		} catch (Exception e) {
			
			// Any failure, whether a missing key store, no license or an invalid one, leaves the
			// license null, which checkLicense reacts to.
			licenseContent = null;
			
		}
		
	}
	
	public void checkLicense(){
		
		// Because getLicenseContent falls back to the template content, the popup appears only
		// when both are null; verification is retried once after the popup, and a license that is
		// still null is not handled further here.
		if(getInstance().getLicenseContent() == null){
			LicensePopup.showLicensePopup();
			getInstance().initLicenseContent();
		}
		
	}

	public LicenseParam getLicenceParam() {
		return licenceParam;
	}

	public void setLicenceParam(LicenseParam licenceParam) {
		this.licenceParam = licenceParam;
	}

	public LicenseManager getLicenseManager() {
		return licenseManager;
	}

	public void setLicenseManager(LicenseManager licenseManager) {
		this.licenseManager = licenseManager;
	}

	public LicenseContent getLicenseContent() {
		// Own verified content wins; the template content is used only while the own content is
		// null.
		if (licenseContent == null && templicensecontent != null){
			return templicensecontent;
		}
		return licenseContent;
	}

	public void setLicenseContent(LicenseContent licenseContent) {
		this.licenseContent = licenseContent;
	}
	
	public String getLangueage() {
		
		return langueage;
	}

	public void setLangueage(String langueage) {
		
		// Null or empty values are ignored, so the current language and bundle stay in place.
		if(langueage != null && !langueage.equals("")){
			
			this.langueage = langueage;
			
			// refresh resource bundle from new langueage
			actualizeResourceBundle();
			
			// set UIManager resources
			UIManager.put("OptionPane.cancelButtonText", AnzeigeResource.getResourceString("logon.button.cancel"));
			// The bundle is refreshed first, then the four standard option-pane button labels are
			// set from resource keys so stock dialogs show the chosen language.
			UIManager.put("OptionPane.noButtonText", AnzeigeResource.getResourceString("general.no"));
			UIManager.put("OptionPane.okButtonText", AnzeigeResource.getResourceString("general.ok"));
			UIManager.put("OptionPane.yesButtonText", AnzeigeResource.getResourceString("general.yes"));
			
		}
	
	}

	public ResourceBundle getResourceBundle() {
		
		try {
			
			// Rebuilds from the current language only when the bundle is null; a
			// MissingResourceException from getBundle makes this return null.
			if(resourceBundle == null){
				
				actualizeResourceBundle();
				
			}
			
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
		
		return resourceBundle;
	}
	
	public void setResourceBundle(ResourceBundle resourceBundle) {
		AnzeigeMaster.resourceBundle = resourceBundle;
	}
	
	private void actualizeResourceBundle(){
		
		// Independent exact, case-sensitive matches; the names differ, so at most one branch
		// applies, and an unknown language leaves the current bundle unchanged. Some later base
		// names end in _pp rather than _ppwakolc.
		if(getInstance().getLangueage().equals("deutsch")){
			resourceBundle = ResourceBundle.getBundle("languages.deutsch_ppwakolc");				
		}
			
		if(getInstance().getLangueage().equals("english")){
			resourceBundle = ResourceBundle.getBundle("languages.english_ppwakolc");
		}
			
		if(getInstance().getLangueage().equals("czech")){
			resourceBundle = ResourceBundle.getBundle("languages.czech_ppwakolc");
		}
			
		if(getInstance().getLangueage().equals("francais")){
			resourceBundle = ResourceBundle.getBundle("languages.francais_ppwakolc");
		}
		
		if(getInstance().getLangueage().equals("turkce")){
			resourceBundle = ResourceBundle.getBundle("languages.turkce_ppwakolc");
		}
		
		if(getInstance().getLangueage().equals("magyar")){
			resourceBundle = ResourceBundle.getBundle("languages.magyar_ppwakolc");
		}
		if(getInstance().getLangueage().equals("italiano")){
			resourceBundle = ResourceBundle.getBundle("languages.italiano_ppwakolc");
		}
		if(getInstance().getLangueage().equals("russian")){
			resourceBundle = ResourceBundle.getBundle("languages.russian_ppwakolc");
		}
		if(getInstance().getLangueage().equals("nederlandse")){
			resourceBundle = ResourceBundle.getBundle("languages.nederlandse_ppwakolc");
		}
		if(getInstance().getLangueage().equals("中文")){
			resourceBundle = ResourceBundle.getBundle("languages.chinese_ppwakolc");
		}
		if(getInstance().getLangueage().equals("ελληνικά")){
			resourceBundle = ResourceBundle.getBundle("languages.greek_ppwakolc");
		}
		if(getInstance().getLangueage().equals("espanol")){
			resourceBundle = ResourceBundle.getBundle("languages.espanol_ppwakolc");
		}
		if(getInstance().getLangueage().equals("dansk")){
			resourceBundle = ResourceBundle.getBundle("languages.danish_ppwakolc");
		}
		if(getInstance().getLangueage().equals("português")){
				resourceBundle = ResourceBundle.getBundle("languages.portuguese_pp");
			}

		if(getInstance().getLangueage().equals("cрпски")){
			resourceBundle = ResourceBundle.getBundle("languages.serbian_pp");
		}
		
		if(getInstance().getLangueage().equals("فارسی")){
			resourceBundle = ResourceBundle.getBundle("languages.persian_pp");
		}
		
		if(getInstance().getLangueage().equals("عربى")){
			resourceBundle = ResourceBundle.getBundle("languages.arabic_pp");
		}
		if(getInstance().getLangueage().equals("română")){
			resourceBundle = ResourceBundle.getBundle("languages.romana_pp");
		}
	
	}
	
	public Anzeige getAnzeige() {
		return anzeige;
	}

	public void setAnzeige(Anzeige anzeige) {
		this.anzeige = anzeige;
	}
	
	public void startJettyServer(){
		
		try {
			
			// Prevents a second server from binding the same port while one is running.
			if (!isJettyServerRunning()) {
				
				// Replaces the server reference, including one handed in by the embedded
				// constructor when it isn't running.
				server = new Server(SERVER_PORT);
				
				// Servlet mappings for the scoring endpoints
	            ServletHandler handler = new ServletHandler();
	            handler.addServletWithMapping(ScoringServlet.class, "/ppwakolc/scoring");         
	            handler.addServletWithMapping(ScoringAuthServlet.class, "/ppwakolc/scoringAuth");
	            handler.addServletWithMapping(ScoringCheckstatusServlet.class, "/ppwakolc/scoringCheckStatus");
	            handler.addServletWithMapping(MatchScoreTableServlet.class, "/ppwakolc/scoretable");
	            handler.addServletWithMapping(ScoringWebAppPairServlet.class, "/ppwakolc/scoring/sc_wakolc_pair");
	            handler.addServletWithMapping(ScoringWebAppScoreServlet.class, "/ppwakolc/scoring/sc_wakolc_score");
	            handler.addServletWithMapping(ScoringWebAppScoreServletLive.class, "/ppwakolc/scoring/sc_wakolc_score_live");
	            handler.addServletWithMapping(ScoringWebAppScoreServletLiveUpdate.class, "/ppwakolc/scoring/sc_wakolc_score_live_update");
	            handler.addServletWithMapping(ScoringWebAppScoreServletHJ.class, "/ppwakolc/scoring/sc_wakolc_hj");
	            handler.addServletWithMapping(ScoringWebAppScoreServletLiveComment.class, "/ppwakolc/scoring/sc_wakolc_score_live_comment");
	            handler.addServletWithMapping(ScoringWebAppPairServletMT.class, "/ppwakolc/scoring/sc_wakolc_pair_mt");
	            handler.addServletWithMapping(ScoringWebAppScoreServletMT.class, "/ppwakolc/scoring/sc_wakolc_score_mt");
	            handler.addServletWithMapping(ScoringWebAppScoreServletTieCheckerMT.class, "/ppwakolc/scoring/sc_wakolc_tiecheck_mt");
	            handler.addServletWithMapping(ScoringWebAppScoreServletTieVoteMT.class, "/ppwakolc/scoring/sc_wakolc_tievote_mt");
	            handler.addServletWithMapping(SETPPClickerScores.class, "/ppwakolc/scoreobserver");
	            handler.addServletWithMapping(SETPPScorelogServlet.class, "/ppwakolc/scorelog");
				
				// From File Object
	            File imagefiles = new File("images");
	            File jsfiles = new File("js");
	           
	            WebAppContext context = new WebAppContext();
	            context.setResourceBase(imagefiles.getAbsolutePath());
	            context.setContextPath("/ppwakolc/images");

                WebAppContext context3 = new WebAppContext();	            
	            context3.setResourceBase(jsfiles.getAbsolutePath());	            
				context3.setContextPath("/ppwakolc/js");
	            
				// Link the various handlers together
				HandlerCollection collection = new HandlerList();
				collection.setHandlers(new Handler[] { context, context3, handler});						
				
				server.setHandler(collection);
	             
				// Startup the Server
				
				File filelog = new File("log/jetty");
				
				if(!filelog.exists()){filelog.mkdirs();}
				
				// Request Logging					
				NCSARequestLog requestLog = new NCSARequestLog("log/jetty/jetty-yyyy_mm_dd.request.log");
				requestLog.setAppend(true);
				requestLog.setExtended(false);
				requestLog.setLogTimeZone("GMT");
				requestLog.setLogLatency(true);
				requestLog.setRetainDays(3);
				
				server.setRequestLog(requestLog);
				
				// Binding the port happens here; a failure such as a port already in use is caught
				// below, and the unstarted server stays referenced, so isJettyServerRunning
				// reports false and a later call builds a new one.
				server.start();

			} else {
    			
    			System.out.println(getClass() + ": Webserver is already running! Do not start another server.");
    			
    		}
			
		} catch (Exception e) {
			
			// The message is shown in an error window; nothing is rethrown to the caller.
			new FehlerFenster("Local Server Error: " + e.getMessage());
			
		}
		
	}
	
	public boolean isJettyServerRunning(){
		
		// A server that was built but failed to start counts as not running.
		if(server != null && server.isRunning()){
			
			return true;
			
		}
		
		return false;
		
	}
	
	public void stopJettyServer(){
		
		if(isJettyServerRunning()){
			
			try {
				
				System.out.println("Stopping Webserver...");
				
				// The inner check repeats the guard above; the reference is cleared only after a
				// successful stop.
				if(server.isRunning()){
					server.stop();
				}
				
				// Clearing the reference makes the next startJettyServer build a fresh server; if
				// stop() throws, the reference is kept.
				server = null;
				
			} catch (Exception e){
				
				System.out.println("Error: " + e.getMessage());
				
			}
			
		}
		
	}
	
	public String getServletScoringUrlIP(){
		
		// Built fresh on each call from HostName, so the result follows the machine's current IP;
		// the hostname variants differ only in the host part.
		return "http://" + HostName.getIP() + ":" + SERVER_PORT + "/ppwakolc/scoring";
		
	}
	
	public String getServletScoringUrlHostname(){
		
		return "http://" + HostName.getHostname() + ":" + SERVER_PORT + "/ppwakolc/scoring";
		
	}
	
	public String getServletScoringAuthUrlIP(){
		
		return "http://" + HostName.getIP() + ":" + SERVER_PORT + "/ppwakolc/scoringAuth";
		
	}
	
	public String getServletScoringAuthUrlHostname(){
		
		return "http://" + HostName.getHostname() + ":" + SERVER_PORT + "/ppwakolc/scoringAuth";
		
	}
	
	public String getServletScoringCheckStatusUrlIP(){
		
		// The current time in milliseconds goes into the pptime parameter, so every call yields a
		// different URL.
		return "http://" + HostName.getIP() + ":" + SERVER_PORT + "/ppwakolc/scoringCheckStatus?pptime=" + Calendar.getInstance().getTimeInMillis();
		
	}
	
	public String getServletScoringCheckStatusUrlHostname(){
		
		return "http://" + HostName.getHostname() + ":" + SERVER_PORT + "/ppwakolc/scoringCheckStatus?pptime=" + Calendar.getInstance().getTimeInMillis();
		
	}
	
	/**
	 * The web app URLs are offered only in the IP form.
	 */
	public String getServletWebAppScoringPairWAKOLC(){
		
		return "http://" + HostName.getIP() + ":" + SERVER_PORT + "/ppwakolc/scoring/sc_wakolc_pair";
		
	}
	
	public String getServletWebAppScoringWAKOLC(){
		
		return "http://" + HostName.getIP() + ":" + SERVER_PORT + "/ppwakolc/scoring/sc_wakolc_score";
		
	}
	
	public String getServletWebAppScoringPairWAKOLCMT(){
		
		return "http://" + HostName.getIP() + ":" + SERVER_PORT + "/ppwakolc/scoring/sc_wakolc_pair_mt";
		
	}
	
	public String getServletWebAppScoringWAKOLCMT(){
		
		return "http://" + HostName.getIP() + ":" + SERVER_PORT + "/ppwakolc/scoring/sc_wakolc_score_mt";
		
	}
	
	public int generateRandomPin(){

		// nextInt(9999) returns 0..9998, so the pin lies in 1000..10998: 0 gives 1000 and 9998
		// gives 10998, i.e. four or five digits. The value is stored and returned.
		pin = new SecureRandom().nextInt(9999) + 1000;		
		
		return pin;
		
	}

	public int getPin() {
		return pin;
	}

	public void setPin(int pin) {
		this.pin = pin;
	}

	public TreeMap<String, ScoringAuthObject> getReferees() {
		return referees;
	}

	public void setReferees(TreeMap<String, ScoringAuthObject> referees) {
		this.referees = referees;
	}
	
	public boolean hasAssignedReferee(String refnr){
		
		// Linear scan; returns true when any assigned device is mapped to this referee number,
		// whatever its IMEI.
		Iterator<String> refs = referees.keySet().iterator();
		
		while(refs.hasNext()){
			
			String imei = refs.next();
			
			if(referees.get(imei).isIsassigned() && referees.get(imei).getRefnr().equals(refnr)){
				
				return true;
				
			}
			
		}
		
		return false;
		
	}
	
	public boolean hasImeiReferee(String imei, String refnr){
		
		// True for a known device mapped to this referee number, whether or not it is assigned.
		if(referees.containsKey(imei) && referees.get(imei).getRefnr().equals(refnr)){
			
			return true;
			
		}
		
		return false;
		
	}
	
	public boolean hasAssignedImeiReferee(String imei, String refnr){
		
		if(referees.containsKey(imei) && referees.get(imei).isIsassigned() && referees.get(imei).getRefnr().equals(refnr)){
			
			return true;
			
		}
		
		return false;
		
	}
	
	public void addReferee(ScoringAuthObject sao){
		
		// Replaces an entry with the same IMEI and writes the whole list to the properties file at
		// once.
		referees.put(sao.getImei(), sao);
		
		saveRefereesToProps();
		
	}
	
	public void removeReferee(String imei){
		
		// Removing an unknown IMEI changes nothing but still rewrites the properties.
		referees.remove(imei);
		
		saveRefereesToProps();
		
	}
	
	public void loadRefereesFromProps(){
		
		// Format is "imei,refnr,assigned" entries joined by ';', e.g. "A1,2,true;B7,3,false"; an
		// empty or blank property loads nothing.
		if(!AnzeigePropertiesHelper.getPpsetscoringappdevice().trim().equals(""))		{
			
			try {				
				
				String[] refprops = AnzeigePropertiesHelper.getPpsetscoringappdevice().split(";");
				
				for(int i = 0; i < refprops.length; i++){
					
					// An entry with fewer than three fields throws here; the catch sits outside
					// the loop, so later entries are skipped while the ones before stay loaded.
					String[] refprop = refprops[i].split(",");
					
					ScoringAuthObject sao = new ScoringAuthObject();
					sao.setImei(refprop[0]);
					sao.setRefnr(refprop[1]);
					
					// Only the exact text "true" marks a device as assigned; anything else counts
					// as false.
					if(refprop[2].equals("true")){
						
						sao.setIsassigned(true);
						
					} else {
						
						sao.setIsassigned(false);
						
					}
					
					// The existing map is not cleared, so loaded devices are merged into it.
					referees.put(sao.getImei(), sao);
					
				}
				
			} catch (Exception e){
				
				e.printStackTrace();
				
			}
			
		}
		
	}
	
	public void saveRefereesToProps(){
		
		// Inverse of loadRefereesFromProps; entries come out in ascending IMEI order, and an empty
		// map stores "".
		String refprops = "";
		
		Iterator<String> refs = referees.keySet().iterator();
		int count = 0;
		while(refs.hasNext()){
			
			String imei = refs.next();
			
			ScoringAuthObject sao = referees.get(imei);
			
			// The counter puts ';' only between entries, never before the first.
			if(count > 0){
				refprops += ";";
			}
			
			refprops += sao.getImei() + "," + sao.getRefnr() + "," + sao.isIsassigned();
			
			count++;
			
		}
		
		// Stores the string through the helper and then saves the properties file.
		AnzeigePropertiesHelper.setPpsetscoringappdevice(refprops);
		
		AnzeigePropertiesHelper.saveAnzeigeProps();
		
	}
	
	public void printRefereesList(){
		
		System.out.println("Referees APP Device List: " + referees.size());
		System.out.println("------------------------------------------");
		
		Iterator<String> refs = referees.keySet().iterator();
		while(refs.hasNext()){
			
			String imei = refs.next();
			
			System.out.println("IMEI: " + imei + " RefereeNr: " + referees.get(imei).getRefnr() + " IsAssigned: " + referees.get(imei).isIsassigned());
			
		}
		
		System.out.println("------------------------------------------");
		
	}
	
	public TreeMap<Integer, ScoringObject> getRefereesPoints() {
		return refereesPoints;
	}

	public void setRefereesPoints(TreeMap<Integer, ScoringObject> refereesPoints) {
		this.refereesPoints = refereesPoints;
	}

	/**
	 * Synchronized with the vote window method; each delegates to the other when the mode doesn't
	 * match, and since the mode is unchanged in between, the hop happens once and the reentrant
	 * monitor lets the nested call proceed.
	 */
	public synchronized void showRefereePointsWindow(){
		
		if(getInstance().isDecisionmode()){
			
			// allows you to toggle between Points-Vote to Decision
			
			if(refereePointsWindow != null){
				refereePointsWindow.close();
			}
			
			showRefereeVoteWindow(); // because decisionmode
			
		} else {
			
			if(refereePointsWindow != null){
				refereePointsWindow.close();
			}
			
			// A fresh window is built on every call and filled by checkPoints before it is shown.
			refereePointsWindow = new RefereePointsWindow();
			
			refereePointsWindow.checkPoints();
			
			// Reuses the last stored position; without one the window opens where its own code
			// puts it.
			if(refereeWindowLocation != null){
				
				refereePointsWindow.setLocation(refereeWindowLocation);
				
			}
			
			refereePointsWindow.setVisible(true);
			refereePointsWindow.toFront();
			
			// The vote window is closed only after the points window is shown, so at most one of
			// them stays open.
			if(refereeVoteWindow != null){
				refereeVoteWindow.close();
			}
			
		}
				
	}
	
	public synchronized boolean isShowingRefereePointsWindow(){
		
		if(refereePointsWindow != null && refereePointsWindow.isVisible()){
			
			return true;
			
		}
		
		return false;
		
	}
	
	public synchronized void showRefereeVoteWindow(){
		
		// Mirror of showRefereePointsWindow: outside decision mode it closes the vote window and
		// hands over to the points window.
		if(!getInstance().isDecisionmode()){
			
			// allows you to toggle between Decision to Points-Vote
			if(refereeVoteWindow != null){
				refereeVoteWindow.close();
			}
			
			showRefereePointsWindow(); // because is no decisionmode
			
		} else {
			
			if(refereeVoteWindow != null){
				refereeVoteWindow.close();
			}
			
			// Rebuilt on every call, like the points window, and positioned from
			// refereeVoteWindowLocation when one is stored.
			refereeVoteWindow = new RefereeVoteWindow();
			
			refereeVoteWindow.checkPoints();
			
			if(refereeVoteWindowLocation != null){
				
				refereeVoteWindow.setLocation(refereeVoteWindowLocation);
				
			}
			
			refereeVoteWindow.setVisible(true);
			refereeVoteWindow.toFront();
			
			if(refereePointsWindow != null){
				refereePointsWindow.close();
			}
			
		}
		
	}
	
	public synchronized boolean isShowingRefereeVoteWindow(){
		
		if(refereeVoteWindow != null && refereeVoteWindow.isVisible()){
			
			return true;
			
		}
		
		return false;
		
	}

	public boolean isDecisionmode() {
		return decisionmode;
	}

	public void setDecisionmode(boolean decisionmode) {
		this.decisionmode = decisionmode;
	}
	
	public void showFadeMessagePopupRed(String text){
		
		if(fadmspopred == null){
			
			// Created on first use and then reused; the red, blue and general popups are each
			// built with a different fixed constructor argument.
			fadmspopred = new FadeMessagePopup(10);
			
		}
		
		fadmspopred.setText(text);
		
		// Red and blue messages fade, while the general popup below is shown with simplyShow and
		// stays until hideFadeMessagePopupGeneral is called.
		fadmspopred.startFading();
		
	}
	
	public void showFadeMessagePopupBlue(String text){
		
		if(fadmspopblue == null){
			
			fadmspopblue = new FadeMessagePopup(65);
			
		}
		
		fadmspopblue.setText(text);
		
		fadmspopblue.startFading();
		
	}
	
	public void showFadeMessagePopupGeneral(String text){
		
		if(fadmspopgeneral == null){
			
			fadmspopgeneral = new FadeMessagePopup(300);
			
		}
		
		fadmspopgeneral.setText(text);

		fadmspopgeneral.simplyShow();
		
	}
	
	public void hideFadeMessagePopupGeneral(){
		
		// Does nothing when no general message has been shown yet.
		if(fadmspopgeneral != null){
			
			fadmspopgeneral.simplyHide();
			
		}
			
	}

	public TreeMap<Integer, String> getWintypes() {
		return wintypes;
	}

	public void setWintypes(TreeMap<Integer, String> wintypes) {
		this.wintypes = wintypes;
	}
	
	public int getWintypeID(int index){
		
		// Walks keys in ascending order and returns the key at the given position, e.g. keys
		// {3,7,9} with index 1 give 7; a negative or too large index gives -1.
		Iterator<Integer> it = getWintypes().keySet().iterator();
		
		int count = 0;
		
		while(it.hasNext()){
			
			int id = it.next();
			
			if(count == index){
				
				return id;
				
			}
			
			count++;
			
		}
		
		return -1;
		
	}
	
	public String getWintypeText(int index){
		
		// Same positional walk as getWintypeID but returns the text; for keys {3,7,9} index 2
		// gives the text of 9, and an out-of-range index gives "".
		Iterator<Integer> it = getWintypes().keySet().iterator();
		
		int count = 0;
		
		while(it.hasNext()){
			
			int id = it.next();
			
			if(count == index){
				
				return getWintypes().get(id);
				
			}
			
			count++;
			
		}
		
		return "";
		
	}
	
	public boolean hasWinTypes(){
		
		if(getWintypes().size() > 0){
			
			return true;
			
		}
		
		return false;
		
	}

	public ProtestComponent getProtestclock() {
		return protestclock;
	}

	public void setProtestclock(ProtestComponent protestclock) {
		this.protestclock = protestclock;
	}
	
	public void showProtestWindow(int x, int y, String reftext){
		
		// Any earlier protest window is closed and a new component is built on each call.
		if(protestclock != null){
			protestclock.closeWindow();
		}
		
		protestclock = new ProtestComponent();
		protestclock.setValueText(reftext);
		// The location is set before setFullScreen, which the component then applies.
		protestclock.setLocation(x, y);
		protestclock.setFullScreen();
		protestclock.setVisible(true);
		
	}
	
	public void closeProtestWindow(){
		
		if(protestclock != null){
			protestclock.closeWindow();
		}
		
	}

	public SerialPort getSerialPort() {
		return serialPort;
	}

	public void setSerialPort(SerialPort serialPort) {
		this.serialPort = serialPort;
	}
	
	public boolean isSerialPortOpen(){
		
		// Any exception from the port check is printed and reported as not open.
		try {
			
			if(serialPort != null && serialPort.isOpen()){
				
				return true;
				
			}
			
		} catch (Exception e){
			
			e.printStackTrace();
			
		}
		
		return false;
		
	}

	public SerialPort getSerialPortVscoring() {
		return serialPortVscoring;
	}

	public void setSerialPortVscoring(SerialPort serialPortVscoring) {
		this.serialPortVscoring = serialPortVscoring;
	}
	
	public boolean isSerialPortOpenVscoring(){
		
		try {
			
			// Same check as isSerialPortOpen but for the second port.
			if(serialPortVscoring != null && serialPortVscoring.isOpen()){
				
				return true;
				
			}
			
		} catch (Exception e){
			
			e.printStackTrace();
			
		}
		
		return false;
		
	}

	public String getSerialBaudRate() {
		return serialBaudRate;
	}

	public void setSerialBaudRate(String serialBaudRate) {
		this.serialBaudRate = serialBaudRate;
	}

	public String getSerialStopBits() {
		return serialStopBits;
	}

	public void setSerialStopBits(String serialStopBits) {
		this.serialStopBits = serialStopBits;
	}

	public String getSerialDataBits() {
		return serialDataBits;
	}

	public void setSerialDataBits(String serialDataBits) {
		this.serialDataBits = serialDataBits;
	}

	public String getSerialParity() {
		return serialParity;
	}

	public void setSerialParity(String serialParity) {
		this.serialParity = serialParity;
	}

	public String getSerialPortName() {
		return serialPortName;
	}

	public void setSerialPortName(String serialPortName) {
		this.serialPortName = serialPortName;
	}

	public Point getRefereeWindowLocation() {
		return refereeWindowLocation;
	}

	public void setRefereeWindowLocation(Point refereeWindowLocation) {
		this.refereeWindowLocation = refereeWindowLocation;
	}

	public Point getRefereeVoteWindowLocation() {
		return refereeVoteWindowLocation;
	}

	public void setRefereeVoteWindowLocation(Point refereeVoteWindowLocation) {
		this.refereeVoteWindowLocation = refereeVoteWindowLocation;
	}
	
	public void resetMatchtime(){
		
		// Clears the times stored per round, so getMatchtime returns 0 until rounds are set again.
		matchtime.clear();
		
	}
	
	public void setMatchtimeRound(int round, int seconds){
		
		// Stores MatchtimeHelper.getMatchtime() minus the given seconds, e.g. 120 - 45 = 75 for
		// that round; setting the same round again replaces its value.
		int time = (MatchtimeHelper.getMatchtime() - seconds);
		matchtime.put(round, time);
		
	}
	
	public int getMatchtime(){
		
		int totalmatchtime = 0;
		
		// Sums the stored values of all rounds, e.g. round 1 → 120 and round 2 → 75 give 195; an
		// empty map gives 0.
		Iterator<Integer> it = matchtime.keySet().iterator();
		
		while(it.hasNext()){
			
			int round = it.next();
			
			totalmatchtime += matchtime.get(round);
			
		}
		
		return totalmatchtime;
		
	}
	
	public Object getAth1() {
		return ath1;
	}

	public void setAth1(Object ath1) {
		this.ath1 = ath1;
	}

	public Object getAth2() {
		return ath2;
	}

	public void setAth2(Object ath2) {
		this.ath2 = ath2;
	}

	public Object getClub1() {
		return club1;
	}

	public void setClub1(Object club1) {
		this.club1 = club1;
	}

	public Object getClub2() {
		return club2;
	}

	public void setClub2(Object club2) {
		this.club2 = club2;
	}

	public Object getNat1() {
		return nat1;
	}

	public void setNat1(Object nat1) {
		this.nat1 = nat1;
	}

	public Object getNat2() {
		return nat2;
	}

	public void setNat2(Object nat2) {
		this.nat2 = nat2;
	}

	public Object getCat() {
		return cat;
	}

	public void setCat(Object cat) {
		this.cat = cat;
	}
	
	public void setMatchtime(HashMap<Integer, Integer> matchtime) {
		this.matchtime = matchtime;
	}
	
	public ShowInfoScreen getShowinfoscreen() {
		
		// Created on first access and kept for later calls.
		if(showinfoscreen == null){
			
			showinfoscreen = new ShowInfoScreen();
			
		}
		
		return showinfoscreen;
		
	}
	
	public boolean isShowinfoscreenVisible(){
		
		// Also creates the screen as a side effect when none exists yet, then reports whether its
		// app window is visible.
		if(showinfoscreen == null){
			
			showinfoscreen = new ShowInfoScreen();
			
		}
		
		return showinfoscreen.getApp().isVisible();
		
	}

	public int getLastwintypeselected() {
		return lastwintypeselected;
	}

	public void setLastwintypeselected(int lastwintypeselected) {
		this.lastwintypeselected = lastwintypeselected;
	}
	
	public boolean hasKickCounter(){
		
		// Only the exact property value "true" enables the kick counter.
		if(AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")){
			
			return true;
			
		}
		
		return false;
		
	}
	
	public boolean hasRoundScores(){
		
		// True when any one of the six mode flags is exactly "true".
		if(AnzeigePropertiesHelper.getPpwakolcenablegammamode().equals("true") ||
		   AnzeigePropertiesHelper.getPpwakolcenableglorymode().equals("true") ||
		   AnzeigePropertiesHelper.getPpwakolcenableboxingmode().equals("true") ||
		   AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true") ||
		   AnzeigePropertiesHelper.getPpwakolcenablesavatemode().equals("true") ||
		   AnzeigePropertiesHelper.getPpwakolcenableammamode().equals("true")){
			
			return true;
			
		}
		
		return false;
		
	}

	public AnzeigeControlPanel getAcp() {
		return acp;
	}

	public void setAcp(AnzeigeControlPanel acp) {
		this.acp = acp;
	}

	public Anzeige getAnzeigebig() {
		return anzeigebig;
	}

	public void setAnzeigebig(Anzeige anzeigebig) {
		this.anzeigebig = anzeigebig;
	}

	public ArrayList<String> getRefcodes() {
		return refcodes;
	}

	public void setRefcodes(ArrayList<String> refcodes) {
		this.refcodes = refcodes;
	}

	public ArrayList<String> getRefnames() {
		return refnames;
	}

	public void setRefnames(ArrayList<String> refnames) {
		this.refnames = refnames;
	}
	
	public ShowInfoScreen getShowinfoscreenjury() {
		
		// Separate instance from getShowinfoscreen, also created on first access.
		if(showinfoscreenjury == null){
			
			showinfoscreenjury = new ShowInfoScreen();
			
		}
		
		return showinfoscreenjury;
	}
	
	public boolean isShowinfoscreenjuryVisible(){
		
		if(showinfoscreenjury == null){
			
			showinfoscreenjury = new ShowInfoScreen();
			
		}
		
		return showinfoscreenjury.getApp().isVisible();
		
	}

	public TreeMap<Integer, ArrayList<String>> getMatchhistory() {
		return matchhistory;
	}
	
	public void addHistory(int referee, String comment){
		
		// The first comment for a referee creates its list; later ones are appended in call order.
		if(!matchhistory.containsKey(referee)){
			
			ArrayList<String> comments = new ArrayList<String>();
			comments.add(comment);
			
			matchhistory.put(referee, comments);
			
		} else {
			
			matchhistory.get(referee).add(comment);
			
		}
		
	}
	
	public String getHistoryString(){
		
		String values = "";
		
		int counter = 0;
		// Flattens all comments into one ';'-joined string in ascending referee order, e.g.
		// {1:[a,b], 2:[c]} gives "a;b;c"; which referee wrote what is not kept, and an empty
		// history gives "".
		Iterator<Integer> it = matchhistory.keySet().iterator();
		
		while(it.hasNext()){
			
			int referee = it.next();
			
			if(counter > 0){
				values += ";";
			}
			
			values += String.join(";", matchhistory.get(referee));
			
			counter++;
		}
		
		return values;
		
	}

	public HashMap<Integer, String> getAmmaroundscores() {
		return ammaroundscores;
	}

	public boolean isIsembedded() {
		return isembedded;
	}

	public void setIsembedded(boolean isembedded) {
		this.isembedded = isembedded;
	}
	
	public int getDecisionadvantage() {
		return decisionadvantage;
	}

	public void setDecisionadvantage(int decisionadvantage) {
		this.decisionadvantage = decisionadvantage;
	}
	
	public Vector<Object> countScoreRed(){
		
		int score = 0;
		int refcount = 0;
		// Result is empty when too few referees scored, otherwise [score, referee count, list of
		// referee numbers]; callers must check for emptiness before reading by index.
		Vector<Object> vec = new Vector<Object>();
		Vector<Integer> scores = new Vector<Integer>();
		ArrayList<Integer> refswithscores = new ArrayList<Integer>();
		
		SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.LOG_DATE_FORMAT_MS);
		Date aktdate = new Date();
		
		System.out.println("Check Score Red");
		System.out.println("------------------------------------------");
		
		Iterator<Integer> refs = refereesPointsRed.keySet().iterator();
		
		while(refs.hasNext()){
			
			int ref = refs.next();
			
			// Only entries whose scorer is exactly "RED" are considered.
			if(refereesPointsRed.get(ref).getScorer().equals("RED")){
				
				try {
					
					// The timestamp must match DateUtils.LOG_DATE_FORMAT_MS; an entry that can't
					// be parsed is skipped without logging.
					Date daterequest = sdf.parse(refereesPointsRed.get(ref).getGenerated());
					
					System.out.println("RefereeNr: " + ref + " Score Red: " + refereesPointsRed.get(ref).getScoreValue() + " " + refereesPointsRed.get(ref).getGenerated());
					
					// Age of the score in milliseconds; a timestamp in the future gives a negative
					// age and always passes the check below.
					long ms = aktdate.getTime() - daterequest.getTime();
					long maxtime = MainConstants.MAX_TIME_DIFF;
					
					// A non-empty property overrides MainConstants.MAX_TIME_DIFF; a value that
					// isn't a number is ignored and the constant stays in effect.
					if(!AnzeigePropertiesHelper.getPpscoremaxtimedifference().equals("")){
						
						try {
							maxtime = Long.parseLong(AnzeigePropertiesHelper.getPpscoremaxtimedifference());
						} catch (NumberFormatException e){
						}
						
					}
					
					// Strictly younger than maxtime counts, so a score exactly maxtime old is
					// dropped.
					if(ms < maxtime){
						
						score += refereesPointsRed.get(ref).getScoreValue();
						
						refcount++;
						scores.add((int) refereesPointsRed.get(ref).getScoreValue());
						
						refswithscores.add(ref);
						
					}
					
				} catch (ParseException e) {
				}
				
			}
			
		}
		
		System.out.println("Total score: " + score);
		
		// Three fresh scores are needed when the five-referee property is "true", otherwise two.
		int minreferees = 3;
		
		if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")){
			
			minreferees = 3;
			
		} else {
			
			minreferees = 2;
			
		}
		
		if(refcount < minreferees){
			
			// Too few fresh scores return an empty vector; the zero score is only logged.
			score = 0;
			
		} else {
			
			int onescore = scores.size();
			int value = 1;
			
			// With enough referees the score is set to 1; the summed values appear only in the
			// log, e.g. three fresh RED scores 2, 1 and 3 in five-referee mode log 6 but return
			// [1, 3, refs].
			if(value > 0){
				
				score = value;
				
			} else {
							
				if(onescore > 0){
					
					score = 1;
					
				}
				
			}
			
			vec.add(score);
			vec.add(refcount);
			vec.add(refswithscores);
			
		}
		
		System.out.println("Total score RED: " + score + " Refs: " + refswithscores.toString());
		System.out.println("------------------------------------------");
		
		return vec;
		
	}
	
	public Vector<Object> countScoreBlue(){
		
		int score = 0;
		int refcount = 0;
		Vector<Object> vec = new Vector<Object>();
		Vector<Integer> scores = new Vector<Integer>();
		ArrayList<Integer> refswithscores = new ArrayList<Integer>();
		
		SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.LOG_DATE_FORMAT_MS);
		Date aktdate = new Date();
		
		System.out.println("Check Score Blue");
		System.out.println("------------------------------------------");
		
		// Same logic as countScoreRed, applied to the blue map with scorer "BLUE", the same
		// freshness limit and the same referee threshold; a change to one method must be mirrored
		// in the other.
		Iterator<Integer> refs = refereesPointsBlue.keySet().iterator();
		
		while(refs.hasNext()){
			
			int ref = refs.next();
			
			if(refereesPointsBlue.get(ref).getScorer().equals("BLUE")){
				
				try {
					
					Date daterequest = sdf.parse(refereesPointsBlue.get(ref).getGenerated());
					
					System.out.println("RefereeNr: " + ref + " Score Blue: " + refereesPointsBlue.get(ref).getScoreValue() + " " + refereesPointsBlue.get(ref).getGenerated());
					
					long ms = aktdate.getTime() - daterequest.getTime();
					long maxtime = MainConstants.MAX_TIME_DIFF;
					
					if(!AnzeigePropertiesHelper.getPpscoremaxtimedifference().equals("")){
						
						try {
							maxtime = Long.parseLong(AnzeigePropertiesHelper.getPpscoremaxtimedifference());
						} catch (NumberFormatException e){
						}
						
					}
					
					// Strict comparison as in the red count: a score exactly maxtime old is not
					// counted.
					if(ms < maxtime){
						
						score += refereesPointsBlue.get(ref).getScoreValue();
						
						refcount++;
						scores.add((int) refereesPointsBlue.get(ref).getScoreValue());
						
						refswithscores.add(ref);
						
					}
					
				} catch (ParseException e) {
				}
				
			}
			
		}
		
		System.out.println("Total score: " + score);
		
		int minreferees = 3;
		
		if(AnzeigePropertiesHelper.getPpwakolc5referees().equals("true")){
			
			minreferees = 3;
			
		} else {
			
			minreferees = 2;
			
		}
		
		// Fewer fresh scores than the threshold return an empty vector, exactly as in
		// countScoreRed.
		if(refcount < minreferees){
			
			score = 0;
			
		} else {
			
			int onescore = scores.size();
			int value = 1;
			
			if(value > 0){
				
				score = value;
				
			} else {
							
				if(onescore > 0){
					
					score = 1;
					
				}
				
			}
			
			// Same layout as the red result: score, referee count, then the referee numbers in
			// ascending order.
			vec.add(score);
			vec.add(refcount);
			vec.add(refswithscores);
			
		}
		
		System.out.println("Total score BLUE: " + score + " Refs: " + refswithscores.toString());
		System.out.println("------------------------------------------");
		
		return vec;
		
	}

	public TreeMap<Integer, ScoringObject> getRefereesPointsRed() {
		return refereesPointsRed;
	}

	public void setRefereesPointsRed(TreeMap<Integer, ScoringObject> refereesPointsRed) {
		this.refereesPointsRed = refereesPointsRed;
	}

	public TreeMap<Integer, ScoringObject> getRefereesPointsBlue() {
		return refereesPointsBlue;
	}

	public void setRefereesPointsBlue(TreeMap<Integer, ScoringObject> refereesPointsBlue) {
		this.refereesPointsBlue = refereesPointsBlue;
	}
	
	public void clearRefereePointsRed(){
		// Clears the map in place, so references obtained earlier from getRefereesPointsRed see
		// the empty map too.
		refereesPointsRed.clear();
	}
	
	public void clearRefereePointsBlue(){
		// Clears the blue map in place, as clearRefereePointsRed does for red.
		refereesPointsBlue.clear();
	}
	
}
