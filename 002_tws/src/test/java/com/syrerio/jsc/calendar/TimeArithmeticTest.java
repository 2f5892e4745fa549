/*
 * Checks the CalendarUtil conversions between hhmm integers and milliseconds of the day, where -1
 * stands for no time. Also checks EngineExtendedInfo's conversions of a zone's wall clock to GMT
 * and back.
 */
package com.syrerio.jsc.calendar;

import static org.junit.Assert.assertEquals;

import com.syrerio.jsc.beans.EngineExtendedInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The engine's hhmm times of day and the conversions between a zone's wall clock and GMT.
 */
public class TimeArithmeticTest {

	@Test
	public void hhmmTimesConvertBothWays() {
		// 630 means 06:30, which is 390 minutes or 23,400,000 ms. Converting back gives 630, and
		// 2359 also survives the round trip.
		assertEquals((6 * 60 + 30) * 60000L, CalendarUtil.timeFromInt(630));
		assertEquals(0L, CalendarUtil.timeFromInt(0));
		assertEquals(630, CalendarUtil.timeToInt(CalendarUtil.timeFromInt(630)));
		assertEquals(2359, CalendarUtil.timeToInt(CalendarUtil.timeFromInt(2359)));
	}

	@Test
	public void timeToIntKeepsTheTimeOfDayOfAnyDate() {
		// Two whole days plus 17:45 still gives 1745, so whole days are dropped.
		long dayTwo = 2 * CalendarUtil.MILLIS_PER_DAY + CalendarUtil.timeFromInt(1745);
		assertEquals(1745, CalendarUtil.timeToInt(dayTwo));
		// an hour before midnight of 1 January 1970
		assertEquals(2300, CalendarUtil.timeToInt(-60 * 60000L));
	}

	@Test
	public void noTimeStaysNoTime() {
		// -1 passes through unchanged in both directions instead of being read as one millisecond
		// before midnight.
		assertEquals(-1L, CalendarUtil.timeFromInt(-1));
		assertEquals(-1, CalendarUtil.timeToInt(-1));
	}

	@Test
	public void wallClockOfAZoneTurnsIntoGmtAndBack() {
		TimeZone rome = TimeZone.getTimeZone("Europe/Rome");
		// A GMT calendar is cleared so seconds and milliseconds are zero. The millis of 10:00 GMT
		// are then treated as a 10:00 wall-clock reading in Rome.
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		c.clear();
		c.set(2026, Calendar.JANUARY, 15, 10, 0);
		long winterTen = c.getTimeInMillis();
		c.set(2026, Calendar.JULY, 15, 10, 0);
		long summerTen = c.getTimeInMillis();

		// 10:00 in Rome is 09:00 GMT in winter, 08:00 GMT in summer
		assertEquals(winterTen - 3600000L, EngineExtendedInfo.convertToGMT(winterTen, rome));
		assertEquals(summerTen - 7200000L, EngineExtendedInfo.convertToGMT(summerTen, rome));

		// convertFromGMT is an instance method, while convertToGMT is static; applying both must
		// give back the starting value in winter and in summer.
		EngineExtendedInfo info = new EngineExtendedInfo();
		assertEquals(winterTen, info.convertFromGMT(EngineExtendedInfo.convertToGMT(winterTen, rome), rome));
		assertEquals(summerTen, info.convertFromGMT(EngineExtendedInfo.convertToGMT(summerTen, rome), rome));
	}
}
