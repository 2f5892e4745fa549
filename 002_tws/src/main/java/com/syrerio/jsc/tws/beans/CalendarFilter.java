/*
 * Holds one calendar name pattern for the engine's calendar query, reset to "*" when cleared, and
 * hands it over as a single string item. The pattern is edited in a NameFilterCustomizer given
 * this filter. saveSettings and rollbackSettings keep a copy of the pattern to return to after an
 * edit is cancelled.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JssModelFilter;

import java.awt.Component;

import org.omg.CORBA.Any;

/**
 * Selects the calendars of the database by a name pattern ("*" for all); the engine takes the
 * pattern as a plain string.
 */
public class CalendarFilter extends JssModelFilter implements NameFilterCustomizer.NamePattern {

	private String ivCalendarName = "*";

	private String ivSaveCalendarName = "*";

	/**
	 * The copy shares the engine and the pattern but starts with "*" as its saved pattern.
	 */
	public static CalendarFilter makeClone(CalendarFilter filter) {
		CalendarFilter clone = new CalendarFilter();
		clone.ivCalendarName = filter.ivCalendarName;
		clone.setJSEngine(filter.getJSEngine());
		return clone;
	}

	public String getCalendarNameFilter() {
		return ivCalendarName;
	}

	public void setCalendarNameFilter(String name) {
		String old = ivCalendarName;
		// A name that isSet does not accept becomes "*", and listeners get the value actually
		// stored.
		ivCalendarName = isSet(name) ? name : "*";
		changeListeners.firePropertyChange("CalendarNameFilter", old, ivCalendarName);
	}

	public String getNamePattern() {
		return getCalendarNameFilter();
	}

	public void setNamePattern(String pattern) {
		setCalendarNameFilter(pattern);
	}

	public int countFilterItems() {
		return 1;
	}

	public synchronized Any[] listFilterItems() {
		AnyImpl[] items = new AnyImpl[] { new AnyImpl() };
		items[0].insert_string(ivCalendarName);
		return items;
	}

	public Component getPropertyEditor(boolean readOnly) {
		ivFilterEditor = new NameFilterCustomizer(this, "Calendar.LABEL", readOnly);
		return ivFilterEditor;
	}

	public void saveSettings() {
		ivSaveCalendarName = ivCalendarName;
	}

	public void rollbackSettings() {
		ivCalendarName = ivSaveCalendarName;
	}
}
