package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents workstation host name constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling
 * a workstation host name.
 */
public class WorkstationHostNameTextConstraints
        extends TWSTextConstraints {

    /**
     * Constructor.
     * 
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public WorkstationHostNameTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The superclass applies the expanded flag first, giving a limit of 8 or 16.
        super(anExpandedMode, anRequired);
        firstCharMask = 1;
        charMask = 2;
        allowsSpaces = false;
        // Unlike the other workstation fields, '$' is accepted as well as '-' and '_'.
        includeExtraChars = "-_$";
        // Only '-' and '_' are rejected as the first character, so a leading '$' passes if mask 1
        // allows it.
        excludeStartExtraChars = "-_";
    }

	/* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // The lengths differ (8 and 16), so this reflects the mode while max_length is not changed
        // elsewhere.
        return max_length == EXPANDED_MAX_LENGTH;
    }

	/* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // Reached from the superclass constructor; only the compile-time constants are read.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /** Workstation host name max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 8;

    /** Workstation host name max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 16;
}
