package com.syrerio.jsc.beans;

import java.beans.PropertyVetoException;
import java.util.TimeZone;

/**
 * When something may run: a start time and a deadline, in milliseconds, -1 for none, and the time
 * zone they are given in. A new time is set, then offered to the veto listeners as a Long (they
 * read the restriction as it would be); a veto puts the old time back.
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
		ivStartTime = time;
		try {
			vetoListeners.fireVetoableChange("StartTime", old, new Long(time));
		} catch (PropertyVetoException e) {
			ivStartTime = old.longValue();
			throw e;
		}
		// The change listeners hear of it only after no veto listener refused.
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

	public TimeZone getTimeZone() {
		return ivTimeZone;
	}

	public void setTimeZone(TimeZone zone) {
		TimeZone old = ivTimeZone;
		ivTimeZone = zone;
		// The time zone is not offered to the veto listeners, so no listener can refuse it.
		changeListeners.firePropertyChange("TimeZone", old, zone);
	}

	/** validate() offers the whole restriction under this name. */
	protected String getValidationPropertyName() {
		return "TimeRestriction";
	}

	public void saveSettings() {
		ivSaved = new long[] { ivStartTime, ivDeadlineTime };
		// The zone is saved by reference, and rollback puts back that same object.
		ivSavedZone = ivTimeZone;
	}

	public void rollbackSettings() {
		// With no save pending, rollback changes nothing. It fires no change event in either case.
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
