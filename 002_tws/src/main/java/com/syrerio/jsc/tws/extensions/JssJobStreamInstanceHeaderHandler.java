/*
 * Tunes the property editors and read-only state of the customizer for a job stream instance
 * header. initPropertyEditor runs the parent's setup, then picks one case by property name and
 * editor type. It disables the monitoring editor when the current engine compares equal to version
 * 7.0.0. It gives the limit editor constraints built from whether the plan is expanded. It gives
 * the priority editor the bean's original priority as its default and makes the field optional.
 * isReadOnly locks every property when the bean is cancelled or external. The customizer's bean is
 * cast to both JssModelComp and JssJobStreamInstanceHeader, so it must be both.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.JobStreamInstanceLimitTextConstraints;
import com.syrerio.jsc.tws.editors.JSLimitPropertyEditor;
import com.syrerio.jsc.tws.editors.JobInstancePriorityPropertyEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;

import java.beans.PropertyEditor;

public class JssJobStreamInstanceHeaderHandler extends
        JSGenericCustomizerHandler
{
    private static final String className= "com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeaderHandler";

    public JssJobStreamInstanceHeaderHandler()
    {
        super();
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.entering(className,
                    "::JssJobStreamInstanceHeaderHandler()");
        }

        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.exiting(className,
                    "::JssJobStreamInstanceHeaderHandler()");
        }
    }

    /**
     * Binds the handler to a customizer. Its bean is read through ivCustomizer.
     */
    public JssJobStreamInstanceHeaderHandler(JSGenericCustomizer customizer)
    {
        super(customizer);
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.entering(className,
                    "::JssJobStreamInstanceHeaderHandler(JSGenericCustomizer)");
        }

        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.exiting(className,
                    "::JssJobStreamInstanceHeaderHandler(JSGenericCustomizer)");
        }

    }

    public void initPropertyEditor(String propertyName, PropertyEditor editor)
    {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.entering(className,
                    "::initPropertyEditor(String, PropertyEditor)");
        }
        super.initPropertyEditor(propertyName, editor);
        // This is evaluated for every property, so a bean that is not a JssModelComp throws
        // ClassCastException even when no case below applies. The engine is used only for the
        // limit constraints.
        JSEngine jsEngine =  ((JssModelComp) super.ivCustomizer.bean()).getJSEngine();
        if (propertyName.equals(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_ISMONITORED)
            && editor instanceof IsMonitoringJobPropertyEditor)
        {
            // Uses the global current engine, not the bean's own engine. The editor is disabled
            // only when the comparison with 7.0.0 returns zero.
            if (JSEngine.getCurrentEngine().compareVersionTo(7, 0, 0)==0)
            {
                ((IsMonitoringJobPropertyEditor) editor).setEnabled(false);
            }
        }
        // The name and the editor type must both match. If another editor is configured for
        // JSLimit, it gets no constraints.
        if(propertyName.equals(JssJobStreamInstanceHeaderBeanInfo.JOBSTREAM_LIMIT)&& editor instanceof JSLimitPropertyEditor)
        {
            JobStreamInstanceLimitTextConstraints lc= 
                                                   new JobStreamInstanceLimitTextConstraints(EngineInfo.isPlanExpanded(jsEngine),false);
            ((JSLimitPropertyEditor)editor).setConstraints(lc);
        }
        else if(propertyName.equals("priority")&& editor instanceof JobInstancePriorityPropertyEditor )
        {
            ((JobInstancePriorityPropertyEditor)editor).setDefaultPriority(new Short(((JssJobStreamInstanceHeader)super.ivCustomizer.bean()).getOrigPriority()));
            ((JobInstancePriorityPropertyEditor)editor).setRequired(false);
        }

        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.exiting(className,
                    "::initPropertyEditor(String, PropertyEditor)");
        }
    }
    
    /**
     * Checked per property. A cancelled or external instance makes all properties read-only,
     * whatever their name.
     */
    public boolean isReadOnly(String propertyName)
    {
        
        if(((JssJobStreamInstanceHeader)
             ivCustomizer.bean()).isCancelled() || ((JssJobStreamInstanceHeader)
             ivCustomizer.bean()).getExternal() )
            
        {
            return true;
        }
        else
        {
            // Otherwise the parent's rule decides for that property.
            return super.isReadOnly(propertyName);
        }
    } 

}
