package com.syrerio.jsc.editors;

import com.syrerio.jsc.beans.JssAWorkstation;

/**
 * The workstation of the plan being edited: its id, the header read from the engine, and
 * whether it was read.
 */
public abstract class JSWorkstationInstanceAvailEditorModel extends JSInstanceEditorModel
		implements JSAWorkstationInstanceAvailEditorModel {

	/** The id of the workstation as read last. */
	protected String savedWorkstationId = "";

	/**
	 * The workstation id is the model's object id, so both names read and write one value.
	 */
	public String getWorkstationId() {
		return getObjectId();
	}

	public void setWorkstationId(String id) {
		setObjectId(id);
	}

	public JssAWorkstation getWorkstationInstance() {
		return (JssAWorkstation) ivHeader;
	}

	/**
	 * Takes any object, but getWorkstationInstance casts it, so it must be a JssAWorkstation or
	 * null.
	 */
	public void setWorkstationInstance(Object header) {
		ivHeader = header;
	}
}
