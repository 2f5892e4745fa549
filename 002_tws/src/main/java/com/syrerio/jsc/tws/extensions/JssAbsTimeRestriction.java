package com.syrerio.jsc.tws.extensions;

import java.util.TimeZone;

/**
 * A time restriction of a plan instance, with the time zone its times are shown in: the one
 * they are given in, unless another is chosen for the display.
 */
public class JssAbsTimeRestriction extends com.syrerio.jsc.beans.JssAbsTimeRestriction {

	private TimeZone ivDisplayTimeZone = null;

	private JssJobStreamInstanceHeader ivJobStreamInstance = null;

	/**
	 * @return the job stream of the plan the restriction belongs to
	 */
	public JssJobStreamInstanceHeader getJobStreamInstance() {
		return ivJobStreamInstance;
	}

	public void setJobStreamInstance(JssJobStreamInstanceHeader jobStream) {
		ivJobStreamInstance = jobStream;
	}

	public TimeZone getDisplayTimeZone() {
		// null means no display zone was chosen, so times show in the restriction's own zone.
		return ivDisplayTimeZone != null ? ivDisplayTimeZone : getTimeZone();
	}

	public void setDisplayTimeZone(TimeZone zone) {
		// The old value is the zone shown until now, which may be the restriction's own zone. The
		// event carries the new value as given, null included.
		TimeZone old = getDisplayTimeZone();
		ivDisplayTimeZone = zone;
		changeListeners.firePropertyChange("DisplayTimeZone", old, zone);
	}
}
