/*
 * A checkbox boolean editor that inherits all behaviour from JSCheckBooleanPropertyEditor and only
 * sets its label to the localized ControlFlag.ERR text.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

public class R3ErrorLog extends JSCheckBooleanPropertyEditor {
	public R3ErrorLog() {
		super();
		editor.setText(nlsResources.getString("ControlFlag.ERR"));		
	}
	
	
	private static ResourceBundle nlsResources = ResourceBundle
											.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
}
