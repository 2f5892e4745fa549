package com.syrerio.jsc.tws.beans;

import com.syrerio.console.jc.wam.AbstractLayoutPanel;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.calendar.JSCalendar;
import com.syrerio.uif.controls.calendar.CalendarPrefs;
import com.syrerio.uif.controls.calendar.Day;
import com.syrerio.uif.controls.calendar.ICalendar;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Instances of this class represent the bean that is
 * used to edit a monthly span.
 * </P><P>
 * The bean has properties to determine:<BR>
 * <UL>
 * <LI>The Selected color.</LI>
 * <LI>An array of the days of the month to be
 * selected (0-31) inclusive.</LI>
 * <LI>The year to display.</LI>
 * <LI>The month to display.</LI>
 * <LI>The time zone to display.</LI>
 * </UL>
 * @version 1.11, @(#)06
 * @see JSCalendar
 */

public class Monthly extends AbstractLayoutPanel
{
    /**
       The copyright notice to display in generated documentation.
    */
    public static final String COPYRIGHT =
    "\nLicensed Materials - Property of IBM\n\n" +
    "5698-TKS\n\n" +
    "Copyright IBM Corp. 1999, 2001 All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure\nrestricted by GSA ADP Schedule " +
    "Contract with IBM Corp.\n";


    /**
       Build information for the class
    */
    private static final String CLASS_REVISION =
        "@(#)06 1.11 twsgui/src/com/syrerio/jsc/tws/beans/Monthly.java, twsconsole_tws, jsc_1.3, dev20050218 10/6/04 18:34:40";

    /**
       Name of class to be used in logs and traces
    */
    private static final String CLASS_NAME =
                           "Monthly";


    /**
     * The JSCalendar to be used to edit the date range
     *
     */
    private JSCalendar jsCal;

    /**
     * A calendar Preferences object to hold all of the specified options
     *
     * @see CalendarPrefs
     */
    private CalendarPrefs ivCalPrefs;

    /**
     * The JSEngine which supports this bean.
     *
     * @see JSEngine
     */
    private JSEngine ivEngine = null;
    
    // Time zone GMT
    private static final String GMT = "GMT";
    

    /**
     * The default constructor
     * @see AbstractLayoutPanel
     */

        /*
         GridBagLayout and GridBagConstraints used to ensure uniform
         placement of all gadgets on the screen.
        */
    public Monthly()
    {
        super();
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
          JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::Monthly()");
        } /* */

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        this.setLayout(gbl);

        ivCalPrefs = new CalendarPrefs();

        // We only want a MonthView calendar in this case
        ivCalPrefs.ivCalType = 7;

        // Do not show current day by default 
        ivCalPrefs.ivShowCurrentDay = false;

        // calendar day of month order
        ivCalPrefs.ivFirstDayOfWeek = 1;

        // Do not allow calendar pick list
        ivCalPrefs.ivPopup = false;

        // Allow multiselection
        ivCalPrefs.ivMultiSelect = true;
        
        /* Show holidays (used also with runcycles) */
        ivCalPrefs.ivHolidays = true;

        jsCal = new JSCalendar(ivCalPrefs);
        jsCal.setDoubleBuffered(true);

        /* Inform the underlying machinery that it should call
           actionPerformed for day selection/deselection events.
        */
        if (!jsCal.isCanHandleDayPressed())
        {
          // Both flags must be on before the calendar is added, otherwise day clicks would not
          // reach actionPerformed or be tracked as selections.
          jsCal.setCanHandleDayPressed(true);
        }

        // we want to monitor all dates which are selected for a possible
        // change event.
        if (!jsCal.isCanSelectDayPressed())
        {
          jsCal.setCanSelectDayPressed(true);
        }

        // support multiselection
        jsCal.setMultiSelect(true);

        // do not be constrained by date
        Date dEarly = new Date(0);

        // Date(0) is the epoch, so no practical date is blocked from selection.
        jsCal.setConstrainDate(dEarly);


        // add the calendar in the widget
        gbc.gridx = 0;
        gbc.gridy = 0;
        // REMAINDER plus BOTH with weights of 1 makes the calendar the only cell, filling all
        // space when the panel is resized.
        gbc.gridwidth = gbc.REMAINDER;
        gbc.gridheight = 1;

        gbc.weightx = 1;
        gbc.weighty = 1;

        gbc.fill = gbc.BOTH;
        gbc.anchor = gbc.CENTER;

        gbl.setConstraints(jsCal, gbc);

        this.add(jsCal);
        this.setDoubleBuffered(true);
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
          JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::Monthly()");
        } /* */
  }

  /**
   * Specifies the JSEngine that this component will be using.
   * this is used to perform administration of the Properties settings.
   *
   * @see JSEngine
   */
  public void setEngine(JSEngine jsEngine)
  {
    ivEngine = jsEngine;

  }

  /**
   * This interface is provided to enable users to get direct
   * access to the JSCalendar instance.  It may be useful if
   * extra configuration of the calendar is needed.
   *
   * @see JSCalendar
   */
  public JSCalendar getCalendar()
  {
    return jsCal;
  }

  /**
   * The array of selected days to be set.
   * <P> This takes a Vector containing Dates to represent the
   * days of the month which are to be selected in this Monthly object.
   * @param selectedDays A Vector of Date.
   */
  public void setSelectedDays(Vector selectedDays)
  {
    // Null or empty input returns without touching the calendar, so an earlier selection stays
    // shown; it does not clear the selection.
    if ((selectedDays != null) && (selectedDays.size() > 0))
    {
       Date tempDate;
       long tempTime;
       // Create table to be passed to Calendar Engine
      Hashtable htaSelectedDays = new Hashtable();
      // Each date is moved back by the default zone's raw offset before it reaches the engine. For
      // example, with a default zone of UTC+2, a 00:00 instant becomes 22:00 of the previous day.
      // Daylight saving is not included, because only getRawOffset is used.
      for (int i = 0; i < selectedDays.size(); i++)
      {
        // We substract the default timezone before using the date
        // we do this, because the engine will add the default timezone to the date
        // received.
        tempTime = ((Date)selectedDays.elementAt(i)).getTime() - TimeZone.getDefault().getRawOffset();
        tempDate = new Date(tempTime);
        // Using the Date as both key and value means two equal instants collapse into a single
        // selected day.
        htaSelectedDays.put(tempDate, tempDate);
      }
      // Set entire table as one call
      jsCal.setSelectedDays(htaSelectedDays);

      this.updateDisplay();
    }
    return;
  }

  /**
   * The array of selected days to be returned.
   * <P> This returns a Vector containing Dates to represent the
   * days of the month which are selected in this Monthly object.
   * @return A Vector of Date.
   */
  public Vector getSelectedDays()
  {
    // Obtain the selected days table from Calendar Engine
     Hashtable htaSelectedDays = jsCal.getSelectedDays();


    // We convert to Date's the selected days since that is
    // what Schedule Definition editor expects
    Calendar calendar;
    Vector vSelectedDays = new Vector();
    // An empty result is a fresh empty Vector and never null, so callers can iterate without a
    // null check.
    if ((htaSelectedDays != null) && (htaSelectedDays.size() > 0))
    {
       Enumeration keys;
       calendar = new GregorianCalendar();
       Day dayTmp;
       keys = htaSelectedDays.elements();
       while (keys.hasMoreElements())
       {
         // Values from the engine table are cast to Day, so it must hold Day objects even though
         // setSelectedDays filled it with Date pairs.
         dayTmp = (Day)keys.nextElement();
         // clear() is needed because the GregorianCalendar is reused across iterations; without
         // it, fields from the previous day or the current time would leak into the result.
         calendar.clear();
         // Day months are 1-based and Calendar months are 0-based, so a Day month of 3 is March
         // and becomes Calendar.MARCH (2).
         calendar.set(dayTmp.getYear(),dayTmp.getMonth()-1,dayTmp.getMonthDay());

         // We set the time, this is NOT necessary, but we do this in order to
         // maintain the same behavior was did with previuos version of schedule edition
         calendar.set(Calendar.HOUR,0);
         // The zone is changed after the fields are set, so the resulting instant depends on when
         // the calendar recomputes its time. Moving this line before the set calls would change
         // the returned instants.
         calendar.setTimeZone(TimeZone.getTimeZone(GMT));
         // getTime() returns a new Date each time, so the reused calendar does not alias earlier
         // elements.
         vSelectedDays.addElement(calendar.getTime());
       }
       return vSelectedDays;
    }
    else
    {
       return vSelectedDays;
    }
  }

  /**
   * Sets the year the JSCalendar is currently to display.
   *
   * @param year - The year displayed
   * @see JSCalendar#setYear
   */
  public void setYear(int year)
  {
    jsCal.setYear(year);
  }

  /**
   * Returns the year the JSCalendar is currently to display.
   *
   * @return The year being displayed
   * @see ICalendar#getYear
   */
  public int getYear()
  {
    return jsCal.getYear();
  }

  /**
   * Sets the month the JSCalendar is to display.
   *
   * @param month - The month being displayed
   * @see ICalendar#setMonth
   */
  public void setMonth(int month)
  {
    jsCal.setMonth(month);
  }

  /**
   * Returns the month the JSCalendar is currently to display.
   *
   * @return The month being displayed
   * @see ICalendar#getMonth
   */
  public int getMonth()
  {
    return jsCal.getMonth();
  }

  /**
   * Sets a start date under which dates can not be selected.
   * <P> This date is truncated to the closest day before the specified date.
   *
   * @param constrainDate - Earliest selectable date
   * @see ICalendar#setConstrainDate
   */
  public void setConstrainDate(Date constrainDate)
  {
    jsCal.setConstrainDate(constrainDate);
  }

  /**
   * Returns the earliest selectable date.
   * <P> This date is truncated to the closest day before the returned date.
   *
   * @return the earliest selectable date
   * @see ICalendar#getConstrainDate
   */
  public Date getConstrainDate()
  {
    return jsCal.getConstrainDate();
  }
  
    /**
     * Add a day to the selected days historical table.
     * this will be used by the Calendar Engine to decide whether
     * the day pressed was supposed to be enabled.
     * <P> This date is truncated to the closest day.
     *
     * @param date  Date to be added
     */
    public void setDate(Date date)
     {
        // Convert Date to Day format
         Day dWhich = ICalendar.DateToDay(date);

        // call engine
        ((ICalendar)jsCal).updateSelectedDay(dWhich); 

        return;
    }

  /**
   * Sets the color to be used for representing days which have been selected.
   *
   * @param c Color to be used
   * @see ICalendar#setSelectedDayColor
   */
  public void setSelectedColor(Color c)
  {
    jsCal.setSelectedDayColor(c);
    this.updateDisplay();
  }

  /**
   * Returns the color which has been set for representing days which have been selected.
   *
   * @return Color used for representing selected days
   * @see Color
   */
  public Color getSelectedColor()
  {
    // This always returns black whatever setSelectedColor was given; the value passed there is not
    // stored here.
    return Color.black;
  }

  /**
   * Ensure that the updates on the bean are visible
   */
  public void updateDisplay()
  {
    jsCal.update();
  }

  /**
   * Set the time zone to be used to display the calendar.
   * This time zone is also used in the accessor methods for manipulating dates.
   *
   * @see TimeZone
   * @see ICalendar#setTimeZone
   */
  public void setTimeZone(TimeZone tz)
  {
    jsCal.setTimeZone(tz);
  }

  /**
   * Get the time zone to be used to display the calendar.
   * This time zone is also used in the accessor methods for manipulating dates.
   *
   * @see TimeZone
   * @see ICalendar#getTimeZone
   */
  public TimeZone getTimeZone()
  {
    return jsCal.getTimeZone();
  }

  /**
   * Method to get the highest value for the day of the month
   * for the specified month and year.
   *
   * @param iYear - year   to retrieve value
   * @param iMonth - month in year  to retrieve value
   * @return Highest day number
   *
   * @see JSCalendar#lastDayOfGregorianMonth
   */

  public int lastDayOfGregorianMonth(int iYear, int iMonth)
  {
    return jsCal.lastDayOfGregorianMonth(iYear, iMonth);
  }

  /**
   * Always false; this bean reports no validation error.
   */
  public boolean getError()
  {
    return false;
  }

  /**
   * After this call jsCal is null, so any other accessor on this instance will throw
   * NullPointerException.
   */
  public void removeWidget()
  {
    this.removeAll();
    this.jsCal = null;
    ivCalPrefs = null;
    ivEngine = null;
  }
}
