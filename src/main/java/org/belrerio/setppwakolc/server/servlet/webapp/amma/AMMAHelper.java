/*
 * Builds HTML fragments that show three judges' per-round score breakdowns, using state read from
 * the shared AnzeigeMaster singleton, plus an HTML-escaping helper that all three builders call.
 * Each builder reads judges 1 to 3 from getRefereesPoints() and treats each entry's comment as a
 * comma-separated list of 16 fields. Where a judge has no such list it uses all zeros, then
 * escapes the text and lays the fields out as one nested red/label/blue table per judge. The three
 * builders differ only in their headers: the Html variant adds the names and judge codes, the Log
 * variant keeps the names but drops the codes, and the LogSimple variant shows only the round. The
 * overload that takes an int builds nothing and returns a string stored by round.
 */
package org.belrerio.setppwakolc.server.servlet.webapp.amma;

import java.util.ArrayList;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;

/**
 * Holds only static methods and keeps no state of its own. Each access calls
 * AnzeigeMaster.getInstance() again instead of keeping a reference, so every read sees the
 * singleton's current data.
 */
public class AMMAHelper {

	/**
	 * Replaces &, <, >, " and ' with entities and copies every other char unchanged, so a<b's
	 * becomes a&lt;b&#39;s. The builder starts at the input length and grows as entities lengthen
	 * the output. A null argument throws NullPointerException at s.length(). Commas pass through
	 * untouched, which the builders rely on when they split escaped judge strings.
	 */
	public static String escapeHtml(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Builds the full view: an optional heading with the category and the two name strings, the
	 * round heading, a header row with each judge's code when known, and one breakdown table per
	 * judge. Output is assembled by string concatenation into scores. If any step throws, the
	 * outer catch returns whatever was appended up to that point, which is an empty string if the
	 * failure comes before the first append.
	 */
	public static String getActualJudgeScoresHtml() {
		String scores = "";
		try {
			String j1_values = "";
			String j2_values = "";
			String j3_values = "";

			// Holds the three escaped judge strings in the order judge 1, 2, 3. The loop below
			// emits one column per entry, so column order follows this list.
			ArrayList<String> values = new ArrayList<>();

			// wenn es für den Richter nix gibt, bleibt der Wert leer und
			// wird unten mit Nullen belegt
			try {
				// Keys 1 to 3 are the judge numbers. Each lookup has its own try, so a failure for
				// one judge leaves only that string empty while the others still load. If
				// getComment returns null, nothing throws here; the indexOf check below then
				// throws, and the outer catch returns an empty string.
				if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(1)) {
					j1_values = AnzeigeMaster.getInstance().getRefereesPoints().get(1).getComment();
				}
			} catch (Exception eeek) {
			}
			try {
				if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(2)) {
					j2_values = AnzeigeMaster.getInstance().getRefereesPoints().get(2).getComment();
				}
			} catch (Exception eeek) {
			}
			try {
				if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(3)) {
					j3_values = AnzeigeMaster.getInstance().getRefereesPoints().get(3).getComment();
				}
			} catch (Exception eeek) {
			}

			// The test is for a missing comma, not for emptiness, so a comment of "7" is also
			// replaced by sixteen zeros. A value that contains any comma is kept as is, whatever
			// its field count.
			if (j1_values.indexOf(",") == -1) {
				j1_values = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
			}
			if (j2_values.indexOf(",") == -1) {
				j2_values = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
			}
			if (j3_values.indexOf(",") == -1) {
				j3_values = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
			}

			// Escaping runs before splitting. Commas are not touched, so the field boundaries stay
			// the same. escapeHtml also turns ' into &#39;, so a field cannot close the
			// single-quoted value attributes it is placed in below.
			values.add(escapeHtml(j1_values));
			values.add(escapeHtml(j2_values));
			values.add(escapeHtml(j3_values));

			// Namen
			if (!AnzeigeMaster.getInstance().getAnzeige().getAkastr().trim().equals("")
					&& !AnzeigeMaster.getInstance().getAnzeige().getAostr().trim().equals("")) {
				// The heading appears only when both name strings are non-blank after trim. Inside
				// each name, <br> tags and newlines become ", ", so "A<br>B" renders as "A, B" on
				// one line. Uppercasing comes before escaping, so entity names stay lowercase. The
				// <br> separators added here are literal tags. The category is uppercased and
				// escaped but not trimmed or rewritten.
				scores += "<h3>" + escapeHtml(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase()) + "<br>"
						+ escapeHtml(AnzeigeMaster.getInstance().getAnzeige().getAkastr().trim().replace("<br>", ", ").replace("\n", ", ").toUpperCase()) + "<br> vs.<br>"
						+ escapeHtml(AnzeigeMaster.getInstance().getAnzeige().getAostr().trim().replace("<br>", ", ").replace("\n", ", ").toUpperCase()) + "</h3>";
			}
			// The round shown is one more than the size of getRefereescoresaka(): an empty list
			// reads ROUND 1, and two entries read ROUND 3.
			scores += "<h3>" + "ROUND " + (AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().size() + 1) + "</h3>";

			// The outer table has a header row of three 33% cells, then a single row whose three
			// cells each hold one judge's nested table.
			scores += "<table style=\"width: 100%;\">";

			scores += "<tr>";
			scores += "<td width=\"33%\">";
			// A header cell shows a code only when getRefcodes() has an element at that position.
			// With two codes, the row reads JUDGE 1: x, JUDGE 2: y and a plain JUDGE 3.
			// String.valueOf renders a null element as the text null.
			if (AnzeigeMaster.getInstance().getRefcodes().size() > 0) {
				scores += "JUDGE 1: " + escapeHtml(String.valueOf(AnzeigeMaster.getInstance().getRefcodes().get(0)));
			} else {
				scores += "JUDGE 1";
			}
			scores += "</td>";
			scores += "<td width=\"33%\">";
			if (AnzeigeMaster.getInstance().getRefcodes().size() > 1) {
				scores += "JUDGE 2: " + escapeHtml(String.valueOf(AnzeigeMaster.getInstance().getRefcodes().get(1)));
			} else {
				scores += "JUDGE 2";
			}
			scores += "</td>";
			scores += "<td width=\"33%\">";
			if (AnzeigeMaster.getInstance().getRefcodes().size() > 2) {
				scores += "JUDGE 3: " + escapeHtml(String.valueOf(AnzeigeMaster.getInstance().getRefcodes().get(2)));
			} else {
				scores += "JUDGE 3";
			}
			scores += "</td>";
			scores += "</tr>";
			scores += "<tr>";

			// values always holds exactly three entries at this point, so the loop always yields
			// three judge cells.
			for (int i = 0; i < values.size(); i++) {
				// A limit of -1 keeps trailing empty fields, so "1,2," yields three elements, not
				// two. Each pair is red then blue: 0/1 striking, 2/3 takedown, 4/5 +2 points, 6/7
				// -1 point, 8/9 out of boundary, 10/11 technical score, 12/13 winning score, 14/15
				// finishes. The rows below are emitted in a different order from the fields.
				String[] values_split = values.get(i).split(",", -1);

				scores += "<td>";

				scores += "<table border=\"0\" width=\"100%\" class=\"center\">";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				// With fewer than 14 fields, one of the indices 0 to 13 throws
				// ArrayIndexOutOfBoundsException. Nothing catches it per judge, so the outer catch
				// returns the markup built up to that cell, and the later judges are not rendered.
				scores += "<input value='" + values_split[8] + "' class='smbtn_red2 center' id='oob_red' name='oob_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">OUT OF BOUNDARY</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[9] + "' class='smbtn_blue2 center' id='oob_blue' name='oob_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[6] + "' class='smbtn_red2 center' id='wa_red' name='wa_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">-1 POINT</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[7] + "' class='smbtn_blue2 center' id='wa_blue' name='wa_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[4] + "' class='smbtn_red2 center' id='2p_red' name='2p_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">+2 POINTS</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[5] + "' class='smbtn_blue2 center' id='2p_blue' name='2p_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[2] + "' class='smbtn_red2 center' id='wr_red' name='wr_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">TAKEDOWN +1</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[3] + "' class='smbtn_blue2 center' id='wr_blue' name='wr_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[0] + "' class='smbtn_red2 center' id='wr_red' name='wr_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">STRIKING +1</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[1] + "' class='smbtn_blue2 center' id='sk_blue' name='sk_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[10] + "' class='smbtn_red2 center' id='tot_red' name='tot_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">TECHNICAL SCORE</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[11] + "' class='smbtn_blue2 center' id='tot_blue' name='tot_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				// The winning-score inputs use smbtn_red and smbtn_blue rather than the smbtn_red2
				// and smbtn_blue2 classes of the rows above, as do the finish markers.
				scores += "<input value='" + values_split[12] + "' class='smbtn_red center' id='ws_red' name='ws_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">WINNING SCORE</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[13] + "' class='smbtn_blue center' id='ws_blue' name='ws_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				// Only indices 14 and 15 are guarded here, so a string with 14 fields still
				// renders all rows above. Any markup appended before the failing index stays in
				// scores, and the loop goes on to close this judge's table.
				try {
					scores += "<tr>";
					scores += "<td style=\"border: 1px solid;\">";
					// An X input appears only when the field is exactly "1". Any other text,
					// including "0" or " 1", leaves the cell empty.
					if (values_split[14].equals("1")) {
						scores += "<input value='X' class='smbtn_red center' id='fin_red' name='fin_red' readonly>";
					}
					scores += "</td>";
					scores += "<td style=\"border: 1px solid;\">";
					scores += "<label class=\"col-form-label center\">FINISHES<br>(KO/TKO/SUB)</label>";
					scores += "</td>";
					scores += "<td style=\"border: 1px solid;\">";
					if (values_split[15].equals("1")) {
						scores += "<input value='X' class='smbtn_blue center' id='fin_blue' name='fin_blue' readonly>";
					}
					scores += "</td>";
					scores += "</tr>";
				} catch (Exception ee) {
				}

				scores += "</table>";

				scores += "</td>";
			}

			scores += "</tr>";
			scores += "</table>";
			// Both returns yield the same variable; the one after the catch is reached only when
			// an exception skipped this line.
			return scores;
		} catch (Exception e) {
		}
		return scores;
	}

	/**
	 * Follows the same data path and breakdown layout as getActualJudgeScoresHtml() and keeps the
	 * name heading. The judge header row shows plain JUDGE 1 to JUDGE 3, and getRefcodes() is
	 * never read.
	 */
	public static String getActualJudgeScoresLog() {
		String scores = "";
		try {
			String j1_values = "";
			String j2_values = "";
			String j3_values = "";

			ArrayList<String> values = new ArrayList<>();

			// wenn es für den Richter nix gibt, bleibt der Wert leer und
			// wird unten mit Nullen belegt
			try {
				// Judges are isolated the same way as in the Html builder. A failed lookup leaves
				// that judge's string empty, and the zero fallback below fills it in.
				if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(1)) {
					j1_values = AnzeigeMaster.getInstance().getRefereesPoints().get(1).getComment();
				}
			} catch (Exception eeek) {
			}
			try {
				if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(2)) {
					j2_values = AnzeigeMaster.getInstance().getRefereesPoints().get(2).getComment();
				}
			} catch (Exception eeek) {
			}
			try {
				if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(3)) {
					j3_values = AnzeigeMaster.getInstance().getRefereesPoints().get(3).getComment();
				}
			} catch (Exception eeek) {
			}

			// The fallback has sixteen zero fields, so every index from 0 to 15 exists. The finish
			// cells stay empty because "0" is not "1".
			if (j1_values.indexOf(",") == -1) {
				j1_values = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
			}
			if (j2_values.indexOf(",") == -1) {
				j2_values = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
			}
			if (j3_values.indexOf(",") == -1) {
				j3_values = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
			}

			values.add(escapeHtml(j1_values));
			values.add(escapeHtml(j2_values));
			values.add(escapeHtml(j3_values));

			// Namen
			if (!AnzeigeMaster.getInstance().getAnzeige().getAkastr().trim().equals("")
					&& !AnzeigeMaster.getInstance().getAnzeige().getAostr().trim().equals("")) {
				// The name heading is built exactly as in the Html builder: shown only when both
				// names are non-blank, with line breaks turned into ", ", uppercased, then
				// escaped.
				scores += "<h3>" + escapeHtml(AnzeigeMaster.getInstance().getAnzeige().getCatstr().toUpperCase()) + "<br>"
						+ escapeHtml(AnzeigeMaster.getInstance().getAnzeige().getAkastr().trim().replace("<br>", ", ").replace("\n", ", ").toUpperCase()) + "<br> vs.<br>"
						+ escapeHtml(AnzeigeMaster.getInstance().getAnzeige().getAostr().trim().replace("<br>", ", ").replace("\n", ", ").toUpperCase()) + "</h3>";
			}
			// The round number is derived the same way as in the Html builder, one more than the
			// size of getRefereescoresaka().
			scores += "<h3>" + "ROUND " + (AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().size() + 1) + "</h3>";

			scores += "<table style=\"width: 100%;\">";

			scores += "<tr>";
			scores += "<td width=\"33%\">";
			// Only fixed labels are used here; this variant shows no judge codes.
			scores += "JUDGE 1";
			scores += "</td>";
			scores += "<td width=\"33%\">";
			scores += "JUDGE 2";
			scores += "</td>";
			scores += "<td width=\"33%\">";
			scores += "JUDGE 3";
			scores += "</td>";
			scores += "</tr>";
			scores += "<tr>";

			for (int i = 0; i < values.size(); i++) {
				// Field indices map to rows exactly as in the Html builder. Each of the three
				// builders hardcodes the same indices, so changing the field layout of the
				// comments means changing every builder.
				String[] values_split = values.get(i).split(",", -1);

				scores += "<td>";

				scores += "<table border=\"0\" width=\"100%\" class=\"center\">";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[8] + "' class='smbtn_red2 center' id='oob_red' name='oob_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">OUT OF BOUNDARY</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[9] + "' class='smbtn_blue2 center' id='oob_blue' name='oob_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[6] + "' class='smbtn_red2 center' id='wa_red' name='wa_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">-1 POINT</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[7] + "' class='smbtn_blue2 center' id='wa_blue' name='wa_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[4] + "' class='smbtn_red2 center' id='2p_red' name='2p_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">+2 POINTS</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[5] + "' class='smbtn_blue2 center' id='2p_blue' name='2p_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[2] + "' class='smbtn_red2 center' id='wr_red' name='wr_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">TAKEDOWN +1</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[3] + "' class='smbtn_blue2 center' id='wr_blue' name='wr_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[0] + "' class='smbtn_red2 center' id='wr_red' name='wr_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">STRIKING +1</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[1] + "' class='smbtn_blue2 center' id='sk_blue' name='sk_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[10] + "' class='smbtn_red2 center' id='tot_red' name='tot_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">TECHNICAL SCORE</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[11] + "' class='smbtn_blue2 center' id='tot_blue' name='tot_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[12] + "' class='smbtn_red center' id='ws_red' name='ws_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">WINNING SCORE</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[13] + "' class='smbtn_blue center' id='ws_blue' name='ws_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				// Strings with 14 or 15 fields are tolerated the same way as in the Html builder:
				// only this row is affected and the judge's table is still closed.
				try {
					scores += "<tr>";
					scores += "<td style=\"border: 1px solid;\">";
					if (values_split[14].equals("1")) {
						scores += "<input value='X' class='smbtn_red center' id='fin_red' name='fin_red' readonly>";
					}
					scores += "</td>";
					scores += "<td style=\"border: 1px solid;\">";
					scores += "<label class=\"col-form-label center\">FINISHES<br>(KO/TKO/SUB)</label>";
					scores += "</td>";
					scores += "<td style=\"border: 1px solid;\">";
					if (values_split[15].equals("1")) {
						scores += "<input value='X' class='smbtn_blue center' id='fin_blue' name='fin_blue' readonly>";
					}
					scores += "</td>";
					scores += "</tr>";
				} catch (Exception ee) {
				}

				scores += "</table>";

				scores += "</td>";
			}

			scores += "</tr>";
			scores += "</table>";
			// On success the complete two-row table is returned; otherwise the partial markup is
			// returned after the catch.
			return scores;
		} catch (Exception e) {
		}
		return scores;
	}

	/**
	 * Produces the smallest variant: no category or name heading and no judge codes, so the output
	 * starts with the round heading. Reading, fallback, escaping, layout and exception handling
	 * match the other two builders.
	 */
	public static String getActualJudgeScoresLogSimple() {
		String scores = "";
		try {
			String j1_values = "";
			String j2_values = "";
			String j3_values = "";

			ArrayList<String> values = new ArrayList<>();

			// wenn es für den Richter nix gibt, bleibt der Wert leer und
			// wird unten mit Nullen belegt
			try {
				if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(1)) {
					j1_values = AnzeigeMaster.getInstance().getRefereesPoints().get(1).getComment();
				}
			} catch (Exception eeek) {
			}
			try {
				if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(2)) {
					j2_values = AnzeigeMaster.getInstance().getRefereesPoints().get(2).getComment();
				}
			} catch (Exception eeek) {
			}
			try {
				if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(3)) {
					j3_values = AnzeigeMaster.getInstance().getRefereesPoints().get(3).getComment();
				}
			} catch (Exception eeek) {
			}

			// An empty comment, a missing key and a failed lookup all leave an empty string, and
			// each of these gets the zero list here.
			if (j1_values.indexOf(",") == -1) {
				j1_values = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
			}
			if (j2_values.indexOf(",") == -1) {
				j2_values = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
			}
			if (j3_values.indexOf(",") == -1) {
				j3_values = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
			}

			// Escaping before the split keeps the field boundaries unchanged, as in the other
			// builders.
			values.add(escapeHtml(j1_values));
			values.add(escapeHtml(j2_values));
			values.add(escapeHtml(j3_values));

			// This heading is the first thing appended, so if reading getAcp() or the round list
			// throws, the method returns an empty string.
			scores += "<h3>" + "ROUND " + (AnzeigeMaster.getInstance().getAcp().getMatchScoreOverview().getRefereescoresaka().size() + 1) + "</h3>";

			scores += "<table style=\"width: 100%;\">";

			scores += "<tr>";
			scores += "<td width=\"33%\">";
			scores += "JUDGE 1";
			scores += "</td>";
			scores += "<td width=\"33%\">";
			scores += "JUDGE 2";
			scores += "</td>";
			scores += "<td width=\"33%\">";
			scores += "JUDGE 3";
			scores += "</td>";
			scores += "</tr>";
			scores += "<tr>";

			for (int i = 0; i < values.size(); i++) {
				// Trailing empty fields are kept by the -1 limit. The index-to-row mapping is the
				// same as in the other builders.
				String[] values_split = values.get(i).split(",", -1);

				scores += "<td>";

				scores += "<table border=\"0\" width=\"100%\" class=\"center\">";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				// As in the other builders, fewer than 14 fields makes one of the indices 0 to 13
				// throw, and the outer catch returns the markup built so far.
				scores += "<input value='" + values_split[8] + "' class='smbtn_red2 center' id='oob_red' name='oob_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">OUT OF BOUNDARY</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[9] + "' class='smbtn_blue2 center' id='oob_blue' name='oob_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[6] + "' class='smbtn_red2 center' id='wa_red' name='wa_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">-1 POINT</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[7] + "' class='smbtn_blue2 center' id='wa_blue' name='wa_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[4] + "' class='smbtn_red2 center' id='2p_red' name='2p_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">+2 POINTS</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[5] + "' class='smbtn_blue2 center' id='2p_blue' name='2p_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[2] + "' class='smbtn_red2 center' id='wr_red' name='wr_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">TAKEDOWN +1</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[3] + "' class='smbtn_blue2 center' id='wr_blue' name='wr_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[0] + "' class='smbtn_red2 center' id='wr_red' name='wr_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">STRIKING +1</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[1] + "' class='smbtn_blue2 center' id='sk_blue' name='sk_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[10] + "' class='smbtn_red2 center' id='tot_red' name='tot_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">TECHNICAL SCORE</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[11] + "' class='smbtn_blue2 center' id='tot_blue' name='tot_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				scores += "<tr>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[12] + "' class='smbtn_red center' id='ws_red' name='ws_red' readonly>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<label class=\"col-form-label center\">WINNING SCORE</label>";
				scores += "</td>";
				scores += "<td style=\"border: 1px solid;\">";
				scores += "<input value='" + values_split[13] + "' class='smbtn_blue center' id='ws_blue' name='ws_blue' readonly>";
				scores += "</td>";
				scores += "</tr>";

				// Only this finishes row tolerates short strings; a failure here still lets the
				// judge's table close.
				try {
					scores += "<tr>";
					scores += "<td style=\"border: 1px solid;\">";
					if (values_split[14].equals("1")) {
						scores += "<input value='X' class='smbtn_red center' id='fin_red' name='fin_red' readonly>";
					}
					scores += "</td>";
					scores += "<td style=\"border: 1px solid;\">";
					scores += "<label class=\"col-form-label center\">FINISHES<br>(KO/TKO/SUB)</label>";
					scores += "</td>";
					scores += "<td style=\"border: 1px solid;\">";
					if (values_split[15].equals("1")) {
						scores += "<input value='X' class='smbtn_blue center' id='fin_blue' name='fin_blue' readonly>";
					}
					scores += "</td>";
					scores += "</tr>";
				} catch (Exception ee) {
				}

				scores += "</table>";

				scores += "</td>";
			}

			scores += "</tr>";
			scores += "</table>";
			// The trailing tags close the outer row and table opened before the loop.
			return scores;
		} catch (Exception e) {
		}
		return scores;
	}
	
	/**
	 * Looks up the string stored under round in getAmmaroundscores() and returns it as is, with no
	 * escaping or rebuilding. If the key is absent or the lookup throws, it returns an empty
	 * string.
	 */
	public static String getActualJudgeScoresHtml(int round) {
		String scores = "";
		try {
			// The containsKey check leaves scores as an empty string for a round with no stored
			// entry, so callers get text rather than an exception.
			if(AnzeigeMaster.getInstance().getAmmaroundscores().containsKey(round)) {
				scores = AnzeigeMaster.getInstance().getAmmaroundscores().get(round);
			}
		} catch (Exception e) {
		}
		return scores;
	}
	
}
