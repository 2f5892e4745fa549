/*
 * Table cell renderer that shows dates through the inherited custom formatter, always rendered in
 * GMT.
 */
package com.syrerio.jsc.tws.util;

import com.syrerio.jsc.util.DateTableCellRenderer;

import java.util.Date;
import java.util.TimeZone;

public class LastUpdateRenderer extends DateTableCellRenderer {

	private static final TimeZone GMT_TIMEZONE = TimeZone.getTimeZone("GMT");
	
    protected String formatDate(Date date) {
        customDateFormatter.setDate(date);
        // Set on every call, before the string is built, so the text is in GMT.
        customDateFormatter.setTimeZone(GMT_TIMEZONE);
        return customDateFormatter.getCustomStringDate();
    }
}
