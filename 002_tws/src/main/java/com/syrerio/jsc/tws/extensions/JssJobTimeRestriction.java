package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssTimeRestriction;

import java.util.TimeZone;

/**
 * When a job of a job stream may run: its start time and deadline, as offsets in
 * milliseconds from the start of the job stream's day (-1 for none), how often it is run again
 * (-1 for once), and the time zone. The start time and deadline are set and vetoed as in
 * JssTimeRestriction.
 */
public class JssJobTimeRestriction extends JssTimeRestriction {

	private long ivEvery = -1;

	private Long ivSavedEvery;

	private long ivDuration = -1;

	public void saveSettings() {
		super.saveSettings();
		// Only the interval is saved here; the duration is neither saved nor rolled back.
		ivSavedEvery = new Long(ivEvery);
	}

	public void rollbackSettings() {
		super.rollbackSettings();
		// Before any save, a rollback leaves the interval as it is.
		if (ivSavedEvery != null)
			ivEvery = ivSavedEvery.longValue();
	}

	/**
	 * @return the interval of the repeated runs in milliseconds, -1 for a single run
	 */
	public Long getEvery() {
		return new Long(ivEvery);
	}

	public void setEvery(Long every) {
		Long old = getEvery();
		// Null means a single run, kept as -1.
		ivEvery = every == null ? -1 : every.longValue();
		changeListeners.firePropertyChange("Every", old, getEvery());
	}

	public TimeZone getDisplayTimeZone() {
		return getTimeZone();
	}

	public void setDisplayTimeZone(TimeZone zone) {
		setTimeZone(zone);
	}

	public String getTimeZoneName() {
		return getTimeZone() == null ? "" : getTimeZone().getID();
	}

	/**
	 * The normal elapsed time of the job, in milliseconds, as the engine measured it.
	 */
	public void setDuration(long duration) {
		ivDuration = duration;
	}

	/**
	 * @return the normal elapsed time as h:mm, or nothing when it is not known
	 */
	public String getDisplayDuration() {
		if (ivDuration < 0) {
			return "";
		}
		// Seconds are dropped: 5400000 ms is 90 minutes, shown as "1:30", and 3900000 ms is 65
		// minutes, shown as "1:05".
		long minutes = ivDuration / 60000;
		return (minutes / 60) + ":" + (minutes % 60 < 10 ? "0" : "") + (minutes % 60);
	}
}
