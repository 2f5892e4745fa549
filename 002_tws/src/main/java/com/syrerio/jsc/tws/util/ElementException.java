package com.syrerio.jsc.tws.util;

/**
 * Thrown when a line of a screen description does not hold the fields its element needs.
 */
public class ElementException extends Exception {

	public ElementException() {
		// The message used when nothing beyond the mismatch is known.
		super("The element description does not match the element");
	}

	public ElementException(String message) {
		super(message);
	}
}
