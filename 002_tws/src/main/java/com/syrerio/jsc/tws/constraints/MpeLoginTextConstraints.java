/*
 * A login field with no spaces, the caret given to ivIgnoreCharactersDuringCount, and a length
 * limit of 26 or 47 applied by setExpandedMode.
 */
package com.syrerio.jsc.tws.constraints;

public class MpeLoginTextConstraints extends TWSTextConstraints {

    // the maximum allowed length for an mpe login field
    private static final int STANDARD_MAX_LENGTH = 26;
    private static final int EXPANDED_MAX_LENGTH = 47;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public MpeLoginTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        ivIgnoreCharactersDuringCount = new Character('^');
        allowsSpaces = false;
    }

    public boolean isExpandedMode() {
        return max_length == EXPANDED_MAX_LENGTH;
    }

    /**
     * The constructor leaves max_length unset, so this call supplies the 26 or 47 limit.
     */
    public synchronized void setExpandedMode(boolean isExpandedMode) {
        if (isExpandedMode) {
            max_length = EXPANDED_MAX_LENGTH;

        } else {

            max_length = STANDARD_MAX_LENGTH;
        }
    }
}
