package com.syrerio.jsc.tws.constraints;

/**
 * A TextContraints class used to force input of events on node name fields
 * to follow rules for well-formed strings.
 * 
 */
public class GenericNodeNameTextConstraints extends TWSTextConstraints {

	private static final int MAX_LENGTH = 52;

	/**
	 * Mask 10 is set for every character but not for the first; the length limit is 52.
	 */
	public GenericNodeNameTextConstraints(boolean required, boolean allow_empty) {
		super(required, allow_empty);
		charMask = 10;
		max_length = MAX_LENGTH;
	}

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
		// Only records the flag; the 52 character limit stays.
		this.ivIsExpandedMode = ivIsExpandedMode;
	}

	private boolean ivIsExpandedMode = false;

}
