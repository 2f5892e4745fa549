/*
 * A check-box property editor whose label is the localized "Print.DELETE" text, set after the
 * parent constructor creates the check box.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

public class R3PrintDel extends JSCheckBooleanPropertyEditor{
	/** NLS resources */
	private static ResourceBundle nlsResources = 
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	/** Constructor. */
	public R3PrintDel() {
		super();
		this.editor.setText(nlsResources.getString("Print.DELETE"));
	}
}
