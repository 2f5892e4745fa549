package com.syrerio.jsc.tws.constraints;

/**
 * A TextContraints class used to force input of events on domain description fields
 * to follow rules for well-formed descritions.
 */
public class DomainDescriptionTextConstraints extends TWSTextConstraints {
		
    private static final int MAX_LENGTH = 40;
	   /**
	 * Constructor.
	 * @param allow_empty Set to true if empty text constitutes valid input.
	 */
	public DomainDescriptionTextConstraints( boolean required,boolean allow_empty) {

		// Masks of 0 accept any characters, up to 40 of them.
		super (required,allow_empty);
		firstCharMask = 0;
		charMask = 0;
	    max_length= MAX_LENGTH;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrerio.jsc.util.widgets.TextConstraints#isExpandedMode()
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
		// Only records the flag; the 40 character limit does not change.
		this.ivIsExpandedMode = ivIsExpandedMode;
	}

	private boolean ivIsExpandedMode = false;

}
