package com.syrerio.jsc.tws.constraints;

/**
 * A TextContraints class used to force input of events on calendar description fields
 * to follow rules for well-formed descritions.
 */
public class CalendarDescriptionTextConstraints extends TWSTextConstraints {
	
 	private static final int MAX_LENGTH = 64;
	
	   /**
	 * Constructor.
	 * @param allow_empty Set to true if empty text constitutes valid input.
	 */
	public CalendarDescriptionTextConstraints( boolean required,boolean allow_empty) {

		// Masks of 0 accept any characters; only the 64 character length is enforced.
		super (required,allow_empty);
		firstCharMask = 0;
		charMask = 0;
	    max_length = MAX_LENGTH;
	}

	public boolean isExpandedMode() {
		return ivIsExpandedMode;

	}

	/*
	 * (non-Javadoc)
	 *
	 *
	 * @see
	 * com.syrerio.jsc.util.widgets.TextConstraints#setExpandedMode(boolean)
	 */
	
	public synchronized void setExpandedMode(boolean ivIsExpandedMode) {
		// Only records the flag; max_length stays 64 in either mode.
		this.ivIsExpandedMode = ivIsExpandedMode;
	}
	private boolean ivIsExpandedMode = false;
}
