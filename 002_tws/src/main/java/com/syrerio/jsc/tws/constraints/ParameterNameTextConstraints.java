/*
 * A parameter name field gets masks, hyphen and underscore as extra characters, no spaces, and a
 * fixed 8-character limit; the expanded flag is stored but does not change the limit.
 */
package com.syrerio.jsc.tws.constraints;

public class ParameterNameTextConstraints extends TWSTextConstraints {

    private static final int MAX_LENGTH = 8;

    private boolean ivIsExpandedMode = false;

    public ParameterNameTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        charMask = 2;
        firstCharMask = 1;
        allowsSpaces = false;
        includeExtraChars = "-_";
        excludeStartExtraChars = "-_";
        max_length = MAX_LENGTH;
    }

    public boolean isExpandedMode() {
        return ivIsExpandedMode;
    }

    public synchronized void setExpandedMode(boolean expandedMode) {
        ivIsExpandedMode = expandedMode;
    }
}
