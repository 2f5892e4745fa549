package com.syrerio.jsc.beans;

import com.syrerio.jss.timers.TimerContext;

/**
 * The working days rule: the days of a calendar, less its free days. The free days are kept as a
 * timer (the period) and handed to the timer context.
 */
public class JssWorkingDays extends JssAbstractTimeRule {
	protected String ivCalendarName = "";
	protected String ivCalendarDescr = "";
	/**
	 * Each rule starts with its own empty period and timer context, never null.
	 */
	protected JssSavedTimer ivPeriod = new JssSavedTimer();
	protected TimerContext ivTimerContext = new TimerContext();

}
