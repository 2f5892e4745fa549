package com.syrerio.jsc.tws.beans;

import com.syrerio.console.jc.wam.AbstractLayoutPanel;
import com.syrerio.jsc.calendar.JSCalendar;
import com.syrerio.jsc.calendar.JSYearlyCalendar;
import com.syrerio.uif.controls.calendar.Day;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is the panel for showing yearly calendar
 */
public class Yearly extends AbstractLayoutPanel
{
    public static final String COPYRIGHT =  
        "\nLicensed Materials - Property of Example Corp.\n\n5698-TKS\n\nCopyright Example Corp. 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n";  
    
    /** Version string. */
    private static final String CLASS_REVISION = 
        "@(#)99 1.5 twsgui/src/com/syrerio/jsc/tws/beans/Yearly.java, twsconsole_tws, jsc_1.3 6/11/04 17:34:16"; //$NON-NLS-1$

    /** The name of the class */
    private static final String CLASS_NAME= "Yearly"; //$NON-NLS-1$

    /**
     * The yearly calendar
     */
    private JSYearlyCalendar jsYearlyCal;

    /**
     * Constructor
     * 
     * @param calendar The JSCalendar to show
     */
    public Yearly(JSCalendar calendar)
    {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,
                    "::Yearly(JSCalendar)");
        }

        GridBagLayout gridBagLayout;
        GridBagConstraints gridBagConstraints;

        gridBagLayout = new GridBagLayout();
        gridBagConstraints = new GridBagConstraints();

        setLayout(gridBagLayout);

        // Create the calendar and add it to the panel
        jsYearlyCal = new JSYearlyCalendar(calendar);
        // Lets a pressed day toggle its selection on the yearly calendar.
        jsYearlyCal.setCanSelectDayPressed(true);
        jsYearlyCal.setDoubleBuffered(true);
        // Starts the constraint date at time zero, the epoch; callers can move it later through
        // setConstrainDate.
        Date date = new Date((long) 0);
        jsYearlyCal.setConstrainDate(date);


        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The calendar is the only child, so it spans the whole row and, with both weights at 1.0
        // and fill BOTH, takes all space the panel gets.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagLayout.setConstraints(jsYearlyCal, gridBagConstraints);
        add(jsYearlyCal);

        this.setDoubleBuffered(true);
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME,
                    "::Yearly(JSCalendar)");
        }
    }

    /**
     * Get JSYearlyCalendar.
     * @return The JSYearlyCalendar
     */
    public JSYearlyCalendar getCalendar()
    {
        return jsYearlyCal;
    }

    /**
     * Set selected days.
     *
     * @param selectedDays List of the selected days.
     */
    public void setSelectedDays(Vector selectedDays) {
        if (selectedDays != null) {
            Hashtable selected = new Hashtable();

            for (int i = 0; i < selectedDays.size(); i++) {                    
                Date date = (Date) selectedDays.elementAt(i);
                selected.put(date, date);
            }
            jsYearlyCal.setSelectedDays(selected);
        }
    }

    /**
     * Return list of the selected days.
     * 
     * @return List of the selected days.
     */
    public Vector getSelectedDays() {
        // The calendar hands back Day values, not the Date objects passed to setSelectedDays, so
        // each one is rebuilt as a local midnight Date. The order follows the hashtable and is not
        // sorted.
        Hashtable selected = jsYearlyCal.getSelectedDays();
        Vector selectedDays = new Vector();
        if (selected != null) {
            if (selected.size() > 0) {
                Calendar cLocal = new GregorianCalendar();
                Enumeration keys = selected.elements();
                while (keys.hasMoreElements()) {
                    Day day = (Day) keys.nextElement();
                    // Clearing first drops the time fields left from the previous day, so every
                    // result falls at midnight.
                    cLocal.clear();
                    cLocal.set(day.getYear(), day.getMonth() - 1, day
                            .getMonthDay());
                    selectedDays.addElement(cLocal.getTime());
                }
            }
        }
        // Never null; an empty or null selection gives an empty Vector.
        return selectedDays;
    }

    public void setYear(int year)
    {
        jsYearlyCal.setYear(year);
    }

    public int getYear()
    {
        return jsYearlyCal.getYear();
    }

    public void setMonth(int month)
    {
        jsYearlyCal.setMonth(month);
    }

    public int getMonth()
    {
        return jsYearlyCal.getMonth();
    }

    /**
     * Sets the constraint date to constrain the dates that can be selected on
     * this calendar edit panel
     * 
     * @param constrainDate The constraint date
     */
    public void setConstrainDate(Date constrainDate)
    {
        jsYearlyCal.setConstrainDate(constrainDate);
    }

    /**
     * Gets the constraint date
     * 
     * @return Date The constraint date
     */
    public Date getConstrainDate()
    {
        return jsYearlyCal.getConstrainDate();
    }

    /**
     * Intentionally does nothing.
     */
    public void setDate(Date date) {
    }

    public void setSelectedColor(Color color)
    {
        jsYearlyCal.setSelectedColor(color);
    }

    public Color getSelectedColor()
    {
        return jsYearlyCal.getSelectedColor();
    }

    /**
     * Update display of the panel according to the data model.
     */
    public void updateDisplay()
    {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,
                    "::updateDisplay()"); //$NON-NLS-1$
        }

        jsYearlyCal.updateCalendarDisplay();

        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog
                    .exiting(CLASS_NAME, "::updateDisplay()"); //$NON-NLS-1$
        }
    }

    /**
     * Does not check anything.
     * 
     * @return false=no error
     */
    public boolean getError()
    {
        // Always false, so this panel never reports invalid input.
        return false;
    }

    /**
     * Clean up resources before a widget is removed.
     */
    public void removeWidget()
    {
        // After this call every method that uses jsYearlyCal throws NullPointerException, so the
        // panel must not be used again.
        this.removeAll();
        jsYearlyCal = null;
    }
}
