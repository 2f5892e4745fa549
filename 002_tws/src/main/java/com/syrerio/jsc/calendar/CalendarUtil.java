package com.syrerio.jsc.calendar;

/**
 * Conversions between the engine's times of day, integers written hhmm, and times in milliseconds.
 */
public class CalendarUtil {
	public static final long MILLIS_PER_MINUTE = 60L * 1000L;
	public static final long MILLIS_PER_DAY = 24L * 60L * MILLIS_PER_MINUTE;

	/**
	 * The milliseconds from midnight of a time written hhmm; a negative value (no time) stays -1.
	 */
	public static long timeFromInt(int time) {
		if (time < 0)
			return -1;
		// For example, 1330 gives 13 hours and 30 minutes: 810 minutes, or 48,600,000 ms.
		return ((time / 100) * 60L + (time % 100)) * MILLIS_PER_MINUTE;
	}

	/**
	 * The time of day, written hhmm, of a time in milliseconds counted in GMT; -1 (no time) stays
	 * -1, other times before 1970 count back from midnight.
	 */
	public static int timeToInt(long time) {
		if (time == -1)
			return -1;
		// floorMod keeps a time before 1970 within the day. For example, -60000 gives 1439
		// minutes, so 2359.
		long minutes = Math.floorMod(time, MILLIS_PER_DAY) / MILLIS_PER_MINUTE;
		return (int) ((minutes / 60) * 100 + minutes % 60);
	}
}
