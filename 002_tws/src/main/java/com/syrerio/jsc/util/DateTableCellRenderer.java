package com.syrerio.jsc.util;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a Date cell through {@link #formatDate(Date)}; other values as text.
 */
public class DateTableCellRenderer extends DefaultTableCellRenderer {

	protected CustomDateFormat customDateFormatter = new CustomDateFormat();

	public void setValue(Object value) {
		// A null value shows as empty text.
		if (value instanceof Date)
			setText(formatDate((Date) value));
		else
			setText(value == null ? "" : value.toString());
	}

	/** The text of the date: the short form of the locale. */
	protected String formatDate(Date date) {
		// One formatter serves every cell of this renderer, so the date is set just before each
		// format.
		customDateFormatter.setDate(date);
		return customDateFormatter.getCustomStringDate();
	}
}
