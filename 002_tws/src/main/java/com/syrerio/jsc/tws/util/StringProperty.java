package com.syrerio.jsc.tws.util;

/**
 * A string (or date) parameter of a variant: a single value, or a LOW and HIGH range.
 */
public class StringProperty extends VariantBean {

	private final String ivLowValue;

	private final String ivHighValue;

	public StringProperty(String name, boolean isDate, String lowValue, String highValue) {
		// A date gets the kind DATE, which still counts as a string parameter.
		super(name, isDate ? DATE : STRING);
		// Null becomes the empty string, so the getters never return null.
		ivLowValue = lowValue == null ? "" : lowValue;
		ivHighValue = highValue == null ? "" : highValue;
	}

	/**
	 * @return the value, the LOW one of a range
	 */
	public String getValue() {
		return ivLowValue;
	}

	public String getLowValue() {
		return ivLowValue;
	}

	public String getHighValue() {
		return ivHighValue;
	}
}
