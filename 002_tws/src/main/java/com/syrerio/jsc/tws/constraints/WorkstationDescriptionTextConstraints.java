package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents workstation description constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling
 * a workstation description.
 */
public class WorkstationDescriptionTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     * 
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public WorkstationDescriptionTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // No character rules are set here, so the superclass defaults apply and only the length
        // and the required flag are configured.
        super(anExpandedMode, anRequired);
    }

	/* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // Both lengths are 40, so this comparison holds for either requested mode.
        return max_length == EXPANDED_MAX_LENGTH;
    }

	/* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // Reached from the superclass constructor; the compile-time constants are available
            // there.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /** Workstation description max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 40;

    /** Workstation description max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 40;
}
