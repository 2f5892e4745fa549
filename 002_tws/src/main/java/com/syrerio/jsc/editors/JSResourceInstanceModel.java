package com.syrerio.jsc.editors;

import com.syrerio.jsc.beans.JssResourceInstanceHeader;

/**
 * The resource of the plan being edited: its id, the header read from the engine, and whether
 * it was read.
 */
public abstract class JSResourceInstanceModel extends JSInstanceEditorModel implements JssAResourceEditorModel {

	/** The id of the resource as read last. */
	protected String savedResourceId = "";

	/**
	 * The resource id is the model's object id, so both names read and write one value.
	 */
	public String getResourceId() {
		return getObjectId();
	}

	public void setResourceId(String id) {
		setObjectId(id);
	}

	public JssResourceInstanceHeader getResourceHeader() {
		return (JssResourceInstanceHeader) ivHeader;
	}

	/**
	 * Takes any object, but getResourceHeader casts it, so it must be a JssResourceInstanceHeader
	 * or null.
	 */
	public void setResourceHeader(Object header) {
		ivHeader = header;
	}
}
