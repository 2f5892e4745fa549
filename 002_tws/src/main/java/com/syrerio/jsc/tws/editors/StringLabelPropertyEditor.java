package com.syrerio.jsc.tws.editors;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

import javax.swing.JLabel;

/**
 * A property editor that only shows its value, as the text of a label: for the columns and
 * fields the user reads but does not type in.
 */
public class StringLabelPropertyEditor extends PropertyEditorSupport {

	private final JLabel ivLabel = new JLabel();

	/** The value is shown as text; null shows nothing. */
	public void setValue(Object value) {
		super.setValue(value);
		// The label follows every value set, including through setAsText.
		ivLabel.setText(getAsText());
	}

	public String getAsText() {
		Object value = getValue();
		return value == null ? "" : value.toString();
	}

	public void setAsText(String text) {
		setValue(text);
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	/**
	 * Every call returns the same label.
	 */
	public Component getCustomEditor() {
		return ivLabel;
	}
}
