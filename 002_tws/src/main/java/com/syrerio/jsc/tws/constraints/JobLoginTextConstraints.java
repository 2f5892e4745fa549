/*
 * Forbids spaces in a login field and caps its length at 8, or 47 in expanded mode; '^' goes into
 * the inherited ivIgnoreCharactersDuringCount.
 */
package com.syrerio.jsc.tws.constraints;

public class JobLoginTextConstraints extends TWSTextConstraints {

	private static final int STANDARD_MAX_LENGTH = 8;
	
	private static final int EXPANDED_MAX_LENGTH = 47;


	public JobLoginTextConstraints(boolean required, boolean allow_empty) {
		super(required,allow_empty);
		ivIgnoreCharactersDuringCount = new Character('^');
		allowsSpaces = false;
	}

	/**
	 * Compares max_length with 47, so it reports true when setExpandedMode(true) has set that
	 * limit.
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
