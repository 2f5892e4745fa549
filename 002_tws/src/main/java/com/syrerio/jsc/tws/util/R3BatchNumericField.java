package com.syrerio.jsc.tws.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Class handles all numerical field and accepts numeric character only.
 */
public class R3BatchNumericField extends R3BatchField {	
	/**
	 * Holds this same instance; the document reaches the field through it.
	 */
	private R3BatchNumericField ivR3BatchNumericField = null;

	/**
	 * Constructor
	 * 
	 * @param maxChar
	 *            specifies maximum number of chars of this field
	 * @param columns
	 *            specifies the columns number
	 * @param mandatory
	 *            specifies whether it is mandatory to compile this field
	 */
	public R3BatchNumericField(int maxChar, int columns, boolean mandatory) {
		super(columns, mandatory);
		ivR3BatchNumericField = this;
		// The document is built with maxChar 0 and then set, so insertString enforces this limit.
		CharFieldDocument doc = new CharFieldDocument(this);
		doc.setMaxChar(maxChar);
		setDocument(doc);
	}

	/**
	 * Constructor It is non a mandatory field
	 * 
	 * @param maxChar
	 *            specifies maximum number of chars of this field
	 * @param columns
	 *            specifies the columns number
	 */
	public R3BatchNumericField(int maxChar, int columns) {
		this(maxChar, columns, false);
	}

	/**
	 * Constructors It is non a mandatory field with the default columns number
	 * 
	 * @param maxChar
	 *            specifies maximum number of chars
	 */
	public R3BatchNumericField(int maxChar) {
		this(maxChar, R3BatchField.ivDefaultColumnsNumber, false);
	}

	// This inner class regulate the type of characters insertable into the
	// field,
	// respecting the settled limits.
	static class CharFieldDocument extends PlainDocument {
		int ivDefaultMaxChar;

		int ivMaxChar;

		// reference to the field that owns this document
		private final R3BatchNumericField ownerR3BatchNumericField;

		CharFieldDocument(R3BatchNumericField owner) {
			ownerR3BatchNumericField = owner;
			// The default limit is taken from the first limit set; it is restored when an
			// extended field loses its last '$'.
			ivDefaultMaxChar = 0;
			ivMaxChar = 0;
		}

		public void setMaxChar(int maxChar) {
			if (ivDefaultMaxChar == 0) {
				ivDefaultMaxChar = maxChar;
			}
			ivMaxChar = maxChar;
		}

		public void remove(int offs, int len) throws BadLocationException {
			super.remove(offs, len);
			String finalString = getText(0, getLength());
			// below the maximum length the field is no longer in error
			if (finalString.length() < ivMaxChar) {
				ownerR3BatchNumericField.ivR3BatchNumericField
						.setInError(false);
			}
			// 128 is treated as the extended length.
			if (ivMaxChar == 128) {
				// the field is extended
				// check whether the $ symbol is present
				int i = finalString.lastIndexOf('$');
				if (i == -1) {
					// the field is nomore extended
					ivMaxChar = ivDefaultMaxChar; // set the length to the
					// default one
				}
			}
		}

		public void insertString(int offs, String s, AttributeSet a)
				throws BadLocationException {
			char[] source = s.toCharArray();
			boolean sourceVerificated = true;
			boolean dimensionVerificated = true;
			// a "$" is an error when extended variables are not enabled
			boolean isExtended = ownerR3BatchNumericField.ivR3BatchNumericField
					.getIsExtended();
			// an extended variable such as $TODAY holds letters and may be longer than the field
			boolean isExpression = isExtended && (s.indexOf('$') != -1
					|| getText(0, getLength()).indexOf('$') != -1);
			if (isExpression) {
				ivMaxChar = 128;
			}
			// Any text containing '$' sets the error when extended mode is off; the text is still
			// checked below.
			if ((!isExtended) && (s.equals("$"))) {
				ownerR3BatchNumericField.ivR3BatchNumericField
						.setInError(true);
			}
			else if ((!isExtended) && (s.lastIndexOf("$") != -1)) {
				ownerR3BatchNumericField.ivR3BatchNumericField
						.setInError(true);
			}

			// Example: limit 5, 3 chars present, inserting "12" gives 5 and is allowed; inserting
			// "123" is too long.
			if (((source.length + getLength())) <= ivMaxChar) {
				// if the amount of inserted chars is allowed than check if it
				// is
				// right
				for (int i = 0; i < source.length; i++) {
					if (!Character.isDigit(source[i]) && !isExpression) {
						sourceVerificated = false;
						break;
					}
				}
			}
			else {
				dimensionVerificated = false;
			}
			// Digits, or an extended variable, within the limit are inserted; other characters
			// within the limit are silently dropped.
			if ((dimensionVerificated) && (sourceVerificated)) {
				// if we can afford all the chars, then insert them
				super.insertString(offs, s, a);
			}
			else if (!dimensionVerificated) {
				// too long: insert anyway, mark the field in error and beep
				super.insertString(offs, s, a);
				ownerR3BatchNumericField.ivR3BatchNumericField
						.setInError(true);
				ownerR3BatchNumericField.getToolkit().beep();
			}
		}
	}
}
