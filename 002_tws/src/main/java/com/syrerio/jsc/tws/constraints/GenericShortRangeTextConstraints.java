/*
 * Bounds a numeric field to the full short range; subclasses such as FenceTextConstraints override
 * just the bounds and reuse initMask.
 */
package com.syrerio.jsc.tws.constraints;

public class GenericShortRangeTextConstraints extends
		GenericNumericRangeTextConstraints {

	private static final Short MIN_VALUE = new Short(Short.MIN_VALUE);

	private static final Short MAX_VALUE = new Short(Short.MAX_VALUE);

	public GenericShortRangeTextConstraints(boolean required, boolean allow_empty) {
		super(required, allow_empty);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.jsc.tws.constraints.GenericNumericRangeTextConstraints#initMask()
	 */
	protected void initMask() {
		// max_length is the longer printed bound: "-32768" has 6 characters against 5 for "32767",
		// so 6 here.
		charMask = 7;
		firstCharMask = 7;
		max_length = Math.max(getMinValue().toString().length(), getMaxValue().toString().length());
	}

	/* (non-Javadoc)
	 * @see com.syrerio.jsc.tws.constraints.GenericNumericRangeTextConstraints#getMinValue()
	 */
	public Number getMinValue() {
		return MIN_VALUE;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.jsc.tws.constraints.GenericNumericRangeTextConstraints#getMaxValue()
	 */
	public Number getMaxValue() {
		return MAX_VALUE;
	}

	
}
