package com.syrerio.jsc.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssPropertySet;

/**
 * The object of the plan being edited: its id, the header read from the engine, and whether it
 * was read. Each subclass names the id and the header after the kind of object.
 */
public abstract class JSInstanceEditorModel {

	/** The header edited. */
	protected Object ivHeader;
	/**
	 * Never null, since setObjectId turns null into "". Callers can compare it without a null
	 * check.
	 */
	private String ivObjectId = "";
	private JSEngine ivEngine;
	private boolean ivDataLoaded = false;

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/** The id of the object edited, "" when none is set. */
	protected String getObjectId() {
		return ivObjectId;
	}

	protected void setObjectId(String id) {
		ivObjectId = id == null ? "" : id;
	}

	public boolean isDataLoaded() {
		return ivDataLoaded;
	}

	public void setDataLoaded(boolean loaded) {
		ivDataLoaded = loaded;
	}

	/** Keeps the edits of the header. */
	public synchronized void save() throws JSException {
		// Only a property-set header has edits to keep. Any other header, or none, makes save do
		// nothing.
		if (ivHeader instanceof JssPropertySet)
			((JssPropertySet) ivHeader).commitSettings();
	}
}
