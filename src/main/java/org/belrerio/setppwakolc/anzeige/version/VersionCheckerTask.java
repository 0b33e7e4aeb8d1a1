package org.belrerio.setppwakolc.anzeige.version;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.belrerio.setppwakolc.anzeige.utils.FehlerFenster;

/**
 * Background update check: reads the latest version number (first line) that the update host of
 * the licence blacklist publishes and tells the user when it is not this version. Without
 * network it ends quietly.
 */
public class VersionCheckerTask implements Runnable {

	/** the latest version, next to the blacklist (LicenseHelper.downloadBlacklist) */
	public static final String VERSION_URL = "https://updates.vendor.example/setversion/version.txt";

	/** connect and read timeout in ms */
	private static final int TIMEOUT = 15000;

	public void run() {
		try {
			URLConnection con = new URL(VERSION_URL).openConnection();
			con.setConnectTimeout(TIMEOUT);
			con.setReadTimeout(TIMEOUT);
			try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
				String latest = in.readLine();
				if (latest != null && !latest.trim().isEmpty() && !latest.trim().equals(Version.VERSION)) {
					new FehlerFenster("A new version " + latest.trim() + " of SET Point Panel WAKO LC is available.");
				}
			}
		} catch (Exception e) {
		}
	}
}
