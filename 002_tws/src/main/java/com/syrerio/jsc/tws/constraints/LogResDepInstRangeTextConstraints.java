/*
 * Supplies the Short bounds 0 and 32 to GenericShortRangeTextConstraints through its getMinValue
 * and getMaxValue overrides; the constructor just forwards the read-only and required flags.
 */
package com.syrerio.jsc.tws.constraints;

public class LogResDepInstRangeTextConstraints extends GenericShortRangeTextConstraints {
    private static final Short MIN_VALUE = new Short((short) 0);

    /**
     * An upper bound of 32, lower than the 1024 used by the job priority and job stream limit
     * classes.
     */
    private static final Short MAX_VALUE = new Short((short) 32);

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public LogResDepInstRangeTextConstraints(boolean readOnly, boolean required) {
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
