/*
 * A check-box boolean editor whose label is the IgnoreName text from the Maestro resource bundle.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

public class IgnoreEditor extends JSCheckBooleanPropertyEditor {
	
	private ResourceBundle nlsResources = null;

	public IgnoreEditor() {
		// A missing bundle or key throws MissingResourceException, so construction fails.
		nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
		editor.setText(nlsResources.getString("IgnoreName"));
	}
	
}
