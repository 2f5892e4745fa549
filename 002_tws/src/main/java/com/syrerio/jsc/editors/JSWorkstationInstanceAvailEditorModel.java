package com.syrerio.jsc.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAWorkstation;
import com.syrerio.jsc.beans.JssPropertySet;

/**
 * The workstation of the plan being edited: its id, the header read from the engine, and
 * whether it was read.
 */
public abstract class JSWorkstationInstanceAvailEditorModel implements JSAWorkstationInstanceAvailEditorModel {

	/** The header edited. */
	protected Object ivHeader;
	/** The id of the workstation as read last. */
	protected String savedWorkstationId = "";
	private String ivWorkstationId = "";
	private JSEngine ivEngine;
	private boolean ivDataLoaded = false;

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	public String getWorkstationId() {
		return ivWorkstationId;
	}

	public void setWorkstationId(String id) {
		ivWorkstationId = id == null ? "" : id;
	}

	public JssAWorkstation getWorkstationInstance() {
		return (JssAWorkstation) ivHeader;
	}

	public void setWorkstationInstance(Object header) {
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
