package com.syrerio.jsc.util.widgets;

import java.beans.PropertyEditorSupport;
import java.util.Date;

import com.syrerio.jsc.util.CustomDateFormat;

/**
 * A read-only property editor of a point in time (such as the production date of a job stream
 * instance): a Long of milliseconds shown as the short date and time of the locale, nothing when
 * not above 0.
 */
public class JssAbsoluteTimeEditor extends PropertyEditorSupport {

	public String getAsText() {
		Object value = getValue();
		// A value that is not a number is shown by its own text, and null is shown as nothing.
		if (!(value instanceof Number))
			return value == null ? "" : value.toString();
		long millis = ((Number) value).longValue();
		// Zero and negative times count as unset and are shown empty.
		return millis <= 0 ? "" : new CustomDateFormat(new Date(millis)).getCustomStringDate();
	}
}
