package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents R3Variant constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling a R3Variant.
 */
public class R3VariantTextConstraints extends TWSTextConstraints {

    /**
     * Constructor.
     *
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public R3VariantTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The superclass constructor has already applied the mode and required flags through the
        // overridable setters.
        super(anExpandedMode, anRequired);
        firstCharMask = 0;
        charMask = 0;
        // Besides the three quote characters excluded by the other R3 fields, '%' and '&' are also
        // rejected here.
        excludeExtraChars = "%&'`\"";

    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // Both lengths are 14, so this comparison holds whichever mode was requested.
        return max_length == EXPANDED_MAX_LENGTH;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        if (anExpandedMode) {
            // Reached from the superclass constructor; reading the compile-time constants is valid
            // at that point.
            max_length = EXPANDED_MAX_LENGTH;
        } else {
            max_length = STANDARD_MAX_LENGTH;
        }
    }

    /**  R3Variant module max length in standard mode. */
    private static final int STANDARD_MAX_LENGTH = 14;

    /**  R3Variant module max length in expanded mode. */
    private static final int EXPANDED_MAX_LENGTH = 14;
}
