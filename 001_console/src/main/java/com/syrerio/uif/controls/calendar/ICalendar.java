package com.syrerio.uif.controls.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;

/**
 * The base of the calendar components: a panel that shows days and keeps a table of selected
 * days.
 */
public abstract class ICalendar extends JPanel
{
	/**
	 * Converts a date to the Day it falls on in the default time zone (the time is dropped).
	 */
	public static Day DateToDay(Date date)
	{
		// Uses the default time zone, while UFCalendar converts in its own zone, so the same Date
		// can give different Days.
		Calendar c = new GregorianCalendar();
		c.setTime(date);
		return new Day(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Adds a day to the table of selected days.
	 */
	public abstract void updateSelectedDay(Day day);
}
