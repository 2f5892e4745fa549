/*
 * Sets a file path field's length limit to 255 characters, or 4095 in expanded mode, leaving
 * character masks and spaces as the superclass sets them.
 */
package com.syrerio.jsc.tws.constraints;

public class FilePathTextConstraints extends TWSTextConstraints {

	private static final int STANDARD_MAX_LENGTH = 255;

	private static final int EXPANDED_MAX_LENGTH = 4095;

	public FilePathTextConstraints(boolean required, boolean allow_empty) {
		super(required, allow_empty);
	}

	/**
	 * True when max_length equals 4095, as setExpandedMode(true) leaves it; 255 or a superclass
	 * default reads as false.
	 */
	public boolean isExpandedMode() {
		return max_length == EXPANDED_MAX_LENGTH;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.syrerio.jsc.util.widgets.TextConstraints#setExpandedMode(boolean)
	 */
	public synchronized void setExpandedMode(boolean exp) {
		if (exp) {
			// Enabling expanded length
			max_length = EXPANDED_MAX_LENGTH;
		} else {
			// Enabling regular
			max_length = STANDARD_MAX_LENGTH;
		}
	}

}
