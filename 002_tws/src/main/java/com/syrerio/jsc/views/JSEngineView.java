package com.syrerio.jsc.views;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JLabel;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.uif.core.UFView;

/**
 * The console's view of a scheduling engine: its name, above the queries opened on it.
 */
public class JSEngineView extends UFView {

	private static final ResourceBundle RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	private JSEngine ivEngine;

	/** The view of the current engine. */
	public JSEngineView() {
		this(JSEngine.getCurrentEngine());
	}

	public JSEngineView(JSEngine engine) {
		super(null);
		ivEngine = engine;
		setLayout(new BorderLayout());
		add(new JLabel(MessageFormat.format(RESOURCES.getString("Engine.LABEL"),
				new Object[] { engine == null ? "" : engine.getName() })), BorderLayout.NORTH);
	}

	public JSEngine getEngine() {
		return ivEngine;
	}
}
