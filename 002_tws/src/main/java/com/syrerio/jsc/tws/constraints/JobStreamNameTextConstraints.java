/*
 * A job stream name field uses the same masks, extra characters and no-space rule as
 * JobNameTextConstraints, but its length limit toggles between 8 and 16 through setExpandedMode.
 */
package com.syrerio.jsc.tws.constraints;

public class JobStreamNameTextConstraints extends TWSTextConstraints {

    // the maximum allowed length for a job stream name field
    private static final int STANDARD_MAX_LENGTH = 8;
    private static final int EXPANDED_MAX_LENGTH = 16;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public JobStreamNameTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        firstCharMask = 1;
        charMask = 2;
        allowsSpaces = false;
        includeExtraChars = "-_";
        excludeStartExtraChars = "-_";
    }

    /**
     * Derives the mode from max_length, so it is true only while the limit is 16.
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
