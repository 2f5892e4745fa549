package com.syrerio.jsc.search;

import java.awt.Component;

import javax.swing.JComponent;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssJStreamFilter;
import com.syrerio.jsc.util.JSUtil;

/**
 * Where to look for job streams: a job stream filter of the engine, edited in its panel.
 */
public class JStreamLookInArea implements JSLookInAreaInterface {

	private JssJStreamFilter ivFilter;
	private String ivHelpMapId;

	public JStreamLookInArea(JSEngine engine) {
		// An engine plug-in may supply its own filter class. If it supplies none, or one of
		// another type, the plain JssJStreamFilter is used.
		Object filter = JSUtil.newExtensionInstance("JssJStreamFilter");
		ivFilter = filter instanceof JssJStreamFilter ? (JssJStreamFilter) filter : new JssJStreamFilter();
		ivFilter.setJSEngine(engine);
	}

	/** The panel that edits the filter. */
	public Component getFilterEditor() {
		return ivFilter.getPropertyEditor();
	}

	public JComponent getGraphicalAppearance() {
		Component editor = getFilterEditor();
		// An editor that is not a Swing component gives null, and the search dialog then shows no
		// look-in panel.
		return editor instanceof JComponent ? (JComponent) editor : null;
	}

	public Object getWhereToLookIn() {
		// The same filter object is returned every time, so edits in the panel reach the next
		// search.
		return ivFilter;
	}

	public String getHelpMapIdOption() {
		return ivHelpMapId;
	}

	public void setHelpMapIdOption(String helpMapId) {
		ivHelpMapId = helpMapId;
	}
}
