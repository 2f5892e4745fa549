package com.syrerio.jsc.beans;

import com.syrerio.Maestro.EngineHelper;
import com.syrerio.Maestro.EngineInformationHolder;
import com.syrerio.jsc.calendar.CalendarUtil;

import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * What the console knows of an engine beyond its services: the start of its planning day, its
 * time zone support and the time conversions. The engine plug-in's extension extends it.
 */
public class EngineExtendedInfo {
	private JSEngine ivEngine;

	public EngineExtendedInfo() {
	}

	public EngineExtendedInfo(JSEngine engine) {
		ivEngine = engine;
	}

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/** What the engine reports about itself now. */
	protected EngineInformationHolder readEngineInformation() {
		// Every call asks the engine again. Nothing is cached, so each getter below makes its own
		// request.
		EngineInformationHolder holder = new EngineInformationHolder();
		EngineHelper.narrow(ivEngine.getServices().getSchedulerRep()).getEngineInformation(holder);
		return holder;
	}

	/**
	 * The start of the engine's planning day, in milliseconds from midnight.
	 */
	public long getStartOfDay() {
		return CalendarUtil.timeFromInt(readEngineInformation().value.startOfDay);
	}

	/** Whether the engine keeps times with their time zones. */
	public boolean supportsTimeZone() {
		return readEngineInformation().value.timeZoneEnabled;
	}

	/** Whether a job stream may name a calendar of its own for its free days. */
	public boolean supportsCustomFreeDaysCalendar() {
		return false;
	}

	/** Whether jobs of the engine may depend on resources. */
	public boolean supportsResourceDependency() {
		return true;
	}

	/**
	 * The time zone of the engine's plan, GMT when the engine names none.
	 */
	public TimeZone getPlanDefaultTimeZone() {
		String id = readEngineInformation().value.masterPlanTimeZone;
		// A null or empty id falls back to GMT. TimeZone.getTimeZone also gives GMT for an id it
		// does not know.
		return TimeZone.getTimeZone(id == null || id.length() == 0 ? "GMT" : id);
	}

	/**
	 * The resource dependency types of the database, by name; the engine plug-in names them.
	 */
	public Hashtable getResourceDependencyTypeList() {
		return new Hashtable();
	}

	/**
	 * Turns a time kept in GMT into the same wall clock time in the given zone, written as a GMT
	 * time: the zone's offset at that time is added.
	 */
	public long convertFromGMT(long time, TimeZone zone) {
		// getOffset includes daylight saving at that instant. For a zone at +1h with +1h summer
		// saving, 10:00 GMT in summer becomes 12:00.
		return time + zone.getOffset(time);
	}

	/**
	 * Turns a wall clock time of the given zone, written as a GMT time, into the GMT time it
	 * stands for: the raw offset is taken off, and the daylight saving when it is in force then.
	 */
	public static long convertToGMT(long time, TimeZone zone) {
		// For the same zone, 12:00 summer wall time minus the 1h raw offset is 11:00. That instant
		// is in daylight time, so a further 1h comes off, giving 10:00 GMT.
		long gmt = time - zone.getRawOffset();
		if (zone.inDaylightTime(new Date(gmt)))
			gmt -= zone.getDSTSavings();
		return gmt;
	}
}
