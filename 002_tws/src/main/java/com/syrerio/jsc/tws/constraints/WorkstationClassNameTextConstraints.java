package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents workstation class name constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling
 * a workstation class name.
 */
public class WorkstationClassNameTextConstraints
        extends TWSTextConstraints {

    /**
     * Constructor.
     * 
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public WorkstationClassNameTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The superclass has already applied the mode, giving 8 or 16, and the required flag.
        super(anExpandedMode, anRequired);
        firstCharMask = 1;
        charMask = 2;
        allowsSpaces = false;
        // '-' and '_' are accepted in addition to mask 2.
        includeExtraChars = "-_";
        // '-' and '_' may appear later in the name but not first.
        excludeStartExtraChars = "-_";
    }

	/* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // The lengths differ (8 and 16), so the answer follows the last setExpandedMode call while
        // max_length is not changed elsewhere.
        return max_length == EXPANDED_MAX_LENGTH;
    }

	/* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // Called from the superclass constructor too; only the compile-time constants are
            // used.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /** Workstation class name max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 8;

    /** Workstation class name max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 16;
}
