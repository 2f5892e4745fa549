/*
 * Sets an address field's length limit to 252 characters, or 4093 in expanded mode, keeping the
 * superclass's character rules.
 */
package com.syrerio.jsc.tws.constraints;

public class InetTextConstraints extends TWSTextConstraints {

	private static final int STANDARD_MAX_LENGTH = 252;
	
	private static final int EXPANDED_MAX_LENGTH = 4093;


	public InetTextConstraints(boolean required, boolean allow_empty) {
		super(required,allow_empty);
		
	}

	/**
	 * Reads the mode back from max_length, so it is true when max_length is 4093, as
	 * setExpandedMode(true) leaves it.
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
