/*
 * A check-box boolean editor labelled with the JSInOrder text from the Maestro resource bundle.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

public class InOrderPropertyEditor extends JSCheckBooleanPropertyEditor {
	
	/**
	 * Field initializers run after super() and before the constructor body, so the bundle is ready
	 * when the label is set.
	 */
	private ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	
	public InOrderPropertyEditor() {
		super();
		
		editor.setText(nlsResources.getString("JSInOrder"));
	}
}
