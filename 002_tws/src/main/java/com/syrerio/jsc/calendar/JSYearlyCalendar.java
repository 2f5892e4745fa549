package com.syrerio.jsc.calendar;

import com.syrerio.uif.controls.calendar.CalendarPrefs;
import com.syrerio.uif.controls.calendar.Day;
import com.syrerio.uif.controls.calendar.ICalendar;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * A whole year: the twelve months of a year side by side, each a month calendar made with the
 * preferences of the given calendar. Each month keeps the selected days that fall in it, and the
 * selection is shared with the given calendar: a day pressed here is selected there too, and the
 * days selected there are shown here when the year shows.
 */
public class JSYearlyCalendar extends JPanel {
	private final JSCalendar[] ivMonths = new JSCalendar[12];
	private int ivYear;
	private int ivMonth;
	private Date ivConstrainDate;
	private Color ivSelectedColor = new Color(153, 204, 255);
	/** The calendar the selection is shared with, or null. */
	private final JSCalendar ivShared;
	/** Set while the months are being loaded from the shared calendar. */
	private boolean ivLoading = false;

	public JSYearlyCalendar(JSCalendar calendar) {
		// Three rows of four months.
		super(new GridLayout(3, 4, 4, 4));
		ivShared = calendar;
		CalendarPrefs base = calendar == null ? new CalendarPrefs() : calendar.getPrefs();
		ivYear = calendar == null ? new java.util.GregorianCalendar().get(java.util.Calendar.YEAR) : calendar.getYear();
		for (int i = 0; i < 12; i++) {
			CalendarPrefs prefs = new CalendarPrefs();
			prefs.ivCalType = base.ivCalType;
			prefs.ivShowCurrentDay = base.ivShowCurrentDay;
			prefs.ivFirstDayOfWeek = base.ivFirstDayOfWeek;
			prefs.ivHolidays = base.ivHolidays;
			// Each month allows several selected days and no popup, whatever the base calendar
			// allows.
			prefs.ivPopup = false;
			prefs.ivMultiSelect = true;
			ivMonths[i] = new JSCalendar(prefs) {
				/** A change of the month's selection goes to the shared calendar. */
				public void update() {
					super.update();
					// Every update pushes the month's selection to the shared calendar. share()
					// ignores the calls made while loading.
					share();
				}
			};
			ivMonths[i].setCanHandleDayPressed(true);
			add(ivMonths[i]);
		}
		// Runs after all twelve months exist, because setYear touches each of them.
		setYear(ivYear);
		addHierarchyListener(new HierarchyListener() {
			public void hierarchyChanged(HierarchyEvent e) {
				// Reloads from the shared calendar each time the year becomes visible, so days
				// selected there in the meantime appear here.
				if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing())
					updateCalendarDisplay();
			}
		});
	}

	/** Puts the days selected in the months, with those of other years, into the shared calendar. */
	private void share() {
		// Returns while loading, so a reload is not pushed straight back. It also returns while
		// the constructor has not yet built the last month.
		if (ivShared == null || ivLoading || ivMonths[11] == null)
			return;
		Hashtable all = ivShared.getSelectedDays();
		// This year's days are dropped and replaced by the months' own, so a day cleared here is
		// cleared there too. Other years' days are kept.
		for (Enumeration e = ivShared.getSelectedDays().elements(); e.hasMoreElements();) {
			Day d = (Day) e.nextElement();
			if (d.getYear() == ivYear)
				all.remove(d);
		}
		all.putAll(getSelectedDays());
		// Marks loading while the shared calendar is set, so no month's share() runs meanwhile.
		ivLoading = true;
		try {
			ivShared.setSelectedDays(all);
		} finally {
			ivLoading = false;
		}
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
			// A value that is neither a Day nor a Date fails the cast.
			Day d = o instanceof Day ? (Day) o : ICalendar.DateToDay((Date) o);
			// Days of other years are dropped. getMonth is taken as 1 for January, hence the minus
			// one.
			if (d.getYear() == ivYear)
				perMonth[d.getMonth() - 1].put(d, d);
		}
		// Every month is set, so a month with no days in the table is cleared.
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
		// Loading keeps share() quiet while the months switch, so a half-built year does not
		// overwrite the shared selection.
		ivLoading = true;
		try {
			for (int i = 0; i < 12; i++) {
				ivMonths[i].setYear(year);
				// setMonth takes 0 for January.
				ivMonths[i].setMonth(i);
			}
		} finally {
			ivLoading = false;
		}
		updateCalendarDisplay();
	}

	public int getYear() {
		return ivYear;
	}

	/** The month the user is at, 0 for January. */
	public void setMonth(int month) {
		// Only stored; the months shown do not change.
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

	/** Shows the days selected in the shared calendar in the twelve months. */
	public void updateCalendarDisplay() {
		ivLoading = true;
		try {
			// With a shared calendar, its selection replaces the months' own. Without one, each
			// month just redraws.
			if (ivShared != null)
				setSelectedDays(ivShared.getSelectedDays());
			else
				for (int i = 0; i < 12; i++)
					ivMonths[i].update();
		} finally {
			ivLoading = false;
		}
	}
}
