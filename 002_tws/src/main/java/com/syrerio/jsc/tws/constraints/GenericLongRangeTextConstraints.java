/*
 * Bounds a numeric field to the full long range, with the bounds read and the mask set by the
 * superclass constructor.
 */
package com.syrerio.jsc.tws.constraints;

public class GenericLongRangeTextConstraints extends
		GenericNumericRangeTextConstraints {

	private static final Long MIN_VALUE = new Long(Long.MIN_VALUE);

	private static final Long MAX_VALUE = new Long(Long.MAX_VALUE);

	public GenericLongRangeTextConstraints(boolean required,
			boolean allow_empty) {
		super(required, allow_empty);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrerio.jsc.tws.constraints.GenericNumericRangeTextConstraints#initMask()
	 */
	protected void initMask() {
		// Called during superclass construction, so it depends only on static data; max_length is
		// 20 from "-9223372036854775808", one more than "9223372036854775807" because of the sign.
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
