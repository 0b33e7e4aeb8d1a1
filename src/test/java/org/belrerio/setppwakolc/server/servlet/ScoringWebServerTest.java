/*
 * Drives the program's web server over HTTP the way judges' phones, the native app and observer
 * pages would use it. Each device pairs by posting the shown PIN and gets a SCORING_UUID cookie,
 * and the operator then assigns it by clicking in the assignment tab. The tests check that only
 * assigned devices score and that scores reach AnzeigeMaster, the judge scores window, the score
 * table and the score log. The tests share one running program: before each test, every
 * round-score mode is turned off and the referee points are cleared. Some tests turn on a mode
 * themselves, which the next test's reset turns off again.
 */
package org.belrerio.setppwakolc.server.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.belrerio.setppwakolc.ProgramFixture;
import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.anzeige.components.AKAWarningFoulComponent;
import org.belrerio.setppwakolc.anzeige.components.RefereeAppDeviceComponent;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The judges' devices through the program's web server: pairing with the PIN, the operator's
 * assignment in the "SETScoring APP Device Assignment" tab, scoring, and the observer pages.
 */
class ScoringWebServerTest {

	/**
	 * Redirects are not followed, so a test can assert a 302 status and its Location header
	 * itself.
	 */
	private static final HttpClient CLIENT = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();

	private static String base;

	@BeforeAll
	static void startProgram() throws Exception {
		// startWithServer gives the port, and every request path is relative to /ppwakolc/ on the
		// local host.
		base = "http://127.0.0.1:" + ProgramFixture.startWithServer() + "/ppwakolc/";
	}

	@BeforeEach
	void noRoundScoreMode() {
		AnzeigePropertiesHelper.setPpwakolcenableammamode("false");
		AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("false");
		AnzeigePropertiesHelper.setPpwakolcenableboxingmode("false");
		// Cleared so that getRefereesPoints().get(n) refers only to scores sent in the current
		// test.
		AnzeigeMaster.getInstance().getRefereesPoints().clear();
	}

	/**
	 * A null cookie sends no Cookie header, and a null form sends a GET; otherwise the form is
	 * POSTed as is, so callers must URL-encode it themselves (e.g. "%3Cb%3E").
	 */
	private static HttpResponse<String> send(String path, String cookie, String form) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
		if (cookie != null) {
			request.header("Cookie", cookie);
		}
		if (form != null) {
			request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form));
		}
		return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	/** pairs a new phone with the shown PIN and returns its SCORING_UUID cookie */
	private static String pair(String pairPath, String refnr) throws Exception {
		// No cookie is sent, so the server treats the request as a new device and answers with the
		// waiting page.
		HttpResponse<String> waiting = send(pairPath, null, "pin=" + AnzeigeMaster.getInstance().getPin() + "&refnr=" + refnr);
		assertEquals(200, waiting.statusCode());
		assertTrue(waiting.body().contains("PLEASE WAIT FOR APPROVAL"), waiting.body());
		// The part of the first Set-Cookie before ";" is "SCORING_UUID=<id>", ready to send back
		// as a Cookie header; get() throws if no cookie was set.
		return waiting.headers().firstValue("Set-Cookie").get().split(";")[0];
	}

	/** the operator selects the device in the assignment tab and clicks Assign */
	private static void assign(String imei) throws Exception {
		RefereeAppDeviceComponent tab = find(Frame.getFrames(), RefereeAppDeviceComponent.class);
		SwingUtilities.invokeAndWait(() -> {
			// Refresh runs first, so the list includes a device that paired moments ago.
			button(tab, "Refresh").doClick();
			JList<?> list = find(new Component[] { tab }, JList.class);
			for (int i = 0; i < list.getModel().getSize(); i++) {
				// List entries begin with the device id; if several match, the last match stays
				// selected.
				if (list.getModel().getElementAt(i).toString().startsWith(imei)) {
					list.setSelectedIndex(i);
				}
			}
			button(tab, "Assign").doClick();
		});
		assertTrue(AnzeigeMaster.getInstance().getReferees().get(imei).isIsassigned());
	}

	/**
	 * Depth-first search for the first button whose text matches exactly; returns null if none
	 * matches.
	 */
	private static AbstractButton button(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container && button((Container) c, text) != null) {
				return button((Container) c, text);
			}
		}
		return null;
	}

	/**
	 * Depth-first search that returns the first component of the type, the given components
	 * included, or null.
	 */
	private static <T> T find(Component[] components, Class<T> type) {
		for (Component c : components) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container && find(((Container) c).getComponents(), type) != null) {
				return find(((Container) c).getComponents(), type);
			}
		}
		return null;
	}

	@Test
	void ammaJudgePairsIsAssignedAndSendsTheOfficialScore() throws Exception {
		AnzeigePropertiesHelper.setPpwakolcenableammamode("true");
		assertTrue(send("scoring/sc_wakolc_pair", null, null).body().contains("name=\"pin\""));
		// A PIN different from the shown one is rejected with 400 and the INVALID PIN text.
		HttpResponse<String> wrongPin = send("scoring/sc_wakolc_pair", null, "pin=" + (AnzeigeMaster.getInstance().getPin() + 1) + "&refnr=1");
		assertEquals(400, wrongPin.statusCode());
		assertTrue(wrongPin.body().contains("INVALID PIN"));

		String cookie = pair("scoring/sc_wakolc_pair", "1");
		// not yet approved: the score page sends the phone back to pairing
		assertEquals(302, send("scoring/sc_wakolc_score", cookie, null).statusCode());
		// The cookie value after the prefix is the device id that the assignment list shows.
		assign(cookie.substring("SCORING_UUID=".length()));
		// the waiting page's RELOAD posts pin 0 and now leads to the score page
		HttpResponse<String> reload = send("scoring/sc_wakolc_pair", cookie, "pin=0&refnr=1");
		assertEquals(302, reload.statusCode());
		assertTrue(reload.headers().firstValue("Location").get().endsWith("/sc_wakolc_score"));
		HttpResponse<String> page = send("scoring/sc_wakolc_score", cookie, null);
		// The score page names the judge, shows the sheet fields and posts to the live endpoint.
		assertTrue(page.body().contains("JUDGE: 1") && page.body().contains("name='sk_red'") && page.body().contains("sc_wakolc_score_live"));

		String sheet = "sk_red=3&sk_blue=1&wr_red=0&wr_blue=0&2p_red=1&2p_blue=0&wa_red=0&wa_blue=1&oob_red=0&oob_blue=0&tot_red=5&tot_blue=0";
		// A post to the live endpoint stores the score as LIVE and does not make it official.
		send("scoring/sc_wakolc_score_live", cookie, sheet + "&ws_red=10&ws_blue=9");
		assertEquals(ScoringObject.SCORESTATUS_LIVE, AnzeigeMaster.getInstance().getRefereesPoints().get(1).getScorestatus());
		// Posting the sheet to the score page itself, with fin_red, makes it official.
		HttpResponse<String> sent = send("scoring/sc_wakolc_score", cookie, sheet + "&ws_red=10&ws_blue=8&fin_red=1");
		assertTrue(sent.body().contains("SCORE SENT"));
		ScoringObject official = AnzeigeMaster.getInstance().getRefereesPoints().get(1);
		assertEquals(ScoringObject.SCORESTATUS_OFFICIAL, official.getScorestatus());
		// The comment holds the sheet values in posted order, then ws_red, ws_blue and fin_red:
		// 3,1,0,0,1,0,0,1,0,0,5,0 then 10,8,1.
		assertEquals("3,1,0,0,1,0,0,1,0,0,5,0,10,8,1,", official.getComment());
		assertTrue(AnzeigeMaster.getInstance().isShowingRefereePointsWindow());
		// a later live post does not replace the official score
		send("scoring/sc_wakolc_score_live", cookie, sheet + "&ws_red=9&ws_blue=10");
		// scoreValue2 keeps the official 8 from ws_blue, not the 10 from the later live post.
		assertEquals(8f, AnzeigeMaster.getInstance().getRefereesPoints().get(1).getScoreValue2());

		// the head judge follows the judges' sheets
		assertTrue(send("scoring/sc_wakolc_hj", null, null).body().contains("sc_wakolc_score_live_update"));
		// The head judge's update answer carries the judges' sheet values, such as sk_red's 3.
		assertTrue(send("scoring/sc_wakolc_score_live_update", null, null).body().contains("value='3'"));
		// The comment "low kick <b>" is URL-encoded; the score log later shows it escaped as HTML.
		send("scoring/sc_wakolc_score_live_comment", cookie, "comment=low+kick+%3Cb%3E");

		// the operator saves the judge scores: they become round 1 of the score table
		Frame judgeScores = Arrays.stream(Frame.getFrames()).filter(f -> f.isVisible() && "Judge Scores".equals(f.getTitle())).findFirst().get();
		SwingUtilities.invokeAndWait(() -> button(judgeScores, "Save scores").doClick());
		// Saving makes judge 1's ws_red of 10 the first entry of the first list in the red referee
		// scores, and the score table gets an R1 column.
		assertEquals(10, AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().get(0).get(0));
		assertTrue(send("scoretable", null, null).body().contains(">R1<"));

		// the score log holds the judge's comment and the sheet of round 1
		String log = send("scorelog", null, null).body();
		assertTrue(log.contains("REFEREE 1|ROUND") && log.contains("low kick &lt;b&gt;") && log.contains("value='3'"), log);
	}

	@Test
	void muayThaiJudgeSendsScoreAndWarningsAndVotesOnATie() throws Exception {
		AnzeigePropertiesHelper.setPpwakolcenablemuaythaimode("true");
		String judge = pair("scoring/sc_wakolc_pair_mt", "2");
		assign(judge.substring("SCORING_UUID=".length()));
		// The Muay Thai score page polls the tie-check endpoint.
		assertTrue(send("scoring/sc_wakolc_score_mt", judge, null).body().contains("sc_wakolc_tiecheck_mt"));
		HttpResponse<String> sent = send("scoring/sc_wakolc_score_mt", judge, "score_red=10&score_blue=9&wa1_R=X&wa1_B=W&wa2_B=J&wa3_B=Q");
		assertTrue(sent.body().contains("SCORE SENT"));
		ScoringObject score = AnzeigeMaster.getInstance().getRefereesPoints().get(2);
		assertEquals(10f, score.getScoreValue());
		assertEquals(9f, score.getScoreValue2());
		// The three warnings come back as WA<n>_<side>_<value>; the wa3_B=Q field does not appear
		// in the stored comment.
		assertEquals("WA1_R_X,WA1_B_W,WA2_B_J", score.getComment2());

		String jury = pair("scoring/sc_wakolc_pair_mt", "6");
		assign(jury.substring("SCORING_UUID=".length()));
		send("scoring/sc_wakolc_score_mt", jury, "score_red=9&score_blue=10");
		// The 9:10 sheet from the device paired as referee 6 gives a blue observer total of 10 in
		// the match overview.
		assertEquals(10, AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getTotalScoreObserverBlue());

		AnzeigeMaster.getInstance().setDecisionmode(true);
		// In decision mode an assigned judge's tie check gives 1, an unpaired request gives 0, and
		// after the judge has voted it gives -1.
		assertTrue(send("scoring/sc_wakolc_tiecheck_mt", judge, null).body().contains("\"istie\":\"1\""));
		// a phone that is not paired reads a JSON answer too: no vote for it
		assertEquals("{\"istie\":\"0\"}", send("scoring/sc_wakolc_tiecheck_mt", null, null).body().trim());
		send("scoring/sc_wakolc_tievote_mt", judge, "vote=2");
		assertTrue(send("scoring/sc_wakolc_tiecheck_mt", judge, null).body().contains("\"istie\":\"-1\""));
		AnzeigeMaster.getInstance().setDecisionmode(false);
	}

	@Test
	void nativeAppRegistersChecksItsStatusAndScoresWhileTheClockRuns() throws Exception {
		// The native app identifies itself by imei and refnr in the form, not by a cookie.
		String device = "imei=native-app-3&refnr=3";
		// Before registration, pin 0 and status checks for this device both get 400.
		assertEquals(400, send("scoringAuth", null, "pin=0&" + device).statusCode());
		assertEquals(400, send("scoringCheckStatus?pptime=1&" + device, null, null).statusCode());
		assertEquals(200, send("scoringAuth", null, "pin=" + AnzeigeMaster.getInstance().getPin() + "&" + device).statusCode());
		// registered, it still needs the right PIN to change its judge number; only RELOAD posts pin 0
		assertTrue(send("scoringAuth", null, "pin=" + (AnzeigeMaster.getInstance().getPin() + 1) + "&imei=native-app-3&refnr=4").body().contains("Invalid Pin"));
		// Registered but not yet assigned, the device is told to wait for approval.
		assertTrue(send("scoringCheckStatus?pptime=2&" + device, null, null).body().contains("waiting for approval"));
		String point = "{\"ScoreAction\":\"point\",\"imei\":\"native-app-3\",\"referee\":3,\"scoreName\":\"point\",\"scorer\":\"RED\",\"scoreValue\":2,\"batterylevel\":55}";
		// A score from a device that is not yet assigned gets 400.
		assertEquals(400, send("scoring", null, point).statusCode());

		assign("native-app-3");
		HttpResponse<String> status = send("scoringCheckStatus?pptime=3&" + device, null, null);
		assertEquals(200, status.statusCode());
		assertTrue(status.body().contains("assigned"));
		// The status check fails once the refnr differs from the judge number the device is
		// assigned to.
		assertEquals(400, send("scoringCheckStatus?pptime=4&imei=native-app-3&refnr=9", null, null).statusCode());

		// The list is 0-based, so index 2 holds judge 3's red points and index 0 holds judge 1's.
		List<Integer> judgesRed = AnzeigeMaster.getInstance().getAcp().getAnzeigeMain().getJudgePointsComponent().getAkapoints();
		int before = judgesRed.get(2);
		int judge1 = judgesRed.get(0);
		AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(0, "");
		assertEquals(200, send("scoring", null, point).statusCode());
		// a SIT client's points and kicks count only from the device assigned to that judge
		String sitPoint = point.replace("\"point\"", "\"SITCLIENT\"");
		assertEquals(400, send("scoring", null, sitPoint.replace("\"referee\":3", "\"referee\":1")).statusCode());
		assertEquals(200, send("scoring", null, sitPoint).statusCode());
		AKAWarningFoulComponent redKicks = AnzeigeMaster.getInstance().getAnzeige().getAkawarningfoulcomp();
		int kicks = redKicks.getKkcount();
		String sitKick = point.replace("\"point\"", "\"SITCLIENT_KICK\"");
		assertEquals(400, send("scoring", null, sitKick.replace("native-app-3", "not-paired")).statusCode());
		assertEquals(kicks, redKicks.getKkcount());
		assertEquals(200, send("scoring", null, sitKick).statusCode());
		assertEquals(kicks - 1, redKicks.getKkcount());
		AnzeigeMaster.getInstance().getAcp().getAcontrol().notifyListeners(1, "");
		// The accepted point and SIT point each add 2, so judge 3 gains 4 between the two
		// notifyListeners calls; the rejected referee-1 SIT point leaves judge 1 unchanged.
		assertEquals(before + 4, judgesRed.get(2));
		assertEquals(judge1, judgesRed.get(0));
		JTextArea log = find(new Component[] { AnzeigeMaster.getInstance().getAcp().getLogcomp() }, JTextArea.class);
		// The battery level from the JSON (55 for judge 3) is written to the log as
		// "batterylevel,3,55"; the text is read on the Swing thread.
		SwingUtilities.invokeAndWait(() -> assertTrue(log.getText().contains("batterylevel,3,55"), log.getText()));
	}

	@Test
	void scoreTableObserverAndClickerScoresAnswer() throws Exception {
		SwingUtilities.invokeAndWait(() -> AnzeigeMaster.getInstance().getAcp().setNationAka("GER"));
		for (String page : new String[] { "scoretable", "scoreobserver" }) {
			HttpResponse<String> table = send(page, null, null);
			assertEquals(200, table.statusCode());
			assertTrue(table.body().contains("<table") && table.body().contains("/ppwakolc/images/flags/GER.gif"), table.body());
			// the flags and the logo come from the server
			String[] images = table.body().split("<img src=\"/ppwakolc/");
			for (int i = 1; i < images.length; i++) {
				assertEquals(200, send(images[i].substring(0, images[i].indexOf('"')), null, null).statusCode(), images[i]);
			}
		}

		// an external clicker's score; in a round score mode it goes to the judge scores window
		AnzeigePropertiesHelper.setPpwakolcenableboxingmode("true");
		assertEquals(200, send("scoreobserver", null, "{\"referee\":3,\"scorer\":\"RED\",\"scoreValue\":1,\"scoreValue2\":0}").statusCode());
		// In boxing mode the clicker's scoreValue 1 is stored for referee 3, and cut-off JSON gets
		// 400.
		assertEquals(1f, AnzeigeMaster.getInstance().getRefereesPoints().get(3).getScoreValue());
		assertEquals(400, send("scoreobserver", null, "{\"referee\":3").statusCode());
	}

}
