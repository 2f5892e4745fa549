package com.syrerio.jsc.util.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * A small label beside a field that shows a mark and, as tooltip, the message while the field
 * it watches is in error.
 */
public class WarningArea extends JLabel {

	private static final String MARK = "!";

	protected Component ivOwner;

	public WarningArea(Component owner) {
		// A space rather than empty text keeps the label's height, so the layout does not shift
		// when an error appears or clears.
		super(" ");
		ivOwner = owner;
		setForeground(Color.red);
	}

	/**
	 * Called by a field after it validated its text.
	 */
	public void validationChanged(FormattedText field) {
		// A disabled field shows no error even when its text is in error.
		showError(field.isEnabled() && field.isInError() ? field.getErrorMessage() : null);
	}

	/**
	 * Shows the message, or clears the area when it is null.
	 */
	protected void showError(String message) {
		setText(message == null ? " " : MARK);
		setToolTipText(message);
	}

	/** Drops the links to the watched widgets. */
	public void removeWidget() {
		ivOwner = null;
	}
}
