package org.belrerio.setppwakolc.anzeige.utils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Plain HTTP connection to the vendor's update host.
 */
public class PhpPostConnect {

	/** connect and read timeout in ms */
	private static final int TIMEOUT = 15000;

	private final URL url;

	public PhpPostConnect(URL url) {
		this.url = url;
	}

	/**
	 * Downloads the URL to the file. The file is opened only once the server answers, so a
	 * failed download (no network) throws and leaves the file as it was.
	 *
	 * @param path    the target file
	 * @param append  true appends to the file, false overwrites it
	 */
	public void downloadFile(String path, boolean append) throws Exception {
		URLConnection con = url.openConnection();
		con.setConnectTimeout(TIMEOUT);
		con.setReadTimeout(TIMEOUT);
		try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(path, append)) {
			in.transferTo(out);
		}
	}
}
