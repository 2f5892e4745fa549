package com.syrerio.jsc.tws.util;

/**
 * One value of a selection element as a variant holds it: the kind, sign and operation, and
 * the LOW and HIGH operands.
 */
public class AbstractValue implements R3BatchValueInterface {

	/**
	 * The constructor sets every field, and the kind has no setter, so only the constructor
	 * decides it.
	 */
	String ivKind = "S";

	String ivSign = "I";

	String ivOperation = "EQ";

	private String ivLowValue;

	private String ivHighValue;

	/**
	 * Keeps every argument as given, null included; no operand is replaced by an empty one.
	 */
	public AbstractValue(String kind, String sign, String operation, String lowValue, String highValue) {
		ivKind = kind;
		ivSign = sign;
		ivOperation = operation;
		ivLowValue = lowValue;
		ivHighValue = highValue;
	}

	public String getKind() {
		return ivKind;
	}

	public String getSign() {
		return ivSign;
	}

	public void setSign(String sign) {
		ivSign = sign;
	}

	public String getOperation() {
		return ivOperation;
	}

	public void setOperation(String operation) {
		ivOperation = operation;
	}

	public String getLowValue() {
		return ivLowValue;
	}

	public void setLowValue(String value) {
		ivLowValue = value;
	}

	public String getHighValue() {
		return ivHighValue;
	}

	public void setHighValue(String value) {
		ivHighValue = value;
	}
}
