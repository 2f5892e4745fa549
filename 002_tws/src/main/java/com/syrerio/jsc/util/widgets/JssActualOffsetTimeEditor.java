package com.syrerio.jsc.util.widgets;

import java.beans.PropertyEditorSupport;

import com.syrerio.jsc.util.CustomDateFormat;

/**
 * A read-only property editor of a duration that has been measured or estimated (of a job or a
 * job stream instance): a Long of milliseconds shown as HH:MM, nothing when not above 0; a
 * duration already written as text is shown as it is.
 */
public class JssActualOffsetTimeEditor extends PropertyEditorSupport {

	public String getAsText() {
		Object value = getValue();
		if (value instanceof Number) {
			long millis = ((Number) value).longValue();
			// The formatter takes seconds, so 5,400,000 ms is passed as 5,400 and any part of a
			// second is dropped.
			return millis <= 0 ? "" : new CustomDateFormat().getTimeAsText(millis / 1000);
		}
		return value == null ? "" : value.toString();
	}
}
