/*
 * Converts plan times between stored GMT milliseconds and display milliseconds for a given time
 * zone. It checks the round trip in winter and in summer, and the cases where the value is left
 * alone. The gmt helper builds exact instants, so the expected offsets compare as plain longs.
 */
package com.syrerio.jsc.tws.util;

import static org.junit.Assert.assertEquals;

import com.syrerio.jsc.beans.JSEngine;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The plan's times: stored in GMT, shown in the time zone of the object, else of its workstation,
 * else of the master plan.
 */
public class PlanTimeZoneTest {

	private final JSEngine ivEngine = new JSEngine();

	/**
	 * Month is zero-based as in Calendar, and clear drops the fields of the current time so the
	 * values compare exactly.
	 */
	private static long gmt(int year, int month, int day, int hour) {
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		c.clear();
		c.set(year, month, day, hour, 0);
		return c.getTimeInMillis();
	}

	@Test
	public void aTimeIsShownInItsOwnZoneAndStoredBackInGmt() {
		TimeZone rome = TimeZone.getTimeZone("Europe/Rome");
		long winter = gmt(2030, 0, 15, 12);
		long shown = PlanTimeZone.convertFromTimeToDisplay(Long.valueOf(winter), rome, "CPU1", ivEngine);
		// Rome is one hour ahead of GMT in winter, so noon GMT shows as 13:00 and converts back to
		// noon.
		assertEquals(gmt(2030, 0, 15, 13), shown);
		assertEquals(winter, PlanTimeZone.convertFromDisplayToTime(shown, rome, "CPU1", ivEngine).longValue());

		long summer = gmt(2030, 6, 15, 12);
		shown = PlanTimeZone.convertFromTimeToDisplay(Long.valueOf(summer), rome, "CPU1", ivEngine);
		// Daylight saving adds a second hour in summer, so noon shows as 14:00.
		assertEquals(gmt(2030, 6, 15, 14), shown);
		assertEquals(summer, PlanTimeZone.convertFromDisplayToTime(shown, rome, "CPU1", ivEngine).longValue());
	}

	@Test
	public void withNoZoneAnywhereOrNoTimeTheValueStaysAsStored() {
		long time = gmt(2030, 0, 15, 12);
		// With no zone given and a workstation the engine does not know, the time stays as stored.
		assertEquals(time, PlanTimeZone.convertFromTimeToDisplay(Long.valueOf(time), null, "NOSUCHCPU", ivEngine));
		// A time of 0 is returned as 0 even when a zone is given.
		assertEquals(0L, PlanTimeZone.convertFromTimeToDisplay(Long.valueOf(0), TimeZone.getTimeZone("Europe/Rome"), "CPU1", ivEngine));
	}

	@Test
	public void aBlankZoneIsShownAsBlankAndReadBackAsNone() {
		// A null zone is shown as a zone whose id is a single blank, which converts back to null.
		TimeZone shown = PlanTimeZone.convertFromTimeZoneToDisplay(null);
		assertEquals(" ", shown.getID());
		assertEquals(null, PlanTimeZone.convertFromDisplayToTimeZone(shown));
	}
}
