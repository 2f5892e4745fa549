package com.syrerio.jsc.tws.constraints;

public class GenericFloatRangeTextConstraints extends
		GenericNumericRangeTextConstraints {

	/**
	 * Float.MIN_VALUE is the smallest positive float, not the most negative one, so the lower
	 * bound is the negated Float.MAX_VALUE.
	 */
	private static final Float MIN_VALUE = new Float(-Float.MAX_VALUE);

	private static final Float MAX_VALUE = new Float(Float.MAX_VALUE);

	public GenericFloatRangeTextConstraints(boolean required,
			boolean allow_empty) {
		super(required, allow_empty);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrerio.jsc.tws.constraints.GenericNumericRangeTextConstraints#initMask()
	 */
	protected void initMask() {
		charMask = 8;
		firstCharMask = 8;
		// The limit is the longer of the two bounds as strings, so the longest bound can be typed
		// in full.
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
