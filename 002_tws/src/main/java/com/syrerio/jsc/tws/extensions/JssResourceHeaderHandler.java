package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.ResourceDescriptionTextConstraints;
import com.syrerio.jsc.tws.constraints.ResourceNameTextConstraints;
import com.syrerio.jsc.tws.constraints.ResourceTotalUnitsTextConstraints;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.editors.WorkstationNameEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.uif.util.UFResourceLoader;

import java.beans.PropertyEditor;
import java.util.ListResourceBundle;

/**
 * Resource header customizer handler. JssResourceHeaderHandler cares of initializing the 
 * customizer. It cares of customizing all the editors used to edit the resource fields.
 */
public class JssResourceHeaderHandler extends JSGenericCustomizerHandler {

	/**
	 * Used as the class name in trace entries.
	 */
	private static final String className = "com.syrerio.jsc.tws.extensions.JssResourceHeaderHandler";

/**
 *  Default constructor.
 */
public JssResourceHeaderHandler() {
	final String methodName = "::JssResourceHeaderHandler()"; //$NON-NLS-1$	

	/* entering the method */
	if (JSCTwsExtensionsLogger.TraceLog.isLogging() == true) 
		JSCTwsExtensionsLogger.TraceLog.entering(className , methodName);
		
	/* exiting the method */	
	if (JSCTwsExtensionsLogger.TraceLog.isLogging() == true) 
		JSCTwsExtensionsLogger.TraceLog.exiting(className , methodName);
}

/**
 *  Constructor given a customizer.
 * @param customizer A JSGenericCustomizer object
 */
public JssResourceHeaderHandler(final JSGenericCustomizer customizer) {
  // The customizer is kept by the superclass and later read in initPropertyEditor through
  // ivCustomizer.
  super(customizer);	
	final String methodName = "::JssResourceHeaderHandler(JSGenericCustomizer)"; //$NON-NLS-1$	
	
	/* entering the method */
	if (JSCTwsExtensionsLogger.TraceLog.isLogging() == true) 
		JSCTwsExtensionsLogger.TraceLog.entering(className , methodName);
		
	/* exiting the method */	
	if (JSCTwsExtensionsLogger.TraceLog.isLogging() == true) 
		JSCTwsExtensionsLogger.TraceLog.exiting(className , methodName);
}

/**
 * Customizes an editor.
 * @param fieldName The field name
 * @param editor The field editor
 */
public void initPropertyEditor(final String fieldName,
                               final PropertyEditor editor) {
	final String methodName = "::initPropertyEditor(String, PropertyEditor)"; //$NON-NLS-1$	
	
	/* entering the method */
	if (JSCTwsExtensionsLogger.TraceLog.isLogging() == true) 
		JSCTwsExtensionsLogger.TraceLog.entering(className , methodName);
	    
  // The bean being edited must be a JssModelComp whose engine extension is an EngineExtendedInfo,
  // or these casts fail.
  JSEngine ivSchedulingEngine = 
          ((JssModelComp)super.ivCustomizer.bean()).getJSEngine();
  // Whether the engine database is expanded decides the constraints and mode given to every field
  // below.
  final boolean isEngineExpanded = 
         ((EngineExtendedInfo)ivSchedulingEngine.getExtension()).isDatabaseExpanded();    
  
  // Only the constraint object matching the field name is created; the others stay null.
  ResourceNameTextConstraints resourceNameTextConstraints = null;
  ResourceDescriptionTextConstraints resourceDescriptionTextConstraints = null;
  ResourceTotalUnitsTextConstraints resourceTotalUnitsTextConstraints = null;
 
  
  // Configure the text field property editors -- set constraints.
  
  if (fieldName.equals("Name") && editor instanceof TextPropertyEditor) {
      
      // The Resource Name field.
      
      resourceNameTextConstraints = new ResourceNameTextConstraints(isEngineExpanded, true);
           
      ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)editor).setColumns(16);
      ((TextPropertyEditor)editor).setConstraints(resourceNameTextConstraints);
      
  } else if (fieldName.equals("Description") && editor instanceof TextPropertyEditor) {
      
      // The Description field.
      
      resourceDescriptionTextConstraints = new ResourceDescriptionTextConstraints(isEngineExpanded, false);
      
      ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)editor).setColumns(16);
      ((TextPropertyEditor)editor).setConstraints(resourceDescriptionTextConstraints);
      
  } else if (fieldName.equals("DefaultQuantity") && editor instanceof TextPropertyEditor) {
	        
	        // The default quantity field.          	
	        resourceTotalUnitsTextConstraints = new ResourceTotalUnitsTextConstraints(isEngineExpanded, true);        	
	        ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)editor).setColumns(16);
	        ((TextPropertyEditor)editor).setConstraints(resourceTotalUnitsTextConstraints);
	        
  } else if (fieldName.equals("Workstation") && editor instanceof WorkstationNameEditor) {
		     // The workstation editor is tied to the same engine and expanded mode as the other
		     // fields, and must be filled in.
		     WorkstationNameEditor thisEditor = (WorkstationNameEditor)editor;      

		     // Set the Job Scheduling Engine.
		      
          thisEditor.setJobSchedulingEngine(ivSchedulingEngine);
         
          // The workstation name field is required.
           
          thisEditor.setRequiredField(true);
          thisEditor.setExpandedMode(isEngineExpanded);
  } else {
    // Unknown field names, and known names whose editor is of a different type, fall back to the
    // base handler.
    super.initPropertyEditor(fieldName, editor);
  }

	/* exiting the method */
	if (JSCTwsExtensionsLogger.TraceLog.isLogging() == true) 
		JSCTwsExtensionsLogger.TraceLog.exiting(className , methodName);
}
    /**
     * NLS resources
     */
     private static ListResourceBundle ivNLSResources = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

}
