/*
 * Supplies a Short range of 0 to 1024 for a job priority field by overriding the two bound hooks
 * of GenericShortRangeTextConstraints; the constructor only forwards the read-only and required
 * flags.
 */
package com.syrerio.jsc.tws.constraints;

public class JobPriorityTextConstraints extends GenericShortRangeTextConstraints {
    /**
     * Boxed once and shared; both getters return these same instances on every call.
     */
    private static final Short MIN_VALUE = new Short((short) 0);

    private static final Short MAX_VALUE = new Short((short) 1024);

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public JobPriorityTextConstraints(boolean readOnly, boolean required) {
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
