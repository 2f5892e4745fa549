package com.syrerio.jsc.tws.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the answer of the R/3 system to the expressions of a screen: every "expression"
 * structure holds a status, a text and the key of the expression; every "error" structure is a
 * message.
 */
public class EvaluateExpression extends AbstractParser {

	private final Map ivExpressions = new HashMap();

	private final ArrayList ivErrors = new ArrayList();

	public EvaluateExpression(String answer) throws ElementException {
		// The whole answer is read at once; a field length that is not a number, or that runs past
		// the end, throws ElementException.
		parse(answer);
	}

	protected void handleStructure(String name, String fieldsBuffer) throws ElementException {
		if ("expression".equals(name)) {
			String[] f = parseFields(fieldsBuffer);
			// Missing fields become empty strings, so a short structure still yields an
			// Expression.
			Expression e = new Expression(f.length > 0 ? f[0] : "", f.length > 1 ? f[1] : "",
					f.length > 2 ? f[2] : "");
			// Expressions are grouped by field name, several per field, in the order they arrive.
			ArrayList set = (ArrayList) ivExpressions.get(e.getTechnicalFieldName());
			if (set == null) {
				set = new ArrayList();
				ivExpressions.put(e.getTechnicalFieldName(), set);
			}
			set.add(e);
		} else if ("error".equals(name)) {
			String[] f = parseFields(fieldsBuffer);
			// With fewer than three fields, the fields joined by blanks stand for the message.
			ivErrors.add(f.length > 2 ? f[2] : String.join(" ", f));
		}
	}

	/**
	 * @return the expressions of the field, or null when it has none
	 */
	public AbstractList getExpressionSet(String technicalFieldName) {
		return (AbstractList) ivExpressions.get(technicalFieldName);
	}

	/**
	 * @return the messages of the "error" structures
	 */
	public AbstractList getErrors() {
		return ivErrors;
	}
}
