/*
 * This destination field sets both masks to 0 and allows spaces; its 4-character limit is applied
 * only when setExpandedMode is called, since the constructor does not assign max_length.
 */
package com.syrerio.jsc.tws.constraints;

public class R3DestTextConstraints extends TWSTextConstraints {

    // the maximum allowed length for an R3 destination field
    private static final int STANDARD_MAX_LENGTH = 4;
    /**
     * Same as the standard value, so either mode sets the limit to 4.
     */
    private static final int EXPANDED_MAX_LENGTH = 4;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public R3DestTextConstraints(boolean readOnly, boolean required) {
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
