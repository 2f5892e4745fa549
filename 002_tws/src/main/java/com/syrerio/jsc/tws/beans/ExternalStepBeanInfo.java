/*
 * Describes the five editable properties of ExternalStep for the bean framework. fill() builds one
 * PropertyDescriptor per property, binding it to its getter and setter, a localized display name
 * and, for the text properties, TextPropertyEditor. The constructor calls fill(), which writes
 * into a static array shared by every instance, and getBasePropertyDescriptors() hands that array
 * to the superclass.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JssGenericBeanInfo;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;

import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public class ExternalStepBeanInfo extends JssGenericBeanInfo
{
    private static ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    private static Class beanClass = ExternalStep.class;
    private static Class beanCustomizer = null;
    protected static final int PDINDEX_JOBNAME = 0;
    protected static final int PDINDEX_USERNAME = 1;
    protected static final int PDINDEX_PARAM = 2;
    protected static final int PDINDEX_WAIT = 3;
    protected static final int PDINDEX_TARGET = 4;
 
    protected static final int PDINDEX_TOTAL = 5;
    /**
     * Sized by PDINDEX_TOTAL; the array is static, so each construction rewrites the same five
     * slots rather than building its own set.
     */
    private static PropertyDescriptor props[] = new PropertyDescriptor[PDINDEX_TOTAL];
    /**
     * These are the names getName() returns, and ExternalStepHandler matches on the same literal
     * strings, so renaming one here changes which column and editor that property gets.
     */
    public static final String JOBNAME	= "JobName";
    public static final String USERNAME = "UserName";
    public static final String PARAM    = "Parameter";
    public static final String WAIT     = "Wait";
    public static final String TARGET   = "Target";
    
    
    
    private static final String className = "com.syrerio.jsc.tws.beans.ExternalStepBeanInfo";
    /**
     * Fill fills the fixed part of ExternalStep
     **/
    protected static void fill()
    {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.entering(className, "::fill()");
        }
        try
        {
            // i advances only after each display name is set, so the properties land in slots 0 to
            // 4 in PDINDEX order.
            int i = 0;
            props[i] = new PropertyDescriptor(JOBNAME, beanClass, "getJobName", "setJobName");
            props[i].setPropertyEditorClass(TextPropertyEditor.class);
            props[i++].setDisplayName(nlsResources.getString("SapJobName.LABEL"));
                                    
            props[i] = new PropertyDescriptor(USERNAME, beanClass, "getUserName", "setUserName");
            props[i].setPropertyEditorClass(TextPropertyEditor.class);
            props[i++].setDisplayName(nlsResources.getString("SapUserName.LABEL"));
                                    
            props[i] = new PropertyDescriptor(PARAM, beanClass, "getParameter", "setParameter");
            props[i].setPropertyEditorClass(TextPropertyEditor.class);
            props[i++].setDisplayName(nlsResources.getString("Parameter.LABEL"));
                        
            // No editor class is set for Wait, so a table that asks the descriptor gets null and
            // must look up an editor by the boolean property type.
            props[i] = new PropertyDescriptor(WAIT, beanClass, "getWait", "setWait");            
            props[i++].setDisplayName(nlsResources.getString("WaitFlag.LABEL"));
                        
            props[i] = new PropertyDescriptor(TARGET, beanClass, "getTarget", "setTarget");
            props[i].setPropertyEditorClass(TextPropertyEditor.class);
            props[i++].setDisplayName(nlsResources.getString("Target.LABEL"));
        }
        catch (Exception exc)
        {
            // A failure such as a missing getter stops the filling, so later slots keep their
            // earlier contents, which are null on the first run.
            if (JSCTwsBeansLogger.TraceLog.isLogging())
            {
                JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, className, "::fill()", exc.toString());
                JSCTwsBeansLogger.TraceLog.throwing(className, "::fill()", exc);
            }
            exc.printStackTrace();
        }
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.exiting(className, "::fill()");
        }
    }
    
    public ExternalStepBeanInfo()
    {
        super();
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.entering(className, "::ExternalStepBeanInfo()");
        }
        fill();
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.exiting(className, "::ExternalStepBeanInfo()");
        }
    }
    
    protected PropertyDescriptor[] getBasePropertyDescriptors()
    {
        // This is the shared static array itself, so a caller that changes it changes it for every
        // instance.
        return props;
    }
}
