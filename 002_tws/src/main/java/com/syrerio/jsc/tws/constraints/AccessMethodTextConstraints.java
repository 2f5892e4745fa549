/*
 * Configures the inherited text rules for an access method field: fixed character masks, no
 * spaces, "-_" as both included and excluded-start extra characters, and a length limit that
 * setExpandedMode sets to 8 or 16.
 */
package com.syrerio.jsc.tws.constraints;

public class AccessMethodTextConstraints extends TWSTextConstraints {

	private static final int STANDARD_MAX_LENGTH = 8;
	
	private static final int EXPANDED_MAX_LENGTH = 16;


	public AccessMethodTextConstraints(boolean required, boolean allow_empty) {
		super(required,allow_empty);
		firstCharMask = 1;
		charMask = 2;
		allowsSpaces = false;
		includeExtraChars = "-_"; //$NON-NLS-1$
		excludeStartExtraChars = "-_"; //$NON-NLS-1$
		
	}

	/**
	 * Mode is read from max_length rather than a flag, so this is true whenever max_length is 16,
	 * as setExpandedMode(true) leaves it; the constructor does not set max_length.
	 */
	public boolean isExpandedMode() {
		return max_length == EXPANDED_MAX_LENGTH;
	}


	/*
	 * (non-Javadoc)
	 *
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
