package com.syrerio.jss.timers;

import java.util.Date;

/**
 * A customized period of a timer: a name and the days from a start to an end, both included.
 */
public class Period implements Cloneable {
	private String ivName;
	private Date ivStart;
	private Date ivEnd;

	public Period(String name, Date start, Date end) {
		ivName = name;
		ivStart = start;
		ivEnd = end;
	}

	public String getName() {
		return ivName;
	}

	public Date getStart() {
		return ivStart;
	}

	public Date getEnd() {
		return ivEnd;
	}

	/** A copy with copies of the dates. */
	public Object clone() {
		// The dates are copied, so changing a clone's dates leaves this period's dates as they
		// are; null dates stay null.
		return new Period(ivName, ivStart == null ? null : new Date(ivStart.getTime()),
				ivEnd == null ? null : new Date(ivEnd.getTime()));
	}
}
