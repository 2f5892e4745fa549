/*
 * Describes the four editable properties of the absolute time restriction bean to JavaBeans
 * introspection. A static block runs once at class load. It fills a shared array with descriptors
 * for Every, StartTime, DeadlineTime and TimeZone, each tied to a getter and setter pair, a
 * property editor class and a localized display name. getPropertyDescriptors then hands that same
 * array to every caller. The bean class must be resolved before the block runs, and the order of
 * declarations ensures this.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;

import java.beans.PropertyDescriptor;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class JssJobAbsTimeRestrictionBeanInfo extends com.syrerio.jsc.beans.JssJobAbsTimeRestrictionBeanInfo
{
  private static final String className = "com.syrerio.jsc.tws.extensions.JssJobAbsTimeRestrictionBeanInfo";
  /**
   * Resolved during class initialization, outside the try block below, so a missing bundle or a
   * bundle that is not a ListResourceBundle makes class loading fail.
   */
  static ResourceBundle nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
  private static ResourceBundle maestroResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  
  static PropertyDescriptor[] props = null;
  
  static Class jssJobAbsTimeRestrictionClass;
  
  /**
   * The cache field above has no initializer, so it is still null here and loadClass always runs.
   * A missing bean class surfaces as NoClassDefFoundError during class initialization. Because
   * this field is declared before the static block, the block sees it already set.
   */
  static Class beanClass = (jssJobAbsTimeRestrictionClass == null) ? (jssJobAbsTimeRestrictionClass = loadClass("com.syrerio.jsc.tws.extensions.JssJobAbsTimeRestriction")) : jssJobAbsTimeRestrictionClass;
  
  /**
   * Slots in props; PDINDEX_TOTAL (4) sizes the array, so a new property needs a new index and a
   * larger total.
   */
  protected static final int PDINDEX_EVERY      = 0;
  protected static final int PDINDEX_STARTTIME  = 1;
  protected static final int PDINDEX_DEADLINE   = 2;  
  protected static final int PDINDEX_TIMEZONE   = 3;
  protected static final int PDINDEX_TOTAL      = 4;
  
  
  static
  {
    //static initializations
    try
    {
      
      //properties of JssJobAbsTimeRestriction model component
      props = new PropertyDescriptor[PDINDEX_TOTAL];
      
      // The PropertyDescriptor constructor looks up the named getter and setter on beanClass and
      // throws IntrospectionException if either is absent, which lands in the catch below.
      props[PDINDEX_EVERY] = new PropertyDescriptor("Every", beanClass, "getEveryFrequency", "setEveryFrequency");
      props[PDINDEX_EVERY].setPropertyEditorClass(Class.forName("com.syrerio.jsc.tws.editors.EveryTimeEditor"));
      props[PDINDEX_EVERY].setDisplayName(nlsResources.getString("DurationText"));
        
      props[PDINDEX_STARTTIME] = new PropertyDescriptor("StartTime", beanClass, "getDisplayStartTime", "setDisplayStartTime");
      props[PDINDEX_STARTTIME].setPropertyEditorClass(Class.forName("com.syrerio.jsc.tws.editors.JSAbsStartTimeEditor"));
      props[PDINDEX_STARTTIME].setDisplayName(nlsResources.getString("StartTimeText"));
      
      props[PDINDEX_DEADLINE] = new PropertyDescriptor("DeadlineTime", beanClass, "getDisplayDeadlineTime", "setDisplayDeadlineTime");
      props[PDINDEX_DEADLINE].setPropertyEditorClass(Class.forName("com.syrerio.jsc.tws.editors.JSAbsStartTimeEditor"));
      props[PDINDEX_DEADLINE].setDisplayName(nlsResources.getString("DeadlineTimeText"));

      props[PDINDEX_TIMEZONE] = new PropertyDescriptor("TimeZone", beanClass, "getDisplayTimeZone", "setDisplayTimeZone");
      props[PDINDEX_TIMEZONE].setPropertyEditorClass(Class.forName("com.syrerio.jsc.tws.extensions.OptionalTimeZonePropertyEditor"));
      // Unlike the other three labels, this one comes from the Maestro resource bundle.
      props[PDINDEX_TIMEZONE].setDisplayName(maestroResources.getString("TimeZoneName"));
      
      
      //set constrained property flags
      props[PDINDEX_EVERY].setConstrained(true);
      // Together with Every above, start time and deadline are flagged as constrained properties;
      // TimeZone is left unflagged.
      props[PDINDEX_STARTTIME].setConstrained(true); 
      props[PDINDEX_DEADLINE].setConstrained(true);
      
      }  
    catch(Exception e)
    {
      // Failures are logged only when tracing is on and are otherwise dropped. props then keeps
      // the entries set before the failure, with the later slots left null.
      if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR, 
          "com.syrerio.jsc.tws.extensions.JssJobAbsTimeRestrictionBeanInfo", "::staticBlock", e.toString());
        JSCTwsExtensionsLogger.TraceLog.throwing("com.syrerio.jsc.tws.extensions.JssJobAbsTimeRestrictionBeanInfo", 
          "::staticBlock", e);
        
      }
    } //catch
  }

  public JssJobAbsTimeRestrictionBeanInfo()
  {
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering("com.syrerio.jsc.tws.extensions.JssJobAbsTimeRestrictionBeanInfo", "::JssJobAbsTimeRestrictionBeanInfo()");
    }
    
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.exiting("com.syrerio.jsc.tws.extensions.JssJobAbsTimeRestrictionBeanInfo", "::JssJobAbsTimeRestrictionBeanInfo()");
    }
    
  }
  	  
  /**
   * Returns the shared static array itself, so every instance and caller sees the same
   * descriptors, including any null slots left by a failed static block.
   */
  public PropertyDescriptor[] getPropertyDescriptors(){
    return props;
  }
  
  /**
   * Calls Class.forname(className) and rethrows any ClassNotFoundException 
   * as an unchecked NoClassDefFoundError.
   * @param className of the class to load
   * @return loaded class
   */
  static Class loadClass(final String className)
  {
    // Class.forName loads and initializes the class. Wrapping the checked exception lets loadClass
    // be called from static field initializers.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
