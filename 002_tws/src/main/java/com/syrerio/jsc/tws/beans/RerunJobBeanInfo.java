/*
 * Builds, once per class load, the JavaBeans property descriptors for the rerun-job bean and hands
 * them out through getBasePropertyDescriptors. The constructor calls fill, which fills a static
 * array shared by every instance; later calls find it non-null and return at once. Each descriptor
 * binds a property name to explicit getter and setter names on the bean class and to a property
 * editor class that is loaded by name and cached in a static field. All but AT also get a
 * localized display name from one of two resource bundles.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public class RerunJobBeanInfo extends JssGenericBeanInfo {
 static PropertyDescriptor props[] = null;
       /**
        * Static fields initialize in textual order, so when this runs rerunJobClass (declared
        * further down, with no initializer) is still null and loadClass fills it; having no
        * initializer, that later declaration does not reset it.
        */
       static Class beanClass = (RerunJobBeanInfo.rerunJobClass == null) ? (RerunJobBeanInfo.rerunJobClass = loadClass("com.syrerio.jsc.tws.beans.RerunJob")) : RerunJobBeanInfo.rerunJobClass;

 private static ResourceBundle nlsMaestroResources =
   ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
 private static ResourceBundle nlsBaseResources =
   ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

  // the descriptors to be added to the BaseProperties
  protected static final int PDINDEX_PRIORITY        = 0;
  protected static final int PDINDEX_CPUNAME         = 1;
  protected static final int PDINDEX_FROM            = 2;
  protected static final int PDINDEX_AT              = 3;
  protected static final int PDINDEX_STEP            = 4;
  protected static final int PDINDEX_TIME_ZONE       = 5;
  /**
   * Array length: the indices 0 to 5 above fix each descriptor's slot, so the array order is
   * priority, CPU name, from, at, step, time zone, whatever order fill assigns them in.
   */
  protected static final int PDINDEX_TOTAL           = 6;

  // the properties names
  public static final String FROM     = "FromJobName";
  /**
   * The handler and layout refer to these constants rather than to literals, so the descriptor
   * names and the names they match on stay in step.
   */
  public static final String CPUNAME  = "CpuName";
  public static final String PRIORITY = "Priority";
  public static final String AT       = "AtTime";
  public static final String STEP     = "StepName";
  public static final String TIMEZONE = "TimeZone";

 private static final String className = "com.syrerio.jsc.tws.beans.RerunJobBeanInfo";
 static Class rerunJobClass;
 /**
  * Editor classes are loaded lazily through loadClass and kept here; TextPropertyEditor is used by
  * both STEP and CPUNAME, so the second use finds it already cached.
  */
 static Class textPropertyEditorClass;
 static Class jobDefNameEditorClass;
 static Class jsAbsStartTimeEditorClass;
 static Class jobPriorityPropertyEditorClass;
 static Class optionalTimeZonePropertyEditorClass;

 /**
  * Only the first call builds the array, because of the null check below. A PropertyDescriptor
  * built with explicit method names throws IntrospectionException if either method is missing from
  * beanClass; that is caught by the handler at the end and logged when tracing is on. A
  * NoClassDefFoundError from loadClass is an Error, not an Exception, so it passes that handler
  * and leaves fill.
  */
 protected static void fill() {
   if (JSCTwsBeansLogger.TraceLog.isLogging()) {
     JSCTwsBeansLogger.TraceLog.entering(className, "::fill()");
   }

   if (props != null) {
     return;
   }

   props = new PropertyDescriptor[PDINDEX_TOTAL];

   try {

    // STEP
    props[PDINDEX_STEP] = new PropertyDescriptor(STEP, beanClass,
			                          "getStepName",
			                          "setStepName");
    props[PDINDEX_STEP].setDisplayName(nlsMaestroResources.getString(
      "Step.LABEL"));
    props[PDINDEX_STEP].setPropertyEditorClass((textPropertyEditorClass == null) ?
                                               (textPropertyEditorClass = loadClass("com.syrerio.jsc.tws.editors.TextPropertyEditor")):
                                               textPropertyEditorClass);

     // CPUNAME
    props[PDINDEX_CPUNAME] = new PropertyDescriptor(CPUNAME,beanClass,
			                                   "getCpuName",
                                                       "setCpuName");
    props[PDINDEX_CPUNAME].setDisplayName(nlsMaestroResources.getString(
      "JobInstanceEditorWSName.Label"));
    props[PDINDEX_CPUNAME].setPropertyEditorClass((textPropertyEditorClass == null) ?
                                                   (textPropertyEditorClass = loadClass("com.syrerio.jsc.tws.editors.TextPropertyEditor")):
                                                   textPropertyEditorClass);

    // FROM
    props[PDINDEX_FROM] = new PropertyDescriptor(FROM,beanClass,
			                          "getFromJobName",
                                                  "setFromJobName");
    props[PDINDEX_FROM].setDisplayName(nlsMaestroResources.getString(
                                         "From.LABEL"));
    props[PDINDEX_FROM].setPropertyEditorClass((jobDefNameEditorClass == null) ?
                                               (jobDefNameEditorClass = loadClass("com.syrerio.jsc.tws.editors.JobDefNameEditor")):
                                               jobDefNameEditorClass);

    // AT
    props[PDINDEX_AT] = new PropertyDescriptor(AT,beanClass,
			                          "getAtTime",
			                          "setAtTime");
    // No display name is set for AT, so the descriptor falls back to its programmatic name,
    // AtTime.
    props[PDINDEX_AT].setPropertyEditorClass((jsAbsStartTimeEditorClass == null) ?
                                             (jsAbsStartTimeEditorClass = loadClass("com.syrerio.jsc.tws.editors.JSAbsStartTimeEditor")):
                                             jsAbsStartTimeEditorClass);

    // PRIORITY
    props[PDINDEX_PRIORITY] = new PropertyDescriptor(PRIORITY, beanClass,
                                                       "getPriority",
                                                       "setPriority");

    props[PDINDEX_PRIORITY].setPropertyEditorClass((jobPriorityPropertyEditorClass == null) ?
                                                   (jobPriorityPropertyEditorClass = loadClass("com.syrerio.jsc.tws.extensions.JobPriorityPropertyEditor")):
                                                   jobPriorityPropertyEditorClass);

    // Unlike the other labels, the priority label comes from the base resource bundle rather than
    // the Maestro one.
    props[PDINDEX_PRIORITY].setDisplayName(nlsBaseResources.getString(
                                            "PriorityText"));

    // TIMEZONE
    props[PDINDEX_TIME_ZONE] = new PropertyDescriptor(TIMEZONE, beanClass,
                                                       "getDisplayTimeZone",
                                                       "setDisplayTimeZone");

    // The property is named TimeZone but its accessors are getDisplayTimeZone and
    // setDisplayTimeZone; passing the method names explicitly is what makes that pairing work.
    props[PDINDEX_TIME_ZONE].setDisplayName(nlsMaestroResources.getString(
                                              "TimeZoneName"));
    props[PDINDEX_TIME_ZONE].setPropertyEditorClass((optionalTimeZonePropertyEditorClass == null) ?
                                                    (optionalTimeZonePropertyEditorClass = loadClass("com.syrerio.jsc.tws.extensions.OptionalTimeZonePropertyEditor")):
                                                    optionalTimeZonePropertyEditorClass);

  }
  catch (Exception e) {
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, className,
				"::fill()", e.toString());
      JSCTwsBeansLogger.TraceLog.throwing(className, "::fill()", e);
    }
  }
  if (JSCTwsBeansLogger.TraceLog.isLogging()) {
    JSCTwsBeansLogger.TraceLog.exiting(className, "::fill()");
  }
 }

 /**
  * Every construction calls fill, but only the first builds descriptors; the rest reuse the static
  * array.
  */
 public RerunJobBeanInfo() {
  if (JSCTwsBeansLogger.TraceLog.isLogging()) {
    JSCTwsBeansLogger.TraceLog.entering(className,"::RerunJobBeanInfo()");
  }

  fill();

  if (JSCTwsBeansLogger.TraceLog.isLogging()) {
    JSCTwsBeansLogger.TraceLog.exiting(className,"::RerunJobBeanInfo()");
  }
 }

 /**
  * Returns the shared static array itself, not a copy.
  */
 protected PropertyDescriptor[] getBasePropertyDescriptors() {
  return props;
 }

 /**
  * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers such as the
  * static field initializers need no try block.
  */
 static Class loadClass(String className) {
   try {
     return(Class.forName(className));
   } catch (ClassNotFoundException cs) {
     throw new NoClassDefFoundError(cs.getMessage());
   }
  }
}
