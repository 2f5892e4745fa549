/*
 * A check-box boolean editor labelled with the IsInteractive text from the Maestro resource
 * bundle.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

public class IsInteractivePropertyEditor extends JSCheckBooleanPropertyEditor {
	
	private ResourceBundle nlsResources = null;
	
	public IsInteractivePropertyEditor() {
		super();
		
		// A missing bundle or key throws MissingResourceException here, so the editor is never
		// built without its label.
		nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
		
		editor.setText(nlsResources.getString("IsInteractive"));
	}
}
