package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents R3UserName constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling a R3UserName.
 */
public class R3UserNameTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     *
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public R3UserNameTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The superclass has already set max_length through this class's setExpandedMode and
        // min_length through setRequiredField.
        super(anExpandedMode, anRequired);
        firstCharMask = 0;
        charMask = 0;
        // Single quotes, backquotes and double quotes are rejected anywhere in the user name.
        excludeExtraChars = "'`\"";

    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // Standard and expanded lengths are both 12, so the answer does not depend on which flag
        // was passed.
        return max_length == EXPANDED_MAX_LENGTH;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // Called from the superclass constructor before this class's fields are initialised;
            // only the static constants are read.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /**  R3UserName module max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 12;

    /**  R3UserName module max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 12;
}
