/*
 * Builds, once per class load, an array of seventeen property descriptors for the job instance
 * bean class, and getExtraPropertyDescriptors hands that array out. Each descriptor is read-only
 * or read-write, takes its label from the JSMaestroResources bundle, and some are bound to a
 * custom editor class. The bean class and editor classes are loaded by name through loadClass,
 * then kept in static fields and reused. The static block and the constructor both call the base
 * class's fill(). customizePropertyDescriptors adjusts an array passed to it by hiding two entries
 * and changing editors and one label.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;

import java.beans.PropertyDescriptor;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 *
 * <b>Description</b>
 * <p>
 * Defines the customizer properties that are displayed in the general panel of
 * the property editor
 *
 * </p>
 *
 */
public class JssJobInstanceBeanInfo extends com.syrerio.jsc.beans.JssJobInstanceBeanInfo
{
    /**
     * Source class name passed to every trace-log call in this class.
     */
    private static final String className = "com.syrerio.jsc.tws.extensions.JssJobInstanceBeanInfo";

    // lazily loaded classes, cached on first use
    static Class jobInstanceClass = null;
    /**
     * The editor class fields below are filled in by the ternaries in the static block and in
     * customizePropertyDescriptors; textEditorClass is shared by RecoveryJob, RecoveryCpu and
     * JobStreamName, so only the first of those loads it.
     */
    static Class internalStatusEditorClass = null;
    static Class isInteractiveEditorClass = null;
    static Class recoveryOptionsEditorClass = null;
    static Class textEditorClass = null;
    static Class actualOffsetTimeEditorClass = null;
    static Class confirmEditorClass = null;
    static Class isMonitoringEditorClass = null;
    static Class priorityEditorClass =null;

    /**
     * Shared by all instances. It stays null if the static block fails before allocating it, and
     * any slots not yet reached stay null if it fails part way through.
     */
    static PropertyDescriptor[] extraProperties = null;
    /**
     * Static initializers run in text order, so this field and the bundle below must stay above
     * the static block, which passes beanClass to every PropertyDescriptor. jobInstanceClass is
     * still null at this point, so the class is always loaded and stored in both fields. A missing
     * class raises NoClassDefFoundError during class initialization.
     */
    static Class beanClass = (jobInstanceClass == null) ? jobInstanceClass = loadClass("com.syrerio.jsc.tws.extensions.JssJobInstance") : jobInstanceClass;
    /**
     * The cast throws ClassCastException during class initialization if the bundle found is not a
     * ListResourceBundle.
     */
    private static ResourceBundle nlsMaestroResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    
	/**
	 * Slot positions in extraProperties. Each index from 0 to 16 is used exactly once,
	 * INDEX_MONITORED included, and PDINDEX_TOTAL is the array length. A new property therefore
	 * needs a new index and PDINDEX_TOTAL raised by one.
	 */
	protected static final int PDINDEX_JOBSTREAMNAME = 0;
	protected static final int PDINDEX_JOBSTREAMCPU = 1;
	protected static final int PDINDEX_CPUNAME = 2;
	protected static final int PDINDEX_INTERNALSTATUS = 3;
	protected static final int PDINDEX_USERNAME = 4;
	protected static final int PDINDEX_INTERACTIVE = 5;
    protected static final int PDINDEX_INFORMATION = 6;
    protected static final int PDINDEX_RERUNOPTIONS = 7;
    protected static final int PDINDEX_RECOVERYFLAGS = 8;
    protected static final int PDINDEX_RECOVERYJOB = 9;
    protected static final int PDINDEX_RECOVERYCPU = 10;
    protected static final int PDINDEX_RECOVERYMSG =  11;
    protected static final int PDINDEX_STARTTIME = 12;
    protected static final int PDINDEX_DURATION = 13;
    protected static final int PDINDEX_CONFIRM = 14;
    protected static final int PDINDEX_JOBNUMBER = 15;
    protected static final int INDEX_MONITORED = 16;
    protected static final int PDINDEX_TOTAL = 17;

    static
    {
        try
        {
            // Runs the base class's fill() before this class's descriptors are built.
            com.syrerio.jsc.beans.JssJobInstanceBeanInfo.fill();
            extraProperties = new PropertyDescriptor[PDINDEX_TOTAL];
            // With an explicit getter name and a null setter, the descriptor is read-only. A
            // getter that does not exist on beanClass throws IntrospectionException, and every
            // later slot is then skipped.
            extraProperties[PDINDEX_JOBSTREAMNAME] = new PropertyDescriptor("JobStreamName", beanClass, "getJobStreamName", null);
            extraProperties[PDINDEX_JOBSTREAMNAME].setDisplayName(nlsMaestroResources.getString("JobInstanceEditorJSName.Label"));
            extraProperties[PDINDEX_JOBNUMBER] = new PropertyDescriptor("JobNumber", beanClass, "getJobNumber", null);
            extraProperties[PDINDEX_JOBNUMBER].setDisplayName(nlsMaestroResources.getString("JOBNUM.LABEL"));
            extraProperties[PDINDEX_JOBSTREAMCPU] = new PropertyDescriptor("JobStreamCpu", beanClass, "getJobStreamCpu", null);
            extraProperties[PDINDEX_JOBSTREAMCPU].setDisplayName(nlsMaestroResources.getString("JobInstanceEditorJSCpu.Label"));
            extraProperties[PDINDEX_CPUNAME] = new PropertyDescriptor("CpuName", beanClass, "getCpuName", null);
            extraProperties[PDINDEX_CPUNAME].setDisplayName(nlsMaestroResources.getString("JobInstanceEditorJobWSName.Label"));
            extraProperties[PDINDEX_INTERNALSTATUS] = new PropertyDescriptor("InternalStatus", beanClass, "getInternalStatus", null);
            extraProperties[PDINDEX_INTERNALSTATUS].setDisplayName(nlsMaestroResources.getString("JSInternalStatus.LABEL"));
            extraProperties[PDINDEX_INTERNALSTATUS].setPropertyEditorClass(
                    (internalStatusEditorClass == null) ? internalStatusEditorClass = loadClass("com.syrerio.jsc.tws.editors.JobInternalStatusPropertyEditor") : internalStatusEditorClass);
            extraProperties[PDINDEX_USERNAME] = new PropertyDescriptor("User", beanClass, "getUser", null);
            extraProperties[PDINDEX_USERNAME].setDisplayName(nlsMaestroResources.getString("JobInstanceEditorLogin.Label"));
            extraProperties[PDINDEX_INTERACTIVE] = new PropertyDescriptor("IsInteractive", beanClass, "getIsInteractive", null);
            extraProperties[PDINDEX_INTERACTIVE].setDisplayName(nlsMaestroResources.getString("IsInteractive"));
            extraProperties[PDINDEX_INTERACTIVE].setPropertyEditorClass(
                    (isInteractiveEditorClass == null) ? isInteractiveEditorClass = loadClass("com.syrerio.jsc.tws.extensions.JssIsInteractivePropertyEditor") : isInteractiveEditorClass);
            extraProperties[PDINDEX_INFORMATION] = new PropertyDescriptor("Information", beanClass, "getInformation", null);
            extraProperties[PDINDEX_INFORMATION].setDisplayName(nlsMaestroResources.getString("JSInfo.LABEL"));
            extraProperties[PDINDEX_RERUNOPTIONS] = new PropertyDescriptor("RerunOptions", beanClass, "getRerunOptions", null);
            extraProperties[PDINDEX_RERUNOPTIONS].setDisplayName(nlsMaestroResources.getString("JobInstanceEditorRerunOptions.Label"));
            // Passing a setter name makes RecoveryFlags writable; Confirm and IsMonitored below
            // are writable in the same way.
            extraProperties[PDINDEX_RECOVERYFLAGS] = new PropertyDescriptor("RecoveryFlags", beanClass, "getRecoveryFlags", "setRecoveryFlags");
            extraProperties[PDINDEX_RECOVERYFLAGS].setDisplayName(nlsMaestroResources.getString("JobInstanceEditorRecoveryOptions.Label"));
            extraProperties[PDINDEX_RECOVERYFLAGS].setPropertyEditorClass(
                    (recoveryOptionsEditorClass == null) ? recoveryOptionsEditorClass = loadClass("com.syrerio.jsc.tws.editors.RecoveryOptionsPropertyEditor") : recoveryOptionsEditorClass);
            extraProperties[PDINDEX_RECOVERYJOB] = new PropertyDescriptor("RecoveryJob", beanClass, "getRecoveryJob", null);
            extraProperties[PDINDEX_RECOVERYJOB].setDisplayName(nlsMaestroResources.getString("JobInstanceEditorJName.Label"));
            extraProperties[PDINDEX_RECOVERYJOB].setPropertyEditorClass(
                    (textEditorClass == null) ? textEditorClass = loadClass("com.syrerio.jsc.util.widgets.TextPropertyEditor") : textEditorClass);
            extraProperties[PDINDEX_RECOVERYCPU] = new PropertyDescriptor("RecoveryCpu", beanClass, "getRecoveryCpu", null);
            extraProperties[PDINDEX_RECOVERYCPU].setDisplayName(nlsMaestroResources.getString("JobInstanceEditorWSName.Label"));
            extraProperties[PDINDEX_RECOVERYCPU].setPropertyEditorClass(
                    (textEditorClass == null) ? textEditorClass = loadClass("com.syrerio.jsc.util.widgets.TextPropertyEditor") : textEditorClass);
            extraProperties[PDINDEX_RECOVERYMSG] = new PropertyDescriptor("RecoveryMsg", beanClass, "getRecoveryMsg", null);
            extraProperties[PDINDEX_RECOVERYMSG].setDisplayName(nlsMaestroResources.getString("JobInstanceEditorRecoveryMessage.Label"));
            // The property name need not match the getter, because the read method is named
            // explicitly; here ActualStart reads getActualStartTimeAsString.
            extraProperties[PDINDEX_STARTTIME] = new PropertyDescriptor("ActualStart", beanClass, "getActualStartTimeAsString", null);
            extraProperties[PDINDEX_STARTTIME].setDisplayName(nlsMaestroResources.getString("StartTimeText"));
            extraProperties[PDINDEX_DURATION] = new PropertyDescriptor("ActualDur", beanClass, "getActualDuration", null);
            extraProperties[PDINDEX_DURATION].setDisplayName(nlsMaestroResources.getString("JobInstanceEditorActualDuration.Label"));
            extraProperties[PDINDEX_DURATION].setPropertyEditorClass(
                    (actualOffsetTimeEditorClass == null) ? actualOffsetTimeEditorClass = loadClass("com.syrerio.jsc.util.widgets.JssActualOffsetTimeEditor") : actualOffsetTimeEditorClass);
            extraProperties[PDINDEX_CONFIRM] = new PropertyDescriptor("Confirm", beanClass, "getConfirm", "setConfirm");
            extraProperties[PDINDEX_CONFIRM].setDisplayName(nlsMaestroResources.getString("Confirmation"));
            extraProperties[PDINDEX_CONFIRM].setPropertyEditorClass((confirmEditorClass == null) 
                                                                      ? confirmEditorClass = loadClass("com.syrerio.jsc.tws.extensions.JssConfirmPropertyEditor") : confirmEditorClass);
            extraProperties[INDEX_MONITORED] = new PropertyDescriptor("IsMonitored", beanClass,
                                                                      "getIsMonitored", "setIsMonitored");
            extraProperties[INDEX_MONITORED].setDisplayName(nlsMaestroResources.getString("IsMonitored"));
            extraProperties[INDEX_MONITORED].setPropertyEditorClass((isMonitoringEditorClass == null) ? isMonitoringEditorClass = loadClass("com.syrerio.jsc.tws.extensions.IsMonitoringJobPropertyEditor") : isMonitoringEditorClass);

            
        } catch (Exception e)
        {
            // Only Exception subclasses reach this handler. NoClassDefFoundError from loadClass is
            // an Error, so it escapes and class initialization fails. The failure is logged only
            // when tracing is on, but the stack trace is always printed.
            if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            {
                JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR,
                                                     className,
                                                     "::" + "staticBlock",
                                                     e.toString());
                JSCTwsExtensionsLogger.TraceLog.throwing(className,
                                                         "::" + "staticBlock",
                                                         (e));
            }
            e.printStackTrace();
        }
    }

    /**
     * ctor with no args
     */
    public JssJobInstanceBeanInfo()
    {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
        {
            JSCTwsExtensionsLogger.TraceLog.entering(className,
                                                     "::" + "JssJobInstanceBeanInfo()");
        }
        
        // Called on every construction, as well as once in the static block.
        com.syrerio.jsc.beans.JssJobInstanceBeanInfo.fill();

        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
        {
            JSCTwsExtensionsLogger.TraceLog.exiting(className,
                                                    "::" + "JssJobInstanceBeanInfo()");
        }
    }
 
    /**
     * Indexes the passed array with this class's PDINDEX constants. Slots 3 and 4 are hidden, slot
     * 2 gets the priority editor class, and slot 0 gets the text editor and the label under key
     * JobInstanceEditorJName.Label. The array must have at least five entries or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    protected void customizePropertyDescriptors(PropertyDescriptor[] superExtraProperties)
    {
        superExtraProperties[PDINDEX_INTERNALSTATUS].setHidden(true);
        superExtraProperties[PDINDEX_USERNAME].setHidden(true);
        superExtraProperties[PDINDEX_CPUNAME].setPropertyEditorClass(
                (priorityEditorClass == null) ? priorityEditorClass = loadClass("com.syrerio.jsc.tws.editors.JobInstancePriorityPropertyEditor") : priorityEditorClass);

        superExtraProperties[PDINDEX_JOBSTREAMNAME].setPropertyEditorClass(
                (textEditorClass == null) ? textEditorClass = loadClass("com.syrerio.jsc.util.widgets.TextPropertyEditor") : textEditorClass);
        superExtraProperties[PDINDEX_JOBSTREAMNAME].setDisplayName(nlsMaestroResources.getString("JobInstanceEditorJName.Label"));
    }

    protected PropertyDescriptor[] getExtraPropertyDescriptors()
    {
        // Returns the shared static array itself, not a copy, so changes to its descriptors are
        // seen by every instance.
        return extraProperties;
    }
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message. This lets field initializers and ternary expressions call it without a try
     * block.
     */
    static Class loadClass( String className )
    {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException cnfe ) {
            throw new NoClassDefFoundError( cnfe.getMessage() );
        }
    }
}
