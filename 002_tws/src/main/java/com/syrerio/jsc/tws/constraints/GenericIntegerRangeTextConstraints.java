/*
 * Bounds a numeric field to the full int range; the superclass constructor reads these bounds and
 * then calls initMask.
 */
package com.syrerio.jsc.tws.constraints;

public class GenericIntegerRangeTextConstraints extends
		GenericNumericRangeTextConstraints {

	private static final Integer MIN_VALUE = new Integer(
			Integer.MIN_VALUE);

	private static final Integer MAX_VALUE = new Integer(Integer.MAX_VALUE);

	public GenericIntegerRangeTextConstraints(boolean required,
			boolean allow_empty) {
		super(required, allow_empty);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrerio.jsc.tws.constraints.GenericNumericRangeTextConstraints#initMask()
	 */
	protected void initMask() {
		// Runs from the superclass constructor before this class's instance fields are set, so it
		// uses only static values; max_length becomes 11, the length of "-2147483648", which beats
		// the 10 of "2147483647".
		charMask = 7;
		firstCharMask = 7;
		max_length = Math.max(getMinValue().toString().length(), getMaxValue()
				.toString().length());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrerio.jsc.tws.constraints.GenericNumericRangeTextConstraints#getMinValue()
	 */
	public Number getMinValue() {
		return MIN_VALUE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrerio.jsc.tws.constraints.GenericNumericRangeTextConstraints#getMaxValue()
	 */
	public Number getMaxValue() {
		return MAX_VALUE;
	}

}
