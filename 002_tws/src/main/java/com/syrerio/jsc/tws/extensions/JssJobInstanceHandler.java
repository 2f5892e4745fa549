/*
 * Configures the job instance customizer's property editors, visibility and read-only state from
 * the JssJobInstance bean held by the customizer. initPropertyEditor chooses a setup by property
 * name and sends names it does not handle to the superclass. isHidden and isReadOnly override the
 * superclass only for certain properties and bean states.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.JobStreamNameTextConstraints;
import com.syrerio.jsc.tws.editors.JobInstancePriorityPropertyEditor;
import com.syrerio.jsc.tws.editors.RecoveryOptionsPropertyEditor;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;

import java.beans.PropertyEditor;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 *
 * <b>Description</b>
 * <p>
 * Class used to manage the MVC aspect within the JobInstance editor
 *
 * </p>
 *
 */
public class JssJobInstanceHandler extends JSGenericCustomizerHandler
{
    private static final String className = "com.syrerio.jsc.tws.extensions.JssJobInstanceHandler";
    
    private ListResourceBundle  nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    public JssJobInstanceHandler()
    {
        super();
        if( JSCTwsExtensionsLogger.TraceLog.isLogging() )
        {
            JSCTwsExtensionsLogger.TraceLog.entering( className, "::" + "JssJobInstanceHandler()" );
        }
        if( JSCTwsExtensionsLogger.TraceLog.isLogging() )
        {
            JSCTwsExtensionsLogger.TraceLog.exiting( className, "::" + "JssJobInstanceHandler()" );
        }

    }
    public void afterSetObject( )
    {
    }
    
    public void initPropertyEditor(String propertyName, PropertyEditor pe)
    {
        if( JSCTwsExtensionsLogger.TraceLog.isLogging() )
        {
            JSCTwsExtensionsLogger.TraceLog.entering( className, "::" + "initPropertyEditor(String, PropertyEditor)" );
        }
        // The bean's own engine, used only for the name constraints; the IsMonitored check below
        // asks JSEngine.getCurrentEngine() instead.
        JSEngine aJSEngine = ((JssModelComp) super.ivCustomizer.bean()).getJSEngine();
        

        // This check stands apart from the else-if chain, so IsMonitored is also passed to
        // super.initPropertyEditor at the end.
        if ( propertyName.equals("IsMonitored") && pe instanceof IsMonitoringJobPropertyEditor ) {
            // Both branches set the same label text; the editor is also disabled only when
            // compareVersionTo(7, 0, 0) returns 0.
            if (JSEngine.getCurrentEngine().compareVersionTo(7, 0, 0) == 0){
                ((IsMonitoringJobPropertyEditor)pe).setTextEditor(nlsResources.getString("IsMonitored"));
                ((IsMonitoringJobPropertyEditor)pe).setEnabled(false);
            } else
                ((IsMonitoringJobPropertyEditor)pe).setTextEditor(nlsResources.getString("IsMonitored"));
        }

        
        if(propertyName.equals("name"))
        {
            if(pe instanceof TextPropertyEditor)
            {
                ((TextPropertyEditor)pe).setConstraints(new JobStreamNameTextConstraints( EngineInfo.isPlanExpanded( aJSEngine ), true));
            }
        }
        else if(propertyName.equals("priority"))
        {
            if(pe instanceof TextPropertyEditor)
            {
                ((TextPropertyEditor)pe).setColumns(2);
                ((TextPropertyEditor)pe).setEditable(false);
            }

            // A priority editor may match both checks. The original priority is boxed as a Short
            // default, which requires the bean to be a JssJobInstance.
            if (pe instanceof JobInstancePriorityPropertyEditor)
            {
                ((JobInstancePriorityPropertyEditor)pe).setDefaultPriority( new Short( ((JssJobInstance)super.ivCustomizer.bean()).getOrigPriority()));
            }
        } else if ( propertyName.equals( "RecoveryFlags" ) )
        {
            ((RecoveryOptionsPropertyEditor)pe).getCustomEditor().setEnabled( false );
        } else if ( propertyName.equals("IsInteractive")) {
            // An IsInteractive property gets no setup here and, having matched this branch, is not
            // passed to the superclass.
            if (pe instanceof JssIsInteractivePropertyEditor );
        } else
            super.initPropertyEditor(propertyName,pe);

        if( JSCTwsExtensionsLogger.TraceLog.isLogging() )
        {
            JSCTwsExtensionsLogger.TraceLog.exiting( className, "::" + "initPropertyEditor(String, PropertyEditor)" );
        }
    }

    /**
     * @see com.syrerio.jsc.util.JSGenericCustomizerHandler#isHidden(java.lang.String)
     */
    public boolean isHidden( String propertyName)
    {
        // IsInteractive is hidden when the bean's hideInteractive() returns true. When it returns
        // false, and for every other property, the superclass decides.
        boolean hidden = false;
        if ( propertyName.equals( "IsInteractive" ) )
        {
            hidden = ((JssJobInstance) super.ivCustomizer.bean()).hideInteractive();
            if ( hidden )
                return hidden;
        }
        
        return super.isHidden( propertyName );
    }

    /**
     * @see com.syrerio.jsc.util.JSGenericCustomizerHandler#isReadOnly(java.lang.String)
     */
    public boolean isReadOnly( String propertyName)
    {
        boolean readonly = false;
        // For a job that is neither cancelled nor external, name is always read-only and other
        // properties defer to the superclass. For a cancelled or external job, every property
        // except RecoveryFlags is read-only, and RecoveryFlags defers to the superclass.
        if ( ! ((JssJobInstance)super.ivCustomizer.bean()).isCancelled() && ! ((JssJobInstance)super.ivCustomizer.bean()).isExternal()) {
            if(propertyName.equals("name"))
                return true;
            
            readonly = super.isReadOnly( propertyName );
        } else {
            if ( propertyName.equals( "RecoveryFlags" ) ) {
                readonly = super.isReadOnly( propertyName );
            } else return true;
        }
        return readonly; 
    }
}
