package com.syrerio.jsc.calendar;

import com.syrerio.uif.controls.calendar.CalendarPrefs;
import com.syrerio.uif.controls.calendar.Day;
import com.syrerio.uif.controls.calendar.ICalendar;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * A whole year: the twelve months of a year side by side, each a month calendar made with the
 * preferences of the given calendar. Each month keeps the selected days that fall in it.
 */
public class JSYearlyCalendar extends JPanel {
	private final JSCalendar[] ivMonths = new JSCalendar[12];
	private int ivYear;
	private int ivMonth;
	private Date ivConstrainDate;
	private Color ivSelectedColor = new Color(153, 204, 255);

	public JSYearlyCalendar(JSCalendar calendar) {
		super(new GridLayout(3, 4, 4, 4));
		CalendarPrefs base = calendar == null ? new CalendarPrefs() : calendar.getPrefs();
		ivYear = calendar == null ? new java.util.GregorianCalendar().get(java.util.Calendar.YEAR) : calendar.getYear();
		for (int i = 0; i < 12; i++) {
			CalendarPrefs prefs = new CalendarPrefs();
			prefs.ivCalType = base.ivCalType;
			prefs.ivShowCurrentDay = base.ivShowCurrentDay;
			prefs.ivFirstDayOfWeek = base.ivFirstDayOfWeek;
			prefs.ivHolidays = base.ivHolidays;
			prefs.ivPopup = false;
			prefs.ivMultiSelect = true;
			ivMonths[i] = new JSCalendar(prefs);
			ivMonths[i].setCanHandleDayPressed(true);
			add(ivMonths[i]);
		}
		setYear(ivYear);
	}

	public void setCanSelectDayPressed(boolean b) {
		for (int i = 0; i < 12; i++)
			ivMonths[i].setCanSelectDayPressed(b);
	}

	public void setConstrainDate(Date date) {
		ivConstrainDate = date;
		for (int i = 0; i < 12; i++)
			ivMonths[i].setConstrainDate(date);
	}

	public Date getConstrainDate() {
		return ivConstrainDate;
	}

	/**
	 * Selects the days held as values of the table (Date or Day); each month gets those that fall
	 * in it in the year shown.
	 */
	public void setSelectedDays(Hashtable days) {
		Hashtable[] perMonth = new Hashtable[12];
		for (int i = 0; i < 12; i++)
			perMonth[i] = new Hashtable();
		for (Enumeration e = days.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			Day d = o instanceof Day ? (Day) o : ICalendar.DateToDay((Date) o);
			if (d.getYear() == ivYear)
				perMonth[d.getMonth() - 1].put(d, d);
		}
		for (int i = 0; i < 12; i++)
			ivMonths[i].setSelectedDays(perMonth[i]);
	}

	/** The selected days of all the months; keys and values are Day. */
	public Hashtable getSelectedDays() {
		Hashtable all = new Hashtable();
		for (int i = 0; i < 12; i++)
			all.putAll(ivMonths[i].getSelectedDays());
		return all;
	}

	/** Shows the months of the given year. */
	public void setYear(int year) {
		ivYear = year;
		for (int i = 0; i < 12; i++) {
			ivMonths[i].setYear(year);
			ivMonths[i].setMonth(i);
		}
	}

	public int getYear() {
		return ivYear;
	}

	/** The month the user is at, 0 for January. */
	public void setMonth(int month) {
		ivMonth = month;
	}

	public int getMonth() {
		return ivMonth;
	}

	public void setSelectedColor(Color color) {
		ivSelectedColor = color;
		for (int i = 0; i < 12; i++)
			ivMonths[i].setSelectedDayColor(color);
	}

	public Color getSelectedColor() {
		return ivSelectedColor;
	}

	/** Rebuilds the display of the twelve months. */
	public void updateCalendarDisplay() {
		for (int i = 0; i < 12; i++)
			ivMonths[i].update();
	}
}
