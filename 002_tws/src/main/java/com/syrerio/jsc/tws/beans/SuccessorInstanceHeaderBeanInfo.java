/*
 * Describes the five read-only columns of a successor row for the bean framework. A static block
 * builds one PropertyDescriptor per getter of SuccessorInstanceHeader, gives each a localized
 * display name and the StringLabelPropertyEditor, and stores it at its PDINDEX position;
 * getBasePropertyDescriptors hands back that shared array. The PDINDEX order matches the column
 * indexes that SuccessorInstanceHeaderHandler assigns by the same property names.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JssGenericBeanInfo;
import com.syrerio.jsc.tws.editors.StringLabelPropertyEditor;

import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public class SuccessorInstanceHeaderBeanInfo extends JssGenericBeanInfo {
    private static ResourceBundle nlsResources;
    public static final int PDINDEX_JOBSTREAM = 0;
    public static final int PDINDEX_JOB = 1;
    public static final int PDINDEX_WORKSTATION = 2;
    public static final int PDINDEX_STATUS = 3;
    public static final int PDINDEX_INTERNAL_STATUS = 4;
    /**
     * Array length; it must stay one greater than the highest PDINDEX constant, here 4 + 1 = 5.
     */
    public static final int PD_NUM = 5;
    private static Class beanClass = SuccessorInstanceHeader.class;
    /**
     * Filled once when the class loads and shared by every instance of this BeanInfo.
     */
    private static PropertyDescriptor[] props = new PropertyDescriptor[PD_NUM];
    /**
     * Property names; the handler compares descriptor names against these, so renaming one changes
     * which column and widths that property gets.
     */
    public static final String JOBSTREAM = "JobStreamName";
    public static final String JOB = "JobName";
    public static final String WORKSTATION = "Workstation";
    public static final String STATUS = "Status";
    public static final String INTERNAL_STATUS = "InternalStatus";
    private static final String className = "com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderBeanInfo";

    static {
        try {
            nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
            // Passing null as the write method makes each of these properties read-only.
            props[PDINDEX_JOBSTREAM] = new PropertyDescriptor(JOBSTREAM, beanClass, "getJobStreamName", null);
            props[PDINDEX_JOB] = new PropertyDescriptor(JOB, beanClass, "getJobName", null);
            props[PDINDEX_WORKSTATION] = new PropertyDescriptor(WORKSTATION, beanClass, "getWorkstation", null);
            props[PDINDEX_STATUS] = new PropertyDescriptor(STATUS, beanClass, "getStatus", null);
            props[PDINDEX_INTERNAL_STATUS] = new PropertyDescriptor(INTERNAL_STATUS, beanClass, "getInternalStatus", null);
            props[PDINDEX_JOBSTREAM].setDisplayName(nlsResources.getString("JobInstanceEditorJSName.Label"));
            props[PDINDEX_JOB].setDisplayName(nlsResources.getString("Job.LABEL"));
            props[PDINDEX_WORKSTATION].setDisplayName(nlsResources.getString("Workstation.LABEL"));
            props[PDINDEX_STATUS].setDisplayName(nlsResources.getString("JobInstanceStatus.LABEL"));
            props[PDINDEX_INTERNAL_STATUS].setDisplayName(nlsResources.getString("JSInternalStatus.LABEL"));
            props[PDINDEX_JOBSTREAM].setPropertyEditorClass(StringLabelPropertyEditor.class);
            props[PDINDEX_JOB].setPropertyEditorClass(StringLabelPropertyEditor.class);
            props[PDINDEX_WORKSTATION].setPropertyEditorClass(StringLabelPropertyEditor.class);
            props[PDINDEX_STATUS].setPropertyEditorClass(StringLabelPropertyEditor.class);
            props[PDINDEX_INTERNAL_STATUS].setPropertyEditorClass(StringLabelPropertyEditor.class);
        }
        catch (Exception e) {
            // A failure while loading the bundle or building a descriptor is logged and printed
            // but not rethrown, so class loading still succeeds and any slots not yet filled stay
            // null.
            if (JSCTwsBeansLogger.TraceLog.isLogging())
                JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, "com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderBeanInfo", "::staticBlock", e.toString());
            if (JSCTwsBeansLogger.TraceLog.isLogging())
                JSCTwsBeansLogger.TraceLog.throwing("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderBeanInfo", "::staticBlock", e);
            e.printStackTrace();
        }
    }

    public SuccessorInstanceHeaderBeanInfo() {
        super();
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderBeanInfo", "::SuccessorInstanceHeaderBeanInfo()");
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderBeanInfo", "::SuccessorInstanceHeaderBeanInfo()");
    }

    protected PropertyDescriptor[] getBasePropertyDescriptors() {
        // Returns the static array itself, not a copy, so a change made by one caller is seen by
        // every later caller.
        return props;
    }
}
