package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents R3Parameter constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling R3Job parameter.
 */
public class R3ParameterTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     *
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public R3ParameterTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The mode and required flags are applied by the superclass before the character rules
        // below replace its defaults.
        super(anExpandedMode, anRequired);
        firstCharMask = 0;
        charMask = 0;
        // Quote characters of all three kinds are rejected anywhere in the parameter.
        excludeExtraChars = "'`\"";
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // Both lengths are 255, so this returns true whenever max_length came from
        // setExpandedMode.
        return max_length == EXPANDED_MAX_LENGTH;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // Called from the superclass constructor; reading the static constants is valid there
            // because they are compile-time constants.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /**  Max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 255;

    /** Max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 255;
}
