package com.syrerio.jsc.tws.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the messages of the expressions that the R/3 system could not evaluate.
 */
public class EvaluateExpressionException extends Exception {

	private final List ivMessages = new ArrayList();

	public EvaluateExpressionException() {
		super();
	}

	public EvaluateExpressionException(String message) {
		super(message);
		// A message given here counts as the first one collected, so hasErrorMessages is true.
		ivMessages.add(message);
	}

	public void addErrorMessage(String message) {
		ivMessages.add(message);
	}

	/**
	 * @return whether any message was collected
	 */
	public boolean hasErrorMessages() {
		return !ivMessages.isEmpty();
	}

	/**
	 * @return the collected messages, one a line
	 */
	public String getMessage() {
		// Example: messages "a" and "b" give "a\nb"; with no message the result is empty.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ivMessages.size(); i++) {
			if (i > 0) {
				sb.append('\n');
			}
			sb.append(ivMessages.get(i));
		}
		return sb.toString();
	}
}
