/*
 * A parameter value field sets both masks to 0, allows spaces, and has a fixed 72-character limit.
 */
package com.syrerio.jsc.tws.constraints;

public class ParameterValueTextConstraints extends TWSTextConstraints {

    private static final int MAX_LENGTH = 72;

    private boolean ivIsExpandedMode = false;

    public ParameterValueTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        charMask = 0;
        firstCharMask = 0;
        allowsSpaces = true;
        max_length = MAX_LENGTH;
    }

    public boolean isExpandedMode() {
        return ivIsExpandedMode;
    }

    /**
     * Records the flag only; max_length stays 72.
     */
    public synchronized void setExpandedMode(boolean expandedMode) {
        ivIsExpandedMode = expandedMode;
    }
}
