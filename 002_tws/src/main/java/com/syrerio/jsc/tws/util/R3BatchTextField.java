package com.syrerio.jsc.tws.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field of an R/3 batch dialog: it takes any character up to its maximum length. A longer
 * text, or a '$' expression while extended variables are off, marks the field in error.
 */
public class R3BatchTextField extends R3BatchField {

	/**
	 * @param maxChar maximum number of characters of the field
	 * @param columns number of columns shown
	 * @param mandatory whether the field is required
	 */
	public R3BatchTextField(int maxChar, int columns, boolean mandatory) {
		super(columns, mandatory);
		// The document checks the whole text after every change and only marks the field in error;
		// it never refuses an input.
		setDocument(new LimitedDocument(maxChar));
	}

	public R3BatchTextField(int maxChar, int columns) {
		this(maxChar, columns, false);
	}

	public R3BatchTextField(int maxChar) {
		// Uses the default column count of R3BatchField and makes the field optional.
		this(maxChar, R3BatchField.ivDefaultColumnsNumber, false);
	}

	/**
	 * Answers whether the text breaks a rule of the field; here only the length and the '$' are
	 * checked, subclasses add their own format.
	 */
	protected boolean isBadText(String text, int maxChar) {
		if (text.length() > maxChar) {
			return true;
		}
		// With extended variables on, a '$' is allowed and only the length is checked.
		return !getIsExtended() && text.indexOf('$') != -1;
	}

	/**
	 * Document that rechecks the whole text after every change.
	 */
	class LimitedDocument extends PlainDocument {
		private final int ivMaxChar;

		LimitedDocument(int maxChar) {
			ivMaxChar = maxChar;
		}

		public void insertString(int offs, String s, AttributeSet a) throws BadLocationException {
			// The insert runs first so the check sees the new text.
			super.insertString(offs, s, a);
			check();
		}

		public void remove(int offs, int len) throws BadLocationException {
			super.remove(offs, len);
			check();
		}

		private void check() throws BadLocationException {
			String text = getText(0, getLength());
			// an expression may be longer than the field itself
			int max = text.indexOf('$') != -1 && getIsExtended() ? 128 : ivMaxChar;
			// With maxChar 10 and extended variables on, a 40-character text holding '$' passes,
			// while the same text without '$' is checked against 10 and marked in error.
			setInError(isBadText(text, max));
		}
	}
}
