package com.syrerio.jsc.tws.util;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.extensions.EngineInfo;
import com.syrerio.jsc.util.DateTableCellRenderer;

import java.util.Date;
import java.util.TimeZone;

/**
 * Date renderer.
 * This renderer appends the label of the display time zone at the end
 * of the common date renderer text.
 */
public class PlanTimeZoneDateRenderer extends DateTableCellRenderer {

    private static final String SPACE = " ";

    private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    /**
	 * the engine used on last time timeZone changed
	 */
    private JSEngine ivEngine = null;

    public void setEngine(JSEngine engine){
        ivEngine = engine;  
    }

    /**
     * Formats the specified <code>Date</code> objet in order to be displayed.
     * 
     * @param   date the date to process
     * @return  the string corresponding to the date in the locale format
     */
    protected String formatDate (Date date) {

		// Dates are shown in GMT unless an engine is set and time zones are enabled, in which case
		// the machine's zone is used.
		TimeZone masterTimeZone = GMT;
		
		if (ivEngine != null && EngineInfo.isTimeZoneEnabled(ivEngine)) {
			masterTimeZone = TimeZone.getDefault();
		}
		
		// Changes the engine shared by all of PlanTimeZone on every render, so that the label
		// below is computed for this renderer's engine.
		PlanTimeZone.setEngine(ivEngine);
		
		StringBuffer result = new StringBuffer(customDateFormatter.getFormattedString(date.getTime(),  
			GMT , masterTimeZone,
			java.text.DateFormat.SHORT, java.text.DateFormat.SHORT)); 
		
		result.append(SPACE);
		result.append(PlanTimeZone.getDisplayTimeZoneLabel());
		
		return result.toString();
    }

}
