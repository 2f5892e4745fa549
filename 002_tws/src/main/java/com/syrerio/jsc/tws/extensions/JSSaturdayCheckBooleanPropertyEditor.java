package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

/**
 * Check box editor for a boolean property, labelled with the
 * localized "Saturday" text.
 */

public class JSSaturdayCheckBooleanPropertyEditor extends
		JSCheckBooleanPropertyEditor {


	/**
	 * The label is read from the resource bundle when the editor is built, so the text follows the
	 * default locale at that moment.
	 */
	public JSSaturdayCheckBooleanPropertyEditor() {
		ResourceBundle jsMaestroResources = ResourceBundle
				.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
		editor.setText(jsMaestroResources.getString("Saturday.LABEL"));
	}

}
