/*
 * Overrides the two bound hooks of GenericShortRangeTextConstraints to give the Short range 0 to
 * 32, the same range as LogResDepInstRangeTextConstraints; nothing else is changed.
 */
package com.syrerio.jsc.tws.constraints;

public class LogicalResDepRangeTextConstraints extends GenericShortRangeTextConstraints {
    private static final Short MIN_VALUE = new Short((short) 0);

    private static final Short MAX_VALUE = new Short((short) 32);

    /**
     * Constructor
     * 
     * @param readOnly
     * @param required
     */
    public LogicalResDepRangeTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
    }

    /**
     * @see com.syrerio.jsc.tws.constraints.GenericShortRangeTextConstraints#getMinValue()
     */
    public Number getMinValue() {
        // Returns the shared boxed constant, so callers get one instance for every call.
        return MIN_VALUE;
    }

    /**
     * @see com.syrerio.jsc.tws.constraints.GenericShortRangeTextConstraints#getMaxValue()
     */
    public Number getMaxValue() {
        return MAX_VALUE;
    }

}
