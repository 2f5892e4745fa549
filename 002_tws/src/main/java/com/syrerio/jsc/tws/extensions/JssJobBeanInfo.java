/*
 * Supplies the JavaBeans descriptors that the job bean adds to, or changes in, its parent
 * BeanInfo. A static block builds three extra descriptors, for workstation, confirmation and the
 * monitored flag, each with its own editor and a label from the Maestro bundle.
 * getExtraPropertyDescriptors returns that shared array. customizePropertyDescriptors edits an
 * array it is handed, giving slot 0 a name editor and label and replacing slot 2 with a priority
 * descriptor. Editor classes are loaded once and cached in static fields.
 */
package com.syrerio.jsc.tws.extensions;

import java.beans.PropertyDescriptor;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Job BeanInfo, returns the job properties descriptors 
 *
 */
public class JssJobBeanInfo extends com.syrerio.jsc.beans.JssJobBeanInfo
{
 /**
  * extraProperties - extra model properties
  * @see com.syrerio.jsc.beans.JssJobBeanInfo
  */
  private static final String CLASS_NAME = "JssJobBeanInfo";
  private static ResourceBundle nlsResources;
  /**
   * Stays null if the bundle lookup or fill() throws before the array is allocated.
   */
  static PropertyDescriptor[] extraProperties = null;
  static Class jssJobClass;
  static Class textPropertyEditorClass;
  static Class jssConfirmPropertyEditorClass;
  static Class isMonitoringJobPropertyEditorClass;
  static Class jobDefNameEditorClass;
  static Class jobPriorityPropertyEditorClass;
  /**
   * jssJobClass is still null here, so loadClass always runs. Being declared before the static
   * block, beanClass is set by the time the descriptors are built.
   */
  static Class beanClass = (jssJobClass == null)?(jssJobClass = loadClass("com.syrerio.jsc.tws.extensions.JssJob")):jssJobClass;
  /**
   * Slots in extraProperties: workstation 0, confirm 1, monitored 2, with INDEX_TOTAL 3 as the
   * array size.
   */
  protected static final int INDEX_MONITORED = 2;
  protected static final int INDEX_TOTAL = 3;
  protected static final int INDEX_WORKSTATION = 0;
  protected static final int INDEX_CONFIRM = 1;
  public static final String NAME="name";
  public static final String WORKSTATION = "Workstation";
  public static final String CONFIRM = "Confirm";
  public static final String RESOURCE = "Resource";

 static
 {
  try
  {
   nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
   fill(); 
   extraProperties = new PropertyDescriptor[INDEX_TOTAL];
   extraProperties[INDEX_WORKSTATION] = new PropertyDescriptor (WORKSTATION, beanClass, "getWorkstation", "setWorkstation");
   extraProperties[INDEX_CONFIRM]=new PropertyDescriptor (CONFIRM, beanClass, "getConfirm", "setConfirm");
   extraProperties[INDEX_MONITORED] = new PropertyDescriptor ("IsMonitored", beanClass,"getIsMonitored","setIsMonitored"); 
		  
   // Each ternary loads the editor class on first use and caches it. loadClass throws
   // NoClassDefFoundError, an Error that the catch (Exception) below does not intercept, so a
   // missing editor makes class initialization fail.
   extraProperties[INDEX_WORKSTATION].setPropertyEditorClass(textPropertyEditorClass==null?(textPropertyEditorClass = loadClass("com.syrerio.jsc.tws.editors.TextPropertyEditor")):textPropertyEditorClass);
   extraProperties[INDEX_CONFIRM].setPropertyEditorClass(jssConfirmPropertyEditorClass==null?(jssConfirmPropertyEditorClass = loadClass("com.syrerio.jsc.tws.extensions.JssConfirmPropertyEditor")):jssConfirmPropertyEditorClass);
   extraProperties[INDEX_MONITORED].setPropertyEditorClass(isMonitoringJobPropertyEditorClass==null?
       (isMonitoringJobPropertyEditorClass = loadClass("com.syrerio.jsc.tws.extensions.IsMonitoringJobPropertyEditor")):isMonitoringJobPropertyEditorClass);
   extraProperties[INDEX_MONITORED].setDisplayName(nlsResources.getString("IsMonitored"));
   extraProperties[INDEX_WORKSTATION].setDisplayName(nlsResources.getString("WorkstationName.LABEL"));
   extraProperties[INDEX_CONFIRM].setDisplayName(nlsResources.getString("Confirmation"));
	

  }
  catch (Exception e)
  {
   // The failure is traced only when logging is on and is otherwise dropped, leaving
   // extraProperties null or partly filled.
   if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
    JSCTwsExtensionsLogger.TraceLog.throwing(CLASS_NAME,"::(static code)", e);
   }
  }
 }
  protected PropertyDescriptor[] getExtraPropertyDescriptors()
  {
    return extraProperties;
  }
  
  /**
   * Assumes pd holds at least three descriptors, since slots 0 and 2 are written unconditionally.
   */
  protected void customizePropertyDescriptors(PropertyDescriptor[] pd)
  {
    ListResourceBundle nlsBase= (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
    // Set editor and localized display name of the job name
    pd[0].setPropertyEditorClass(jobDefNameEditorClass==null?(jobDefNameEditorClass=loadClass("com.syrerio.jsc.tws.editors.JobDefNameEditor")):jobDefNameEditorClass);
	  pd[0].setDisplayName(nlsBase.getString("NameLabel"));

    // modify job priority
    try {
      // If this constructor throws, pd[2] keeps the descriptor it already had, and the lines below
      // still set its editor and label.
      pd[2] = new PropertyDescriptor(
          "priority", beanClass, "getPriority", "setPriority");
    } catch (Exception e) {
      e.printStackTrace();
    }
    pd[2].setPropertyEditorClass(jobDefNameEditorClass==null?(jobDefNameEditorClass=loadClass("com.syrerio.jsc.tws.editors.JobDefNameEditor")):jobDefNameEditorClass);
    pd[2].setPropertyEditorClass(jobPriorityPropertyEditorClass==null?
       (jobPriorityPropertyEditorClass = loadClass("com.syrerio.jsc.tws.extensions.JobPriorityPropertyEditor")):jobPriorityPropertyEditorClass);
    // The priority label comes from the base bundle loaded at the top of this method, not from the
    // Maestro bundle used for the extra properties.
    pd[2].setDisplayName(nlsBase.getString("PriorityText"));
  }
  
  /**
   * Calls Class.forname(className) and rethrows any ClassNotFoundException 
   * as an unchecked NoClassDefFoundError.
   * @param className of the class to load
   * @return loaded class
   */
   static Class loadClass(final String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
