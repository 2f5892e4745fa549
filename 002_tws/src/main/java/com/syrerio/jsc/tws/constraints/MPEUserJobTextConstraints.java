package com.syrerio.jsc.tws.constraints;

/**
 * <p>
 * This class restricts the mpe user job field to 8 characters maximum.
 * </p>
 */
public class MPEUserJobTextConstraints extends TWSTextConstraints {

    private static final int MAX_LENGTH = 8;

    /**
     * The mode flag is kept for callers only and has no effect on the 8 character limit.
     */
    private boolean ivIsExpandedMode = false;

    public MPEUserJobTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        max_length = MAX_LENGTH;
    }

    public boolean isExpandedMode() {
        return ivIsExpandedMode;
    }

    public synchronized void setExpandedMode(boolean expandedMode) {
        ivIsExpandedMode = expandedMode;
    }
}
