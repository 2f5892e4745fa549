/*
 * Gives a job stream instance limit field the Short bounds 0 and 1024 through the getMinValue and
 * getMaxValue overrides of GenericShortRangeTextConstraints; everything else comes from the
 * superclass.
 */
package com.syrerio.jsc.tws.constraints;

public class JobStreamInstanceLimitTextConstraints extends GenericShortRangeTextConstraints {

    private static final Short MIN_VALUE = new Short((short) 0);

    private static final Short MAX_VALUE = new Short((short) 1024);

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public JobStreamInstanceLimitTextConstraints(boolean readOnly, boolean required) {
        // Only forwards the flags; the range comes from the overrides, not from constructor state.
        super(readOnly, required);
    }

    /**
     * @see com.syrerio.jsc.tws.constraints.GenericShortRangeTextConstraints#getMinValue()
     */
    public Number getMinValue() {
        return MIN_VALUE;
    }

    /**
     * @see com.syrerio.jsc.tws.constraints.GenericShortRangeTextConstraints#getMaxValue()
     */
    public Number getMaxValue() {
        return MAX_VALUE;
    }

}
