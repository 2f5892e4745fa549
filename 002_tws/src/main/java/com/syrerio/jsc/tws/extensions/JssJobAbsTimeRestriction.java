package com.syrerio.jsc.tws.extensions;

import java.beans.PropertyVetoException;

/**
 * When a job of the plan may run: its start time and deadline as dates, shown in the display
 * time zone, and how often it is run again (-1 for once). It belongs to a job instance.
 */
public class JssJobAbsTimeRestriction extends JssAbsTimeRestriction {

	private long ivEveryFrequency = -1;

	private JssJobInstance ivJobInstance = null;

	/**
	 * Makes the restriction empty: no start, deadline or repetition.
	 */
	public void init() {
		ivEveryFrequency = -1;
		try {
			// -1 stands for no time, as getDisplayStartTime reports.
			setStartTime(-1);
		} catch (PropertyVetoException e) {
			// a vetoed reset keeps the current start time
		}
		try {
			setDeadlineTime(-1);
		} catch (PropertyVetoException e) {
			// a vetoed reset keeps the current deadline time
		}
	}

	public JssJobInstance getJobInstance() {
		return ivJobInstance;
	}

	public void setJobInstance(JssJobInstance job) {
		ivJobInstance = job;
	}

	public Long getEveryFrequency() {
		return new Long(ivEveryFrequency);
	}

	public void setEveryFrequency(Long every) {
		Long old = getEveryFrequency();
		ivEveryFrequency = every == null ? -1 : every.longValue();
		// The event is named "Every", not "EveryFrequency". A null value is stored as -1.
		changeListeners.firePropertyChange("Every", old, getEveryFrequency());
	}

	/**
	 * @return the start time, -1 for none; the time is kept in GMT and shown in the display zone
	 */
	public long getDisplayStartTime() {
		return toDisplay(getStartTime());
	}

	public void setDisplayStartTime(long time) throws PropertyVetoException {
		setStartTime(fromDisplay(time));
	}

	public long getDisplayDeadlineTime() {
		return toDisplay(getDeadlineTime());
	}

	public void setDisplayDeadlineTime(long time) throws PropertyVetoException {
		setDeadlineTime(fromDisplay(time));
	}

	private long toDisplay(long gmt) {
		// Negative times mean none and pass through unchanged.
		if (gmt < 0 || getDisplayTimeZone() == null) {
			return gmt;
		}
		// For example, GMT 12:00 shown in a zone one hour ahead becomes 13:00. getOffset at that
		// instant includes daylight saving.
		return gmt + getDisplayTimeZone().getOffset(gmt);
	}

	private long fromDisplay(long shown) {
		if (shown < 0 || getDisplayTimeZone() == null) {
			return shown;
		}
		return com.syrerio.jsc.beans.EngineExtendedInfo.convertToGMT(shown, getDisplayTimeZone());
	}
}
