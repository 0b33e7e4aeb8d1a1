package org.belrerio.setppwakolc.anzeige.utils;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Writes a file line by line in UTF-8, the counterpart of ReadFile. An existing file is
 * overwritten.
 */
public class WriteFile {

	private BufferedWriter writer;

	public WriteFile(String pathfull) throws IOException {
		writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(pathfull), "UTF8"));
	}

	/**
	 * Writes the text as one line.
	 */
	public void write(String text) throws IOException {
		writer.write(text);
		writer.newLine();
	}

	public void close() throws IOException {
		writer.close();
	}

}
