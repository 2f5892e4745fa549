package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

/**
 * A boolean property editor for the SAP trace option, shown as a check box labelled from the
 * Maestro resource bundle.
 */
public class R3TraceEditor extends JSCheckBooleanPropertyEditor {

	private ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	public R3TraceEditor() {
		super();
		// The label follows the default locale, the one the bundle was loaded for.
		editor.setText(nlsResources.getString("SapTrace.LABEL"));
	}
}
