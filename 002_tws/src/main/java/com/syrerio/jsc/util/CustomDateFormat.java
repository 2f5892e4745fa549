package com.syrerio.jsc.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates and times as the console shows them. Times of day and durations are written HH:MM.
 */
public class CustomDateFormat {

	private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

	private Date ivDate;
	private TimeZone ivTimeZone = TimeZone.getDefault();

	public CustomDateFormat() {
		this(new Date());
	}

	public CustomDateFormat(Date date) {
		ivDate = date;
	}

	public void setDate(Date date) {
		ivDate = date;
	}

	public void setTimeZone(TimeZone zone) {
		ivTimeZone = zone;
	}

	/** The date in the short date and time form of the locale, in the zone set. */
	public String getCustomStringDate() {
		// A null date gives empty text.
		if (ivDate == null)
			return "";
		DateFormat f = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		f.setTimeZone(ivTimeZone);
		return f.format(ivDate);
	}

	/**
	 * The time, a clock time of the zone from, shown as the clock time of the zone to, in the
	 * given DateFormat styles.
	 */
	public String getFormattedString(long time, TimeZone from, TimeZone to, int dateStyle,
			int timeStyle) {
		// The offsets are taken at the instant itself, so daylight saving applies as of that time.
		// With from at +01:00 and to at +03:00, the text is two hours later than the time read in
		// GMT.
		long shifted = time + to.getOffset(time) - from.getOffset(time);
		DateFormat f = DateFormat.getDateTimeInstance(dateStyle, timeStyle);
		f.setTimeZone(GMT);
		return f.format(new Date(shifted));
	}

	/** A duration in seconds as HH:MM: 900 gives "00:15". */
	public String getTimeAsText(long seconds) {
		// Seconds under a minute are dropped and hours are not capped: 959 gives "00:15", 90000
		// gives "25:00".
		long minutes = seconds / 60;
		return two(minutes / 60) + ":" + two(minutes % 60);
	}

	/**
	 * A duration written HH:MM (or HHMM) in seconds: "00:15" gives 900, "01:75" gives 8100.
	 * Text that cannot be read gives 0.
	 */
	public Long getTextAsTime(String text) {
		long[] hm = parse(text);
		// Minutes above 59 carry into the hours, and unreadable or negative text gives 0.
		return new Long(hm == null ? 0 : hm[0] * 3600 + hm[1] * 60);
	}

	/** The clock time of the instant in the zone, as HH:MM. */
	public String getTimeAsText(long millis, TimeZone zone) {
		SimpleDateFormat f = new SimpleDateFormat("HH:mm");
		f.setTimeZone(zone);
		return f.format(new Date(millis));
	}

	/**
	 * The milliseconds from midnight (GMT) of the clock time written HH:MM in the zone; added to
	 * a day's midnight it gives that clock time of the day. Text that cannot be read gives 0.
	 */
	public Long getTextAsTime(String text, TimeZone zone) {
		long[] hm = parse(text);
		if (hm == null)
			return new Long(0);
		// Only the raw offset is subtracted, so daylight saving is not counted. "10:00" in a zone
		// at +01:00 gives 36000000 - 3600000 = 32400000, that is 09:00 GMT.
		return new Long((hm[0] * 60 + hm[1]) * 60000L - zone.getRawOffset());
	}

	/** The clock time of the instant in the local zone, as HH:MM. */
	public static String getHMAsText(long millis) {
		return new CustomDateFormat().getTimeAsText(millis, TimeZone.getDefault());
	}

	private static String two(long n) {
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	/** Hours and minutes of "H:MM", "HH:MM" or "HHMM", or null. */
	private static long[] parse(String text) {
		if (text == null)
			return null;
		// Blanks around the text are allowed.
		text = text.trim();
		String h;
		String m;
		int colon = text.indexOf(':');
		if (colon >= 0) {
			h = text.substring(0, colon);
			m = text.substring(colon + 1);
		} else {
			// Without a colon at least three characters are needed: "915" reads as 9:15, "15"
			// gives null.
			if (text.length() < 3)
				return null;
			h = text.substring(0, text.length() - 2);
			m = text.substring(text.length() - 2);
		}
		try {
			long hours = Long.parseLong(h);
			long minutes = Long.parseLong(m);
			// A sign is read by parseLong, so "-1:30" parses but is turned down here.
			if (hours < 0 || minutes < 0)
				return null;
			return new long[] { hours, minutes };
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
