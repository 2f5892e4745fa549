package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents R3Step constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling a R3Step.
 */
public class R3StepTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     * 
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public R3StepTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The superclass applies the expanded flag first, so max_length is 8 or 40 before these
        // rules are set.
        super(anExpandedMode, anRequired);

        /* 
         * The first character and the following ones share the same mask.
         * Spaces are not allowed; '-' and '_' may not start the value.
         */
        firstCharMask = 2;
        charMask = firstCharMask;
        allowsSpaces = false;
        // '-' and '_' are accepted in addition to mask 2.
        includeExtraChars = "-_";
        // The same two characters are rejected in the first position only, so "A-1" passes and
        // "-A1" does not.
        excludeStartExtraChars = "-_";
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // The lengths differ (8 and 40), so this reports the mode only while max_length has not
        // been changed elsewhere.
        return max_length == EXPANDED_MAX_LENGTH;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // Called from the superclass constructor; the static constants are usable there
            // because they are compile-time constants.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /**  R3Step name max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 8;

    /**  R3Step name max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 40;
}
