package com.syrerio.jsc.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssPropertySet;
import com.syrerio.jsc.beans.JssResourceInstanceHeader;

/**
 * The resource of the plan being edited: its id, the header read from the engine, and whether
 * it was read.
 */
public abstract class JSResourceInstanceModel implements JssAResourceEditorModel {

	/** The header edited. */
	protected Object ivHeader;
	/** The id of the resource as read last. */
	protected String savedResourceId = "";
	private String ivResourceId = "";
	private JSEngine ivEngine;
	private boolean ivDataLoaded = false;

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	public String getResourceId() {
		return ivResourceId;
	}

	public void setResourceId(String id) {
		ivResourceId = id == null ? "" : id;
	}

	public JssResourceInstanceHeader getResourceHeader() {
		return (JssResourceInstanceHeader) ivHeader;
	}

	public void setResourceHeader(Object header) {
		ivHeader = header;
	}

	public boolean isDataLoaded() {
		return ivDataLoaded;
	}

	public void setDataLoaded(boolean loaded) {
		ivDataLoaded = loaded;
	}

	/** Keeps the edits of the header. */
	public synchronized void save() throws JSException {
		if (ivHeader instanceof JssPropertySet)
			((JssPropertySet) ivHeader).commitSettings();
	}
}
