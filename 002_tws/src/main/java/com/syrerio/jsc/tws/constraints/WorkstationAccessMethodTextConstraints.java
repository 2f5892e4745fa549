package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents workstation access method constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling
 * a workstation access method.
 */
public class WorkstationAccessMethodTextConstraints
        extends TWSTextConstraints {

    /**
     * Constructor.
     * 
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public WorkstationAccessMethodTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The expanded flag has already set max_length to 8 or 16 through this class's setter.
        super(anExpandedMode, anRequired);
        firstCharMask = 1;
        charMask = 2;
        allowsSpaces = false;
        // '-' and '_' are accepted in addition to mask 2.
        includeExtraChars = "-_";
        // The same two characters are rejected as the first character, for example "-abc".
        excludeStartExtraChars = "-_";
    }

	/* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // The lengths differ (8 and 16), so this reflects the mode while max_length keeps the
        // value written by setExpandedMode.
        return max_length == EXPANDED_MAX_LENGTH;
    }

	/* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // Called from the superclass constructor; only the compile-time constants are read, so
            // this is valid before this class's body runs.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /** Workstation access method max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 8;

    /** Workstation access method max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 16;
}
