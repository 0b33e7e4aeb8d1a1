/*
 * Wraps a BufferedReader over one file for reading line by line. The constructors choose UTF-8, a
 * named encoding, or the platform default charset through FileReader. A failure to open is not
 * thrown; it sets the closed flag, after which readLine returns null just as at end of file.
 * Callers therefore cannot tell a missing file from an empty one.
 */
package org.belrerio.setppwakolc.anzeige.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadFile {
	
	private BufferedReader reader;
	private boolean closed;
	
	/* ------------------------------------------------------------------------ */
	public ReadFile(String path, String name) {
		try {
			File file = new File(path, name);
			reader=new BufferedReader(new InputStreamReader(new FileInputStream(file),"UTF8"));
			closed = false;
		} catch(IOException ex) { closed=true; }
	}
	
	/* ------------------------------------------------------------------------ */
	public ReadFile(String path, String name, String encoding) {
		try {
			File file = new File(path, name);
			// An unsupported encoding name is reported as an IOException as well, so it also marks
			// the reader closed.
			reader=new BufferedReader(new InputStreamReader(new FileInputStream(file),encoding));
			closed = false;
		} catch(IOException ex) { closed=true; }
	}
	
	/* ------------------------------------------------------------------------ */
	public ReadFile(String pathfull) {
		try {
			// FileReader uses the platform default charset, unlike the UTF-8 constructors.
			reader=new BufferedReader(new FileReader(new File(pathfull)));
			closed = false;
		} catch(IOException ex) { closed=true; }
	}
	
	public ReadFile(String pathfull, boolean utf8) {
		try {
			if(utf8){
				reader=new BufferedReader(new InputStreamReader(new FileInputStream(pathfull),"UTF8"));
			} else {
				reader=new BufferedReader(new FileReader(new File(pathfull)));
			}
			closed = false;
		} catch(IOException ex) { closed=true; }
	}
	
	/* ------------------------------------------------------------------------ */
	/**
	 * Liest naechste Zeile 
	 * @return null bei Fehler
	 */
	public String readLine() {
		// A read error also returns null, which ends a usual read-until-null loop early without
		// any signal.
		String s = null;
		if (closed) return null;
		try { s = reader.readLine(); }
		catch(IOException ex) {}
		return s;
	}
	
	/* ------------------------------------------------------------------------ */
	/** Ende Readeing 
	 */
	public void close() {
		// The flag is set before closing, so later readLine calls return null even if close
		// throws. A file that could not be opened has no reader to close.
		try { closed=true; if (reader != null) reader.close(); }
		catch(IOException ex) {}
	}
	
}
