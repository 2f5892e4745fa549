/*
 * Limits a numeric field to 0 through 101 by overriding the short range bounds; the inherited
 * initMask then sets max_length to 3, the length of "101".
 */
package com.syrerio.jsc.tws.constraints;

public class FenceTextConstraints extends GenericShortRangeTextConstraints {

	private static final Short MIN_VALUE = new Short((short) 0);

	private static final Short MAX_VALUE = new Short((short) 101);

	public FenceTextConstraints(boolean required, boolean allow_empty) {
		super(required, allow_empty);
	}

	public Number getMinValue() {
		return MIN_VALUE;
	}

	public Number getMaxValue() {
		return MAX_VALUE;
	}

}
