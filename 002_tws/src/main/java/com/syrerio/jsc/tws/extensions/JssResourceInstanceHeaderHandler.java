/*
 * Customizes property editors for the resource instance header: the ActualQuantity text editor
 * gets a 16-column width and constraints that depend on whether the engine's plan is expanded.
 * Every other property, and ActualQuantity with any other editor type, goes to the superclass
 * handler.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.ResourceTotalUnitsTextConstraints;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;

import java.beans.PropertyEditor;

public class JssResourceInstanceHeaderHandler extends JSGenericCustomizerHandler {

	public JssResourceInstanceHeaderHandler() {
		super();

		final String className = "JssResourceInstanceHeaderHandler"; //$NON-NLS-1$
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()){JSCTwsExtensionsLogger.TraceLog.entering(JssResourceInstanceHeaderHandler.className, "::" + className + "()");}  //$NON-NLS-1$ //$NON-NLS-2$

        if (JSCTwsExtensionsLogger.TraceLog.isLogging()){JSCTwsExtensionsLogger.TraceLog.exiting(JssResourceInstanceHeaderHandler.className, "::" + className + "()");}  //$NON-NLS-1$ //$NON-NLS-2$
	}

	public JssResourceInstanceHeaderHandler(JSGenericCustomizer customizer) {
		super(customizer);

		final String className = "JssResourceInstanceHeaderHandler"; //$NON-NLS-1$
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()){JSCTwsExtensionsLogger.TraceLog.entering(JssResourceInstanceHeaderHandler.className, "::" + className + "(JSGenericCustomizer)");}  //$NON-NLS-1$ //$NON-NLS-2$

        if (JSCTwsExtensionsLogger.TraceLog.isLogging()){JSCTwsExtensionsLogger.TraceLog.exiting(JssResourceInstanceHeaderHandler.className, "::" + className + "(JSGenericCustomizer)");}  //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * property must not be null, because equals is called on it directly.
	 */
	public void initPropertyEditor(String property, PropertyEditor pe) {
		final String methodName = "initPropertyEditor(String, PropertyEditor)"; //$NON-NLS-1$
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()){JSCTwsExtensionsLogger.TraceLog.entering(className, "::" + methodName);}  //$NON-NLS-1$
        
		Object ownEditor = null;
    	TextPropertyEditor textEditor = null;

        if (property.equals("ActualQuantity") && pe instanceof TextPropertyEditor) {
        	// Defaults to true when the model has no engine, so the constraints are still built.
        	boolean isPlanExpanded = true;
        	// The customizer's bean must be a JssModelComp; any other type throws
        	// ClassCastException.
        	JssModelComp model = (JssModelComp) super.ivCustomizer.bean();
        	JSEngine engine = model.getJSEngine();
        	if (engine != null) {
        		// The engine's extension must be an EngineExtendedInfo for the plan state to be
        		// read.
        		EngineExtendedInfo engXinfo = (EngineExtendedInfo) engine.getExtension();
        		isPlanExpanded = engXinfo.isPlanExpanded();
        	}
        	ResourceTotalUnitsTextConstraints constraints = new ResourceTotalUnitsTextConstraints(isPlanExpanded, true);
        	textEditor = (TextPropertyEditor) pe;
        	// Setting the columns before the constraints matches the order for every
        	// ActualQuantity editor; no other properties are touched here.
        	textEditor.setColumns(16);
        	textEditor.setConstraints( constraints );
        }
        else {
        	// The superclass handles every case not matched above.
        	super.initPropertyEditor(property, pe);
        }
        
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()){JSCTwsExtensionsLogger.TraceLog.exiting(className, "::" + methodName);}  //$NON-NLS-1$
    }

	private static final String className = "com.syrerio.jsc.tws.extensions.JssResourceInstanceHeaderHandler";
}
