/*
 * Edits a TimeZone bean property through its id; typed text is trimmed and resolved to a zone, and
 * the tags offer every zone id the runtime knows.
 */
package com.syrerio.jsc.editors;

import java.beans.PropertyEditorSupport;
import java.util.TimeZone;

/**
 * A property editor of a TimeZone, shown by its id.
 */
public class TimeZonePropertyEditor extends PropertyEditorSupport {

	protected TimeZone tz = TimeZone.getDefault();

	public void setValue(Object value) {
		// A value that is not a TimeZone leaves tz as it was, so getValue still returns the last
		// zone set.
		if (value instanceof TimeZone)
			tz = (TimeZone) value;
		super.setValue(value);
	}

	public Object getValue() {
		return tz;
	}

	public String getAsText() {
		return tz == null ? "" : tz.getID();
	}

	public void setAsText(String text) {
		// An unknown id resolves to GMT, as TimeZone.getTimeZone does; text must not be null.
		setValue(TimeZone.getTimeZone(text.trim()));
	}

	public String[] getTags() {
		return TimeZone.getAvailableIDs();
	}
}
