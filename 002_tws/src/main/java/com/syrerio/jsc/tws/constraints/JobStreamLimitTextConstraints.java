/*
 * Supplies the Short bounds 0 and 1024 for a job stream limit field by overriding the min and max
 * hooks of GenericShortRangeTextConstraints.
 */
package com.syrerio.jsc.tws.constraints;

public class JobStreamLimitTextConstraints extends GenericShortRangeTextConstraints {

    /**
     * Boxed once and shared; the getters hand back these same objects each time.
     */
    private static final Short MIN_VALUE = new Short((short) 0);

    private static final Short MAX_VALUE = new Short((short) 1024);

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public JobStreamLimitTextConstraints(boolean readOnly, boolean required) {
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
