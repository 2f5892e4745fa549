package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents R3Job name constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling a R3Job
 * name.
 */
public class R3JobNameTextConstraints
        extends TWSTextConstraints {

    /**
     * Constructor.
     *
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public R3JobNameTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The superclass constructor has already called setExpandedMode, so max_length is set
        // before the character rules below are assigned; these assignments come after it and
        // replace whatever the base class left.
        super(anExpandedMode, anRequired);
        firstCharMask = 0;
        charMask = 0;
        // Single quotes, backquotes and double quotes are rejected anywhere in the job name, on
        // top of what mask 0 allows.
        excludeExtraChars = "'`\"";
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // Standard and expanded lengths are both 32, so this test holds whenever max_length was
        // set by setExpandedMode.
        return max_length == EXPANDED_MAX_LENGTH;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // This runs from the superclass constructor too; it is safe because the lengths are
            // compile-time constants, not fields set later.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /**  R3Job name max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 32;

    /**  R3Job name max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 32;
}
