package com.syrerio.jsc.editors;

import com.syrerio.jsc.plugins.JSPropertiesEditor;

/**
 * The properties editor of a job of the plan; a locked job (one that another user holds) is
 * shown read only.
 */
public abstract class JssJobInstancePropertiesEditor implements JSPropertiesEditor {

	/** Whether the job is locked, so that it cannot be changed. */
	protected boolean isLocked = false;

	/**
	 * This only records the flag; readers get it through isLocked.
	 */
	public void setIsLocked(boolean locked) {
		isLocked = locked;
	}

	public boolean isLocked() {
		return isLocked;
	}
}
