package com.syrerio.jsc.tws.util;

/**
 * A parameter of a variant chosen from a list: the key of the chosen entry ("-1" for none)
 * and its text.
 */
public class ComboBoxProperty extends VariantBean {

	private final String ivKeyValue;

	private final String ivText;

	public ComboBoxProperty(String name, String keyValue, String text) {
		super(name, COMBO_BOX);
		// A null key becomes "-1", the key for no entry, and a null text becomes empty.
		ivKeyValue = keyValue == null ? "-1" : keyValue;
		ivText = text == null ? "" : text;
	}

	public Object getKeyValue() {
		return ivKeyValue;
	}

	public String getText() {
		return ivText;
	}
}
