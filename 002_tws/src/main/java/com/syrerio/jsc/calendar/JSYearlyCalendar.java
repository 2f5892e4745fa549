package com.syrerio.jsc.calendar;

/**
 * TODO
 */
public class JSYearlyCalendar {
}
