/*
 * A prompt name field gets masks, hyphen and underscore as extra characters, no spaces, and a
 * fixed 8-character limit matching ParameterNameTextConstraints.
 */
package com.syrerio.jsc.tws.constraints;

public class PromptNameTextConstraints extends TWSTextConstraints {

    private static final int MAX_LENGTH = 8;

    private boolean ivIsExpandedMode = false;

    public PromptNameTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        charMask = 2;
        firstCharMask = 1;
        includeExtraChars = "-_";
        excludeStartExtraChars = "-_";
        allowsSpaces = false;
        max_length = MAX_LENGTH;
    }

    public boolean isExpandedMode() {
        return ivIsExpandedMode;
    }

    /**
     * Stores the flag only; the 8-character limit is unchanged.
     */
    public synchronized void setExpandedMode(boolean expandedMode) {
        ivIsExpandedMode = expandedMode;
    }
}
