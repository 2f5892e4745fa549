package com.syrerio.jsc.tws.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A process chain of the R/3 business warehouse, as the R/3 system lists it in a line
 * processchain "CHAIN NAME" "JOB NAME"
 */
public class PickListProcessChain {

	private String ivChainName = "";

	private String ivJobName = "";

	private boolean ivValid = false;

	public PickListProcessChain(String row) {
		String[] f = splitRow(row, "processchain", 2);
		if (f != null) {
			ivChainName = f[0];
			ivJobName = f[1];
			// A chain needs a name; the job name may be empty.
			ivValid = ivChainName.length() > 0;
		}
	}

	public boolean isValid() {
		return ivValid;
	}

	public String getChainName() {
		return ivChainName;
	}

	public String getJobName() {
		return ivJobName;
	}

	/**
	 * Splits a line of a list that begins with the keyword into its values: a value is a
	 * "quoted text" or a word.
	 * 
	 * @return the first count values, or null when the line is not of that kind or too short
	 */
	static String[] splitRow(String row, String keyword, int count) {
		// Leading blanks are dropped before the keyword test and before the keyword is cut off by
		// its length.
		if (row == null || !row.trim().startsWith(keyword)) {
			return null;
		}
		String s = row.trim().substring(keyword.length());
		List values = new ArrayList();
		int i = 0;
		// Stops after count values, so anything later on the line is ignored.
		while (i < s.length() && values.size() < count) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '"') {
				int end = s.indexOf('"', i + 1);
				if (end == -1) {
					// A quote left open makes the whole line unusable, even if count values were
					// already read.
					return null;
				}
				// A quoted value is trimmed inside its quotes; a bare word never holds blanks.
				// Example: processchain " CHAIN A " JOB1 gives "CHAIN A" and "JOB1".
				values.add(s.substring(i + 1, end).trim());
				i = end + 1;
			} else {
				int end = i;
				while (end < s.length() && !Character.isWhitespace(s.charAt(end))) {
					end++;
				}
				values.add(s.substring(i, end));
				i = end;
			}
		}
		// An array of exactly count is filled in order, so f[0] is always the first value.
		return values.size() < count ? null : (String[]) values.toArray(new String[count]);
	}
}
