package com.syrerio.jsc.util.widgets;

/**
 * A {@link FormattedText} that hides what is typed.
 */
public class FormattedPassword extends FormattedText {

	public FormattedPassword() {
		this(0);
	}

	public FormattedPassword(int columns) {
		super(columns);
		setEchoChar('*');
		// A null value removes the key that FormattedText set to true, so hidden text is not cut
		// or copied like shown text.
		putClientProperty("JPasswordField.cutCopyAllowed", null);
	}
}
