package com.syrerio.jsc.calendar;

import com.syrerio.uif.controls.calendar.CalendarPrefs;
import com.syrerio.uif.controls.calendar.UFCalendar;

/**
 * The month calendar of the scheduling console's run cycle editors: a framework calendar kept with
 * the preferences it was made with.
 */
public class JSCalendar extends UFCalendar {
	private final CalendarPrefs ivPrefs;

	public JSCalendar() {
		this(new CalendarPrefs());
	}

	public JSCalendar(CalendarPrefs prefs) {
		super(prefs);
		// Kept so that other calendars, such as the yearly view's months, can copy these
		// preferences.
		ivPrefs = prefs;
	}

	public CalendarPrefs getPrefs() {
		return ivPrefs;
	}
}
