package com.syrerio.jsc.tws.util;

import com.syrerio.jsc.beans.EngineExtendedInfo;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.calendar.CalendarUtil;
import com.syrerio.jsc.tws.extensions.EngineInfo;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceFilter;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceHeader;
import com.syrerio.jsc.util.JSUtil;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This class allows managing the TimeZone in an engine
 * 
 */
public class PlanTimeZone {

	/**
	 * Shared by the overloads that take no engine and set by whichever caller ran last, including
	 * PlanTimeZoneDateRenderer.formatDate.
	 */
	public static JSEngine ivEngine = null;

	/**
	 * On load of the application set engine that will be used into this class
	 * to get info
	 */
	public static void setEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/**
	 * From the given time for the database (GMT time) to the date that can be
	 * set in a field of the interface (local date)
	 * 
	 * @param dbCStarTime
	 *            : the time in the database
	 * @param timeZone
	 *            time zone object if present
	 * @param location
	 *            location of the time
	 * @return the local date
	 */
	public static long convertFromTimeToDisplay(Long dbCStarTime,
			TimeZone timeZone, String location) {
		// Uses JSEngine.getCurrentEngine() rather than ivEngine, unlike the other short overloads.
		return convertFromTimeToDisplay(dbCStarTime, timeZone, location,
				JSEngine.getCurrentEngine());
	}

	/**
	 * From the given time for the database (GMT time) to the date that can be
	 * set in a field of the interface (local date)
	 * 
	 * @param dbCStarTime
	 *            : the time in the database
	 * @param timeZone
	 *            time zone object if present
	 * @param location
	 *            location of the time
	 * @param eng
	 *            engine reference
	 * @return the local date
	 */
	public static long convertFromTimeToDisplay(Long dbCStarTime,
			TimeZone timeZone, String location, JSEngine eng) {

		// A null dbCStarTime throws a NullPointerException on unboxing.
		long res = dbCStarTime.longValue();

		// Zero and negative times are returned unconverted, so they can mark a time that is not
		// set.
		if (dbCStarTime > 0) {
			// A zone with an empty ID counts as absent, which lets the placeholder from
			// convertFromTimeZoneToDisplay fall through to the next source.
			if (timeZone != null && timeZone.getID().length() > 0) {
				res = eng.getExtension().convertFromGMT(res,
						timeZone);
			} else {
				TimeZone timeZoneLoc = getWorkstationInstanceTimeZone(location, eng);
				if (timeZoneLoc != null && timeZoneLoc.getID().length() > 0) {
					res = eng.getExtension().convertFromGMT(res,
							timeZoneLoc);
				} else {
					String masterPlanTimeZone = EngineInfo
							.getMasterPlanTimeZone(eng);
					// With no master plan time zone the time is returned as stored.
					if (masterPlanTimeZone != null
							&& masterPlanTimeZone.length() > 0) {
						TimeZone mastertimeZoneLoc = TimeZone
								.getTimeZone(masterPlanTimeZone);
						res = eng.getExtension().convertFromGMT(
								res, mastertimeZoneLoc);
					}
				}
			}
		}

		return res;
	}

	/**
	 * From the given time for the local computer to the time stored in the
	 * database (GMT time) IF the setting of the form TimeZone is set in the
	 * application the GMT CStar time is returned
	 * 
	 * @param localTime
	 * @param timeZone
	 *            time zone object if in he current scenario
	 * @param location
	 *            name of workstation that belong to this time zone
	 * @return the time to store in the database
	 */
	public static Long convertFromDisplayToTime(long localTime,
			TimeZone timeZone, String location) {

		return convertFromDisplayToTime(localTime, timeZone, location, ivEngine);

	}

	/**
	 * From the given time for the local computer to the time stored in the
	 * database (GMT time) IF the setting of the form TimeZone is set in the
	 * application the GMT CStar time is returned
	 * 
	 * @param localTime
	 * @param timeZone
	 *            time zone object if in he current scenario
	 * @param location
	 *            name of workstation that belong to this time zone
	 * @return the time to store in the database
	 */
	public static Long convertFromDisplayToTime(long localTime,
			TimeZone timeZone, String location, JSEngine eng) {

		long res = localTime;

		// Uses the same zone order as convertFromTimeToDisplay, so the two undo each other for
		// positive times.
		if (localTime > 0) {
			if (timeZone != null && timeZone.getID().length() > 0) {
				res = EngineExtendedInfo.convertToGMT(localTime, timeZone);
			} else {
				TimeZone timeZoneLoc = getWorkstationInstanceTimeZone(location, eng);
				if (timeZoneLoc != null && timeZoneLoc.getID().length() > 0) {
					res = EngineExtendedInfo.convertToGMT(localTime,
							timeZoneLoc);
				} else {
					String masterPlanTimeZone = EngineInfo
							.getMasterPlanTimeZone(eng);
					if (masterPlanTimeZone != null
							&& masterPlanTimeZone.length() > 0) {
						TimeZone masterPlanTimeZoneLoc = TimeZone
								.getTimeZone(masterPlanTimeZone);
						res = EngineExtendedInfo.convertToGMT(localTime,
								masterPlanTimeZoneLoc);
					}
				}
			}
		}

		// Always returns a new non-null Long.
		return new Long(res);
	}

	/**
	 * Replaces null with a zero-offset zone whose ID is one space, so a display field always gets
	 * a TimeZone; convertFromDisplayToTimeZone turns it back into null.
	 */
	public static TimeZone convertFromTimeZoneToDisplay(TimeZone timeZone) {
		TimeZone tzRet;
		if (timeZone == null)
			tzRet = new SimpleTimeZone(0, " ");
		else
			tzRet = timeZone;
		return tzRet;
	}

	public static TimeZone convertFromDisplayToTimeZone(TimeZone tz) {
		TimeZone tzRet;
		// Any blank ID gives null; a null tz throws.
		if (tz.getID().trim().equals(""))
			tzRet = null;
		else
			tzRet = tz;
		return tzRet;
	}

	/**
	 * From the given GMT time to a time in the local zone of the machine
	 * 
	 * @param cstarTime
	 *            : time to convet
	 * @return the date in the local zone
	 */
	public static int convertFromLongToTime(Long cstarTime) {
		// Throws if setEngine was never called. The cstarTime is unboxed, so null throws too.
		return CalendarUtil
				.timeToInt(ivEngine.getExtension().convertFromGMT(cstarTime,
						TimeZone.getDefault()));
	}

	/**
	 * Converts the given time from the local zone of the machine to GMT
	 * 
	 * @param inputtedTime
	 *            input time to convert
	 * @return the converted time
	 */
	public static Long convertFromTimeToLong(int inputtedTime) {
		return new Long(EngineExtendedInfo.convertToGMT(
				CalendarUtil.timeFromInt(inputtedTime), TimeZone.getDefault()));
	}

	/**
	 * Do changing of timeZone: before convert returned time to GMT using
	 * "formerTimeZone" and then obtain time in new Timezone converting the GMT
	 * time (formerTimeToConvert) to "newTimeZone" timeZone.
	 * 
	 * @param formerTimeToConvert
	 *            former time in GMT from database
	 * @param formerTimeZone
	 *            former TimeZone setted
	 * @param newTimeZone
	 *            new TimeZone to set
	 * @param location
	 *            name of workstation that belong to this time zone
	 * @return
	 */
	public static Long updateTimeForNewTimeZone(Long formerTimeToConvert,
			TimeZone formerTimeZone, TimeZone newTimeZone, String location) {

		return updateTimeForNewTimeZone(formerTimeToConvert, formerTimeZone,
				newTimeZone, location, ivEngine);

	}

	/**
	 * Do changing of timeZone: before convert returned time to GMT using
	 * "formerTimeZone" and then obtain time in new Timezone converting the GMT
	 * time (formerTimeToConvert) to "newTimeZone" timeZone.
	 * 
	 * @param formerTimeToConvert
	 *            former time in GMT from database
	 * @param formerTimeZone
	 *            former TimeZone setted
	 * @param newTimeZone
	 *            new TimeZone to set
	 * @param location
	 *            name of workstation that belong to this time zone
	 * @return
	 */
	public static Long updateTimeForNewTimeZone(Long formerTimeToConvert,
			TimeZone formerTimeZone, TimeZone newTimeZone, String location,
			JSEngine eng) {

		// Reads the stored time through the former zone and stores it again through the new one.
		// The wall-clock time is kept and the GMT value moves.
		long tempTime = PlanTimeZone.convertFromTimeToDisplay(
				formerTimeToConvert, formerTimeZone, location, eng);
		tempTime = PlanTimeZone.convertFromDisplayToTime(tempTime,
				newTimeZone, location, eng).longValue();
		return new Long(tempTime);
	}

	/**
	 * Get time zone for display times in SHORT format
	 * 
	 * @return TimeZone
	 */
	public static TimeZone getDisplayTimeZone(JSEngine eng) {
		// Returns GMT when the master plan time zone is empty, otherwise the machine's zone.
		// getGanttTimeZone does the reverse. A null master zone throws here.
		if (EngineInfo.getMasterPlanTimeZone(eng).equals(""))
			return TimeZone.getTimeZone("GMT");
		else
			return TimeZone.getDefault();
	}

	/**
	 * Get current time zone for display times
	 * 
	 * @return
	 */
	public static TimeZone getDisplayTimeZone() {
		return getDisplayTimeZone(ivEngine);
	}

	/**
	 * Get current label of time zone for display times in SHORT format
	 * 
	 * @return
	 */
	public static String getDisplayTimeZoneLabel(JSEngine eng) {
		// Empty label when no master plan time zone is set, matching the GMT case of
		// getDisplayTimeZone.
		if (EngineInfo.getMasterPlanTimeZone(eng).equals(""))
			return "";
		else
			return TimeZone.getDefault().getID();
	}

	/**
	 * Get current label of time zone for display times
	 * 
	 * @return
	 */
	public static String getDisplayTimeZoneLabel() {
		return getDisplayTimeZoneLabel(ivEngine);
	}

	/**
	 * Get time zone for display times in LONG format
	 * 
	 * @return
	 */
	public static TimeZone getGanttTimeZone(JSEngine eng) {
		if (EngineInfo.getMasterPlanTimeZone(eng).equals(""))
			return TimeZone.getDefault();
		else
			return TimeZone.getTimeZone("GMT");
	}

	/**
	 * Get current time zone for display times
	 * 
	 * @return
	 */
	public static TimeZone getGanttTimeZone() {
		return getGanttTimeZone(ivEngine);
	}

	/**
	 * Get time zone for a workstation instance
	 * 
	 * @param location
	 *            workstation name
	 * @return the TimeZone or null if not defined
	 */
	public static TimeZone getWorkstationInstanceTimeZone(String location) {
		return getWorkstationInstanceTimeZone(location, ivEngine);
	}

	/**
	 * Get time zone for a workstation instance
	 * 
	 * @param location
	 *            workstation name
	 * @param eng
	 *            engine
	 * @return the TimeZone or null if not defined
	 */
	public static TimeZone getWorkstationInstanceTimeZone(String location,
			JSEngine eng) {

		// Null or empty location skips the query and returns null.
		if ((location != null) && (!location.equals(""))) {

			TimeZone result = null;
			JssWorkstationInstanceFilter resourceInstance =
				new JssWorkstationInstanceFilter();
			resourceInstance.setJSEngine(eng);
			resourceInstance.setWorkstationNameFilter(location);
			try {
				Vector resourceInst = new Vector(0);
				eng.getServices().listResourceInstancesForWS(resourceInstance,
				      resourceInstance.getType(),
				      resourceInst);
	
				int sizeInst = resourceInst.size();
				int i = 0;
				// Only the first matching instance is read; if there are none, the result is null.
				if (i < sizeInst) {
					JssWorkstationInstanceHeader nextResource =
					     (JssWorkstationInstanceHeader) resourceInst
					     .elementAt(i);
	
					String timeZone = nextResource.getTimeZoneAsText();
					if (timeZone != null && timeZone.length() > 0) {
						// TimeZone.getTimeZone returns GMT for an ID it does not recognise, not
						// null.
						result = TimeZone.getTimeZone(timeZone);
					}
				}
	
			} catch (JSException e) {
				JSUtil.debug("PlanTimeZone.getWorkstationInstanceTimeZone", e);
				result = null;
			}

			return result;
		}
		return null;
	}

} // Class finished
