package com.syrerio.jsc.tws.util;

/**
 * The answer of the R/3 system to one expression: a status, whose first letter is 'F' on a
 * failure, a text (the message or the evaluated value) and the key "field,LOW|HIGH,n" that the
 * request gave.
 */
public class Expression {

	private final String ivStatus;

	private final String ivText;

	private final String ivKey;

	public Expression(String status, String text, String key) {
		ivStatus = status == null ? "" : status;
		ivText = text == null ? "" : text;
		ivKey = key == null ? "" : key;
	}

	public boolean isFailure() {
		// Only a leading uppercase 'F' marks a failure; an empty status does not.
		return ivStatus.startsWith("F");
	}

	public String getText() {
		return ivText;
	}

	public String getKey() {
		return ivKey;
	}

	/**
	 * @return the technical field name, the part of the key before the first comma
	 */
	public String getTechnicalFieldName() {
		// Example: key "DATE,LOW,1" gives "DATE"; a key with no comma is the name as a whole.
		int i = ivKey.indexOf(',');
		return i == -1 ? ivKey : ivKey.substring(0, i);
	}
}
