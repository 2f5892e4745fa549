package com.syrerio.jsc.tws.util;

/**
 * A time parameter of a variant, as HHmmss or an expression.
 */
public class TimeProperty extends VariantBean {

	private final String ivValue;

	public TimeProperty(String name, String value) {
		super(name, TIME);
		// A null value is kept as the empty string, so getValue never returns null.
		ivValue = value == null ? "" : value;
	}

	public String getValue() {
		return ivValue;
	}
}
