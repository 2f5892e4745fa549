/*
 * Configures the inherited text rules for a domain name field: fixed character masks, no spaces,
 * "-_" as included and excluded-start extra characters, and a length limit of 8 or 16 chosen by
 * setExpandedMode.
 */
package com.syrerio.jsc.tws.constraints;

public class DomainNameTextConstraints extends TWSTextConstraints {

	private static final int STANDARD_MAX_LENGTH = 8;
	
	private static final int EXPANDED_MAX_LENGTH = 16;

	public DomainNameTextConstraints(boolean required,boolean allow_empty) {
		super(required,allow_empty);
		firstCharMask = 1;
		charMask = 2;
		allowsSpaces = false;
		includeExtraChars = "-_"; //$NON-NLS-1$
		excludeStartExtraChars = "-_"; //$NON-NLS-1$
		
	}

	/**
	 * Derived from max_length: true when it is 16, as setExpandedMode(true) leaves it; before
	 * setExpandedMode is first called, max_length holds whatever the superclass constructor set.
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
