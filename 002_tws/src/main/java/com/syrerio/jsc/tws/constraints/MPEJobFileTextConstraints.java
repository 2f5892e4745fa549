/*
 * This field has a fixed 26-character limit, and the caret is given to
 * ivIgnoreCharactersDuringCount.
 */
package com.syrerio.jsc.tws.constraints;

public class MPEJobFileTextConstraints extends TWSTextConstraints {

    // max length is 26 characters
    private static final int MAX_LENGTH = 26;

    private boolean ivIsExpandedMode = false;

    public MPEJobFileTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        ivIgnoreCharactersDuringCount = new Character('^');
        max_length = MAX_LENGTH;
    }

    public boolean isExpandedMode() {
        return ivIsExpandedMode;
    }

    /**
     * Only records the flag; max_length stays 26 in both modes.
     */
    public synchronized void setExpandedMode(boolean expandedMode) {
        ivIsExpandedMode = expandedMode;
    }
}
