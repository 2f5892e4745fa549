/*
 * Check box editor for a boolean property whose label is the localized "IsInteractive" text from
 * the shared resource bundle, set once in the constructor on the editor inherited from the
 * superclass.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

/**
 * <p>Represents a check box editor for a Job Definition's isInteractive property. 
 */
public class JssIsInteractivePropertyEditor extends JSCheckBooleanPropertyEditor
{
  private static ListResourceBundle nlsResources = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	public JssIsInteractivePropertyEditor() 
	{
		super();
		editor.setText(UFResourceLoader.getString(nlsResources, "IsInteractive"));
	}
}
