/*
 * Job script text allows spaces, excludes the double quote, gives the caret to
 * ivIgnoreCharactersDuringCount, and takes a length limit of 255 or 4095 chosen by
 * setExpandedMode.
 */
package com.syrerio.jsc.tws.constraints;

public class JobScriptTextConstraints extends TWSTextConstraints {

    private static final int STANDARD_MAX_LENGTH = 255;
    private static final int EXPANDED_MAX_LENGTH = 4095;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public JobScriptTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        excludeExtraChars = "\"";
        allowsSpaces = true;
        ivIgnoreCharactersDuringCount = new Character('^');
    }

    public boolean isExpandedMode() {
        return max_length == EXPANDED_MAX_LENGTH;
    }

    /**
     * The constructor does not assign max_length, so this call is what sets the 255 or 4095 limit.
     */
    public synchronized void setExpandedMode(boolean isExpandedMode) {

        if (isExpandedMode) {
            max_length = EXPANDED_MAX_LENGTH;

        } else {

            max_length = STANDARD_MAX_LENGTH;
        }
    }
}
