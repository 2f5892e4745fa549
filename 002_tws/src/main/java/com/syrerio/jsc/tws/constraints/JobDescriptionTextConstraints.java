/*
 * Limits a job description field to 64 characters under its own character mask.
 */
package com.syrerio.jsc.tws.constraints;

public class JobDescriptionTextConstraints extends TWSTextConstraints {

	private static final int MAX_LENGTH = 64;

	public JobDescriptionTextConstraints(boolean required, boolean allow_empty) {
		super(required, allow_empty);
		charMask = 14;
		max_length = MAX_LENGTH;
	}

	/**
	 * Flag only: switching expanded mode leaves max_length at 64, unlike the classes whose
	 * setExpandedMode changes the limit.
	 */
	public boolean isExpandedMode() {
		return ivIsExpandedMode;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.syrerio.jsc.util.widgets.TextConstraints#setExpandedMode(boolean)
	 */

	public synchronized void setExpandedMode(boolean ivIsExpandedMode) {
		this.ivIsExpandedMode = ivIsExpandedMode;
	}

	private boolean ivIsExpandedMode = false;

}
