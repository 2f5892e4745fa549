/*
 * Supplies the fixed layout of the rerun-job customizer: a static table placing the step, from,
 * CPU name, time zone and priority editors, plus the AT editor set inside a box named by the
 * localized start-time text. Entries use the property-name constants of RerunJobBeanInfo, so they
 * match its descriptors.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ResourceBundle;

public class RerunJobLayout extends JSCustomizerLayoutManager {

  static int i=0;
 private static ResourceBundle nlsMaestroResources =
   ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
 /**
  * The same localized text serves as the box entry's name and as the container named by the AT
  * entry.
  */
 private static String STARTBOX = nlsMaestroResources.getString("StartTimeText");

  private static final JSCustomizerLayoutInfo[] layout = {
    JSCustomizerLayoutManager.LAYOUT(RerunJobBeanInfo.STEP, 1, 1, 1, 2, null),
    JSCustomizerLayoutManager.LAYOUT(RerunJobBeanInfo.FROM, 2,1,2,2,null),
    JSCustomizerLayoutManager.LAYOUT(RerunJobBeanInfo.CPUNAME,3,1,3,2,null),
    //start time box
    JSCustomizerLayoutManager.LAYOUT(STARTBOX,4,1,6,1,STARTBOX),
    JSCustomizerLayoutManager.LAYOUT(RerunJobBeanInfo.AT,1,0,1,1,STARTBOX),
    JSCustomizerLayoutManager.LAYOUT(RerunJobBeanInfo.TIMEZONE,5,1,5,2,null),
    JSCustomizerLayoutManager.LAYOUT(RerunJobBeanInfo.PRIORITY,6,1,6,2,null)
  };

  private static final String className = "com.syrerio.jsc.tws.beans.RerunJobLayout";

  public RerunJobLayout() {
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
          JSCTwsBeansLogger.TraceLog.entering(className,"::RerunJobLayout()");
      }
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
          JSCTwsBeansLogger.TraceLog.exiting(className,"::RerunJobLayout()");
      }
  }

 /**
  * Returns the shared static array on every call, not a copy.
  */
 public JSCustomizerLayoutInfo[] getLayout() {
   return layout;
 }
}
