/*
 * Supplies a fixed table of layout entries for a job-details panel, grouped under four localized
 * section headings that are read from a resource bundle when the class loads. Each entry pairs a
 * name with four integers and the heading of the group it belongs to. The class hands the whole
 * table to its layout-manager superclass through getLayout.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ResourceBundle;

public class JobDetailsLayout extends JSCustomizerLayoutManager {//at index(row + col)
   static int  i=0;
   /**
    * The bundle is loaded once, when the class initializes. A missing bundle, or any missing key
    * below, makes class initialization fail with a MissingResourceException, so no instance can be
    * built.
    */
   private static ResourceBundle nlsMaestroResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
   private static String JOB_INFO     = nlsMaestroResources.getString("JobInfo.LABEL");
   private static String REC_INFO     = nlsMaestroResources.getString("RecoveryInfo.LABEL");
   private static String RUN_SUMMARY  = nlsMaestroResources.getString("JobRunSummary.LABEL");
   private static String TIME_HISTORY = nlsMaestroResources.getString("RunTimeHistory.LABEL");
   
   private static final String  className  = "com.syrerio.jsc.tws.beans.JobDetailsLayout";
   /**
    * Static fields initialize in text order, so the four heading strings above are already set
    * when this array is built. Each group starts with an entry whose name is its own group
    * heading. In the run-time history group, every entry leaves one of its two number pairs at
    * 0,0: "Last" is 1,2,0,0 while "StartDate" is 0,0,2,2.
    */
   private static final JSCustomizerLayoutInfo[] layout = {
           LAYOUT(JOB_INFO,1,1,1,2,JOB_INFO),
           LAYOUT("Logon",1,1,1,2,JOB_INFO),
           LAYOUT("Description",2,1,2,2,JOB_INFO),
           LAYOUT("ScriptFile",3,1,3,2,JOB_INFO),
           LAYOUT(REC_INFO,2,1,2,2,REC_INFO),
           LAYOUT("RecOption",1,1,1,2,REC_INFO),
           LAYOUT("RecJob",2,1,2,2,REC_INFO),
           LAYOUT("RecPrompt",3,1,3,2,REC_INFO),
           LAYOUT(RUN_SUMMARY,3,1,3,2,RUN_SUMMARY),
           LAYOUT("TotalRuns",1,1,1,2,RUN_SUMMARY),
           LAYOUT("AbortRuns",2,1,2,2,RUN_SUMMARY),
           LAYOUT("SuccRuns",3,1,3,2,RUN_SUMMARY),
           LAYOUT("TotalElap",2,3,2,4,RUN_SUMMARY),
           LAYOUT("TotalCpu",1,3,1,4,RUN_SUMMARY),
           LAYOUT("NormalElap",3,3,3,4,RUN_SUMMARY),
           
           LAYOUT(TIME_HISTORY,4,1,8,2,TIME_HISTORY),
           LAYOUT("Last",1,2,0,0,TIME_HISTORY),
           LAYOUT("Min",1,4,0,0,TIME_HISTORY),
           LAYOUT("Max",1,6,0,0,TIME_HISTORY),
           LAYOUT("Rund",2,1,0,0,TIME_HISTORY),
           LAYOUT("StartDate",0,0,2,2,TIME_HISTORY),
           LAYOUT("MinDate",0,0,2,4,TIME_HISTORY),
           LAYOUT("MaxDate",0,0,2,6,TIME_HISTORY),
           LAYOUT("Cpu",3,1,0,0,TIME_HISTORY),
           LAYOUT("LastCpu",0,0,3,2,TIME_HISTORY),
           LAYOUT("MinCpu",0,0,3,4,TIME_HISTORY),
           LAYOUT("MaxCpu",0,0,3,6,TIME_HISTORY),
           LAYOUT("Elap",4,1,0,0,TIME_HISTORY),
           LAYOUT("LastElap",0,0,4,2,TIME_HISTORY),
           LAYOUT("MinElap",0,0,4,4,TIME_HISTORY),
           LAYOUT("MaxElap",0,0,4,6,TIME_HISTORY),
   };
   
   public JobDetailsLayout() {
      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.entering(className, "::JobDetailsLayout()");
      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.exiting(className, "::JobDetailsLayout()");
   }
  
   /**
    * Returns the one shared static array, so a change to any of its elements is seen by every
    * instance.
    */
   public JSCustomizerLayoutInfo[] getLayout() {
      return layout;
   }

}
