package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents a workstation name 
 * constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling
 * a workstation name.
 */
public class WorkstationNameTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     * 
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public WorkstationNameTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The superclass has already set max_length to 8 or 16 and min_length to 1 or 0.
        super(anExpandedMode, anRequired);
        firstCharMask = 1;
        charMask = 2;
        allowsSpaces = false;
        // '-' and '_' are accepted after the first character, in addition to mask 2.
        includeExtraChars = "-_";
        // '-' and '_' are rejected as the first character, for example "_WS1".
        excludeStartExtraChars = "-_";
    }

	/* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // The lengths differ (8 and 16), so this reflects the requested mode while max_length is
        // not changed elsewhere.
        return max_length == EXPANDED_MAX_LENGTH;
    }

	/* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // Called from the superclass constructor; only the compile-time constants are read.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /** Workstation name max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 8;

    /** Workstation name max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 16;
}
