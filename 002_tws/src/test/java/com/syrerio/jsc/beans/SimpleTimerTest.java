/*
 * A JssSimpleTimer turns a list of dates into an ".Date[...]" expression and parses such an
 * expression back into dates. The test expects duplicates by day to collapse, days to be sorted,
 * malformed or other terms to be skipped, and an empty list to give an empty string.
 */
package com.syrerio.jsc.beans;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.junit.Test;

/**
 * The days of a run cycle and their timer expression.
 */
public class SimpleTimerTest {

	/**
	 * Takes a 1-based month and turns it into the 0-based month GregorianCalendar expects; the
	 * time is midnight local.
	 */
	private static Date day(int year, int month, int dayOfMonth) {
		return new GregorianCalendar(year, month - 1, dayOfMonth).getTime();
	}

	@Test
	public void daysBecomeASortedExpressionWithEachDayOnce() {
		Vector days = new Vector();
		days.add(day(2026, 3, 15));
		days.add(day(2026, 1, 2));
		// The same day one hour later must not add a second entry, so days are compared by date,
		// not by instant.
		days.add(new Date(day(2026, 3, 15).getTime() + 3600000L));
		JssSimpleTimer timer = new JssSimpleTimer();
		timer.setSimpleDays(days);
		assertEquals(".Date[20260102,20260315]", timer.getAsText());
	}

	@Test
	public void expressionGivesBackItsDays() {
		JssSimpleTimer timer = new JssSimpleTimer();
		// "2026130X" is not a valid date and the WeekDayOfWeek term is not a date list, so only 31
		// December 2026 comes back.
		timer.setAsText("OR(.Date[20261231,2026130X],.WeekDayOfWeek[1:1])");
		Vector days = timer.getTimerDays();
		assertEquals(1, days.size());
		assertEquals(day(2026, 12, 31), days.get(0));
	}

	@Test
	public void noDaysIsAnEmptyExpression() {
		JssSimpleTimer timer = new JssSimpleTimer();
		timer.setSimpleDays(new Vector());
		assertEquals("", timer.getAsText());
		assertEquals(0, timer.getTimerDays().size());
	}
}
