package com.syrerio.jsc.tws.constraints;

/**
 * Description length is effectively unlimited; the expanded flag is stored but never changes the
 * limit.
 */
public class JobStreamDescriptionTextConstraints extends TWSTextConstraints {

    private boolean ivIsExpandedMode = false;

    // the maximum allowed length for a job stream description field
    private static final int MAX_LENGTH = Integer.MAX_VALUE;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public JobStreamDescriptionTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        // Integer.MAX_VALUE means the length check cannot reject any Java string.
        max_length = MAX_LENGTH;
    }

    public boolean isExpandedMode() {
        return ivIsExpandedMode;
    }

    public synchronized void setExpandedMode(boolean isExpandedMode) {
        ivIsExpandedMode = isExpandedMode;
    }
}
