/*
 * Provides string editing, collation-based comparison and sorting, UTF-8 helpers, and reading and
 * rewriting of length-prefixed fields inside a record. getField, setField and getLengthAsString
 * share one scan over a record laid out as leading text, a space, then entries of a four-digit
 * decimal length followed by exactly that many content characters. setField right-pads the new
 * value with pad so the record keeps its length when the value fits. getStringLengthAsString
 * produces zero-padded four-digit length text of the same form.
 */
package com.syrerio.jsc.tws.util;

import java.io.UnsupportedEncodingException;
import java.text.Collator;

public class StringVariantUtility {

	private static final String className = "com.syrerio.jsc.tws.util.StringVariantUtility";

	public static String insertStringFrom(String whereToInsert, String whatToInsert, int whereToPlaceIt) {
		StringBuffer ivStr = new StringBuffer(whereToInsert);
		ivStr.insert(whereToPlaceIt, whatToInsert);
		return ivStr.toString();
	}
	
	/**
	 * StringBuffer.delete clamps an endPosition past the end to the length, but throws when
	 * startPosition is negative, beyond the length or greater than endPosition.
	 */
	public static String deleteStringFromTo(String whereToDelete, int startPosition, int endPosition) {
		StringBuffer ivStr = new StringBuffer(whereToDelete);
		ivStr.delete(startPosition, endPosition);
		return ivStr.toString();
	}
	
	/**
	 * Replaces every non-overlapping occurrence, scanning left to right: replace("aaa","aa","b")
	 * gives "ba". str1 must be non-empty, since an empty str1 is found again at pos each time and
	 * pos never advances.
	 */
	public static String replace(String toSearchIn, String str1, String str2)
	{

	  int pos = 0, loc ;
	  StringBuffer output = new StringBuffer();

	  while((loc = toSearchIn.indexOf(str1, pos)) >= 0)
	  {

	    output.append(toSearchIn.substring(pos, loc));
	    output.append(str2);
	    pos = loc + str1.length();

	  }
	  output.append(toSearchIn.substring(pos));

	  return output.toString();

	}
	
	/**
	 * Equality here is collation equality for the default locale, which can differ from
	 * String.equals.
	 */
	public static boolean compstr(String string1,String string2) {
	
		boolean areEqual = false;
		Collator col = Collator.getInstance();
		int valueCompare = col.compare(string1,string2);
		
		if (valueCompare == 0) {
			areEqual = true;
		} else {
			areEqual = false;
		}
		
		return areEqual;
	}
	
	/**
	 * Sorts in place into ascending collator order by comparing each slot with every later slot
	 * and swapping whenever the later string sorts first, for n*(n-1)/2 comparisons.
	 */
	public static void sortStrings(Collator col, String[] stringToBeSorted) {
		
		for(int i=0; i < stringToBeSorted.length; i++) {
	
			for(int j=i+1; j < stringToBeSorted.length; j++) {
				
				int valueCompare = col.compare(stringToBeSorted[i],stringToBeSorted[j]);
				
				if (valueCompare > 0) {
				
					String store = stringToBeSorted[i];
					stringToBeSorted[i] = stringToBeSorted[j];
					stringToBeSorted[j] = store;
				}
			}
		}
	}
	
	/**
	 * Trace: for "expression 0001F0005hello" the copy is "%expression 0001F0005hello", the first
	 * space is at 11, field 0 is length "0001" with content "F", and field 1 starts at 12+4+1=17
	 * with length "0005" and content "hello". If the index is not reached, "" is returned.
	 */
	public static String getField(String originalString, int fieldToFind) {

		String fieldContent = "";
		String string = "%" + originalString;
		int len = string.length();
		int counter = 0;
		int i = 0;
		while (i<len) {
			while ((i<len) && (string.charAt(i) != ' ')) {
				i++;
			}
			if (i>=len) {
				break;
			}
			i++;
			// each field is a four digit length followed by its content
			while ((i<len) && (string.charAt(i)>='0') && (string.charAt(i)<='9')) {
				// Four characters must remain after a leading digit, or substring throws
				// StringIndexOutOfBoundsException.
				int fieldLength = Integer.parseInt(string.substring(i, i+4));
				int actualFieldPosition = i + 4;
				if (counter == fieldToFind) {
					fieldContent = string.substring(actualFieldPosition, actualFieldPosition+fieldLength).trim();
					// A field that is found but blank after trimming comes back as " ", which
					// keeps it distinct from the "" of a missing field.
					if (fieldContent.length() == 0 || fieldContent == "" || fieldContent == null) {
						fieldContent = " ";
					}
					// Setting i to len also ends the outer scan loop once the inner loop breaks.
					i = len;
					break;
				} else {
					counter++;
					i = i+4+fieldLength;
				}
			}
		}
		return fieldContent;
	}

	public static String setField(String originalString, String stringToInsert, int fieldToFind) {

		int originalStringLen = originalString.length();
		int newStringLen = 0;
		String actualString = originalString;
		int len = actualString.length();
		int counter = 0;

		int i = 0;
		while (i<len) {
			while ((i<len) && (actualString.charAt(i) != ' ')) {
				i++;
			}
			if (i>=len) {
				break;
			}
			i++;
			while ((i<len) && (actualString.charAt(i)>='0') && (actualString.charAt(i)<='9')) {
				int fieldLength = Integer.parseInt(actualString.substring(i, i+4));
				int actualFieldPosition = i + 4;
				if (counter == fieldToFind) {
					String startString = actualString.substring(0, actualFieldPosition);
					String endString = actualString.substring(actualFieldPosition+fieldLength);
					// A value longer than fieldLength is not cut, so the record grows by the
					// difference.
					stringToInsert = pad(stringToInsert, fieldLength);
					actualString = startString + stringToInsert + endString;
					newStringLen = actualString.length();
					i = len;
					break;
				} else {
					counter++;
					i = i+4+fieldLength;
				}
			}
		}

		// newStringLen stays 0 when the field is not found, so a missing field also prints this
		// message, and so does a value that changed the record's length.
		if (originalStringLen != newStringLen) {
			System.err.println("setField is in error");
		}

		return actualString;
	}

	/**
	 * Appends spaces up to fieldLength: pad("ab", 5) gives "ab   ", and input already at least
	 * fieldLength long is returned unchanged.
	 */
	private static String pad(String inString, int fieldLength) {

		StringBuffer upinString = new StringBuffer(inString);

		for (int i=inString.length(); i<fieldLength; i++) {
			upinString.insert(i,' ');
		}

		return new String(upinString.toString());
	}
	
	/**
	 * Counts UTF-8 bytes rather than chars: "é" gives 2. The result stays 0 if the encoding is
	 * rejected.
	 */
	public int getNumberOfBytes(String fromTheContentOfTheString) {
		
		int howManyBytes= 0;
		
		try {
			byte[] utfBytes = fromTheContentOfTheString.getBytes("UTF8");
			howManyBytes = utfBytes.length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return howManyBytes;
	}
		
	/**
	 * Encodes to UTF-8 and decodes back, returning "" if the encoding is rejected.
	 */
	public String getUtf8String(String argsUtf8) {
		
		String utf8String = "";
		
		try {
		byte[] utfBytes = argsUtf8.getBytes("UTF8");
		utf8String = new String(utfBytes, "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return utf8String;
	}
	
	/**
	 * Zero-pads the length to four digits: "abc" gives "0003". Lengths of 10000 or more yield five
	 * or more digits, with no truncation.
	 */
	public static String getStringLengthAsString(String originalString) {

		String stringLength = "";

		if ((originalString == null)||(originalString == "")||(originalString.length() == 0)) {
			stringLength = "0000";
		} else {
			int length = originalString.length();
			Integer intLength = new Integer(length);
			stringLength = intLength.toString();
			for (int i=stringLength.length(); i<4; i++) {
				String addConstant = "0";
				stringLength = addConstant + stringLength;
			}
		}
		
		return stringLength;
	}
	
	/**
	 * Uses the same scan as getField but returns the four-character length text: for "expression
	 * 0001F0005hello", index 1 gives "0005". An index past the last entry returns the last length
	 * read, or "" if none was read.
	 */
	public static String getLengthAsString(String originalString, int fieldToFind) {

		String fieldLengthStr = "";
		String string = "%" + originalString;
		int len = string.length();
		int counter = 0;
		int i = 0;
		while (i<len) {
			while ((i<len) && (string.charAt(i) != ' ')) {
				i++;
			}
			if (i>=len) {
				break;
			}
			i++;
			while ((i<len) && (string.charAt(i)>='0') && (string.charAt(i)<='9')) {
				fieldLengthStr = string.substring(i, i+4);
				int fieldLength = Integer.parseInt(fieldLengthStr);
				if (counter == fieldToFind) {
					return fieldLengthStr;
				} else {
					counter++;
					i = i+4+fieldLength;
				}
			}
		}
		return fieldLengthStr;
	}
}
