package com.syrerio.uif.controls.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A calendar that shows one month: a header to move between months and a grid of day buttons.
 * Pressed days can be selected when the calendar is told to handle them; the selected days are
 * kept in a table of Day.
 */
public class UFCalendar extends ICalendar implements ActionListener
{
	private CalendarPrefs ivPrefs;
	private TimeZone ivTimeZone = TimeZone.getDefault();
	private int ivYear;
	private int ivMonth;
	private Date ivConstrainDate;
	/**
	 * Both flags must be true for a pressed day to change the selection, and both start false.
	 */
	private boolean ivCanHandleDayPressed = false;
	private boolean ivCanSelectDayPressed = false;
	private Color ivSelectedDayColor = new Color(153, 204, 255);
	private Hashtable ivSelectedDays = new Hashtable();

	private JButton ivPrevButton = new JButton("<");
	private JButton ivNextButton = new JButton(">");
	private JLabel ivMonthLabel = new JLabel("", SwingConstants.CENTER);
	private JComboBox ivMonthCombo;
	/**
	 * Seven rows: the weekday names, then six weeks, enough for 6 leading blanks plus 31 days.
	 */
	private JPanel ivDaysPanel = new JPanel(new GridLayout(7, 7));
	/**
	 * Set while update runs, because filling and selecting the month combo fires action events
	 * that would otherwise call update again.
	 */
	private boolean ivUpdating = false;

	/**
	 * Creates a calendar with the default preferences, showing the current month.
	 */
	public UFCalendar()
	{
		this(new CalendarPrefs());
	}

	/**
	 * Creates a calendar with the given preferences, showing the current month.
	 */
	public UFCalendar(CalendarPrefs prefs)
	{
		ivPrefs = prefs;
		Calendar now = new GregorianCalendar(ivTimeZone);
		ivYear = now.get(Calendar.YEAR);
		ivMonth = now.get(Calendar.MONTH);

		setLayout(new BorderLayout());
		JPanel header = new JPanel(new BorderLayout());
		ivPrevButton.setMargin(new Insets(0, 4, 0, 4));
		ivNextButton.setMargin(new Insets(0, 4, 0, 4));
		ivPrevButton.addActionListener(this);
		ivNextButton.addActionListener(this);
		header.add(ivPrevButton, BorderLayout.WEST);
		header.add(ivNextButton, BorderLayout.EAST);
		if (prefs.ivPopup)
		{
			ivMonthCombo = new JComboBox();
			ivMonthCombo.addActionListener(this);
			JPanel center = new JPanel(new BorderLayout());
			center.add(ivMonthCombo, BorderLayout.CENTER);
			center.add(ivMonthLabel, BorderLayout.EAST);
			header.add(center, BorderLayout.CENTER);
		}
		else
		{
			header.add(ivMonthLabel, BorderLayout.CENTER);
		}
		add(header, BorderLayout.NORTH);
		add(ivDaysPanel, BorderLayout.CENTER);
		update();
	}

	public boolean isCanHandleDayPressed()
	{
		return ivCanHandleDayPressed;
	}

	/**
	 * Sets whether a pressed day is acted on at all.
	 */
	public void setCanHandleDayPressed(boolean b)
	{
		ivCanHandleDayPressed = b;
	}

	public boolean isCanSelectDayPressed()
	{
		return ivCanSelectDayPressed;
	}

	/**
	 * Sets whether a pressed day toggles its selection.
	 */
	public void setCanSelectDayPressed(boolean b)
	{
		ivCanSelectDayPressed = b;
	}

	/**
	 * Sets whether several days can be selected at once.
	 */
	public void setMultiSelect(boolean b)
	{
		// This writes into the prefs object given to the constructor, so anyone else holding that
		// object sees the change.
		ivPrefs.ivMultiSelect = b;
	}

	/**
	 * Sets the earliest selectable date; the days before it can not be selected.
	 */
	public void setConstrainDate(Date date)
	{
		ivConstrainDate = date;
		update();
	}

	public Date getConstrainDate()
	{
		return ivConstrainDate;
	}

	/**
	 * Replaces the selected days by the dates held as values of the table (Date or Day).
	 */
	public void setSelectedDays(Hashtable days)
	{
		ivSelectedDays.clear();
		for (Enumeration e = days.elements(); e.hasMoreElements(); )
		{
			Object o = e.nextElement();
			// Values must be Day or Date, and keys are ignored. A Date is converted in this
			// calendar's time zone.
			Day d = (o instanceof Day) ? (Day)o : toDay((Date)o);
			ivSelectedDays.put(d, d);
		}
		update();
	}

	/**
	 * Returns a copy of the table of selected days; keys and values are Day.
	 */
	public Hashtable getSelectedDays()
	{
		return (Hashtable)ivSelectedDays.clone();
	}

	public void updateSelectedDay(Day day)
	{
		// Without multiple selection, the new day replaces all others.
		if (!ivPrefs.ivMultiSelect)
			ivSelectedDays.clear();
		ivSelectedDays.put(day, day);
		update();
	}

	public void setYear(int year)
	{
		ivYear = year;
		update();
	}

	public int getYear()
	{
		return ivYear;
	}

	/**
	 * @param month the month shown, 0 for January
	 */
	public void setMonth(int month)
	{
		ivMonth = month;
		update();
	}

	/**
	 * @return the month shown, 0 for January
	 */
	public int getMonth()
	{
		return ivMonth;
	}

	public void setSelectedDayColor(Color c)
	{
		ivSelectedDayColor = c;
		update();
	}

	public void setTimeZone(TimeZone tz)
	{
		ivTimeZone = tz;
		update();
	}

	public TimeZone getTimeZone()
	{
		return ivTimeZone;
	}

	/**
	 * Returns the number of days of a month.
	 *
	 * @param year the year
	 * @param month the month, 1 for January
	 */
	public int lastDayOfGregorianMonth(int year, int month)
	{
		Calendar c = new GregorianCalendar(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Sets the locale and shows the month and day names in it.
	 */
	public void setLocale(Locale locale)
	{
		super.setLocale(locale);
		update();
	}

	/**
	 * Rebuilds the display of the month shown.
	 */
	public void update()
	{
		// If update is reached from an overridden method during the superclass constructor, the
		// fields are not set yet, and this makes it do nothing.
		if (ivDaysPanel == null)
			return;
		ivUpdating = true;
		DateFormatSymbols symbols = new DateFormatSymbols(getLocale());
		String[] months = symbols.getMonths();
		if (ivMonthCombo != null)
		{
			// The names are refilled only when the locale's first month name differs, so the list
			// isn't rebuilt on every update.
			if (ivMonthCombo.getItemCount() == 0 || !months[0].equals(ivMonthCombo.getItemAt(0)))
			{
				ivMonthCombo.removeAllItems();
				// getMonths returns 13 entries, the last empty for Gregorian calendars, so only
				// twelve are added.
				for (int i = 0; i < 12; i++)
					ivMonthCombo.addItem(months[i]);
			}
			ivMonthCombo.setSelectedIndex(ivMonth);
			ivMonthLabel.setText(" " + ivYear + " ");
		}
		else
		{
			ivMonthLabel.setText(months[ivMonth] + " " + ivYear);
		}

		ivDaysPanel.removeAll();
		String[] weekdays = symbols.getShortWeekdays();
		int first = ivPrefs.ivFirstDayOfWeek;
		// getShortWeekdays runs from 1 (Sunday) to 7. With first = 2 (Monday), i = 6 gives (1 + 6)
		// % 7 + 1 = 1, so Sunday comes last.
		for (int i = 0; i < 7; i++)
			ivDaysPanel.add(new JLabel(weekdays[(first - 1 + i) % 7 + 1], SwingConstants.CENTER));

		Calendar c = new GregorianCalendar(ivTimeZone);
		// Clearing drops the time of day, so only year, month and day set the date.
		c.clear();
		c.set(ivYear, ivMonth, 1);
		// These are the empty cells before day 1. A month starting on Wednesday (4) with weeks
		// from Monday (2) gives (4 - 2 + 7) % 7 = 2.
		int blanks = (c.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
		int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		Day today = toDay(new Date());
		Day earliest = (ivConstrainDate == null) ? null : toDay(ivConstrainDate);
		for (int i = 0; i < 42; i++)
		{
			int monthDay = i - blanks + 1;
			if (monthDay < 1 || monthDay > last)
			{
				ivDaysPanel.add(new JLabel());
				continue;
			}
			Day day = new Day(ivYear, ivMonth + 1, monthDay);
			JButton b = new JButton(String.valueOf(monthDay));
			b.setMargin(new Insets(0, 0, 0, 0));
			// actionPerformed parses this day of the month back into a Day.
			b.setActionCommand(String.valueOf(monthDay));
			b.addActionListener(this);
			// Disabled days fire no action, so pressing can't select them, but setSelectedDays
			// still can.
			if (earliest != null && before(day, earliest))
				b.setEnabled(false);
			if (ivSelectedDays.containsKey(day))
				b.setBackground(ivSelectedDayColor);
			c.set(Calendar.DAY_OF_MONTH, monthDay);
			int dow = c.get(Calendar.DAY_OF_WEEK);
			if (ivPrefs.ivHolidays && (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY))
				b.setForeground(Color.red);
			if (ivPrefs.ivShowCurrentDay && day.equals(today))
				b.setText("[" + monthDay + "]");
			ivDaysPanel.add(b);
		}
		ivDaysPanel.revalidate();
		ivDaysPanel.repaint();
		ivUpdating = false;
	}

	/**
	 * Moves between months and handles the pressed days.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (ivUpdating)
			return;
		if (source == ivPrevButton || source == ivNextButton)
		{
			ivMonth += (source == ivPrevButton) ? -1 : 1;
			// Stepping past January or December wraps the month and changes the year.
			if (ivMonth < 0)
			{
				ivMonth = 11;
				ivYear--;
			}
			else if (ivMonth > 11)
			{
				ivMonth = 0;
				ivYear++;
			}
			update();
		}
		else if (source == ivMonthCombo)
		{
			if (ivMonthCombo.getSelectedIndex() >= 0)
			{
				ivMonth = ivMonthCombo.getSelectedIndex();
				update();
			}
		}
		else if (ivCanHandleDayPressed && ivCanSelectDayPressed)
		{
			Day day = new Day(ivYear, ivMonth + 1, Integer.parseInt(e.getActionCommand()));
			if (ivSelectedDays.containsKey(day))
			{
				ivSelectedDays.remove(day);
				update();
			}
			else
			{
				updateSelectedDay(day);
			}
		}
	}

	private Day toDay(Date date)
	{
		Calendar c = new GregorianCalendar(ivTimeZone);
		c.setTime(date);
		return new Day(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	private static boolean before(Day a, Day b)
	{
		if (a.getYear() != b.getYear())
			return a.getYear() < b.getYear();
		if (a.getMonth() != b.getMonth())
			return a.getMonth() < b.getMonth();
		return a.getMonthDay() < b.getMonthDay();
	}
}
