/*
 * Boolean check-box editor labelled with the localized Confirmation text, read from a bundle that
 * is loaded once when the class initializes.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

public class JssConfirmPropertyEditor extends JSCheckBooleanPropertyEditor {
	
	private static ResourceBundle nlsResources;

	static {
		nlsResources =  ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	}

	public JssConfirmPropertyEditor() {
		String text = nlsResources.getString("Confirmation");
		super.editor.setText(text);
	}
}
