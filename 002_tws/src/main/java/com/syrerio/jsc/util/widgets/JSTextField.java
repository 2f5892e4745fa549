package com.syrerio.jsc.util.widgets;

import javax.swing.JTextField;

/**
 * The plain text field of the console's filters.
 */
public class JSTextField extends JTextField {

	/**
	 * The column count only sets the preferred width; it does not limit the text.
	 */
	public JSTextField(int columns) {
		super(columns);
	}
}
