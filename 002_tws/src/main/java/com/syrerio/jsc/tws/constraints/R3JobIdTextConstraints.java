/*
 * This job id field sets both masks to 0, forbids spaces, and has an 8-character limit that only
 * setExpandedMode assigns.
 */
package com.syrerio.jsc.tws.constraints;

public class R3JobIdTextConstraints extends TWSTextConstraints {

    // the maximum allowed length for an R3 job id field
    private static final int STANDARD_MAX_LENGTH = 8;
    /**
     * Equal to the standard value, so setExpandedMode(true) and setExpandedMode(false) both set
     * max_length to 8.
     */
    private static final int EXPANDED_MAX_LENGTH = 8;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public R3JobIdTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        firstCharMask = 0;
        charMask = 0;
        allowsSpaces = false;
    }

    public boolean isExpandedMode() {
        return max_length == EXPANDED_MAX_LENGTH;
    }

    public synchronized void setExpandedMode(boolean isExpandedMode) {

        if (isExpandedMode) {
            max_length = EXPANDED_MAX_LENGTH;

        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }
}
