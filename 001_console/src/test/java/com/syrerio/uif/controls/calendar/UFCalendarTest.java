/*
 * Exercises UFCalendar directly. A Hashtable of Date keys set as the selection comes back as Day
 * values. Day buttons, found by their label text, are clicked to check the selection rules. The
 * Date goes in with Calendar's 0-based month and the Day comes out with 3 for March.
 */
package com.syrerio.uif.controls.calendar;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.swing.JButton;

import org.junit.Test;

/**
 * The calendar engine that the scheduling beans' Monthly view rests on: dates go in, Days (with
 * 1-based months) come out, and pressed days are selected only when allowed.
 */
public class UFCalendarTest
{
	@Test
	public void selectedDatesComeBackAsDays()
	{
		UFCalendar calendar = new UFCalendar();
		Date date = new GregorianCalendar(2020, Calendar.MARCH, 5, 0, 0).getTime();
		Hashtable days = new Hashtable();
		days.put(date, date);
		calendar.setSelectedDays(days);

		Hashtable selected = calendar.getSelectedDays();
		assertEquals(1, selected.size());
		assertEquals(new Day(2020, 3, 5), selected.elements().nextElement());
		// 2020 is a leap year, so month 2 here, the 1-based February, has 29 days.
		assertEquals(29, calendar.lastDayOfGregorianMonth(2020, 2));
	}

	@Test
	public void pressedDaysAreSelectedOnlyWhenAllowedAndNotBeforeTheConstrainDate()
	{
		CalendarPrefs prefs = new CalendarPrefs();
		prefs.ivMultiSelect = true;
		UFCalendar calendar = new UFCalendar(prefs);
		calendar.setYear(2020);
		// setMonth takes Calendar's 0-based constant, unlike the 1-based Day.
		calendar.setMonth(Calendar.FEBRUARY);
		calendar.setConstrainDate(new GregorianCalendar(2020, Calendar.FEBRUARY, 10).getTime());

		// Before the two flags below are set, a click selects nothing.
		day(calendar, "12").doClick();
		assertTrue(calendar.getSelectedDays().isEmpty());

		calendar.setCanHandleDayPressed(true);
		calendar.setCanSelectDayPressed(true);
		// Day 9 falls before the constrain date of the 10th, so its button is disabled.
		assertFalse(day(calendar, "9").isEnabled());
		day(calendar, "12").doClick();
		day(calendar, "14").doClick();
		assertEquals(2, calendar.getSelectedDays().size());
		// A second click on 12 deselects it, leaving only 14.
		day(calendar, "12").doClick();
		assertEquals(new Day(2020, 2, 14), calendar.getSelectedDays().elements().nextElement());
		assertEquals(1, calendar.getSelectedDays().size());
	}

	/**
	 * Depth-first search for the first JButton whose label equals text, such as "12".
	 */
	private static JButton day(Container c, String text)
	{
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton)child).getText()))
				return (JButton)child;
			if (child instanceof Container) {
				JButton found = day((Container)child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
