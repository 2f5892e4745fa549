package com.syrerio.jsc.tws.constraints;

public class GenericDigitsTextConstraints extends TWSTextConstraints {
	
	
	   /*
	 * Constructor.
	 * @param allow_empty Set to true if empty text constitutes valid input.
	 */
	

	public GenericDigitsTextConstraints( boolean required,boolean allow_empty) {

		super (required,allow_empty);
		// Mask 3 applies to the first character and to every other character.
		charMask = 3;
		firstCharMask = 3;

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
		// Only records the flag; no limit depends on it.
		this.ivIsExpandedMode = ivIsExpandedMode;
	}

	private boolean ivIsExpandedMode = false;

	
	

}
