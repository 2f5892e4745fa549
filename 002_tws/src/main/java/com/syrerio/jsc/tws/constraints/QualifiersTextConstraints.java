/*
 * A qualifiers field uses mask 0, allows spaces, excludes the closing parenthesis, and has a
 * length limit applied by setExpandedMode.
 */
package com.syrerio.jsc.tws.constraints;

public class QualifiersTextConstraints extends TWSTextConstraints {

    /**
     * Both constants are 148, so either mode gives the same limit; max_length is not assigned
     * until setExpandedMode runs.
     */
    private static final int STANDARD_MAX_LENGTH = 148;
    private static final int EXPANDED_MAX_LENGTH = 148;

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public QualifiersTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        charMask = 0;
        allowsSpaces = true;
        excludeExtraChars = ")";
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
