package org.belrerio.setppwakolc.server.servlet;

import javax.servlet.http.HttpServlet;

// SKELETON (issue 7): only the signatures the tree calls; to be written.
public class ScoringCheckstatusServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
}
