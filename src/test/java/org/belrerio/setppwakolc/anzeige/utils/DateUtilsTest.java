/*
 * Checks that the log time with milliseconds parses with the pattern used for scores and lies
 * between the times taken around the call, and that clock texts read as minutes and seconds.
 */
package org.belrerio.setppwakolc.anzeige.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

class DateUtilsTest {

	@Test
	void logDateIsParsedByTheScoreCountFormat() throws Exception {
		// AnzeigeMaster.countScoreRed/Blue parse the generated time of a score with this pattern
		long before = System.currentTimeMillis();
		Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").parse(DateUtils.getLogDateFormatedMS());
		assertTrue(parsed.getTime() >= before && parsed.getTime() <= System.currentTimeMillis());
	}

	@Test
	void clockTextsAreMinutesAndSeconds() {
		assertEquals("2:00", DateUtils.getInjuryClock(120));
		// Seconds are padded to two digits and minutes are not: 9 gives 0:09, 65 gives 1:05 and
		// 120 gives 2:00.
		assertEquals("0:09", DateUtils.getFormatedDateStringShort(9));
		assertEquals("1:05", DateUtils.getFormatedDateStringShort(65));
	}

}
