package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents R3TargetHost constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling
 * the R3TargetHost field.
 */
public class R3TargetHostTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     *
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public R3TargetHostTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The mode and required flags are applied inside the superclass constructor through the
        // overridable setters.
        super(anExpandedMode, anRequired);
        firstCharMask = 0;
        charMask = 0;
        // Quote characters are rejected anywhere in the host value, on top of the rules of mask 0.
        excludeExtraChars = "'`\"";

    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // Both lengths are 32, so this test holds for either mode once max_length has been set by
        // setExpandedMode.
        return max_length == EXPANDED_MAX_LENGTH;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // This runs during superclass construction, reading only the compile-time constants.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /**  R3TargetHost module max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 32;

    /**  R3TargetHost module max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 32;
}
