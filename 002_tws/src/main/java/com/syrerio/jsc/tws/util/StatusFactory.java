package com.syrerio.jsc.tws.util;

import java.util.HashMap;

/**
 * Base of the status factories: each gives its status texts and the engine codes in the same
 * order, and this builds the maps between them.
 */
public abstract class StatusFactory {

	/**
	 * @return the texts of the statuses
	 */
	protected abstract String[] stringArray();

	/**
	 * @return the engine codes of the statuses, index by index with stringArray()
	 */
	protected abstract Integer[] integerArray();

	public IntegerToStringMap makeIntegerToStringMap() {
		IntegerToStringMap map = new IntegerToStringMap();
		String[] texts = stringArray();
		Integer[] codes = integerArray();
		// The loop stops at the shorter array, so an extra text or code is dropped.
		for (int i = 0; i < texts.length && i < codes.length; i++) {
			map.put(codes[i], texts[i]);
		}
		return map;
	}

	public HashMap<String, Integer> makeStringToIntegerMap() {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		String[] texts = stringArray();
		Integer[] codes = integerArray();
		for (int i = 0; i < texts.length && i < codes.length; i++) {
			// A duplicate text keeps the code of its last occurrence.
			map.put(texts[i], codes[i]);
		}
		return map;
	}
}
