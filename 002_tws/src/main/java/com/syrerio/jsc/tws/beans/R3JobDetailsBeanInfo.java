/*
 * Describes the job details bean to JavaBeans introspection as 30 read-only properties, built once
 * into a static array on first construction and handed to the JssGenericBeanInfo base through
 * getBasePropertyDescriptors. Each descriptor ties a property name from the constants below to a
 * getter on R3JobDetails by method name, with no write method. Twenty-two bind to data getters,
 * and the remaining eight, the row and column headings, all bind to getLabel. R3JobDetailsLayout
 * refers to the same property names as plain strings.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Provides bean descriptor information for R3 job details.
 */
public class R3JobDetailsBeanInfo extends JssGenericBeanInfo
{
  /**
   * Builds the shared table if no earlier instance has; later instances reuse it.
   */
  public R3JobDetailsBeanInfo()
  {
    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className, "::JobDetailsBeanInfo()");

    fill();

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(className, "::JobDetailsBeanInfo()");
  }

  /**
   * Returns the shared static array itself, so a change made by a caller is seen by every
   * instance.
   */
  protected PropertyDescriptor[] getBasePropertyDescriptors()
  {
    return props;
  }

  protected static void fill()
  {
    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className, "::fill()");

    // Every call after the first returns here, so the table is built once per class load.
    if (props != null)
      return;

    props = new PropertyDescriptor[PDINDEX_TOTAL];

    try
    {
      // This constructor looks the read method up by name on beanClass and throws
      // IntrospectionException if no such public getter exists; the null write method makes the
      // property read-only. The property name need not match the getter, which is why several
      // names share getLabel. getString throws MissingResourceException for a key the bundle
      // lacks.
      props[PDINDEX_JOBNAME] = new PropertyDescriptor(JOBNAME, beanClass, "getJobName", null);
      props[PDINDEX_JOBNAME].setDisplayName(nlsMaestroResources.getString("JOBNAME.LABEL"));

      props[PDINDEX_CLASS] = new PropertyDescriptor(CLASS, beanClass, "getJobClass", null);
      props[PDINDEX_CLASS].setDisplayName(nlsMaestroResources.getString("CLASS.LABEL"));
           
      props[PDINDEX_JOBID] = new PropertyDescriptor(JOBID, beanClass, "getJobId", null);
      props[PDINDEX_JOBID].setDisplayName(nlsMaestroResources.getString("JOBID.LABEL"));
      
      props[PDINDEX_PRIORITY] = new PropertyDescriptor(PRIORITY, beanClass, "getPriority", null);
      props[PDINDEX_PRIORITY].setDisplayName(nlsMaestroResources.getString("PRIORITY.LABEL"));
      
      props[PDINDEX_CLIENT] = new PropertyDescriptor(CLIENT, beanClass, "getClient", null);
      props[PDINDEX_CLIENT].setDisplayName(nlsMaestroResources.getString("CLIENT.LABEL"));
      
      props[PDINDEX_EXE_HOST] = new PropertyDescriptor(EXE_HOST, beanClass, "getExeHost", null);
      props[PDINDEX_EXE_HOST].setDisplayName(nlsMaestroResources.getString("EXE_HOST.LABEL"));
      
      props[PDINDEX_TARGET] = new PropertyDescriptor(TARGET, beanClass, "getTarget", null);
      props[PDINDEX_TARGET].setDisplayName(nlsMaestroResources.getString("TARGET.LABEL"));

      props[PDINDEX_WORK_NUM] = new PropertyDescriptor(WORK_NUM, beanClass, "getWorkNum", null);
      props[PDINDEX_WORK_NUM].setDisplayName(nlsMaestroResources.getString("WORK_NUM.LABEL"));
      
      props[PDINDEX_WORK_ID] = new PropertyDescriptor(WORK_ID, beanClass, "getWorkID", null);
      props[PDINDEX_WORK_ID].setDisplayName(nlsMaestroResources.getString("WORK_ID.LABEL"));

      // The date, time and name fields get no display name, so their display name falls back to
      // the property name.
      props[PDINDEX_SCHED_DATE] = new PropertyDescriptor(SCHED_DATE, beanClass, "getSchedDate", null);
      
      props[PDINDEX_SCHED_TIME]  = new PropertyDescriptor(SCHED_TIME, beanClass, "getSchedTime", null);
      
      props[PDINDEX_SCHED_NAME] = new PropertyDescriptor(SCHED_NAME, beanClass, "getSchedName", null);
      
      props[PDINDEX_LAST_DATE] = new PropertyDescriptor(LAST_DATE, beanClass, "getLastDate", null);
      
      props[PDINDEX_LAST_TIME]  = new PropertyDescriptor(LAST_TIME, beanClass, "getLastTime", null);
      
      props[PDINDEX_LAST_NAME] = new PropertyDescriptor(LAST_NAME, beanClass, "getLastName", null);
      
      props[PDINDEX_REL_DATE] = new PropertyDescriptor(REL_DATE, beanClass, "getRelDate", null);
      
      props[PDINDEX_REL_TIME]  = new PropertyDescriptor(REL_TIME, beanClass, "getRelTime", null);
      
      props[PDINDEX_REL_NAME] = new PropertyDescriptor(REL_NAME, beanClass, "getRelName", null);
      
      props[PDINDEX_START_DATE] = new PropertyDescriptor(START_DATE, beanClass, "getStartDate", null);
      
      props[PDINDEX_START_TIME] = new PropertyDescriptor(START_TIME, beanClass, "getStartTime", null);
      
      props[PDINDEX_END_DATE] = new PropertyDescriptor(END_DATE, beanClass, "getEndDate", null);
      
      props[PDINDEX_END_TIME] = new PropertyDescriptor(END_TIME, beanClass, "getEndTime", null);
      
      // The eight heading properties all read through getLabel, which returns an empty string, so
      // only their localized display names carry meaning.
      props[PDINDEX_DATE] = new PropertyDescriptor(DATE, beanClass, "getLabel", null);
      props[PDINDEX_DATE].setDisplayName(nlsMaestroResources.getString("DATE.LABEL"));

      props[PDINDEX_TIME] = new PropertyDescriptor(TIME, beanClass, "getLabel", null);
      props[PDINDEX_TIME].setDisplayName(nlsMaestroResources.getString("TIME.LABEL"));
      
      props[PDINDEX_NAME] = new PropertyDescriptor(NAME, beanClass, "getLabel", null);
      props[PDINDEX_NAME].setDisplayName(nlsMaestroResources.getString("NAME.LABEL"));
 
      props[PDINDEX_SCHED] = new PropertyDescriptor(SCHED, beanClass, "getLabel", null);
      props[PDINDEX_SCHED].setDisplayName(nlsMaestroResources.getString("SCHED.LABEL"));
      
      props[PDINDEX_LAST] = new PropertyDescriptor(LAST, beanClass, "getLabel", null);
      props[PDINDEX_LAST].setDisplayName(nlsMaestroResources.getString("LAST.LABEL"));
      
      props[PDINDEX_REL] = new PropertyDescriptor(REL, beanClass, "getLabel", null);
      props[PDINDEX_REL].setDisplayName(nlsMaestroResources.getString("REL.LABEL"));
      
      props[PDINDEX_START] = new PropertyDescriptor(START, beanClass, "getLabel", null);
      props[PDINDEX_START].setDisplayName(nlsMaestroResources.getString("START.LABEL"));
      
      
      props[PDINDEX_END] = new PropertyDescriptor(END, beanClass, "getLabel", null);
      props[PDINDEX_END].setDisplayName(nlsMaestroResources.getString("END.LABEL"));
      
      
    } 
    catch (Exception e) 
    {
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
        JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, className, "::fill()", e.toString());

        JSCTwsBeansLogger.TraceLog.throwing(className, "::fill()", e);
      }
    } 
  }

  
  
  
  private static final String className = "com.syrerio.jsc.tws.beans.JobDetailsBeanInfo";

  private static ResourceBundle nlsMaestroResources = 
  ResourceBundle.getBundle( "com.syrerio.jsc.tws.resources.JSMaestroResources");

  /**
   * Null until the first fill, then shared by all instances.
   */
  static PropertyDescriptor[] props = null;

  /**
   * When this runs, r3JobDetailsClass, declared further down without an initializer, still holds
   * its default null, so the class is loaded here by name and stored in both fields. Class
   * initialization finishes before any constructor can reach fill, so beanClass is set by then.
   */
  static Class beanClass = (R3JobDetailsBeanInfo.r3JobDetailsClass == null) ? (R3JobDetailsBeanInfo.r3JobDetailsClass = loadClass("com.syrerio.jsc.tws.beans.R3JobDetails")) : R3JobDetailsBeanInfo.r3JobDetailsClass;

  /**
   * Array slots 0 to 29: the first 22 follow the data getters, the last 8 are headings.
   */
  protected static final int PDINDEX_JOBNAME = 0;
  protected static final int PDINDEX_CLASS = PDINDEX_JOBNAME + 1;
  protected static final int PDINDEX_JOBID = PDINDEX_JOBNAME + 2;
  protected static final int PDINDEX_PRIORITY = PDINDEX_JOBNAME + 3;
  protected static final int PDINDEX_CLIENT = PDINDEX_JOBNAME + 4;
  protected static final int PDINDEX_EXE_HOST = PDINDEX_JOBNAME + 5;
  protected static final int PDINDEX_TARGET = PDINDEX_JOBNAME + 6;
  protected static final int PDINDEX_WORK_NUM = PDINDEX_JOBNAME + 7;
  protected static final int PDINDEX_WORK_ID = PDINDEX_JOBNAME + 8;
  protected static final int PDINDEX_SCHED_DATE = PDINDEX_JOBNAME + 9;
  protected static final int PDINDEX_SCHED_TIME = PDINDEX_JOBNAME + 10;
  protected static final int PDINDEX_SCHED_NAME = PDINDEX_JOBNAME + 11;
  protected static final int PDINDEX_LAST_DATE = PDINDEX_JOBNAME + 12;
  protected static final int PDINDEX_LAST_TIME = PDINDEX_JOBNAME + 13;
  protected static final int PDINDEX_LAST_NAME = PDINDEX_JOBNAME + 14;
  protected static final int PDINDEX_REL_DATE = PDINDEX_JOBNAME + 15;
  protected static final int PDINDEX_REL_TIME = PDINDEX_JOBNAME + 16;
  protected static final int PDINDEX_REL_NAME = PDINDEX_JOBNAME + 17;
  protected static final int PDINDEX_START_DATE = PDINDEX_JOBNAME + 18;
  protected static final int PDINDEX_START_TIME = PDINDEX_JOBNAME + 19;
  protected static final int PDINDEX_END_DATE = PDINDEX_JOBNAME + 20;
  protected static final int PDINDEX_END_TIME = PDINDEX_JOBNAME + 21;
  protected static final int PDINDEX_DATE = PDINDEX_JOBNAME + 22;
  protected static final int PDINDEX_TIME = PDINDEX_JOBNAME + 23;
  protected static final int PDINDEX_NAME = PDINDEX_JOBNAME + 24;
  protected static final int PDINDEX_SCHED = PDINDEX_JOBNAME + 25;
  protected static final int PDINDEX_LAST = PDINDEX_JOBNAME + 26;
  protected static final int PDINDEX_REL = PDINDEX_JOBNAME + 27;
  protected static final int PDINDEX_START = PDINDEX_JOBNAME + 28;
  protected static final int PDINDEX_END  = PDINDEX_JOBNAME + 29;
  
  /**
   * Array length; a new property needs a new index below this, and this value raised by one.
   */
  protected static final int PDINDEX_TOTAL = PDINDEX_JOBNAME + 30;
  
  /**
   * The layout uses the same strings, for example "Schedule" for SCHED and "Release" for REL.
   */
  public static final String JOBNAME = "JobName";
  public static final String CLASS = "JobClass";
  public static final String JOBID = "JobId";
  public static final String PRIORITY = "Priority";
  public static final String CLIENT = "Client";
  public static final String EXE_HOST = "ExeHost";
  public static final String TARGET = "Target";
  public static final String WORK_NUM = "WorkNum";
  public static final String WORK_ID = "WorkID";
  public static final String SCHED_DATE = "SchedDate";
  public static final String SCHED_TIME = "SchedTime";
  public static final String SCHED_NAME = "SchedName";
  public static final String LAST_DATE = "LastDate";
  public static final String LAST_TIME = "LastTime";
  public static final String LAST_NAME = "LastName";
  public static final String REL_DATE = "RelDate";
  public static final String REL_TIME = "RelTime";
  public static final String REL_NAME = "RelName";
  public static final String START_DATE = "StartDate";
  public static final String START_TIME = "StartTime";
  public static final String END_DATE = "EndDate";
  public static final String END_TIME = "EndTime";
  public static final String DATE = "Date";
  public static final String TIME = "Time";
  public static final String NAME = "Name";
  public static final String SCHED = "Schedule";
  public static final String LAST = "Last";
  public static final String REL = "Release";
  public static final String START = "Start";
  public static final String END = "End";
  
  
  static Class r3JobDetailsClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError because a static field initializer may
   * not throw a checked exception, so a missing bean class makes this class's initialization fail.
   */
  static Class loadClass( String name )
  {
    try
    {
      return Class.forName( name );
    }
    catch( ClassNotFoundException e )
    {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }
}
