package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents R3Num constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling a R3 num.
 */
public class R3NumTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public R3NumTextConstraints(boolean anExpandedMode, boolean anRequired) {
        // The expanded flag passed here is applied by the superclass through setExpandedMode
        // before this body runs.
        super(anExpandedMode, anRequired);
        firstCharMask = 3;
        // Every character, including the first, is checked against the same mask 3, so changing
        // firstCharMask alone would leave the later characters unchanged.
        charMask = firstCharMask;
        // Spaces are accepted inside the value.
        allowsSpaces = true;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // Both lengths are 4, so either mode gives the same limit and this test holds for either
        // setting.
        return max_length == EXPANDED_MAX_LENGTH;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /** R3 num max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 4;

    /** R3 num max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 4;
}
