package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents R3Options constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling R3Job options.
 */
public class R3OptionsTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     *
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public R3OptionsTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The superclass has already set max_length and min_length through the mode and required
        // setters.
        super(anExpandedMode, anRequired);
        firstCharMask = 0;
        // The first character uses mask 0 and the rest use mask 1, so the first character and the
        // others can be accepted by different rules.
        charMask = 1;
        // Spaces are rejected, so the options must be entered without blanks.
        allowsSpaces = false;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // Standard and expanded lengths are both 128, so switching modes does not change the
        // accepted length.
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

    /**  R3Options max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 128;

    /**  R3Options max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 128;
}
