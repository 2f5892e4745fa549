package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents R3RunClass constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling a R3RunClass.
 */
public class R3RunClassTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     * 
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public R3RunClassTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // max_length is already set here, because the superclass constructor calls this class's
        // setExpandedMode.
        super(anExpandedMode, anRequired);

        /* 
         * The first character and the following ones share the same mask.
         * Spaces are not allowed.
         */
        firstCharMask = 1;
        charMask = firstCharMask;
        // With a maximum length of 1 in both modes, the run class is a single character checked
        // against mask 1.
        allowsSpaces = false;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // Both lengths are 1, so this comparison holds for either mode once max_length has been
        // set.
        return max_length == EXPANDED_MAX_LENGTH;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // Reached from the superclass constructor before this class's constructor body; only
            // the static constants are read, so nothing here is uninitialised yet.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /**  R3RunClass name max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 1;

    /**  R3RunClass name max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 1;
}
