package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents a workstation limit constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling
 * a workstation limit.
 */
public class WorkstationLimitTextConstraints 
    extends GenericShortRangeTextConstraints {
    
    /** 
     * Constructor.
     *
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public WorkstationLimitTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The accepted range comes from getMinValue and getMaxValue below.
        super(anExpandedMode, anRequired);
    }

    /* (non-Javadoc)
     * 
     * @see com.syrerio.jsc.tws.constraints.GenericShortRangeTextConstraints#getMaxValue()
     */
    public Number getMaxValue() {
        // The upper bound of 1024 fits in a short.
        return MAX_VALUE;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.constraints.GenericShortRangeTextConstraints#getMinValue()
     */
    public Number getMinValue() {
        // With a minimum of 0, negative limits are outside the accepted range.
        return MIN_VALUE;
    }
    
    /** Limit minimum value.  */
    private static final Short MIN_VALUE = new Short((short) 0);
    
    /** Limit maximum value.  */
    private static final Short MAX_VALUE = new Short((short) 1024);
}
