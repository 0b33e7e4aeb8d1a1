package org.belrerio.setppwakolc.anzeige.utils;

import java.net.URL;

// SKELETON (issue 9): only the signatures the tree calls; to be written.
public class PhpPostConnect {

	public PhpPostConnect(URL url) {}
	public void downloadFile(String path, boolean b) throws Exception {}
}
