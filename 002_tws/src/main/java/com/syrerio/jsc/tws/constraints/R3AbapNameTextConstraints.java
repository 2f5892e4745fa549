/*
 * This name field sets both masks to 0, excludes the single quote, backtick and double quote, and
 * has a length limit applied by setExpandedMode.
 */
package com.syrerio.jsc.tws.constraints;

public class R3AbapNameTextConstraints extends TWSTextConstraints {

    // the maximum allowed length for an R3 ABAP name field
    private static final int STANDARD_MAX_LENGTH = 40;
    /**
     * Both constants are 40, so the limit is 40 whichever argument setExpandedMode receives.
     */
    private static final int EXPANDED_MAX_LENGTH = 40;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public R3AbapNameTextConstraints(boolean readOnly, boolean required) {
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
