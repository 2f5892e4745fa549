/*
 * A check-box property editor whose label is the localized "ControlFlag.WAIT" text, set after the
 * parent constructor creates the check box.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

public class R3JobWait extends JSCheckBooleanPropertyEditor	{
	/** NLS resources */
	private static ResourceBundle nlsResources = 
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	/**
	 * Constructor.
	 */
	public R3JobWait() {
		super();
		this.editor.setText(nlsResources.getString("ControlFlag.WAIT"));
	}
}
