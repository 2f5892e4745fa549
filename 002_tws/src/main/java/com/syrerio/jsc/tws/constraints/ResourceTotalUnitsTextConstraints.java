package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents the resource (virtual) total units constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling
 * a resource total units.
 */
public class ResourceTotalUnitsTextConstraints
        extends GenericShortRangeTextConstraints {
    /** 
     * Constructor.
     *
     * @param anExpandedMode Expanded mode flag.
     * @param anRequired Required field flag.
     */
    public ResourceTotalUnitsTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The accepted range comes from getMinValue and getMaxValue below.
        super(anExpandedMode, anRequired);
    }

    /* (non-Javadoc)
     *
     * @see com.syrerio.jsc.tws.constraints.GenericShortRangeTextConstraints#getMaxValue()
     */
    public Number getMaxValue() {
        // The upper bound of 1024 fits in a short, as the Short type of this constant requires.
        return MAX_VALUE;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.constraints.GenericShortRangeTextConstraints#getMinValue()
     */
    public Number getMinValue() {
        // With a minimum of 0, a negative unit count is outside the accepted range.
        return MIN_VALUE;
    }

    /** Units minimum value. */
    private static final Short MIN_VALUE = new Short((short) 0);

    /** Units maximum value. */
    private static final Short MAX_VALUE = new Short((short) 1024);
}
