package com.syrerio.jsc.beans;

/**
 * A failure reported by the scheduling engine or the console's services.
 */
public class JSException extends Exception {
	public JSException() {
		super();
	}

	public JSException(String message) {
		super(message);
	}

	/**
	 * The cause is kept so the original failure and its stack trace stay reachable.
	 */
	public JSException(String message, Throwable cause) {
		super(message, cause);
	}
}
