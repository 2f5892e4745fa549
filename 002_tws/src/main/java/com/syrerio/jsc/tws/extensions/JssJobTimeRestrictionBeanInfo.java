/*
 * Supplies the bean property descriptors for the job time restriction model: Every, StartTime,
 * DeadlineTime, TimeZone and Duration, each with a display name, and all but Duration with a
 * property editor. The descriptors live in one static array that the constructor fills on first
 * construction, after loading the resource bundle that fill reads labels from.
 * getPropertyDescriptors hands that shared array to every caller.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.uif.util.UFResourceLoader;

import java.beans.PropertyDescriptor;
import java.util.ListResourceBundle;

public class JssJobTimeRestrictionBeanInfo
       extends com.syrerio.jsc.beans.JssJobTimeRestrictionBeanInfo
{
  private static final String   className      = "com.syrerio.jsc.tws.extensions.JssJobTimeRestrictionBeanInfo";
  private static ListResourceBundle nlsResources;
  /**
   * Shared by all instances; stays null until fill first runs, and its slots are addressed by the
   * INDEX constants below.
   */
  static PropertyDescriptor props[] = null;

  /**
   * Array length, one more than the highest index below (4).
   */
  protected static final int    INDEX_TOTAL        = 5;
  protected static final int    INDEX_EVERY        = 0;
  protected static final int    INDEX_START        = 1;
  protected static final int    INDEX_DEADLINE     = 2;
  protected static final int    INDEX_TIME_ZONE    = 3; 
  protected static final int    INDEX_DURATION     = 4;

private static void fill() {
    // Only the first call builds the descriptors; props is assigned before its entries are
    // created, so after an exception partway through, later calls still return here.
    if (props != null) return;
    try
    {   
      Class jtrClass = Class.forName("com.syrerio.jsc.tws.extensions.JssJobTimeRestriction");

      props = new PropertyDescriptor[INDEX_TOTAL];

      props[INDEX_EVERY] = new PropertyDescriptor("Every",jtrClass,"getEvery","setEvery");
      props[INDEX_EVERY].setPropertyEditorClass(Class.forName("com.syrerio.jsc.tws.editors.EveryTimeEditor"));
      
      props[INDEX_START] = new PropertyDescriptor("StartTime", jtrClass,
            "getStartTime", "setStartTime");
            // Any changes in the property class could change this time editor
        props[INDEX_START].setPropertyEditorClass
      (Class.forName("com.syrerio.jsc.tws.editors.AtOffsetTimeEditor"));

      props[INDEX_DEADLINE] = new PropertyDescriptor("DeadlineTime", jtrClass,
            "getDeadlineTime", "setDeadlineTime");
            // Any changes in the property class could change this time editor
        props[INDEX_DEADLINE].setPropertyEditorClass
      (Class.forName("com.syrerio.jsc.tws.editors.UntilOffsetTimeEditor"));
     
        // Constrained properties let listeners veto a new value of Every, StartTime or
        // DeadlineTime before it is set.
        props[INDEX_EVERY].setConstrained(true);
      props[INDEX_START].setConstrained(true);
      props[INDEX_DEADLINE].setConstrained(true);
      
      props[INDEX_EVERY].
            setDisplayName(UFResourceLoader.getString(nlsResources,"Every.LABEL"));  
      props[INDEX_START].
            setDisplayName(UFResourceLoader.getString(nlsResources,"StartTimeText"));
      props[INDEX_DEADLINE].
            setDisplayName(UFResourceLoader.getString(nlsResources,"DeadlineTimeText"));
            
      props[INDEX_TIME_ZONE] = new PropertyDescriptor("TimeZone", jtrClass,
            "getDisplayTimeZone", "setDisplayTimeZone");
      props[INDEX_TIME_ZONE].
      setDisplayName(UFResourceLoader.getString(nlsResources,"TimeZoneName"));
      props[INDEX_TIME_ZONE].setPropertyEditorClass(OptionalTimeZonePropertyEditor.class);
      
      // A null write method makes Duration read-only.
      props[INDEX_DURATION] = new PropertyDescriptor("Duration", jtrClass,
            "getDisplayDuration", null);
      props[INDEX_DURATION].
      setDisplayName(UFResourceLoader.getString(nlsResources,"NORMAL_ELAP.LABEL"));
    }
    catch (Exception lExc)
    {
    // Exceptions are only logged, and only when tracing is on; the constructor still completes.
    if (JSCTwsExtensionsLogger.TraceLog.isLogging())
      {
        JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR, className, "::fill()", lExc.toString());
        JSCTwsExtensionsLogger.TraceLog.throwing(className, "::fill()", lExc);
      }
    }
  }


/**
 * Constructor calling super constructor.
 */
  public JssJobTimeRestrictionBeanInfo()
  {
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.entering(className, "::JssJobTimeRestrictionBeanInfo()");
    }
    // Must run before fill, since fill reads display names from this bundle; later constructions
    // reload the bundle but leave the stored labels unchanged.
    nlsResources = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    fill();
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.exiting(className, "::JssJobTimeRestrictionBeanInfo()");
    }    
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
      return props;
  }
}
