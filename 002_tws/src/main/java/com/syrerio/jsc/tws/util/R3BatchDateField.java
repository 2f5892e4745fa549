package com.syrerio.jsc.tws.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Date field of an R/3 batch dialog: the text is a date as dd.MM.yyyy, an expression with '$'
 * when extended variables are on, or empty.
 */
public class R3BatchDateField extends R3BatchTextField {

	private static final String DATE_PATTERN = "dd.MM.yyyy";

	public R3BatchDateField(int maxChar, int columns) {
		// maxChar is at least 10, the length of dd.MM.yyyy, so a full date always fits. Example: 8
		// becomes 10.
		super(Math.max(maxChar, DATE_PATTERN.length()), columns, false);
	}

	protected boolean isBadText(String text, int maxChar) {
		if (super.isBadText(text, maxChar)) {
			return true;
		}
		String t = text.trim();
		// An empty text or an expression with '$' is not checked as a date.
		if (t.length() == 0 || t.indexOf('$') != -1) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
		// Rejects a day or month out of range instead of rolling it over.
		format.setLenient(false);
		try {
			format.parse(t);
			// parse also accepts one-digit days and months, so the length check demands all ten
			// characters.
			return t.length() != DATE_PATTERN.length();
		} catch (ParseException e) {
			return true;
		}
	}
}
