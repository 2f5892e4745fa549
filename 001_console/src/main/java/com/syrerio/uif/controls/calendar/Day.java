package com.syrerio.uif.controls.calendar;

/**
 * One day of the calendar: a year, a month from 1 to 12 and a day of the month.
 * Two Days of the same date are equal, so a Day can be the key of a table.
 */
public class Day
{
	private int ivYear;
	private int ivMonth;
	private int ivMonthDay;

	/**
	 * @param year the year
	 * @param month the month, 1 for January
	 * @param monthDay the day of the month, from 1
	 */
	public Day(int year, int month, int monthDay)
	{
		ivYear = year;
		ivMonth = month;
		ivMonthDay = monthDay;
	}

	public int getYear()
	{
		return ivYear;
	}

	/**
	 * @return the month, 1 for January
	 */
	public int getMonth()
	{
		return ivMonth;
	}

	public int getMonthDay()
	{
		return ivMonthDay;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof Day))
			return false;
		Day d = (Day)o;
		return d.ivYear == ivYear && d.ivMonth == ivMonth && d.ivMonthDay == ivMonthDay;
	}

	public int hashCode()
	{
		// A month below 13 and a day below 32 keep distinct dates apart: year 1, month 2, day 3
		// gives (13 + 2) * 32 + 3 = 483.
		return (ivYear * 13 + ivMonth) * 32 + ivMonthDay;
	}

	public String toString()
	{
		// There is no padding: year 1, month 2, day 3 reads "1-2-3".
		return ivYear + "-" + ivMonth + "-" + ivMonthDay;
	}
}
