package com.syrerio.jss.timers;

/**
 * What the timers of a run rule are evaluated with: the free days, as a timer expression.
 */
public class TimerContext {
	private String ivFreeDays = "";

	public String getFreeDays() {
		return ivFreeDays;
	}

	public void setFreeDays(String freeDays) {
		// Null is kept as the empty expression, so the getter never returns null.
		ivFreeDays = freeDays == null ? "" : freeDays;
	}
}
