package com.syrerio.jsc.util.widgets;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

/**
 * The rules a text field applies to its input: the characters it accepts (one mask for the
 * first character, one for the others), its length, spaces and numeric range.
 * The public fields are set by the constraint classes and read by the editors.
 */
public class TextConstraints {

	/** Mask: any character. */
	public static final int ANY = 0;
	/** Mask: letters. */
	public static final int ALPHA = 1;
	/** Mask: letters and digits. */
	public static final int ALPHANUMERIC = 2;
	/** Mask: digits. */
	public static final int DIGITS = 3;
	/** Mask: a time, digits and ':'. */
	public static final int TIME = 6;
	/** Mask: an integer, digits and a sign. */
	public static final int INTEGER = 7;
	/** Mask: a decimal number, digits, sign, point and exponent. */
	public static final int DECIMAL = 8;
	/** Mask: a host name, letters, digits, '.', '-' and '_'. */
	public static final int HOSTNAME = 10;
	/** Mask: any printable character. */
	public static final int PRINTABLE = 14;

	/** The longest text accepted (in bytes of {@link #encoding} when it is set). */
	public int max_length = Integer.MAX_VALUE;
	/** The shortest text accepted; 1 makes the field required. */
	public int min_length = 0;
	/** Mask of the characters after the first. */
	public int charMask = ANY;
	/** Mask of the first character. */
	public int firstCharMask = ANY;
	/** Whether spaces are accepted. */
	public boolean allowsSpaces = true;
	/** Characters accepted beyond the masks. */
	public String includeExtraChars = "";
	/** Characters refused anywhere. */
	public String excludeExtraChars = "";
	/** Characters refused as first character. */
	public String excludeStartExtraChars = "";
	/** Encoding in which the length is counted, or null for characters. */
	public String encoding = null;
	/** Numeric bounds of the value, or null when the text is not a number. */
	public Number actualMinNumericValue = null;
	public Number actualMaxNumericValue = null;
	/** The least integer the text may hold, or Integer.MIN_VALUE when the text needs not be one. */
	public int min_int_value = Integer.MIN_VALUE;
	/** A character left out of the length count, or null. */
	protected Character ivIgnoreCharactersDuringCount = null;

	public TextConstraints() {
	}

	/**
	 * Whether the character is accepted at the position.
	 */
	public boolean isValidChar(char c, int position) {
		// Order matters. When spaces are off, a space is refused before anything else. An excluded
		// character is refused even if includeExtraChars or a mask would take it.
		if (c == ' ' && !allowsSpaces)
			return false;
		if (excludeExtraChars != null && excludeExtraChars.indexOf(c) >= 0)
			return false;
		if (position == 0 && excludeStartExtraChars != null
				&& excludeStartExtraChars.indexOf(c) >= 0)
			return false;
		// An allowed space passes whatever the mask.
		if (c == ' ')
			return true;
		if (includeExtraChars != null && includeExtraChars.indexOf(c) >= 0)
			return true;
		// The first character follows firstCharMask; every other character follows charMask.
		return matches(position == 0 ? firstCharMask : charMask, c);
	}

	/**
	 * Whether the character belongs to the mask.
	 */
	protected boolean matches(int mask, char c) {
		switch (mask) {
		case ALPHA:
			return Character.isLetter(c);
		case ALPHANUMERIC:
			return Character.isLetterOrDigit(c);
		case DIGITS:
			return Character.isDigit(c);
		case TIME:
			return Character.isDigit(c) || c == ':';
		case INTEGER:
			return Character.isDigit(c) || c == '-' || c == '+';
		case DECIMAL:
			return Character.isDigit(c) || "+-.eE".indexOf(c) >= 0;
		case HOSTNAME:
			return Character.isLetterOrDigit(c) || ".-_".indexOf(c) >= 0;
		case PRINTABLE:
			return !Character.isISOControl(c);
		// ANY, and any mask value not listed, accept every character.
		default:
			return true;
		}
	}

	/**
	 * The length of the text as the limits count it.
	 */
	public int length(String text) {
		// Every occurrence of the ignored character is removed before counting.
		if (ivIgnoreCharactersDuringCount != null)
			text = text.replace(ivIgnoreCharactersDuringCount.toString(), "");
		if (encoding != null) {
			try {
				// Counted in bytes, so "é" in UTF-8 counts as 2. An unknown encoding falls back to
				// counting characters.
				return text.getBytes(encoding).length;
			} catch (UnsupportedEncodingException e) {
				// counted in characters
			}
		}
		return text.length();
	}

	/**
	 * Checks the text.
	 * @return null when the text is accepted, else the message that says why not
	 */
	public String validate(String text) {
		if (text == null)
			text = "";
		int len = length(text);
		// Empty text passes unless a minimum length or a least integer is set.
		if (len == 0) {
			return min_length > 0 || min_int_value != Integer.MIN_VALUE ? "A value is required." : null;
		}
		if (len < min_length)
			return "The value must have at least " + min_length + " characters.";
		if (len > max_length)
			return "The value must not exceed " + max_length + " characters.";
		// The checks run in order and the first failure gives the message: length, then
		// characters, then least integer, then numeric range. Character positions are those of the
		// full text, ignored characters included, and the message counts them from 1.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!isValidChar(c, i))
				return c == ' ' ? "Spaces are not allowed."
						: "The character '" + c + "' is not allowed at position " + (i + 1) + ".";
		}
		if (min_int_value != Integer.MIN_VALUE) {
			try {
				// Text beyond the int range is also reported as not a number.
				if (Integer.parseInt(text.trim()) < min_int_value)
					return "The value must be at least " + min_int_value + ".";
			} catch (NumberFormatException e) {
				return "The value is not a number.";
			}
		}
		if (actualMinNumericValue != null || actualMaxNumericValue != null) {
			BigDecimal n;
			try {
				n = new BigDecimal(text.startsWith("+") ? text.substring(1) : text);
			} catch (NumberFormatException e) {
				return "The value is not a number.";
			}
			// && binds tighter than ||, so this reads "below the minimum, or above the maximum",
			// each tested only when its bound is set. Bounds go through toString into BigDecimal,
			// so Long and Double bounds compare exactly. With bounds 1 and 100, "1e3" reads as
			// 1000 and is refused.
			if (actualMinNumericValue != null
					&& n.compareTo(new BigDecimal(actualMinNumericValue.toString())) < 0
					|| actualMaxNumericValue != null
					&& n.compareTo(new BigDecimal(actualMaxNumericValue.toString())) > 0)
				return "The value must be between " + actualMinNumericValue + " and "
						+ actualMaxNumericValue + ".";
		}
		return null;
	}

	/**
	 * Whether the text is accepted.
	 */
	public boolean isValid(String text) {
		return validate(text) == null;
	}
}
