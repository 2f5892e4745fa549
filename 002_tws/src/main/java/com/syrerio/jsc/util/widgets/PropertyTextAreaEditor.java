package com.syrerio.jsc.util.widgets;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyEditorSupport;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A property editor of a value written as text over several lines. The value keeps the class it
 * was given: text read back into a number (or any class built from a String) is of that class;
 * text that does not read as one is refused.
 */
public class PropertyTextAreaEditor extends PropertyEditorSupport {

	private final JTextArea ivArea = new JTextArea(3, 20);
	private final JScrollPane ivPane = new JScrollPane(ivArea);

	public PropertyTextAreaEditor() {
		ivArea.setLineWrap(true);
		ivArea.setWrapStyleWord(true);
		ivArea.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				try {
					setAsText(ivArea.getText());
				} catch (IllegalArgumentException ex) {
					// Text that does not read as the value's class is undone by showing the held
					// value again.
					ivArea.setText(getAsText());
				}
			}
		});
	}

	public void setValue(Object value) {
		super.setValue(value);
		String text = getAsText();
		// The area is rewritten only when its text differs, so a value set from the area itself
		// leaves the area's text alone.
		if (!ivArea.getText().equals(text))
			ivArea.setText(text);
	}

	public String getAsText() {
		Object value = getValue();
		return value == null ? "" : value.toString();
	}

	public void setAsText(String text) {
		Object value = getValue();
		// Unchanged text keeps the held value as it is.
		if (text.equals(getAsText()))
			return;
		if (value == null || value instanceof String) {
			setValue(text);
			return;
		}
		try {
			// The text is trimmed and handed to the class's String constructor. With an Integer
			// held, " 12 " gives Integer 12 and "abc" is refused.
			setValue(value.getClass().getConstructor(String.class).newInstance(text.trim()));
		} catch (Exception e) {
			throw new IllegalArgumentException(text);
		}
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	public Component getCustomEditor() {
		return ivPane;
	}
}
