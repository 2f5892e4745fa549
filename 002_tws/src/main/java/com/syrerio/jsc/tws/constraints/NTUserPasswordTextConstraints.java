package com.syrerio.jsc.tws.constraints;

/**
 * Password field with a 29 character limit in both modes; a mask of zero puts no character class
 * on it.
 */
public class NTUserPasswordTextConstraints extends TWSTextConstraints {

    // the maximum allowed length for an NT user password field
    private static final int STANDARD_MAX_LENGTH = 29;
    private static final int EXPANDED_MAX_LENGTH = 29;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public NTUserPasswordTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        // allow all chars
        firstCharMask = 0;
        charMask = 0;
    }

    public boolean isExpandedMode() {
        // Both limits are 29, so after any mode is set this always returns true.
        return max_length == EXPANDED_MAX_LENGTH;
    }

    public synchronized void setExpandedMode(boolean isExpandedMode)

    {
        if (isExpandedMode) {
            max_length = EXPANDED_MAX_LENGTH;

        } else {

            max_length = STANDARD_MAX_LENGTH;
        }
    }
}
