/*
 * Round trips the selected days through the yearly calendar JSYearlyCalendar and through the
 * Yearly run cycle. Days are handed in as Dates and come back either as Day keys or as Dates.
 */
package com.syrerio.jsc.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.jsc.tws.beans.Yearly;
import com.syrerio.uif.controls.calendar.Day;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/**
 * The days selected on a whole year.
 */
public class YearlyCalendarTest {

	private static Date date(int year, int month, int day) {
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	@Test
	public void theSelectedDaysOfTheYearShownComeBack() {
		// The year shown is set to 2026 before the days are given, and the days go in as a
		// Hashtable whose keys and values are the same Date.
		JSYearlyCalendar year = new JSYearlyCalendar(new JSCalendar());
		year.setYear(2026);
		Hashtable days = new Hashtable();
		Date[] chosen = { date(2026, 1, 31), date(2026, 2, 1), date(2026, 12, 25), date(2027, 1, 1) };
		for (int i = 0; i < chosen.length; i++)
			days.put(chosen[i], chosen[i]);
		year.setSelectedDays(days);

		Hashtable back = year.getSelectedDays();
		// 1 January 2027 lies outside the year shown, so only three days come back, keyed by Day
		// objects built from year, 1-based month and day.
		assertEquals(3, back.size());
		assertTrue(back.containsKey(new Day(2026, 1, 31)));
		assertTrue(back.containsKey(new Day(2026, 2, 1)));
		assertTrue(back.containsKey(new Day(2026, 12, 25)));
	}

	@Test
	public void theYearlyRunCycleGivesBackTheDaysItWasGiven() {
		// The run cycle takes a Vector of Dates and must return both, equal as Dates at local
		// midnight.
		Yearly yearly = new Yearly(new JSCalendar());
		yearly.setYear(2026);
		Vector days = new Vector();
		days.add(date(2026, 3, 15));
		days.add(date(2026, 11, 2));
		yearly.setSelectedDays(days);
		Vector back = yearly.getSelectedDays();
		assertEquals(2, back.size());
		assertTrue(back.contains(date(2026, 3, 15)));
		assertTrue(back.contains(date(2026, 11, 2)));
	}
}
