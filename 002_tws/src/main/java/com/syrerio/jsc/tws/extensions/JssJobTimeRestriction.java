package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssTimeRestriction;

import java.beans.PropertyVetoException;
import java.util.TimeZone;

/**
 * When a job of a job stream may run: its start time and deadline, as offsets in
 * milliseconds from the start of the job stream's day (-1 for none), how often it is run again
 * (-1 for once), and the time zone. A new start time or deadline is set first and then offered
 * to the veto listeners, which read the restriction as it would be; a veto puts the old time
 * back.
 */
public class JssJobTimeRestriction extends JssTimeRestriction {

	private long ivStartTime = -1;

	private long ivDeadlineTime = -1;

	private long ivEvery = -1;

	private long[] ivSaved = null;

	private long ivDuration = -1;

	public long getStartTime() {
		return ivStartTime;
	}

	public void setStartTime(long time) throws PropertyVetoException {
		Long old = new Long(ivStartTime);
		ivStartTime = time;
		try {
			vetoListeners.fireVetoableChange("StartTime", old, new Long(time));
		} catch (PropertyVetoException e) {
			ivStartTime = old.longValue();
			throw e;
		}
		changeListeners.firePropertyChange("StartTime", old, new Long(time));
	}

	public long getDeadlineTime() {
		return ivDeadlineTime;
	}

	public void setDeadlineTime(long time) throws PropertyVetoException {
		Long old = new Long(ivDeadlineTime);
		ivDeadlineTime = time;
		try {
			vetoListeners.fireVetoableChange("DeadlineTime", old, new Long(time));
		} catch (PropertyVetoException e) {
			ivDeadlineTime = old.longValue();
			throw e;
		}
		changeListeners.firePropertyChange("DeadlineTime", old, new Long(time));
	}

	public void saveSettings() {
		super.saveSettings();
		ivSaved = new long[] { ivStartTime, ivDeadlineTime, ivEvery };
	}

	public void rollbackSettings() {
		super.rollbackSettings();
		if (ivSaved != null) {
			ivStartTime = ivSaved[0];
			ivDeadlineTime = ivSaved[1];
			ivEvery = ivSaved[2];
		}
	}

	/**
	 * @return the interval of the repeated runs in milliseconds, -1 for a single run
	 */
	public Long getEvery() {
		return new Long(ivEvery);
	}

	public void setEvery(Long every) {
		Long old = getEvery();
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
		long minutes = ivDuration / 60000;
		return (minutes / 60) + ":" + (minutes % 60 < 10 ? "0" : "") + (minutes % 60);
	}
}
