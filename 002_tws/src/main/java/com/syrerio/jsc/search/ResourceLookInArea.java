/*
 * Holds the engine plug-in's resource filter and hands it to the search dialog, both as the panel
 * that edits it and as the filter of the search.
 */
package com.syrerio.jsc.search;

import java.awt.Component;

import javax.swing.JComponent;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.util.JSUtil;

/**
 * Where to look for resources: the engine plug-in's resource filter, edited in its panel.
 */
public class ResourceLookInArea implements JSLookInAreaInterface {

	private JssModelFilter ivFilter;
	private String ivHelpMapId;

	/**
	 * This must be called before the panel or the filter is used: the filter is made only here,
	 * once, and stays null if the extension gives none.
	 */
	public void setJSEngine(JSEngine engine) {
		if (ivFilter == null)
			ivFilter = (JssModelFilter) JSUtil.newExtensionInstance("JssResourceFilter");
		if (ivFilter != null)
			ivFilter.setJSEngine(engine);
	}

	public JComponent getGraphicalAppearance() {
		// Without a filter, no panel is shown.
		Component editor = ivFilter == null ? null : ivFilter.getPropertyEditor();
		return editor instanceof JComponent ? (JComponent) editor : null;
	}

	public Object getWhereToLookIn() {
		return ivFilter;
	}

	public String getHelpMapIdOption() {
		return ivHelpMapId;
	}

	public void setHelpMapIdOption(String helpMapId) {
		ivHelpMapId = helpMapId;
	}
}
