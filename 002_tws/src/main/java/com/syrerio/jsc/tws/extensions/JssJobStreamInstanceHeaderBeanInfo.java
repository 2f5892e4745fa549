/*
 * Builds the JavaBeans property descriptors for the job stream instance header bean and adds them
 * to what the parent bean info supplies. Static field initializers resolve the bean class and load
 * the message bundle. The static block then fills a fixed array of eighteen descriptors, one at
 * each PDINDEX or INDEX constant, and attaches localized labels and editor classes.
 * getExtraPropertyDescriptors hands out that shared array. customizePropertyDescriptors edits
 * entries 2 to 4 of a descriptor array it is given, replacing entry 2 with a writable, constrained
 * priority descriptor. Class lookups go through classForName, and most editor classes are cached
 * in static fields after their first lookup.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;

import java.beans.PropertyDescriptor;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

//--------------------------------------------------------------------
 // Class: JssJobStreamInstanceHeaderBeanInfo
 //
 //--------------------------------------------------------------------
 //                                                                      
 // This bean info class supports the instance property page for the 
 //       job stream instance entity. 
 //
 //--------------------------------------------------------------------
public class JssJobStreamInstanceHeaderBeanInfo extends com.syrerio.jsc.beans.JssJobStreamInstanceHeaderBeanInfo

  {
    /**
     * Source class name passed to every trace call in this class.
     */
    private static final String className =
        "com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeaderBeanInfo";
        
    /**
     * Shared by every instance and filled once by the static block. If that block fails partway,
     * the slots after the failing step stay null or are only partly configured.
     */
    static PropertyDescriptor[] extraProperties = null;

    // cached class references, resolved on first use
    static Class jssJobStreamInstanceHeaderClass;
    /**
     * Caches for editor classes. Each stays null until the ternary that uses it looks the class up
     * and stores it. The production date editor in the static block is looked up with
     * Class.forName directly, so jssAbsoluteTimeEditorClass is only filled by
     * customizePropertyDescriptors.
     */
    static Class jobStreamInternalStatusPropertyEditorClass;
    static Class jsLimitPropertyEditorClass;
    static Class jssActualOffsetTimeEditorClass;
    static Class jssCarryFwdPropertyEditorClass;
    static Class isMonitoringJobPropertyEditorClass;
    static Class jssAbsoluteTimeEditorClass;
    static Class jobInstancePriorityPropertyEditorClass;
    
    /**
     * Static initializers run in textual order, so this runs before the static block and beanClass
     * is set before any descriptor is built. The cache field is still null here, so the lookup
     * always runs. A missing class raises NoClassDefFoundError, which fails class initialization.
     */
    static Class beanClass = jssJobStreamInstanceHeaderClass == null ? (jssJobStreamInstanceHeaderClass =
        classForName("com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader"))
        : jssJobStreamInstanceHeaderClass;

    /**
     * This sits outside any try, so a missing bundle fails class loading. A bundle that is not a
     * ListResourceBundle fails the cast and also fails class loading.
     */
    private static ResourceBundle nlsMaestroResources = (ListResourceBundle) ResourceBundle
                                                        .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    
    /**
     * Slot indexes into extraProperties. Each must be distinct and below PD_EXT_NUM.
     */
    protected final static int PDINDEX_INTERNAL_STATUS       = 0;
    
    protected final static int PDINDEX_ORIGINAL_NAME         = 1;
    
    protected final static int PDINDEX_WORKSTATION_NAME      = 2;
    
    protected final static int PDINDEX_WORKSTATION_CLASS_NAME= 3;
    
    protected final static int PDINDEX_NUMBER_JOBS           = 4;
    
    protected final static int PDINDEX_NUMBER_SUCCESS_JOBS   = 5;
    
    protected final static int PDINDEX_NUMBER_NOT_RUN_JOBS   = 6;

    protected final static int PDINDEX_NUMBER_EXEC_JOBS      = 7;
    
    protected final static int PDINDEX_NUMBER_ABEND_JOBS     = 8;
    
    protected final static int PDINDEX_NUMBER_FAILED_JOBS    = 9;
    
    protected final static int PDINDEX_LIMIT                 = 10;
    
    protected final static int PDINDEX_PRODUCTION_DATE       = 11;
    
    protected final static int PDINDEX_INFO                  = 12;
    
    protected final static int PDINDEX_EST_DURATION          = 13;
    
    protected final static int PDINDEX_STARTTIME             = 14;
    
    protected final static int PDINDEX_CARRYFWD              = 15;
    
    /**
     * The two monitoring slots do not have the PDINDEX prefix but index the same array.
     */
    protected final static int INDEX_MONITORED               = 16;
    
    protected final static int INDEX_MONITORED_RD            = 17;

    /**
     * Array length, one more than the highest index (17). A new property needs its own index and a
     * larger value here.
     */
    protected final static int PD_EXT_NUM                    = 18;

    /**
     * Property names for the descriptors. The handler and the layout find properties by these same
     * strings.
     */
    public final static String JOBSTREAM_INTERNAL_STATUS = "JSInternalStatus";
    
    public final static String JOBSTREAM_ORIGINAL_NAME = "JSOriginalName";
    
    public final static String JOBSTREAM_WORKSTATION_NAME = "JSWorkstationName";
    
    public final static String JOBSTREAM_WORKSTATION_CLASS_NAME = "JSWorkstationClassName";
    
    public final static String JOBSTREAM_NUMBER_JOBS = "JSNumOfJobs";
    
    public final static String JOBSTREAM_NUMBER_SUCCESS_JOBS = "JSNumOfSuccJobs";
    
    public final static String JOBSTREAM_NUMBER_NOT_RUN_JOBS = "JSNumNotRunJobs";
    
    public final static String JOBSTREAM_NUMBER_EXEC_JOBS = "JSNumExecJobs";
    
    public final static String JOBSTREAM_NUMBER_ABEND_JOBS = "JSNumAbendJobs";
    
    public final static String JOBSTREAM_NUMBER_FAILED_JOBS = "JSNumFailedJobs";
    
    public final static String JOBSTREAM_LIMIT = "JSLimit";
    
    public final static String JOBSTREAM_PRODUCTION_DATE = "JSProdDate";
    
    /**
     * The property name is Information, but its label key below is JSInfo.LABEL.
     */
    public final static String JOBSTREAM_INFO = "Information";
    
    public final static String JOBSTREAM_EST_DURATION = "JSEstDuration";
    
    public final static String JOBSTREAM_STARTTIME = "ActualStartTime" ;
    
    public final static String JOBSTREAM_CARRYFWD = "CarryFwd" ;
    
    public final static String JOBSTREAM_ISMONITORED = "IsMonitored" ;
    
    /**
     * Read-only text form shown next to the editable IsMonitored flag.
     */
    public final static String JOBSTREAM_ISMONITORED_RD = "Monitoring" ;
    
    /**
     * Runs once when the class is initialized, after the fields above.
     */
    static
    {
        try
        {            
            extraProperties = new PropertyDescriptor[PD_EXT_NUM];
            // A null write method makes the property read-only. The constructor looks up the named
            // getter on beanClass and throws IntrospectionException if it is not there.
            extraProperties[PDINDEX_INTERNAL_STATUS] = new PropertyDescriptor(JOBSTREAM_INTERNAL_STATUS,
                                                                  beanClass,
                                                                  "getJSInternalStatus", 
                                                                  null );
            extraProperties[PDINDEX_ORIGINAL_NAME] = new PropertyDescriptor(JOBSTREAM_ORIGINAL_NAME,
                                                                  beanClass,
                                                                  "getJSOriginalName", 
                                                                  null );
            extraProperties[PDINDEX_WORKSTATION_NAME] = new PropertyDescriptor(JOBSTREAM_WORKSTATION_NAME,
                                                                  beanClass,
                                                                  "getJSWorkstationName", 
                                                                  null );
            extraProperties[PDINDEX_WORKSTATION_CLASS_NAME] = new PropertyDescriptor(JOBSTREAM_WORKSTATION_CLASS_NAME,
                                                                  beanClass,
                                                                  "getJSWorkstationClassName", 
                                                                  null );

            extraProperties[PDINDEX_NUMBER_JOBS] = new PropertyDescriptor(JOBSTREAM_NUMBER_JOBS,
                                                                  beanClass,
                                                                  "getJSNumOfJobs", 
                                                                  null );

            extraProperties[PDINDEX_NUMBER_SUCCESS_JOBS] = new PropertyDescriptor(JOBSTREAM_NUMBER_SUCCESS_JOBS,
                                                                  beanClass,
                                                                  "getJSNumOfSuccJobs", 
                                                                  null );

            extraProperties[PDINDEX_NUMBER_NOT_RUN_JOBS] = new PropertyDescriptor(JOBSTREAM_NUMBER_NOT_RUN_JOBS,
                                                                  beanClass,
                                                                  "getJSNumNotRunJobs", 
                                                                  null );

            extraProperties[PDINDEX_NUMBER_EXEC_JOBS] = new PropertyDescriptor(JOBSTREAM_NUMBER_EXEC_JOBS,
                                                                  beanClass,
                                                                  "getJSNumExecJobs", 
                                                                  null );

            extraProperties[PDINDEX_NUMBER_ABEND_JOBS] = new PropertyDescriptor(JOBSTREAM_NUMBER_ABEND_JOBS,
                                                                  beanClass,
                                                                  "getJSNumAbendJobs", 
                                                                  null );

            extraProperties[PDINDEX_NUMBER_FAILED_JOBS] = new PropertyDescriptor(JOBSTREAM_NUMBER_FAILED_JOBS,
                                                                  beanClass,
                                                                  "getJSNumFailedJobs", 
                                                                  null );

            // Limit is one of the few writable properties, paired with setJSLimit.
            extraProperties[PDINDEX_LIMIT] = new PropertyDescriptor(JOBSTREAM_LIMIT,
                                                                  beanClass,
                                                                  "getJSLimit", 
                                                                  "setJSLimit" );

            extraProperties[PDINDEX_PRODUCTION_DATE] = new PropertyDescriptor(JOBSTREAM_PRODUCTION_DATE,
                                                                  beanClass,
                                                                  "getJSProdDate", 
                                                                  null );

            extraProperties[PDINDEX_INFO] = new PropertyDescriptor(JOBSTREAM_INFO,
                                                                  beanClass,
                                                                  "getInformation", 
                                                                  null );

            extraProperties[PDINDEX_EST_DURATION] = new PropertyDescriptor(JOBSTREAM_EST_DURATION,
                                                                  beanClass,
                                                                  "getJSEstDuration", 
                                                                  null );
            // Start time is exposed through a getter that returns a string.
            extraProperties[PDINDEX_STARTTIME] = new PropertyDescriptor(
                    JOBSTREAM_STARTTIME, beanClass, "getActualStartTimeAsString",
                    null);
            // Carry forward is writable. No display name is set for it below, so
            // PropertyDescriptor falls back to the property name CarryFwd.
            extraProperties[PDINDEX_CARRYFWD] = new PropertyDescriptor(JOBSTREAM_CARRYFWD,
                                                                  beanClass,"getCarryFwd","setCarryFwd");

            
            // A missing key makes getString throw MissingResourceException. That is caught below,
            // so later descriptors keep no labels or editors.
            extraProperties[PDINDEX_INTERNAL_STATUS].setDisplayName(
                nlsMaestroResources.getString("JSInternalStatus.LABEL"));
            extraProperties[ PDINDEX_ORIGINAL_NAME].setDisplayName(
                nlsMaestroResources.getString("JSOriginalName.LABEL"));
            extraProperties[PDINDEX_WORKSTATION_NAME].setDisplayName(
                nlsMaestroResources.getString("JSWorkstationName.LABEL"));
            extraProperties[PDINDEX_WORKSTATION_CLASS_NAME].setDisplayName(
                nlsMaestroResources.getString("JSWorkstationClassName.LABEL"));
            extraProperties[PDINDEX_NUMBER_JOBS].setDisplayName(nlsMaestroResources
                    .getString("JSNumOfJobs.LABEL"));
            extraProperties[PDINDEX_NUMBER_SUCCESS_JOBS].setDisplayName(
                nlsMaestroResources.getString("JSNumOfSuccJobs.LABEL"));
            extraProperties[PDINDEX_NUMBER_NOT_RUN_JOBS].setDisplayName(
                nlsMaestroResources.getString("JSNumNotRunJobs.LABEL"));
            extraProperties[PDINDEX_NUMBER_EXEC_JOBS].setDisplayName(
                nlsMaestroResources.getString("JSNumExecJobs.LABEL"));
            extraProperties[PDINDEX_NUMBER_ABEND_JOBS].setDisplayName(
                nlsMaestroResources.getString("JSNumAbendJobs.LABEL"));
            extraProperties[PDINDEX_NUMBER_FAILED_JOBS].setDisplayName(
                nlsMaestroResources.getString("JSNumFailedJobs.LABEL"));
            extraProperties[PDINDEX_LIMIT].setDisplayName(nlsMaestroResources.getString("JSLimit.LABEL"));
            extraProperties[PDINDEX_PRODUCTION_DATE].setDisplayName(nlsMaestroResources.getString("JSProdDate.LABEL"));
            extraProperties[PDINDEX_INFO].setDisplayName(nlsMaestroResources.getString("JSInfo.LABEL"));
            extraProperties[PDINDEX_EST_DURATION].setDisplayName(nlsMaestroResources.getString("JSEstDuration.LABEL"));
            // This label key has no .LABEL suffix, unlike the keys above.
            extraProperties[PDINDEX_STARTTIME].setDisplayName(nlsMaestroResources.getString("StartTimeText"));


            // Editor classes are looked up and stored in one expression, so only the first bean
            // info load pays for Class.forName.
            extraProperties[PDINDEX_INTERNAL_STATUS].setPropertyEditorClass(jobStreamInternalStatusPropertyEditorClass==null?(jobStreamInternalStatusPropertyEditorClass=classForName("com.syrerio.jsc.tws.extensions.JobStreamInternalStatusPropertyEditor")):jobStreamInternalStatusPropertyEditorClass);

            extraProperties[PDINDEX_LIMIT].setPropertyEditorClass(jsLimitPropertyEditorClass==null?(jsLimitPropertyEditorClass=classForName("com.syrerio.jsc.tws.editors.JSLimitPropertyEditor")):jsLimitPropertyEditorClass);
            // This lookup does not go through classForName, so a missing class throws
            // ClassNotFoundException, which is caught below.
            extraProperties[PDINDEX_PRODUCTION_DATE].setPropertyEditorClass( Class.forName("com.syrerio.jsc.util.widgets.JssAbsoluteTimeEditor"));

            extraProperties[PDINDEX_EST_DURATION].setPropertyEditorClass(jssActualOffsetTimeEditorClass==null?(jssActualOffsetTimeEditorClass=classForName("com.syrerio.jsc.util.widgets.JssActualOffsetTimeEditor")):jssActualOffsetTimeEditorClass);
            
            extraProperties[PDINDEX_CARRYFWD].setPropertyEditorClass(jssCarryFwdPropertyEditorClass==null?(jssCarryFwdPropertyEditorClass=classForName("com.syrerio.jsc.tws.extensions.JssCarryFwdPropertyEditor")):jssCarryFwdPropertyEditorClass);

            // define property descriptor for monitor job
            extraProperties[INDEX_MONITORED] = new PropertyDescriptor(JOBSTREAM_ISMONITORED,
                                                                     beanClass,
                                                                     "getIsMonitored", 
                                                                     "setIsMonitored" );
            // The monitored descriptor is built after the other labels and editors, so an earlier
            // failure in this block leaves it null.
            extraProperties[INDEX_MONITORED].setDisplayName(nlsMaestroResources.getString("IsMonitoredJob"));
            extraProperties[INDEX_MONITORED].setPropertyEditorClass(isMonitoringJobPropertyEditorClass==null?(isMonitoringJobPropertyEditorClass=classForName("com.syrerio.jsc.tws.extensions.IsMonitoringJobPropertyEditor")):isMonitoringJobPropertyEditorClass);
            
            // Read-only text counterpart, taken from getAsTextIsMonitoring.
            extraProperties[INDEX_MONITORED_RD] = new PropertyDescriptor(JOBSTREAM_ISMONITORED_RD,
                                                                     beanClass,
                                                                     "getAsTextIsMonitoring", 
                                                                     null );
            
            extraProperties[INDEX_MONITORED_RD].setDisplayName(nlsMaestroResources.getString("MonitoringForJs"));
        }
        catch (Exception e)
        {
            // Only Exception is caught here. A NoClassDefFoundError from classForName still fails
            // class initialization. The stack trace is printed whether or not tracing is on.
            if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
                JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR, className,
                    "::staticBlock", "" + e);
                JSCTwsExtensionsLogger.TraceLog.throwing(className,
                    "::staticBlock", e);
            }
            e.printStackTrace();
        }
    }
    
    /**
     * Initialize the bean info for the job stream instance entity.
     */
    public JssJobStreamInstanceHeaderBeanInfo()
    {
        // The constructor adds nothing beyond the parent's setup and entry and exit tracing.
        super();
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.entering(className,
                    "::JssJobStreamInstanceHeaderBeanInfo()");
        }

        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.exiting(className,
                    "::JssJobStreamInstanceHeaderBeanInfo()");
        }
    }

    /**
     * Returns the extra properties of the job stream instance entity.
     */
    protected PropertyDescriptor[] getExtraPropertyDescriptors()
    {

        // Returns the shared static array itself, so changing it affects every instance.
        return extraProperties;
    }

    /**
     * Expects an array of at least five entries and edits it in place. Entry 4 is hidden and gets
     * the absolute time editor, entry 3 gets the offset time editor, and entry 2 is replaced.
     */
    protected void customizePropertyDescriptors(
            PropertyDescriptor[] patchedDescriptors)
    {
        patchedDescriptors[4].setHidden(true);

        // Reuses the same cache as the static block, so whichever runs first stores the class.
        patchedDescriptors[4].setPropertyEditorClass(jssAbsoluteTimeEditorClass == null?(jssAbsoluteTimeEditorClass = classForName("com.syrerio.jsc.util.widgets.JssAbsoluteTimeEditor")):jssAbsoluteTimeEditorClass);
        patchedDescriptors[3].setPropertyEditorClass(jssActualOffsetTimeEditorClass == null?(jssActualOffsetTimeEditorClass = classForName("com.syrerio.jsc.util.widgets.JssActualOffsetTimeEditor")):jssActualOffsetTimeEditorClass);
        // The original job stream Jobs priority field must be set
        // as constrained property.
        try
        {
            // Keeps the label of the descriptor being replaced so the new priority descriptor
            // shows the same text.
            String tmpStr = patchedDescriptors[2].getDisplayName();
            // Writes into the caller's array. The name "priority" is what the handler and the
            // layout match on.
            patchedDescriptors[2] = new PropertyDescriptor("priority",
                    beanClass, "getPriority", "setPriority");
            // Marks priority as a constrained property, so its setter may be vetoed.
            patchedDescriptors[2].setConstrained(true);
            // widget for the priority
            patchedDescriptors[2].setPropertyEditorClass(jobInstancePriorityPropertyEditorClass==null?(jobInstancePriorityPropertyEditorClass=classForName("com.syrerio.jsc.tws.editors.JobInstancePriorityPropertyEditor")):jobInstancePriorityPropertyEditorClass);
            patchedDescriptors[2].setDisplayName(tmpStr);
        }
        catch (Exception e)
        {
            // If the new descriptor cannot be built, entry 2 keeps the original descriptor. A
            // failure in a later step leaves the new descriptor only partly configured.
            e.printStackTrace();
        }

    }
    
    /**
     * Turns the checked ClassNotFoundException into an Error, so it can be used in field
     * initializers and ternaries. As an Error, it escapes the catch (Exception) blocks above.
     */
    static Class classForName(String t) {
        try {
          return Class.forName(t);
        }
        catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
}
