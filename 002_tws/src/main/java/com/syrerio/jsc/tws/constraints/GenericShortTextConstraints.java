/*
 * Sets short bounds directly instead of extending the numeric range base, so no initMask runs and
 * max_length stays as the superclass set it.
 */
package com.syrerio.jsc.tws.constraints;

public class GenericShortTextConstraints extends
TWSTextConstraints {

	private static final Short MIN_VALUE = new Short(
			Short.MIN_VALUE);
	
	private static final Short MIN_POSITIVE_VALUE = new Short(
			(short) 0);

	private static final Short MAX_VALUE = new Short(Short.MAX_VALUE);

	public GenericShortTextConstraints(boolean required,
			boolean allow_empty) {
		super(required, allow_empty);
        charMask = 7;
        firstCharMask = 7;
        // Starts with the full short range, -32768 to 32767.
        actualMinNumericValue = MIN_VALUE;
        actualMaxNumericValue = MAX_VALUE;
  	}
    
    /**
     * Plain flag, independent of the numeric bounds.
     */
    public boolean isExpandedMode() {
        return ivIsExpandedMode;
    }
    /*
     * (non-Javadoc)
     * @see com.syrerio.jsc.util.widgets.TextConstraints#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean ivIsExpandedMode) {
        this.ivIsExpandedMode = ivIsExpandedMode;
    }
    
    /**
     * Raises the lower bound to 0 and keeps the upper at 32767; no method here sets it back to
     * -32768.
     */
    public void setPositiveAllowed()
    {
    	actualMinNumericValue = MIN_POSITIVE_VALUE;
    }

    private boolean ivIsExpandedMode = false;
}
