package com.syrerio.jsc.tws.constraints;

/**
 * A TextContraints class used to force input of events on time fields
 * as HH:MM
 *
 * @see com.syrerio.jsc.util.widgets.TextConstraints
 */
public class GenericTimeTextConstraints extends TWSTextConstraints {

	  private static final int MAX_LENGTH = 5;
   /**
	 * Constructor.
	 * @param allow_empty Set to true if empty text constitutes valid input.
	 */
	public GenericTimeTextConstraints( boolean required,boolean allow_empty) {

		super (required,allow_empty);

		// Only the mask and the 5 character length, as in "23:59", are set; this class checks no
		// hour or minute range.
		charMask = 6;
		max_length = MAX_LENGTH;
		
	}
	 public boolean isExpandedMode() {
	        return ivIsExpandedMode;
	    }
	    /**
	     * @see com.syrerio.jsc.util.widgets.TextConstraints#setExpandedMode(boolean)
	     */
	    public synchronized void setExpandedMode(boolean ivIsExpandedMode) {
	        this.ivIsExpandedMode = ivIsExpandedMode;
	    }

	    private boolean ivIsExpandedMode = false;
}
