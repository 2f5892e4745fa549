package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents R3Recip constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling a R3 recip.
 */
public class R3RecipTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public R3RecipTextConstraints(boolean anExpandedMode, boolean anRequired) {
        // The superclass constructor already applied the expanded and required flags through the
        // overridable setters.
        super(anExpandedMode, anRequired);
        firstCharMask = 0;
        charMask = 0;
        // Spaces are allowed; no extra characters are excluded, unlike the name and parameter
        // constraints.
        allowsSpaces = true;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // Standard and expanded lengths are both 12, so the mode does not change the limit and
        // this test holds for either setting.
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

    /** R3 recip max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 12;

    /** R3 recip max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 12;
}
