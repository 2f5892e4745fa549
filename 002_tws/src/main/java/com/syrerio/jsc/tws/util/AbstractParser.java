package com.syrerio.jsc.tws.util;

import java.util.ArrayList;

/**
 * Reads the text that the R/3 batch interface exchanges: structures that each begin with
 * "%name " and hold fields written as a four-digit length followed by the content (the form
 * R3BatchOutputBuffer writes). Subclasses say what each structure means.
 */
public abstract class AbstractParser {

	/**
	 * Reads every structure of the text and hands it on to handleStructure.
	 */
	public void parse(String text) throws ElementException {
		if (text == null) {
			return;
		}
		// Any text before the first '%' is skipped.
		int i = text.indexOf('%');
		while (i != -1 && i < text.length()) {
			int nameEnd = i + 1;
			// The name runs up to the first whitespace character, so a name holds no blank.
			while (nameEnd < text.length() && !Character.isWhitespace(text.charAt(nameEnd))) {
				nameEnd++;
			}
			String name = text.substring(i + 1, nameEnd);
			// Skips the one separator after the name; min keeps the index in range when the name
			// ends the text.
			int fieldsStart = Math.min(nameEnd + 1, text.length());
			// The next search starts after the fields, so a '%' inside a field's content never
			// starts a structure. Example: "%error 0003a%b" gives one structure named "error" with
			// fields "0003a%b".
			int fieldsEnd = skipFields(text, fieldsStart);
			handleStructure(name, text.substring(fieldsStart, fieldsEnd));
			i = text.indexOf('%', fieldsEnd);
		}
	}

	/**
	 * @return the index after the last length-prefixed field that starts at from
	 */
	private static int skipFields(String text, int from) {
		int i = from;
		// Stops at the first four characters that are not all digits; that is where the structure
		// ends.
		while (i + 4 <= text.length() && isLength(text.substring(i, i + 4))) {
			int next = i + 4 + Integer.parseInt(text.substring(i, i + 4));
			// A length that runs past the end takes the rest of the text.
			if (next > text.length()) {
				return text.length();
			}
			i = next;
		}
		return i;
	}

	private static boolean isLength(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Splits the fields of one structure; each value is trimmed, since an empty value travels
	 * as a single blank.
	 * 
	 * @exception ElementException when a length is not a number or runs past the end
	 */
	public String[] parseFields(String fieldsBuffer) throws ElementException {
		ArrayList fields = new ArrayList();
		// A buffer of blanks alone holds no fields; trailing line ends are not part of any field.
		// Example: "0003abc0001 \n" gives "abc" and "".
		String buffer = fieldsBuffer.trim().length() == 0 ? "" : stripLineEnd(fieldsBuffer);
		int i = 0;
		while (i < buffer.length()) {
			// Unlike skipFields, this throws rather than stopping at text that is not a length.
			if (i + 4 > buffer.length() || !isLength(buffer.substring(i, i + 4))) {
				throw new ElementException("Bad field length at " + i + " in: " + buffer);
			}
			int length = Integer.parseInt(buffer.substring(i, i + 4));
			if (i + 4 + length > buffer.length()) {
				throw new ElementException("Field runs past the end in: " + buffer);
			}
			fields.add(buffer.substring(i + 4, i + 4 + length).trim());
			i += 4 + length;
		}
		return (String[]) fields.toArray(new String[fields.size()]);
	}

	private static String stripLineEnd(String s) {
		int end = s.length();
		while (end > 0 && (s.charAt(end - 1) == '\n' || s.charAt(end - 1) == '\r')) {
			end--;
		}
		return s.substring(0, end);
	}

	/**
	 * Takes one structure.
	 * 
	 * @param name the name after '%'
	 * @param fieldsBuffer its fields, still length-prefixed
	 */
	protected abstract void handleStructure(String name, String fieldsBuffer) throws ElementException;
}
