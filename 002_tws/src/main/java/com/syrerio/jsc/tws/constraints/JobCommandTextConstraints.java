/*
 * Allows spaces in a command field and limits its length to 255, or 4095 in expanded mode; '^' is
 * placed in the inherited ivIgnoreCharactersDuringCount.
 */
package com.syrerio.jsc.tws.constraints;

public class JobCommandTextConstraints extends TWSTextConstraints {
	
	private static final int STANDARD_MAX_LENGTH = 255;
	
	private static final int EXPANDED_MAX_LENGTH = 4095;

	public JobCommandTextConstraints(boolean required, boolean allow_empty) {
		super(required,allow_empty);
		allowsSpaces = true; 
		ivIgnoreCharactersDuringCount = new Character('^');
	}
	
	/**
	 * True when max_length is 4095; the constructor leaves max_length untouched, so the result
	 * depends on setExpandedMode.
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
