package com.syrerio.jsc.tws.util;

/**
 * An element whose fields the user fills in; its values are checked and sent to the R/3 system.
 */
public abstract class AbstractVisibleElement extends AbstractElement {

	/**
	 * Answers whether the fields hold valid input, and writes the expressions that the R/3
	 * system must evaluate into the buffer, when one is given.
	 */
	abstract boolean checkSyntax(R3BatchOutputBuffer aOutputBuffer);

	/**
	 * Writes the values of the element into the buffer.
	 */
	public abstract void fillOutputBuffer(R3BatchOutputBuffer aOutputBuffer);

	/**
	 * Answers whether an evaluated expression of this element failed, adding its message to eee.
	 */
	abstract boolean checkEvaluateExpression(EvaluateExpression ee, EvaluateExpressionException eee);
}
