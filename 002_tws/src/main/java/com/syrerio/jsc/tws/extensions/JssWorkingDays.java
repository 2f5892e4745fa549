package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.console.jc.wam.IJcWorkAreaManagerServices;
import com.syrerio.framework.TMF_JSS.JobStream;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAStreamHeader;
import com.syrerio.jsc.beans.JssAbstractTimeRule;
import com.syrerio.jsc.beans.JssSavedTimer;
import com.syrerio.jsc.beans.JssSimpleTimer;
import com.syrerio.jsc.tws.beans.CalendarHeader;

import java.util.Vector;

import javax.swing.JFrame;

public class JssWorkingDays extends com.syrerio.jsc.beans.JssWorkingDays
{
    //===================================================================================
    /**
     * Copyright notice
     */
    private final static String COPYRIGHT =
	"\nLicensed Materials - Property of Example Corp\n\n5698-TKS\n"
		+ "\nCopyright Example Corp. 1999, 2001 All Rights Reserved\n"
		+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure"
		+ "\nrestricted by GSA ADP Schedule Contract with Example Corp.\n";

    //===================================================================================
    /**
     * Class name for message logging.
     */
    public static final String CLASS_NAME = "JssWorkingDays";

    //===================================================================================
    /**
     * Source code revision tag
     */
    private final static String CLASS_REVISION = "@(#)42 1.6 twsgui/src/com/syrerio/jsc/tws/extensions/JssWorkingDays.java, twsconsole_tws, jsc_1.3, dev20050218 2/15/05 18:12:30";

    /** Whether Saturday is marked as a free day in the job stream header */
    private boolean 	ivIsSatFreeDay = false;
    /** Whether Sunday is marked as a free day in the job stream header */
    private boolean 	ivIsSunFreeDay = false;

    /** Cached class of the work area manager service */
    static Class workAreaManagerClass;

    //-----------------------------------------------------------------------------------------
   
    /**
     * Initializes the calendar name and the free days from the job stream header:
     * looks up the calendar, takes its timer expression and combines it with the
     * week-end free days.
     */
    public void init(JssAStreamHeader cwsObject) {
        // The header is cast to the job stream header type, so any other header type makes this
        // throw ClassCastException.
        super.ivCalendarName = ((JssJobStreamHeader)cwsObject).getCalendarName();
        ivIsSunFreeDay = ((JssJobStreamHeader)cwsObject).getIsSunFreeDay();
        ivIsSatFreeDay = ((JssJobStreamHeader)cwsObject).getIsSatFreeDay();
        // The calendar is looked up and matched by lower-case name, so the match ignores case. A
        // null calendar name throws here.
        final String calendarName = super.ivCalendarName.toLowerCase();
        super.ivCalendarDescr = ""; 
		int i, iMax;
		StringBuffer sb;
		String runCycleTimerString = "";
		String freeDaysAsTimerExp = "";

        JSEngine engine = getJSEngine();
        if (engine != null) {
        	try {
        		Vector calendarsTable = new Vector(0);
        		
        		// Get the calendars information for the name received
        		((EngineServices)engine.getServices()).listCalendars(calendarsTable, calendarName);
        		// retrieve the entry for the current calendar being viewed and set desired properties
        		iMax = calendarsTable.size();
        		// For each entry whose name matches, the display name is replaced with the name as
        		// the engine stores it, and the timer is built from that matching entry.
        		for (i = 0; i < iMax; i++) {
        			final CalendarHeader e = (CalendarHeader)calendarsTable.elementAt(i);
        			if (e.getName().toLowerCase().equals(calendarName)) {
        				runCycleTimerString = createTimerString(new Vector(java.util.Collections.singletonList(e)));
        				super.ivCalendarName = e.getName();
        			}
        		}
        	}
        	catch (JSException e) {
        		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        			JSCTwsExtensionsLogger.TraceLog.throwing(CLASS_NAME, "init(JssAStreamHeader)", e);
        			JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR, CLASS_NAME, "init(JssAStreamHeader)", e.getMessage());
        		}

				// Get a reference to the main window for
				// the JSConsole.
        		JFrame consoleFrame = ((IJcWorkAreaManagerServices)JcUserSession.getContext().getService(workAreaManagerClass==null?(workAreaManagerClass=classForName("com.syrerio.console.jc.external.IJcWorkAreaManager")):workAreaManagerClass)).getJcFrameManager().getJFrame();
				// Display an error message
				final JcMessageService _jcui = new JcMessageService();
				_jcui.showMessage("GJS2080E", "com.syrerio.jsc.tws.resources.JSMaestroMessages", consoleFrame, true, e.getMessage());
        		// On a lookup failure the error is shown and the method returns, so neither the
        		// period nor the free days are set.
        		return;
        	}
        }
        // A fresh period is created every time, so free days from an earlier init call do not
        // carry over.
        super.ivPeriod = new JssSavedTimer();
		// See if either Saturday or Sunday, or Sunday & Saturday
		// are marked as free days - a weekday specifier
		// is only needed if BOTH are marked as free days, or if only
		// ONE is marked as a free day.
        if (ivIsSunFreeDay) {
		    // Day 1 of the week is Sunday and day 7 is Saturday. With both free, the result is OR,
		    // then the left delimiter, then Sunday, the separator, Saturday, and the right
		    // delimiter.
		    if (ivIsSatFreeDay) {
				final StringBuffer workingCalBuf = new StringBuffer();
		
				// First append the OR operator
				workingCalBuf.append("OR");
				workingCalBuf.append(JssAbstractTimeRule.LEFT_OPERAND_DELIMITER);
				workingCalBuf.append(".WeekDayOfWeek[1:1]");
				workingCalBuf.append(JssAbstractTimeRule.OPERANDS_SEPARATOR);
				workingCalBuf.append(".WeekDayOfWeek[7:1]");
				workingCalBuf.append(JssAbstractTimeRule.RIGHT_OPERAND_DELIMITER);
		
				// Set the expression as the source
				freeDaysAsTimerExp = workingCalBuf.toString();
			}
			else 
			{
				// Just Sunday is a week-end day
				freeDaysAsTimerExp = ".WeekDayOfWeek[1:1]";
			}
		} else if (ivIsSatFreeDay) {
			// Just Saturday is a week-end day
			freeDaysAsTimerExp = ".WeekDayOfWeek[7:1]";
		} 
		final int lenRCTS = runCycleTimerString.length();
		final int lenNWDTES = freeDaysAsTimerExp.length();

		// The calendar timer and the week-end expression are joined with OR only when both are
		// present. Otherwise whichever one is not empty is used, and if both are empty the period
		// gets an empty expression.
		if(lenRCTS > 0) {
			// Need to check if we need to create an OR
			if (lenNWDTES > 0) {
				StringBuffer sb1 = new StringBuffer();
				sb1.append("OR");
				sb1.append(JssAbstractTimeRule.LEFT_OPERAND_DELIMITER);
				sb1.append(freeDaysAsTimerExp);
				sb1.append(JssAbstractTimeRule.OPERANDS_SEPARATOR);
				sb1.append(runCycleTimerString);
				sb1.append(JssAbstractTimeRule.RIGHT_OPERAND_DELIMITER);
				sb = sb1;
				String s = sb.toString();
				sb = null;
				super.ivPeriod.setAsText(s);
			} else {
				// Only turn this into the source of the
				// the time restriction
				super.ivPeriod.setAsText(runCycleTimerString);
			}
		} else {
			// If the length >0 then we have free days
			// specified and we need to turn this into the source
			super.ivPeriod.setAsText(freeDaysAsTimerExp);
		}
        // A failure while setting the free days is printed and ignored, so init still completes.
        try {
			super.ivTimerContext.setFreeDays(super.ivPeriod.getAsText());
		} catch (Exception e) {
			e.printStackTrace();
		}
	
    }
    
    //-----------------------------------------------------------------------------------------
        /**
         * Method toData
         * 
         * @param alias
         *
         */
        public void toData(JobStream alias)
        {
        }

	//-----------------------------------------------------------------------------------------
    /**
     * Method createTimerString
     * <p>
     * @param maeCalData
     * @return 
     */
    protected static String createTimerString(java.util.Vector maeCalData)
    {
    	String timerString = "";
    	JssSimpleTimer timer;
        // build the timer string from the first calendar's timer expression
    	CalendarHeader ch = (CalendarHeader)maeCalData.elementAt(0);
    	// The first element is read without a size check, so an empty vector throws. A calendar
    	// with no timer yields an empty string.
    	if (ch.getTimer() != null) {
    		timer = new JssSimpleTimer();
    		// The timer is parsed and written back out, so the result is the timer's own text form
    		// rather than the raw stored value.
    		timer.setAsText(ch.getTimer().value);
    		timerString = timer.getAsText();
        }
    	return timerString;
    }

    //===================================================================================

    /**
	 * Returns the class for the given name. Wraps
	 * <CODE>ClassNotFoundException</CODE> into
	 * <CODE>NoClassDefFoundError</CODE>.
     */
    static final Class classForName(String className) {
	try {
	    return Class.forName(className);
	}
	catch(ClassNotFoundException cnfe) {
	    // The checked ClassNotFoundException is turned into an Error, so callers in field
	    // initialisers need no throws clause.
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }

}
