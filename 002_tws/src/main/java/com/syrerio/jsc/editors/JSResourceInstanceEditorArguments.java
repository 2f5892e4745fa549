package com.syrerio.jsc.editors;

import com.syrerio.jsc.beans.JSEngine;

/**
 * What to open in a resource (or workstation) instance editor.
 */
public class JSResourceInstanceEditorArguments {

	/** The engine of the resource. */
	public JSEngine schedulingEngine;
	/** The id of the resource to open, or null for a new one. */
	public String resourceToOpen;
	/** Whether a new resource is made. */
	public boolean openNew = false;
	/** Whether the management framework is left out. */
	public boolean ivNoTme = false;

	/**
	 * Leaves every field unset: no engine, no resource, and openNew and ivNoTme false.
	 */
	public JSResourceInstanceEditorArguments() {
	}

	/**
	 * ivNoTme stays false with this constructor.
	 */
	public JSResourceInstanceEditorArguments(JSEngine engine, String resource, boolean openNew) {
		schedulingEngine = engine;
		resourceToOpen = resource;
		this.openNew = openNew;
	}
}
