/*
 * Declares how the job stream instance page arranges its properties. A static array holds one
 * entry for each property, named by the bean info's constants or by plain names such as name,
 * priority, status and ActualDuration, which are defined outside this document. Two GROUP entries,
 * jobinfo and timeinfo, gather the job counters and the timing fields; entries that belong to a
 * group name it in their last argument. Each time the constructor runs, it writes localized titles
 * into the two group entries at fixed indexes. getLayout then returns that same shared array.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class JssJobStreamInstanceHeaderLayout extends
        JSCustomizerLayoutManager

{
    private static final String className =
        "com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeaderLayout";

    /**
     * Loaded once when the class is initialized, then replaced each time the constructor runs.
     */
    private static ResourceBundle nlsMaestroResources = (ListResourceBundle) ResourceBundle
    .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    
    
    
    /**
     * The array reference is final, but its entries are not. The constructor changes group_name on
     * these shared entries, so every instance sees the last titles written.
     */
    private final static JSCustomizerLayoutInfo layout[] = { 
                LAYOUT("name", 1, 1, 1, 2, null),
                LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_ORIGINAL_NAME, 2, 1, 2, 2, null), 
                LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_WORKSTATION_NAME, 3, 1, 3, 2, null),
                LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_WORKSTATION_CLASS_NAME, 4, 1, 4, 2, null), 
                LAYOUT("priority", 5, 1, 5, 2, null),
                LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_LIMIT, 6, 1, 6, 2, null), 
                LAYOUT("status", 7, 1, 7, 2, null),
                LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_INTERNAL_STATUS, 8, 1, 8, 2, null), 
                LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_INFO, 9, 1, 9, 2, null),                    
                LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_PRODUCTION_DATE, 10, 1, 10, 2, null),             
                LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_CARRYFWD, 0, 0, 11, 1, null),
                   LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_ISMONITORED, 0, 0, 11, 2, null),
                    LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_ISMONITORED_RD, 12, 1, 12, 2, null), 
                                      
                    GROUP("jobinfo", 1, 13, 4, 3),     
                        LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_NUMBER_JOBS, 1, 1, 1, 2, "jobinfo"), 
                        LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_NUMBER_SUCCESS_JOBS, 1, 3, 1, 4, "jobinfo"),
                        LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_NUMBER_NOT_RUN_JOBS, 2, 1, 2, 2, "jobinfo"),
                        LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_NUMBER_EXEC_JOBS, 2, 3, 2, 4, "jobinfo"), 
                        LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_NUMBER_ABEND_JOBS, 3, 1, 3, 2, "jobinfo"),
                        LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_NUMBER_FAILED_JOBS, 3, 3, 3, 4, "jobinfo"),   
                
                    GROUP("timeinfo", 1, 14, 4, 3),
                        LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_STARTTIME, 1, 1, 1, 2, "timeinfo"),     
                        LAYOUT("ActualDuration", 2, 1, 2, 2, "timeinfo"),
                        LAYOUT(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_EST_DURATION, 3, 1, 3, 2, "timeinfo"),                
     };


    public JssJobStreamInstanceHeaderLayout()
    {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.entering(className,
                    "::JssJobStreamInstanceHeaderLayout()");
        }
        nlsMaestroResources = UFResourceLoader
                .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
        // Index 13 is the jobinfo GROUP entry and index 20 is the timeinfo one. Adding or removing
        // entries above them shifts these positions, and both indexes must be updated.
        layout[13].group_name = UFResourceLoader.getString(
            nlsMaestroResources, "JobInfo.LABEL");
        layout[20].group_name = UFResourceLoader.getString(
            nlsMaestroResources, "TimeInfo.LABEL");
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.exiting(className,
                    "::JssJobStreamInstanceHeaderLayout()");
        }

    }
    
    public JSCustomizerLayoutInfo[] getLayout()
    {                
        // Returns the shared static array, not a copy.
        return layout;        
    }
}
