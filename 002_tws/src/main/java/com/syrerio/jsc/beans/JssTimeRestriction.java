package com.syrerio.jsc.beans;

import java.beans.PropertyVetoException;
import java.util.TimeZone;

/**
 * When something may run: a start time and a deadline, in milliseconds, -1 for none, and the time
 * zone they are given in. A change is offered to the veto listeners first, as a Long.
 */
public class JssTimeRestriction extends JssModelComp {
	private long ivStartTime = -1;
	private long ivDeadlineTime = -1;
	private TimeZone ivTimeZone;
	private long[] ivSaved;
	private TimeZone ivSavedZone;

	public long getStartTime() {
		return ivStartTime;
	}

	public void setStartTime(long time) throws PropertyVetoException {
		Long old = new Long(ivStartTime);
		vetoListeners.fireVetoableChange("StartTime", old, new Long(time));
		ivStartTime = time;
		changeListeners.firePropertyChange("StartTime", old, new Long(time));
	}

	public long getDeadlineTime() {
		return ivDeadlineTime;
	}

	public void setDeadlineTime(long time) throws PropertyVetoException {
		Long old = new Long(ivDeadlineTime);
		vetoListeners.fireVetoableChange("DeadlineTime", old, new Long(time));
		ivDeadlineTime = time;
		changeListeners.firePropertyChange("DeadlineTime", old, new Long(time));
	}

	public TimeZone getTimeZone() {
		return ivTimeZone;
	}

	public void setTimeZone(TimeZone zone) {
		TimeZone old = ivTimeZone;
		ivTimeZone = zone;
		changeListeners.firePropertyChange("TimeZone", old, zone);
	}

	/** validate() offers the whole restriction under this name. */
	protected String getValidationPropertyName() {
		return "TimeRestriction";
	}

	public void saveSettings() {
		ivSaved = new long[] { ivStartTime, ivDeadlineTime };
		ivSavedZone = ivTimeZone;
	}

	public void rollbackSettings() {
		if (ivSaved != null) {
			ivStartTime = ivSaved[0];
			ivDeadlineTime = ivSaved[1];
			ivTimeZone = ivSavedZone;
		}
	}

	public void commitSettings() {
		ivSaved = null;
		ivSavedZone = null;
	}
}
