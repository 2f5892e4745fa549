/*
 * Sets the rules for a job name text field: character masks, hyphen and underscore as extra
 * characters, no spaces, and a length limit of 8 or 40 chosen by setExpandedMode.
 */
package com.syrerio.jsc.tws.constraints;

public class JobNameTextConstraints extends TWSTextConstraints {

    // the maximum allowed length for a job name field
    private static final int STANDARD_MAX_LENGTH = 8;
    private static final int EXPANDED_MAX_LENGTH = 40;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public JobNameTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        firstCharMask = 1;
        charMask = 2;
        allowsSpaces = false;
        includeExtraChars = "-_";
        excludeStartExtraChars = "-_";
    }

    /**
     * True only while max_length equals 40; there is no separate mode flag.
     */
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
