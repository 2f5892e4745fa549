/*
 * Supplies a fixed grid of entries for the job details panel: a localized job-info heading over
 * nine job fields, then a localized time-history heading over a table of heading entries with
 * date, time and name fields. getLayout returns the shared array built at class load. Entry names
 * are strings matching the property names in R3JobDetailsBeanInfo.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ResourceBundle;

/**
 *  Provides layout grouping for the R3 job details info panel.
 */
public class R3JobDetailsLayout extends JSCustomizerLayoutManager
{
  public R3JobDetailsLayout()
  {
    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className, "::JobDetailsLayout()");

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(className, "::JobDetailsLayout()");
  }

  public JSCustomizerLayoutInfo[] getLayout()
  {
    return layout;
  }

  static int i = 0;
  /**
   * Must come before JOB_INFO, TIME_HISTORY and layout, since static initializers run in textual
   * order and those read from it; a missing bundle or key fails class initialization.
   */
  static private ResourceBundle nlsMaestroResources = 
    ResourceBundle.getBundle( "com.syrerio.jsc.tws.resources.JSMaestroResources");

  private static String JOB_INFO = nlsMaestroResources.getString("JobInfo.LABEL");
  private static String TIME_HISTORY = nlsMaestroResources.getString("Details.TIMEINFO");

  private static final String className = "com.syrerio.jsc.tws.beans.R3JobDetailsLayout";

  /**
   * Group headings and job fields set both number pairs to the same row, with columns 1 and 2.
   * Entries for getLabel headings set only the first pair and leave the second at 0. Time fields
   * set only the second pair, using their heading's row (13 to 17) and the columns 2, 4 and 6
   * given to Date, Time and Name on row 12. Start and End have no name entry, just as there is no
   * start or end name property.
   */
  private static final JSCustomizerLayoutInfo[] layout =
  {
    LAYOUT(JOB_INFO,    1, 1, 1, 2, JOB_INFO),

    LAYOUT("JobName",      2, 1, 2, 2, JOB_INFO),
    LAYOUT("JobClass",     3, 1, 3, 2, JOB_INFO),
    LAYOUT("Priority",     4, 1, 4, 2, JOB_INFO),
    LAYOUT("JobId",        5, 1, 5, 2, JOB_INFO),
    LAYOUT("Client",       6, 1, 6, 2, JOB_INFO),
    LAYOUT("ExeHost",      7, 1, 7, 2, JOB_INFO),
    LAYOUT("Target",       8, 1, 8, 2, JOB_INFO),
    LAYOUT("WorkNum",      9, 1, 9, 2, JOB_INFO),
    LAYOUT("WorkID",       10, 1, 10, 2, JOB_INFO),

    
    LAYOUT(TIME_HISTORY,   11, 1, 11, 2, TIME_HISTORY),
    
    LAYOUT("Date",         12, 2, 0, 0, TIME_HISTORY),    
    LAYOUT("Time",         12, 4, 0, 0, TIME_HISTORY),
    LAYOUT("Name",         12, 6, 0, 0, TIME_HISTORY),    
    
    LAYOUT("Schedule",     13, 1, 0, 0, TIME_HISTORY),    
    LAYOUT("SchedDate",    0, 0, 13, 2, TIME_HISTORY),
    LAYOUT("SchedTime",    0, 0, 13, 4, TIME_HISTORY),
    LAYOUT("SchedName",    0, 0, 13, 6, TIME_HISTORY),
    
    LAYOUT("Last",         14, 1, 0, 0, TIME_HISTORY),    
    LAYOUT("LastDate",     0, 0, 14, 2, TIME_HISTORY),
    LAYOUT("LastTime",     0, 0, 14, 4, TIME_HISTORY),
    LAYOUT("LastName",     0, 0, 14, 6, TIME_HISTORY),
    
    
    LAYOUT("Release",      15, 1, 0, 0, TIME_HISTORY),    
    LAYOUT("RelDate",      0, 0, 15, 2, TIME_HISTORY),
    LAYOUT("RelTime",      0, 0, 15, 4, TIME_HISTORY),
    LAYOUT("RelName",      0, 0, 15, 6, TIME_HISTORY),    
    
    
    LAYOUT("Start",        16, 1, 0, 0, TIME_HISTORY),    
    LAYOUT("StartDate",    0, 0, 16, 2, TIME_HISTORY),
    LAYOUT("StartTime",    0, 0, 16, 4, TIME_HISTORY),
    
    LAYOUT("End",          17, 1, 0, 0, TIME_HISTORY),
    LAYOUT("EndDate",      0, 0,  17, 2, TIME_HISTORY),
    LAYOUT("EndTime",     0, 0,  17, 4, TIME_HISTORY) 
  };
}
