/*
 * This external program name field sets both masks to 0, excludes the single quote, backtick and
 * double quote, and has a 128-character limit set through setExpandedMode.
 */
package com.syrerio.jsc.tws.constraints;

public class R3ExtProgNameTextConstraints extends TWSTextConstraints {

    // the maximum allowed length for an R3 external program name field
    private static final int STANDARD_MAX_LENGTH = 128;
    /**
     * Both constants are 128, so the chosen mode never changes the limit.
     */
    private static final int EXPANDED_MAX_LENGTH = 128;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public R3ExtProgNameTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        firstCharMask = 0;
        charMask = 0;
        excludeExtraChars = "'`\"";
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
