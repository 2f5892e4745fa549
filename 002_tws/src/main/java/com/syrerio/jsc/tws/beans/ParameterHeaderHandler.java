/*
 * Configures the text editors of a parameter customizer. The name and value fields get input
 * constraints and a display width, and every other property is handed to the generic handler. The
 * constraints for both fields depend on whether the engine behind the edited bean reports an
 * expanded database.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.ParameterNameTextConstraints;
import com.syrerio.jsc.tws.constraints.ParameterValueTextConstraints;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;

import java.beans.PropertyEditor;

/**
 * initPropertyEditor for a Parameter 
 * 
 */

public class ParameterHeaderHandler extends JSGenericCustomizerHandler
{
    
    private static final String className = "com.syrerio.jsc.tws.beans.ParameterHeaderHandler";
    

    /**
     * Class Constructor
     */
	
    public ParameterHeaderHandler()
    {
        super();
        
    }
    
    /**
     * initPropertyEditor. Sets the text constraints and width of the
     * name and value editors.
     * 
     * @param propertyName
     * @param editor
     */
    
    public void initPropertyEditor(String propertyName, final PropertyEditor editor)
    {
       
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.entering(className,
                                    "::initPropertyEditor(String, PropertyEditor"); // $NON-NLS-1$
        }
        

        
       // This runs for every property, including the ones passed to the superclass. The
       // customizer's bean must therefore be a JssModelComp whose engine extension is an
       // EngineExtendedInfo, or a ClassCastException is thrown.
       final boolean extended = ((EngineExtendedInfo)((JssModelComp)super.ivCustomizer.bean())
        		.getJSEngine().getExtension()).isDatabaseExpanded();
       	     
        // An editor that is not a TextPropertyEditor falls through to the superclass branch, even
        // for the name or value property.
        if ((propertyName.equals(ParameterHeaderBeanInfo.NAME)) && (editor instanceof TextPropertyEditor)){
        	ParameterNameTextConstraints constraints =
        		new ParameterNameTextConstraints(extended, true);
            BaseTextPropertyEditor tpe = (TextPropertyEditor) editor;
            tpe.setConstraints(constraints);
            // The name editor is 8 columns wide and its constraints get true as the second
            // argument, while the value editor below gets 48 columns and false.
            tpe.setColumns(8);
		}
        else if ((propertyName.equals(ParameterHeaderBeanInfo.VALUE)) && (editor instanceof TextPropertyEditor)){
            ParameterValueTextConstraints constraints =
        		new ParameterValueTextConstraints(extended,false);
            BaseTextPropertyEditor tpe = (TextPropertyEditor) editor;
        	tpe.setConstraints(constraints);
        	tpe.setColumns(48);
		}
		else{
            super.initPropertyEditor(propertyName, editor);
        }
        
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.exiting(className,
                                    "::initPropertyEditor(String, PropertyEditor"); // $NON-NLS-1$
        }

    
    } 
   
    
    
}
