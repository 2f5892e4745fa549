package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents step constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling a step.
 */
public class StepTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     * 
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public StepTextConstraints(boolean anExpandedMode, boolean anRequired) {
        // The superclass constructor applies the expanded flag first, so max_length is 8 or 40
        // before these rules are set.
        super(anExpandedMode, anRequired);

        /* 
         * The first character has its own mask, the following ones another.
         * Spaces are not allowed; '-' and '_' may not start the value.
         */
        firstCharMask = 1;
        charMask = 2;
        allowsSpaces = false;
        // '-' and '_' are accepted in addition to mask 2 after the first character.
        includeExtraChars = "-_";
        excludeStartExtraChars = "-_";
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // The lengths differ (8 and 40), so this reports the mode only while max_length keeps the
        // value that setExpandedMode wrote.
        return max_length == EXPANDED_MAX_LENGTH;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // This runs from the superclass constructor too; only the compile-time constants are
            // read.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /**  Step name max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 8;

    /**  Step name max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 40;
}
