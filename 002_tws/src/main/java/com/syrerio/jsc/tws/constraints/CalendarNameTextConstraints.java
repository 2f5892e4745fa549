package com.syrerio.jsc.tws.constraints;

/**
 * A TextContraints class used to force input of events on calendar name fields
 * to follow rules for well-formed names.
 */
public class CalendarNameTextConstraints extends TWSTextConstraints {
	
    private static final int MAX_LENGTH = 8;
 	
	   /**
	 * Constructor.
	 * @param allow_empty Set to true if empty text constitutes valid input.
	 */


	public CalendarNameTextConstraints( boolean required, boolean allow_empty) {

		// Names are at most 8 characters with no spaces; '-' and '_' are allowed but cannot come
		// first.
		super (required,allow_empty);
		firstCharMask = 1;
		charMask = 2;
	    allowsSpaces = false;
		includeExtraChars = "-_"; //$NON-NLS-1$
		excludeStartExtraChars = "-_"; //$NON-NLS-1$
		max_length = MAX_LENGTH;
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
		// Expanded mode is stored but does not change the 8 character limit.
		this.ivIsExpandedMode = ivIsExpandedMode;
	}

	private boolean ivIsExpandedMode = false;
	
	

}
