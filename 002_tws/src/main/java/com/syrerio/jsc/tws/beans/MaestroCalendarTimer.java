package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.OffsetType;
import com.syrerio.jsc.beans.EngineExtendedInfo;
import com.syrerio.jsc.beans.JssSimpleTimer;
import com.syrerio.jsc.editors.JSJobStreamEditorModel;
import com.syrerio.jsc.editors.JSJobStreamModel;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.util.JSUtil;
import com.syrerio.jss.timers.Period;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * This is the timer that defines the runcycle. This basically is the JssSimpleTimer with a few additions
 * for Maestro
 */
public class MaestroCalendarTimer extends JssSimpleTimer {

	public MaestroCalendarTimer() {
		super();

		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
		    final String METHOD_NAME = "::MaestroCalendarTimer()";
			JSCTwsBeansLogger.TraceLog.entering(className, METHOD_NAME);
		}

		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			final String METHOD_NAME = "::MaestroCalendarTimer()";
			JSCTwsBeansLogger.TraceLog.exiting(className, METHOD_NAME);
		}
		
	}//MaestroCalendarTimer
	
	public void setPlus(boolean bPlus) {
		if (bPlus != this.bPlus) {
			bValuesChanged = true;
			this.bPlus = bPlus;
		}//if
	}//setPlus

	public boolean getPlus() {
		return this.bPlus;
	}//getPlus

	public void setNumDays(short numDays) {
		if (numDays != this.shortNumDays) {
			bValuesChanged = true;
			this.shortNumDays = numDays;
		}//if
	}//setNumDays

	public short getNumDays() {
		return this.shortNumDays;
	}//getNumDays

	// 2 = weekdays, 1 = workdays, anything else = days
	public void setTypeOfDays(int days) {
		if (days != this.enumTypeOfDays) {
			bValuesChanged = true;
			if (days == 2)
				this.enumTypeOfDays = 2;
			else if (days == 1)
				this.enumTypeOfDays = 1;
			else
				this.enumTypeOfDays = 0;
		}//if
	}//setTypeOfDays

	public int getTypeOfDays() {
		return this.enumTypeOfDays;
	}//getTypeOfDays

	public OffsetType getOffsetType() {
		if (this.enumTypeOfDays == 2)
			return OffsetType.WEEKDAYS;
		if (this.enumTypeOfDays == 1)
			return OffsetType.WORKDAYS;
		else
			return OffsetType.DAYS;
	}//getOffsetType

	public void setCalName(String name) {
		if (name != null && !name.equals(this.strCalName)) {
			bValuesChanged = true;
			this.strCalName = name;
		}//if
	}//setCalName

	public String getCalName() {
		return this.strCalName;
	}//getCalName

	public void setJobStreamModel(JSJobStreamModel model) {
		this.jsModel = model;
	}//setJobStreamModel

	public void setAsText(String strValue) {
		this.strSetAsTextValue = strValue;
	}//setAsText

	/**
	 * Rebuilds the timer text only when a setter changed a value; otherwise the cached result is
	 * returned, so repeated calls do not query the engine again.
	 */
	public String getAsText() {
		if (bValuesChanged) {
			// The flag is cleared before the lookup, so a failed search is not retried until a
			// setter changes a value again; the result then stays empty.
			bValuesChanged = false;
			this.strTimerValue = "";
			try {
				Vector calendars = new Vector(0);
				((EngineServices)((JSJobStreamEditorModel)jsModel).getJSEngine().getServices()).listCalendars(calendars, this.strCalName);
				int numCalendars = calendars.size();
				if (numCalendars > 0) {
					for (int i=0; i<numCalendars; i++) {
						CalendarHeader cal = (CalendarHeader)calendars.elementAt(i);
						// Names are matched ignoring case, and the first match wins; if no entry
						// matches, the result stays empty.
						if (((MaeBaseHeader)cal).getName().toLowerCase().equals(strCalName.toLowerCase())) {
							strTimerValue = calculateOffset(cal.getTimer().value);
							break;
						}//if
					}//for
				} else
					strTimerValue = ".Date[0]";//make this invalid time expression
			} catch (Exception e) {
                new JSMessageDialog(
                    new JFrame(),
                    "GJS2080E",
                    3,
                    6,
                    null,
                    "com.syrerio.jsc.tws.resources.JSMaestroMessages");
			    JSUtil.debug("Calendar Search ", e);
			}//try
		}//if
		return this.strTimerValue;
	}//getAsText

	/*
	 * Private method that will calculate the offset days after each date
	 * in the time expression.
	 * Dates that cannot be parsed contribute "" to the result.
	 */
	private String calculateOffset(String timeExpr) {
		//If the numDays == 0, just return the timeExpr
		if (shortNumDays == 0)
			return timeExpr;
		String days = "";

		long timeValue;
		String delim = String.valueOf(OPERANDS_SEPARATOR) + String.valueOf(LEFT_OPERAND_DELIMITER) + String.valueOf(RIGHT_OPERAND_DELIMITER);

		StringTokenizer st = new StringTokenizer(timeExpr, delim, false);
		int start, end;
		int index = 0;
		String operand = "";
		String format = "";
		while (st.hasMoreTokens()) {
			operand = st.nextToken();
			if (!operand.equals("OR")) {
				start = operand.indexOf("[");
				end = operand.indexOf("]");
				timeValue = 0;
				// Assumes each operand holds a "[...]" pair; if it does not, indexOf returns -1
				// and substring throws.
				format = operand.substring(start + 1, end);
				if (this.enumTypeOfDays == 2)
					days = orStrings(days, findWeekDay(format));
				else if (this.enumTypeOfDays == 1)
					days = orStrings(days, findWorkDay(format));
				else
					days = orStrings(days, findDay(format));
			}//if
		}//while
		return days;
	}//calculateOffset

	private String orStrings(String s1, String s2) {
		// An empty side is dropped, so dates that fail to parse leave no empty operand in the OR.
		if (s1.length() == 0) return s2;
		if (s2.length() == 0) return s1;
		StringBuffer sb = new StringBuffer();
		sb.append("OR"); sb.append(LEFT_OPERAND_DELIMITER); sb.append(s1);
		sb.append(OPERANDS_SEPARATOR); sb.append(s2); sb.append(RIGHT_OPERAND_DELIMITER);
		return sb.toString();
	}//orStrings

	private String findDay(String format) {
		// Redundant with the check in calculateOffset, but keeps the method correct if it is
		// called directly.
		if (this.shortNumDays == 0) return format;
		try {
			//Get the date format as a long seconds from Jan. 1, 1970
			gregCal.clear();
			long timeValue = Long.parseLong(format);
			// Expression values are in seconds since the epoch. For example, 86400 becomes
			// 86,400,000 ms, and with numDays 2 forward the result is .Date[259200].
			gregCal.setTime(new Date(timeValue * 1000));//Note: this value is in milliseconds
			if (this.bPlus)
				gregCal.add(GregorianCalendar.DATE, (int)shortNumDays);
			else
				gregCal.add(GregorianCalendar.DATE, -1 * (int)shortNumDays);
			timeValue = gregCal.getTime().getTime()/1000;//Note: this value is in millisec, needs to convert to sec
			return (".Date[" + Long.toString(timeValue) + "]");
		} catch (NumberFormatException nfe) {
			return "";
		}//try
	}//findDay

	private String findWeekDay(String format) {
		if (this.shortNumDays == 0) return format;
		try {
			//Get the date format as a long seconds from Jan. 1, 1970
			gregCal.clear();
			long timeValue = Long.parseLong(format);
			gregCal.setTime(new Date(timeValue * 1000));//Note: this value is in milliseconds
			if (this.bPlus) {
				// Each step moves one calendar day and skips over a weekend. For example, Friday
				// plus 1 lands on Saturday and is pushed 2 more days to Monday.
				for (int i=1; i<=this.shortNumDays; i++) {
					gregCal.add(GregorianCalendar.DATE, 1);
					int weekday = gregCal.get(GregorianCalendar.DAY_OF_WEEK);
					if (weekday == GregorianCalendar.SATURDAY) {
						//Weekend, add either 2 or 1 days to get to monday
						gregCal.add(GregorianCalendar.DATE, 2);
					} else if (weekday == GregorianCalendar.SUNDAY) {
						gregCal.add(GregorianCalendar.DATE, 1);
					}//if
				}//for
			} else {
				// Going backwards, Saturday moves back 1 day and Sunday moves back 2, so each step
				// ends on Friday; Monday minus 1 gives Friday.
				for (int i=1; i<=this.shortNumDays; i++) {
					gregCal.add(GregorianCalendar.DATE, -1);
					int weekday = gregCal.get(GregorianCalendar.DAY_OF_WEEK);
					if (weekday == GregorianCalendar.SATURDAY) {
						//Weekend, subtract either 1 or 2 days to get back to friday
						gregCal.add(GregorianCalendar.DATE, -1);
					} else if (weekday == GregorianCalendar.SUNDAY) {
						gregCal.add(GregorianCalendar.DATE, -2);
					}//if
				}//for
			}//if
			timeValue = gregCal.getTime().getTime()/1000;//Note: this value is in millisec, needs to convert to sec
			return (".Date[" + Long.toString(timeValue) + "]");
		} catch (NumberFormatException nfe) {
			return "";
		}//try
	}//findWeekDay

	private String findWorkDay(String format) {
		if (this.shortNumDays == 0) return format;
		// Working days come from the job stream model, so without a model there is nothing to
		// count against and no date is produced.
		if (this.jsModel == null)
			return "";
		try {
			//Get the date format as a long seconds from Jan. 1, 1970
			gregCal.clear();
			long timeValue = Long.parseLong(format);
			gregCal.setTime(new Date(timeValue * 1000));//Note: this value is in milliseconds
			Date d;
			if (this.bPlus) {
				for (int i=1; i<=this.shortNumDays; i++) {
					gregCal.add(GregorianCalendar.DATE, 1);
					// The GMT calendar instant is converted before asking isWorkingDay. If the
					// model never reports a working day, the inner loop does not end.
					d = new Date(EngineExtendedInfo.convertToGMT(gregCal.getTime().getTime(), TimeZone.getDefault()));
					while (!this.jsModel.isWorkingDay(d)) {
						gregCal.add(GregorianCalendar.DATE, 1);
						d = new Date(EngineExtendedInfo.convertToGMT(gregCal.getTime().getTime(), TimeZone.getDefault()));
					}//while
				}//for
			} else {
				for (int i=1; i<=this.shortNumDays; i++) {
					gregCal.add(GregorianCalendar.DATE, -1);
					d = new Date(EngineExtendedInfo.convertToGMT(gregCal.getTime().getTime(), TimeZone.getDefault()));
					while (!this.jsModel.isWorkingDay(d)) {
						gregCal.add(GregorianCalendar.DATE, -1);
						d = new Date(EngineExtendedInfo.convertToGMT(gregCal.getTime().getTime(), TimeZone.getDefault()));
					}//while
				}//for
			}//if
			timeValue = gregCal.getTime().getTime()/1000;//Note: this value is in millisec, needs to convert to sec
			return (".Date[" + Long.toString(timeValue) + "]");
		} catch (NumberFormatException nfe) {
			return "";
		}//try
	}//findWorkDay


	public String getAsTextForMapper() {
		StringBuffer whatTextBuf = new StringBuffer();

		whatTextBuf.append(".EveryDayOfPeriod[");
		whatTextBuf.append(getCalName());
		whatTextBuf.append(":");
		// The trailing 0 is written as a fixed value.
		whatTextBuf.append("1");		//This number indicates which recurrence of the period (1st, 2nd, 3rd every Sunday, etc...).  0 == ignore this
		whatTextBuf.append(":");
		whatTextBuf.append("0");
		whatTextBuf.append("]");

		return whatTextBuf.toString();
	}//getAsTextForMapper

	public Object clone() {
		MaestroCalendarTimer timer = new MaestroCalendarTimer();

		timer.strCalName = this.strCalName;
		// Copying the changed flag and the cached text keeps the clone from recomputing until its
		// own values change.
		timer.bValuesChanged = this.bValuesChanged;
		timer.strTimerValue = this.strTimerValue;

		timer.bPlus = this.bPlus;
		timer.shortNumDays = this.shortNumDays;
		timer.enumTypeOfDays = this.enumTypeOfDays;
		timer.jsModel = this.jsModel;
		// Calls getAsText on the source, which may refresh its cache and query the engine as a
		// side effect.
		timer.setAsText(this.getAsText());

		timer.ivSupportsWorkingFreeDays = this.getSupportWorkingAndFreeDay();
		timer.ivFrequency = this.getFrequency();
		timer.ivFrequencyShiftOrigin = this.getFrequencyShiftOrigin();

		timer.ivSupportsCustomizedPeriods = this.supportsCustomizedPeriods();

		if (timer.ivSupportsCustomizedPeriods) {
			Vector names = this.getNamesOfCustomizedPeriods();

			if (names != null && names.size() > 0) {
				// Names and periods are copied element by element, so changes to the clone's lists
				// do not reach this timer.
				timer.ivNamesOfCustomizedPeriods = new Vector(names.size());

				for (int i=0; i<names.size(); i++)
					timer.ivNamesOfCustomizedPeriods.addElement(new String((String)names.elementAt(i)));
			}//if

			Vector periods = this.getCustomizedPeriods();

			if (periods != null && periods.size() > 0) {
				timer.ivCustomizedPeriods = new Vector(periods.size());

				for (int i=0; i<periods.size(); i++) {
					Period p = ((Period)periods.elementAt(i));

					timer.ivCustomizedPeriods.addElement(p.clone());
				}//for
			}//if
		}//if

		return timer;
	}//clone

	/**
	 * private members
	 */
	private boolean bValuesChanged = true;
	private String strTimerValue = null;
	private String strSetAsTextValue = null;
	private boolean bPlus = true;
	private short shortNumDays = 0;
	private int enumTypeOfDays = 0;
	private String strCalName = null;
	private GregorianCalendar gregCal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
	private JSJobStreamModel jsModel = null;
	private static final String className = "com.syrerio.jsc.tws.beans.MaestroCalendarTimer";
}//MaestroCalendarTimer
