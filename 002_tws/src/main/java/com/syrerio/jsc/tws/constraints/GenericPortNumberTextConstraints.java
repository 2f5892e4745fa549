/*
 * Restricts a port number field to 1 through 65535, or 0 through 65535 after setEnabledZero(true);
 * the inherited initMask gives max_length 5 from "65535".
 */
package com.syrerio.jsc.tws.constraints;

public class GenericPortNumberTextConstraints extends
		GenericIntegerRangeTextConstraints {

	private static final Integer MIN_VALUE = new Integer(1);

	private static final Integer MAX_VALUE = new Integer(65535);

	public GenericPortNumberTextConstraints(boolean required,
			boolean allow_empty) {
		super(required, allow_empty);
	}

	private boolean enabledZero = false;

	private boolean isEnabledZero() {
		return enabledZero;
	}

	public void setEnabledZero(boolean enabled) {
		enabledZero = enabled;
		// Re-runs initialize so the stored lower bound follows the flag; for example, true makes
		// actualMinNumericValue 0.
		initialize();
	}

	public Number getMinValue() {
		// During superclass construction enabledZero is still false, so the first lower bound
		// stored is 1.
		if (isEnabledZero()) {
			return new Integer(0);
		} else {
			return MIN_VALUE;
		}
	}

	/**
	 * The superclass constructor calls its own private initialize, not this one; this copy runs
	 * from setEnabledZero.
	 */
	protected void initialize() {
		actualMinNumericValue = getMinValue();
		actualMaxNumericValue = getMaxValue();
		initMask();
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
