/*
 * A job recovery message field allows spaces, and its length limit is set by setExpandedMode,
 * because the constructor leaves max_length as the superclass sets it.
 */
package com.syrerio.jsc.tws.constraints;

public class JobRecoveryMsgTextConstraints extends TWSTextConstraints {

    // the maximum allowed length for a job recovery message field
    private static final int STANDARD_MAX_LENGTH = 64;
    /**
     * Both constants are 64, so either mode yields the same limit.
     */
    private static final int EXPANDED_MAX_LENGTH = 64;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public JobRecoveryMsgTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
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
