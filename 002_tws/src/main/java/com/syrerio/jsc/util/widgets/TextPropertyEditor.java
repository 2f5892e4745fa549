package com.syrerio.jsc.util.widgets;

/**
 * The text property editor of the console: a {@link BaseTextPropertyEditor} with its text
 * field and warning area laid out in columns 0 and 1.
 */
public class TextPropertyEditor extends BaseTextPropertyEditor {

	/**
	 * All set-up is that of BaseTextPropertyEditor.
	 */
	public TextPropertyEditor() {
		super();
	}
}
