package com.syrerio.jsc.tws.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An error reported by the R/3 system. Its "error" structure holds three length-prefixed
 * fields: the severity, the date and the message text.
 */
public class ErrorException extends Exception {

	/**
	 * Eight digits, the year first.
	 */
	private static final String DATE_PATTERN = "yyyyMMdd";

	private final int ivSeverity;

	private final String ivDate;

	private boolean ivIsLocalized = false;

	public ErrorException(int severity, String date, String message) {
		super(message);
		ivSeverity = severity;
		ivDate = date;
	}

	/**
	 * An error whose text was taken from a resource bundle, so it is already localized.
	 */
	public ErrorException(String localizedMessage) {
		// A localized error has severity 0 and today's date; the flag is set after this(), which
		// must come first.
		this(0, getDefaultDate(), localizedMessage);
		ivIsLocalized = true;
	}

	public int getSeverity() {
		return ivSeverity;
	}

	public String getDate() {
		return ivDate;
	}

	public boolean isLocalized() {
		return ivIsLocalized;
	}

	/**
	 * @return today as yyyyMMdd, for errors that carry no date
	 */
	public static String getDefaultDate() {
		// SimpleDateFormat is not thread-safe, so each call makes its own.
		return new SimpleDateFormat(DATE_PATTERN).format(new Date());
	}

	/**
	 * @return the severity field of an error structure, 0 when it is missing or not a number
	 */
	public static int getSeverity(String errorStructure) {
		try {
			// A blank or non-numeric severity counts as 0.
			return Integer.parseInt(field(errorStructure, 0).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * @return the date field of an error structure, today when it is missing
	 */
	public static String getDate(String errorStructure) {
		String date = field(errorStructure, 1).trim();
		return date.length() == 0 ? getDefaultDate() : date;
	}

	/**
	 * @return the message field of an error structure; a text that is not an error structure is
	 *         the message itself
	 */
	public static String getMessage(String errorStructure) {
		String message = field(errorStructure, 2).trim();
		// When there is no third field, the whole text stands as the message, so a plain text
		// passes through.
		return message.length() == 0 ? errorStructure.trim() : message;
	}

	private static String field(String errorStructure, int index) {
		if (errorStructure == null) {
			return "";
		}
		try {
			return StringVariantUtility.getField(errorStructure, index);
		} catch (RuntimeException e) {
			// not made of length-prefixed fields
			return "";
		}
	}
}
