package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

/**
 * A boolean property editor for the SAP debug option, shown as a check box
 * labelled from the Maestro resource bundle.
 */
public class R3DebugEditor extends JSCheckBooleanPropertyEditor{

	/**
	 * Standard resource bundle accessor.
	 */
	private ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	
	/**
	 * Labels the inherited check box from the resource bundle; the field editor must already exist
	 * after super().
	 */
	public R3DebugEditor(){
		
		super();
		
		editor.setText(nlsResources.getString("SapDebug.LABEL"));		

 	}	
		     
}
