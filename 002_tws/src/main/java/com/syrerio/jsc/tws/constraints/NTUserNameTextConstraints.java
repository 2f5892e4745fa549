/*
 * An NT user name field gets masks, hyphen and underscore as extra characters, no spaces, and a
 * length limit applied by setExpandedMode.
 */
package com.syrerio.jsc.tws.constraints;

public class NTUserNameTextConstraints extends TWSTextConstraints {

    // the maximum allowed length for an NT user name field
    private static final int STANDARD_MAX_LENGTH = 31;
    /**
     * Both constants are 31, so setExpandedMode sets the same 31-character limit for either
     * argument.
     */
    private static final int EXPANDED_MAX_LENGTH = 31;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public NTUserNameTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        firstCharMask = 2;
        charMask = 2;
        allowsSpaces = false;
        includeExtraChars = "-_";
        excludeStartExtraChars = "-_";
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
