/*
 * Configures the property editors of a job's properties notebook and keeps its workstation field
 * in step with the chosen job definition. initPropertyEditor tunes each editor by property name,
 * using the engine and job stream header of the customizer's bean, and remembers the job
 * definition name editor and the workstation editor. afterSetObject then makes the workstation
 * editor read-only and registers the handler as a listener on the job definition editor, so
 * initPropertyEditor must already have run for both properties. propertyChange copies the
 * workstation of the found job definition header into the workstation editor.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.constraints.WorkstationNameTextConstraints;
import com.syrerio.jsc.tws.editors.JobDefNameEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertySearchEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class manages the job's properties to show on the properties
 * notebook.
 */
public class JssJobHandler  extends JSGenericCustomizerHandler 
implements PropertyChangeListener {
    
    /**
     * Class name passed to every trace entering and exiting call in this handler.
     */
    private static final String className = "com.syrerio.jsc.tws.extensions.JssJobHandler";
    
 //  nls resources   
    private ListResourceBundle nlsResources = null;
        
/**
 * Creates the handler.
 */
public JssJobHandler ()
{
    if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
        JSCTwsExtensionsLogger.TraceLog.entering(className, "::JssJobHandler()");

   // Both constructors load the same resource bundle, and only the IsMonitored label is read from
   // it.
   nlsResources = (ListResourceBundle)(ResourceBundle.getBundle
                                       ("com.syrerio.jsc.tws.resources.JSMaestroResources"));

    if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
        JSCTwsExtensionsLogger.TraceLog.exiting (className, "::JssJobHandler()");
}

/**
 * Creates the handler for the given customizer.
 */
public JssJobHandler (final JSGenericCustomizer customizer)
{
    super (customizer);
 
    if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
        JSCTwsExtensionsLogger.TraceLog.entering (className, "::JssJobHandler(JSGenericCustomizer)");

   nlsResources = (ListResourceBundle)(ResourceBundle.getBundle
                                       ("com.syrerio.jsc.tws.resources.JSMaestroResources"));

    if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
        JSCTwsExtensionsLogger.TraceLog.exiting (className, "::JssJobHandler(JSGenericCustomizer)");
}

    /**
     * Filled by initPropertyEditor and read by afterSetObject and propertyChange.
     */
    private TextPropertySearchEditor ivJobDefEditor = null;
    private TextPropertyEditor ivWorkstationEditor = null;

//  initialize customizer's property editor
 
public void initPropertyEditor (final String propName,
                                final PropertyEditor editor)
{
    if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
        JSCTwsExtensionsLogger.TraceLog.entering (className, "::initPropertyEditor(String, PropertyEditor)");
    // The engine comes from the bean shown in the customizer and configures the job definition
    // editor.
    JSEngine eng = ((JssModelComp)(super.ivCustomizer.bean ()))
                                  .getJSEngine ();

    // The database-expanded flag sets the naming mode of both the job definition editor and the
    // workstation constraints.
    boolean mode = ((EngineExtendedInfo)eng.getExtension()).isDatabaseExpanded ();

      if (propName.equals ("IsMonitored") &&
          editor instanceof IsMonitoringJobPropertyEditor)
      {
    	  
    	  // When the current engine compares equal to version 7.0.0, the monitoring editor gets
    	  // its label and is disabled; for any other version it only gets the label. This test is
    	  // separate from the if-else chain below, so IsMonitored also reaches
    	  // super.initPropertyEditor.
    	  if(JSEngine.getCurrentEngine().compareVersionTo( 7, 0, 0 )==0){
    	  ( (IsMonitoringJobPropertyEditor)editor ).setTextEditor(
    			  nlsResources.getString("IsMonitored"));
    	  ( (IsMonitoringJobPropertyEditor)editor ).setEnabled( false );
    	  }
    	  else
    	  {
    		  ( (IsMonitoringJobPropertyEditor)editor ).setTextEditor(
    				  nlsResources.getString("IsMonitored"));
    	  }
    }
//  initialize property editor
     if (propName.equals ("name") &&
         editor instanceof JobDefNameEditor)
     { 
        // The editor is told whether classes are selected on the job's stream header and which
        // workstation that header names.
        ivJobDefEditor = (JobDefNameEditor)editor;

        ivJobDefEditor.setJobSchedulingEngine (eng);
        ivJobDefEditor.setExpandedMode (mode);
        ivJobDefEditor.setRequiredField (true);
        boolean isClsSelected = 
            ((JssJob)((JssModelComp)(super.ivCustomizer.bean ())))
                                   .getJobStreamHeader ().getIsClassSelected ();

        ((JobDefNameEditor)ivJobDefEditor).setShowClasses (isClsSelected);
        String workStn = 
            ((JssJob)((JssModelComp)
                                   (super.ivCustomizer.bean ())))
                                   .getJobStreamHeader ().getWorkstation (); 

        ((JobDefNameEditor)ivJobDefEditor).setWorkstationName (workStn);
     }
	else if (propName.equals ("Workstation") &&
                  editor instanceof TextPropertyEditor){
		// Workstation input is limited by the same mode-dependent constraints and shown 16 columns
		// wide.
		WorkstationNameTextConstraints cst = new WorkstationNameTextConstraints (mode, false);
                ((TextPropertyEditor)editor).setConstraints (cst);
                ((TextPropertyEditor)editor).setColumns (16);
                ivWorkstationEditor = (TextPropertyEditor)editor;
	}
      else
      {
         // Every property not handled above, IsMonitored included, gets the base handler's setup.
         super.initPropertyEditor (propName, editor);
      }

   if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
       JSCTwsExtensionsLogger.TraceLog.exiting (className, "::initPropertyEditor(String, PropertyEditor)");
}

    /**
     * Makes the workstation editor read only and listens to the job definition editor.
     */
    public void afterSetObject() {
    	// Needs both editor fields set by initPropertyEditor for "Workstation" and "name", because
    	// both are used here without a check.
    	if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
            JSCTwsExtensionsLogger.TraceLog.entering(className, "::afterSetObject()");
    	((BaseTextPropertyEditor)this.ivWorkstationEditor).setEditable(false);
    	((BaseTextPropertyEditor)this.ivJobDefEditor).addPropertyChangeListener(this);
    	
    	if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
            JSCTwsExtensionsLogger.TraceLog.exiting (className, "::afterSetObject()");
    }

    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(final PropertyChangeEvent pce) 
    {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
            JSCTwsExtensionsLogger.TraceLog.entering(className, "::propertyChange(PropertyChangeEvent)");

        Object elem = null;
        
        JssJob job = (JssJob)this.ivCustomizer.bean();
     
        // Only events from the job definition editor matter; other sources leave the workstation
        // as it is.
        if (pce.getSource () == this.ivJobDefEditor)
        {
            elem = ivJobDefEditor.getSearchResult ();
            
            // A null search result leaves the workstation unchanged; a found header naming
            // workstation "CPU1" makes the workstation editor show "CPU1".
            if (elem != null)
            {
                String cpu = ((JssJobDefHeader)elem).getWorkstation ();
                ((BaseTextPropertyEditor)this.ivWorkstationEditor).setAsText(cpu);
            }
        } 

        if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
            JSCTwsExtensionsLogger.TraceLog.exiting (className, "::propertyChange(PropertyChangeEvent)");
	}

}
