/*
 * Gives the rest of the program static, string-valued access to the display settings held by the
 * AnzeigeMaster singleton. Every getter and setter looks up
 * AnzeigeMaster.getInstance().getAnzeigeprops() on each call and reads or writes one fixed key.
 * The class therefore keeps no state or cached copy of its own. loadAnzeigeProps and
 * saveAnzeigeProps hand off to the singleton's loadProps and saveProps, and setDefaults writes
 * starting values for most keys. A few getters replace an absent value with "" or "false", while
 * the rest return whatever getProperty yields for the key.
 */
package org.belrerio.setppwakolc.anzeige.properties.helper;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

/**
 * All values pass through as plain strings: flags are written as "true" or "false" and counts as
 * decimal text such as "20" or "3". No method here parses, trims or validates a value, so whatever
 * text a setter receives is exactly what the matching getter later returns.
 */
public class AnzeigePropertiesHelper {

	/**
	 * Instances carry no fields and every other member is static, so creating one has no effect on
	 * the settings.
	 */
	public AnzeigePropertiesHelper() {
		super();
	}
		
	/**
	 * Each getter in this class follows the same path: fetch the singleton, fetch its property
	 * store, read one key. Unless the getter checks explicitly for null, a key that was never
	 * loaded or set yields whatever getProperty returns for an absent key. The null checks further
	 * down show that this can be null, so callers of unchecked getters such as this one must allow
	 * for it.
	 */
	public static String getBackground() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppbackground");
	}

	public static String getPpfixedtext() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppfixedtext");
	}

	public static String getLanguage() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("language");
	}


	/**
	 * The setters in this class only change the store returned by getAnzeigeprops, and none of
	 * them calls this method. Nothing in this class persists a change except this delegation to
	 * AnzeigeMaster.saveProps, so callers must invoke it after their set calls if the changes are
	 * to be saved.
	 */
	public static void saveAnzeigeProps() {
		AnzeigeMaster.getInstance().saveProps();
	}
	
	/**
	 * Delegates to AnzeigeMaster.loadProps. Because every accessor looks up the store afresh, this
	 * class holds no copy of the settings that could go out of step with the reload.
	 */
	public static void loadAnzeigeProps() {
		AnzeigeMaster.getInstance().loadProps();
	} 

    /**
     * Writes an arbitrary key, unlike the fixed-key setters below, so a mistyped key silently
     * creates a new entry. That entry is not one that any getter in this class reads back.
     */
    public static void setAnzeigeProperty(String prop, String text){
	   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty(prop, text );
    }

    /**
     * Each fixed-key setter overwrites the previous value for its key without checking it. For
     * example, setBackground("black") followed by getBackground() returns "black" until another
     * setter, a reload or setDefaults replaces it.
     */
    public static void setBackground(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppbackground", text );
	}

    public static void setPpfixedtext(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppfixedtext", text );
	}

    public static void setLanguage(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("language", text );
	}

    /**
     * Font size is stored as text; setDefaults uses "20", and any numeric parsing is left to the
     * caller.
     */
    public static String getFontsizenames() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("fontsizenames");
	}

    public static void setFontsizenames(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("fontsizenames", text );
	}
    
    
    public static String getHideoptions() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("hideoptions");
	}

    public static void setHideoptions(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("hideoptions", text );
	}

    
    public static String getWarnsound() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("warnsound");
	}

    public static void setWarnsound(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("warnsound", text );
	}    

    /**
     * The version value is stored like any other setting, and setDefaults resets it to "".
     */
    public static String getSetppwakolcversion() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("setppwakolcversion");
	}

    public static void setSetppwakolcversion(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("setppwakolcversion", text );
	}
    
    public static String getPpcountrycodenoflag() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountrycodenoflag");
	}

    public static void setPpcountrycodenoflag(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountrycodenoflag", text );
	}
    
    public static String getMatchtime() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("matchtime");
	}

    public static void setMatchtime(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("matchtime", text );
	}

    public static String getWinnerpointoption() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("winnerpointoption");
	}

    public static void setWinnerpointoption(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("winnerpointoption", text );
	}
    
    public static String getPplogo() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("pplogo");
	}

    public static void setPplogo(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("pplogo", text );
	}
    
    /**
     * The number of rounds is kept as text; setDefaults uses "1".
     */
    public static String getPpnumberofrounds() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppnumberofrounds");
	}

    public static void setPpnumberofrounds(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppnumberofrounds", text );
	}
    
    public static String getPpwakobreaktime() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakobreaktime");
	}

    public static void setPpwakobreaktime(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakobreaktime", text );
	}
    
    /**
     * setDefaults never writes this key, so its value is whatever the store already holds from
     * loading or an earlier set call.
     */
    public static String getPpcountries() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountries");
	}

    public static void setPpcountries(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountries", text );
	}
    
    /**
     * Like ppcountries, this key is left alone by setDefaults and keeps any loaded or previously
     * set value.
     */
    public static String getPpcountrycodes() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountrycodes");
	}

    public static void setPpcountrycodes(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountrycodes", text );
	}
    
    public static String getPpsetscoringappdevice() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppsetscoringappdevice");
	}

    public static void setPpsetscoringappdevice(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppsetscoringappdevice", text );
	}    

    public static String getPpwakolcenablelcmode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablelcmode");
	}

    public static void setPpwakolcenablelcmode(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablelcmode", text );
	}    

    public static String getPpwakolcenablek1mode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablek1mode");
	}

    public static void setPpwakolcenablek1mode(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablek1mode", text );
	}

    public static String getPpcoloridleothercolor() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcoloridleothercolor");
	}

    public static void setPpcoloridleothercolor(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcoloridleothercolor", text );
	} 
    
    public static String getPpblinkonpoint() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppblinkonpoint");
	}

    public static void setPpblinkonpoint(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppblinkonpoint", text );
	} 
    
    public static String getPpautostartnextround() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppautostartnextround");
	}

    public static void setPpautostartnextround(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppautostartnextround", text );
	} 

    public static String getPpwakolcenablefcmode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablefcmode");
	}

    public static void setPpwakolcenablefcmode(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablefcmode", text );
	}    

    /**
     * The value is a count stored as text, which setDefaults sets to "6".
     */
    public static String getPpwakolckickscoreround() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolckickscoreround");
	}

    public static void setPpwakolckickscoreround(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolckickscoreround", text );
	}

    public static String getPpwarnsound2() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwarnsound2");
	}

    public static void setPpwarnsound2(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwarnsound2", text );
	}
    
    public static String getPpautowinnerpopup() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppautowinnerpopup");
	}

    public static void setPpautowinnerpopup(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppautowinnerpopup", text );
	}
    
    public static String getPpenablegamepad() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppenablegamepad");
	}

    public static void setPpenablegamepad(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppenablegamepad", text );
	}
      
    public static String getPpgamepadconfig() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppgamepadconfig");
	}

    public static void setPpgamepadconfig(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppgamepadconfig", text );
	}
      

    public static String getPpwakoknockdownqualificationenable() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakoknockdownqualificationenable");
	}

    public static void setPpwakoknockdownqualificationenable(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakoknockdownqualificationenable", text );
	}

    public static String getPpwakominuspointqualificationenable() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakominuspointqualificationenable");
	}

    public static void setPpwakominuspointqualificationenable(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakominuspointqualificationenable", text );
	}

    public static String getPpwakodrawdecisionmode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakodrawdecisionmode");
	}

    public static void setPpwakodrawdecisionmode(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakodrawdecisionmode", text );
	} 
    
    public static String getPpwakolcenabledirectpoints() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenabledirectpoints");
	}

    public static void setPpwakolcenabledirectpoints(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenabledirectpoints", text );
	}

    public static String getPpwakoautokickcountminusmessagepopup() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakoautokickcountminusmessagepopup");
	}

    public static void setPpwakoautokickcountminusmessagepopup(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakoautokickcountminusmessagepopup", text );
	}

    public static String getPpwakolcteammode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcteammode");
	}

    public static void setPpwakolcteammode(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcteammode", text );
	}

    public static String getPpwakolcreferees() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcreferees");
	}

    public static void setPpwakolcreferees(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcreferees", text );
	}
    
    public static String getPpwakolcdisablewarnsound() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcdisablewarnsound");
	}

    public static void setPpwakolcdisablewarnsound(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcdisablewarnsound", text );
	}
    
    /**
     * The method name omits the prefix used by the stored key: both accessors use
     * "ppwakolctimeincrease". Searching a settings file for "timeincrease" alone finds the key,
     * but searching for the method name does not.
     */
    public static String getTimeincrease() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolctimeincrease");
	}

    public static void setTimeincrease(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolctimeincrease", text );
	}
    
    public static String getPpwakolcenablemousedevices() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablemousedevices");
	}

    public static void setPpwakolcenablemousedevices(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablemousedevices", text );
	}
    
    public static String getPpwakolchidepointdiffview() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolchidepointdiffview");
	}

    public static void setPpwakolchidepointdiffview(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolchidepointdiffview", text );
	}
    
    public static String getPpusesimpledesign() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppusesimpledesign");
	}

    public static void setPpusesimpledesign(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppusesimpledesign", text );
	}
    
    public static String getPpwakolconegamepadmode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolconegamepadmode");
	}

    public static void setPpwakolconegamepadmode(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolconegamepadmode", text );
	}
    
    public static String getPpwakolcenablegammamode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablegammamode");
	}

    public static void setPpwakolcenablegammamode(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablegammamode", text );
	}
    
    public static String getPpwakolcenableglorymode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenableglorymode");
	}

    public static void setPpwakolcenableglorymode(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenableglorymode", text );
	}
    
    /**
     * This is the only getter that passes a default to getProperty: an absent key reads as "false"
     * instead of an absent result. setDefaults writes the same "false", so the result is the same
     * whether or not defaults were applied.
     */
    public static String getPpwakolcenabletotalcombatmode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenabletotalcombatmode", "false");
	}

    public static void setPpwakolcenabletotalcombatmode(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenabletotalcombatmode", text );
	}

    /**
     * Despite the numeric-looking name, setDefaults treats this key as a flag and writes "false".
     * By contrast, ppwakolcreferees holds a count such as "3".
     */
    public static String getPpwakolc5referees() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolc5referees");
	}

    public static void setPpwakolc5referees(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolc5referees", text );
	}
    
    public static String getPpwakolchidepenalties() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolchidepenalties");
	}

    public static void setPpwakolchidepenalties(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolchidepenalties", text );
	}

    public static String getPpwakolcenablemuaythaimode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablemuaythaimode");
	}

    public static void setPpwakolcenablemuaythaimode(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablemuaythaimode", text );
	}
    
    /**
     * An explicit null check turns an absent value into "false", so this getter never returns
     * null. setDefaults does not write this key, which means this fallback is the value seen on a
     * store where the key was never loaded or set.
     */
    public static String getPpwakolcenablemuaythailsmode() {String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablemuaythailsmode"); if (ret == null) {return "false";} else return ret;};
    public static void setPpwakolcenablemuaythailsmode(String text){AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablemuaythailsmode", text );}
    
    /**
     * This single-line getter and the two that follow have no fallback, so an absent key returns
     * whatever getProperty gives. setDefaults does set all three to "false".
     */
    public static String getPpwakolcenableboxingmode() {return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenableboxingmode");};
    public static void setPpwakolcenableboxingmode(String text){AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenableboxingmode", text );}
    
    public static String getPpwakolcenablesavatemode() {return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablesavatemode");};
    public static void setPpwakolcenablesavatemode(String text){AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablesavatemode", text );}

    public static String getPpwakolcenableammamode() {return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenableammamode");};
    public static void setPpwakolcenableammamode(String text){AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenableammamode", text );}
    
    /**
     * The null check maps an absent key to "", not "false". After setDefaults the stored value is
     * "false". As a result, the same setting reads as "" on a store without it and as "false" once
     * defaults were applied, and callers comparing against "false" must treat both cases.
     */
    public static String getPpwakolcshowscorestotalsonly() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcshowscorestotalsonly");
		if (ret == null) {
			return "";
		}
		else return ret;
	}

    public static void setPpwakolcshowscorestotalsonly(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcshowscorestotalsonly", text );
	}
    
    /**
     * Returns "" for an absent key. setDefaults never writes this key, so on a store that lacks it
     * the result stays "" until it is set explicitly.
     */
    public static String getPpwakolcsumalljudgescorestotal() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcsumalljudgescorestotal");
		if (ret == null) {
			return "";
		}
		else return ret;
	}

    public static void setPpwakolcsumalljudgescorestotal(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcsumalljudgescorestotal", text );
	}
    
    /**
     * Returns "" for an absent key. setDefaults leaves this key untouched, so any numeric
     * interpretation by callers must handle the empty string as well as stored text.
     */
    public static String getPpscoremaxtimedifference() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppscoremaxtimedifference");
		if (ret == null) {
			return "";
		}
		else return ret;
	}

    public static void setPpscoremaxtimedifference(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppscoremaxtimedifference", text );
	}
    
    
    /**
     * Returns "" when the key is absent. This key is also outside setDefaults, so it keeps any
     * loaded value through a reset.
     */
    public static String getPphidejudgescoresmainview() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("pphidejudgescoresmainview");
		if (ret == null) {
			return "";
		}
		else return ret;
	}

    public static void setPphidejudgescoresmainview(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("pphidejudgescoresmainview", text );
	}

    /**
     * Returns "" when the key is absent. Like the three getters above, its key is not written by
     * setDefaults.
     */
    public static String getPphidertsfromscorescreen() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("pphidertsfromscorescreen");
		if (ret == null) {
			return "";
		}
		else return ret;
	}

    public static void setPphidertsfromscorescreen(String text){
		   AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("pphidertsfromscorescreen", text );
	}

    /**
     * Unconditionally overwrites every key it names, so calling it after loadAnzeigeProps replaces
     * the loaded values for those keys. It does not remove other entries from the store and does
     * not call saveAnzeigeProps. Keys it never writes are ppcountries, ppcountrycodes,
     * ppwakolcenablemuaythailsmode, ppwakolcsumalljudgescorestotal, ppscoremaxtimedifference,
     * pphidejudgescoresmainview and pphidertsfromscorescreen. Those keep their current values.
     */
    public static void setDefaults() {
    	// The calls are independent single-key writes, so their order has no effect on the final
    	// state of the store.
    	setBackground("black");
    	setPpfixedtext("false");
    	setLanguage("english");
    	setFontsizenames("20");
    	setHideoptions("false");
    	// Several keys are reset to an empty string rather than left absent. Unchecked getters for
    	// them then return "" instead of the absent-key result.
    	setWarnsound("");
    	setSetppwakolcversion("");
    	setPpcountrycodenoflag("false");
    	setMatchtime("");	
    	setWinnerpointoption("1");
    	setPplogo("");
    	setPpnumberofrounds("1");
    	setPpwakobreaktime("");
    	setPpsetscoringappdevice("");
    	// Among the mode flags, this is the only one set to "true". Every other
    	// ppwakolcenable…mode key written here gets "false".
    	setPpwakolcenablelcmode("true");
    	setPpwakolcenablek1mode("false");
    	setPpcoloridleothercolor("true");
    	setPpblinkonpoint("true");
    	setPpautostartnextround("true");
    	setPpwakolcenablefcmode("false");
    	setPpwakolckickscoreround("6");
    	setPpwarnsound2("");
    	setPpautowinnerpopup("true");
    	setPpenablegamepad("false");
    	setPpgamepadconfig("");
    	setPpwakoknockdownqualificationenable("true");
    	setPpwakominuspointqualificationenable("true");
    	setPpwakodrawdecisionmode("true");
    	setPpwakolcenabledirectpoints("false");
    	setPpwakoautokickcountminusmessagepopup("true");
    	setPpwakolcteammode("false");
    	// The referee count is written as the text "3", which callers must parse themselves.
    	setPpwakolcreferees("3");
    	setPpwakolcdisablewarnsound("false");
    	setTimeincrease("false");
    	setPpwakolcenablemousedevices("false");
    	setPpwakolchidepointdiffview("");
    	setPpusesimpledesign("false");
    	setPpwakolconegamepadmode("false");
    	setPpwakolcenablegammamode("false");
    	setPpwakolcenableglorymode("false");
    	setPpwakolcenabletotalcombatmode("false");
    	setPpwakolc5referees("false");
    	setPpwakolchidepenalties("false");
    	setPpwakolcenablemuaythaimode("false");
    	setPpwakolcenableboxingmode("false");
    	setPpwakolcenablesavatemode("false");
    	setPpwakolcenableammamode("false");
    	// This is the last key written. The null-checked getters that follow
    	// ppwakolcshowscorestotalsonly in this class are not reset, so their values survive a call
    	// to setDefaults.
    	setPpwakolcshowscorestotalsonly("false");
    }
    

}
