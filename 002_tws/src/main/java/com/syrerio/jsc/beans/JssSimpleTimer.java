package com.syrerio.jsc.beans;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A timer of single days: the days as dates, and as the timer expression .Date[yyyymmdd,...],
 * the days sorted and each once.
 */
public class JssSimpleTimer extends JssAbstractTimeRule {
	/**
	 * Captures what lies between ".Date[" and the first "]". A term without a closing bracket is
	 * not matched.
	 */
	private static final Pattern DATE_TERM = Pattern.compile("\\.Date\\[([^\\]]*)\\]");

	private String ivText = "";

	protected boolean ivSupportsWorkingFreeDays = false;
	protected int ivFrequency = 0;
	protected int ivFrequencyShiftOrigin = 0;
	protected boolean ivSupportsCustomizedPeriods = false;
	protected Vector ivNamesOfCustomizedPeriods;
	protected Vector ivCustomizedPeriods;

	/**
	 * A new format on each call, since SimpleDateFormat is not thread-safe.
	 */
	private static SimpleDateFormat dayFormat() {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing refuses a day past its month's end instead of rolling it into the next
		// month.
		f.setLenient(false);
		return f;
	}

	public String getAsText() {
		return ivText;
	}

	public void setAsText(String text) {
		ivText = text == null ? "" : text;
	}

	/** Makes the timer the given days (java.util.Date objects). */
	public void setSimpleDays(Vector days) {
		// As sorted yyyyMMdd strings, the days order by date and duplicates drop out, such as two
		// times on one day.
		TreeSet sorted = new TreeSet();
		SimpleDateFormat f = dayFormat();
		for (int i = 0; days != null && i < days.size(); i++)
			sorted.add(f.format((Date) days.elementAt(i)));
		// A null or empty vector gives an empty text rather than ".Date[]".
		if (sorted.isEmpty()) {
			ivText = "";
			return;
		}
		StringBuffer sb = new StringBuffer(".Date[");
		boolean first = true;
		for (java.util.Iterator it = sorted.iterator(); it.hasNext(); first = false) {
			if (!first)
				sb.append(OPERANDS_SEPARATOR);
			sb.append(it.next());
		}
		ivText = sb.append(']').toString();
	}

	/**
	 * The days of the timer's .Date terms, as dates at midnight; values that are no day are
	 * skipped.
	 */
	public Vector getTimerDays() {
		Vector days = new Vector();
		SimpleDateFormat f = dayFormat();
		Matcher m = DATE_TERM.matcher(ivText);
		while (m.find()) {
			String[] values = m.group(1).split(OPERANDS_SEPARATOR);
			for (int i = 0; i < values.length; i++) {
				String v = values[i].trim();
				// Only values of eight characters, the length of yyyyMMdd, are parsed; the others
				// are skipped.
				if (v.length() != 8)
					continue;
				try {
					days.addElement(f.parse(v));
				} catch (ParseException e) {
					// not a day: skipped
				}
			}
		}
		return days;
	}

	public boolean getSupportWorkingAndFreeDay() {
		return ivSupportsWorkingFreeDays;
	}

	public int getFrequency() {
		return ivFrequency;
	}

	public int getFrequencyShiftOrigin() {
		return ivFrequencyShiftOrigin;
	}

	public boolean supportsCustomizedPeriods() {
		return ivSupportsCustomizedPeriods;
	}

	public Vector getNamesOfCustomizedPeriods() {
		return ivNamesOfCustomizedPeriods;
	}

	public Vector getCustomizedPeriods() {
		return ivCustomizedPeriods;
	}
}
