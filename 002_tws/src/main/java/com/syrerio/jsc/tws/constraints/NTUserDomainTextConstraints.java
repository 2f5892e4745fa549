/*
 * An NT user domain field gets masks, hyphen and underscore as extra characters, no spaces, and a
 * fixed 15-character limit.
 */
package com.syrerio.jsc.tws.constraints;

public class NTUserDomainTextConstraints extends TWSTextConstraints {

    private static final int MAX_LENGTH = 15;

    private boolean ivIsExpandedMode = false;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public NTUserDomainTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        firstCharMask = 2;
        charMask = 2;
        max_length = MAX_LENGTH;
        allowsSpaces = false;
        includeExtraChars = "-_";
        excludeStartExtraChars = "-_";
    }

    public boolean isExpandedMode() {
        return ivIsExpandedMode;
    }

    /**
     * Stores the flag only; unlike the toggling classes, max_length stays 15 either way.
     */
    public synchronized void setExpandedMode(boolean expandedMode) {
        ivIsExpandedMode = expandedMode;
    }
}
