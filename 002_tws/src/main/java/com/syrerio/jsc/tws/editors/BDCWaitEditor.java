/*
 * Boolean check-box property editor whose label is read from the shared resource bundle when it is
 * constructed.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

public class BDCWaitEditor extends JSCheckBooleanPropertyEditor {
	private ResourceBundle nlsResources = ResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	public BDCWaitEditor() {
		super();
		// If the key is absent, getString throws MissingResourceException and construction fails.
		super.editor.setText(nlsResources.getString("SapBdcWait.LABEL"));
	}
}
