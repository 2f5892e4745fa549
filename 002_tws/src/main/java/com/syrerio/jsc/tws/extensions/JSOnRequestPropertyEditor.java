/*
 * Boolean check-box property editor whose check box label is the localized "OnRequest" string from
 * the resource bundle.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

public class JSOnRequestPropertyEditor extends JSCheckBooleanPropertyEditor {

	public JSOnRequestPropertyEditor() {
		super();
		ResourceBundle nlsMaestro = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
		editor.setText(nlsMaestro.getString("OnRequest"));
	}

}
