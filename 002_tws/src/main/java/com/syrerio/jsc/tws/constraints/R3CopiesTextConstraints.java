/*
 * This copies field sets both masks to 0, allows spaces, and has a 3-character limit that the
 * constructor leaves to setExpandedMode.
 */
package com.syrerio.jsc.tws.constraints;

public class R3CopiesTextConstraints extends TWSTextConstraints {

    // the maximum allowed length for an R3 copies field
    private static final int STANDARD_MAX_LENGTH = 3;
    /**
     * Equal to the standard value, so setExpandedMode sets max_length to 3 for either argument.
     */
    private static final int EXPANDED_MAX_LENGTH = 3;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public R3CopiesTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        firstCharMask = 0;
        charMask = 0;
        allowsSpaces = true;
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
