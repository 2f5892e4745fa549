package com.syrerio.uif.controls.calendar;

import java.util.Calendar;

/**
 * The options a UFCalendar is built with. The fields are set directly before the calendar is
 * created.
 */
public class CalendarPrefs
{
	/** The kind of calendar; 7 is the view of one month. */
	public int ivCalType = 7;

	/** Whether today is marked. */
	public boolean ivShowCurrentDay = true;

	/** The first day of the week, as in java.util.Calendar (1 is Sunday). */
	public int ivFirstDayOfWeek = Calendar.SUNDAY;

	/** Whether the month is picked from a list instead of being only shown. */
	public boolean ivPopup = true;

	/** Whether several days can be selected at once. */
	public boolean ivMultiSelect = false;

	/** Whether the holidays (Saturdays and Sundays) are shown in their own color. */
	public boolean ivHolidays = false;
}
