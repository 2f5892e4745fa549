package com.syrerio.jsc.util.widgets;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field that checks its text against a {@link TextConstraints}: after each change the
 * text is validated, the warning areas are told, and a "FormattedTextStatus" property change
 * is fired. Built on a password field with no echo character, so that
 * {@link FormattedPassword} can hide its text.
 */
public class FormattedText extends JPasswordField implements DocumentListener {

	/** The property fired after each validation. */
	public static final String STATUS_PROPERTY = "FormattedTextStatus";

	/**
	 * The constraints are never null; setConstraints replaces null with a default.
	 */
	private TextConstraints ivConstraints = new TextConstraints();
	private String ivErrorMessage = null;
	private Vector ivValidationListeners = new Vector();

	public FormattedText() {
		this(0);
	}

	public FormattedText(int columns) {
		super(columns);
		// An echo character of 0 shows the text as typed.
		setEchoChar((char) 0);
		// shown text may be cut and copied like that of any text field
		putClientProperty("JPasswordField.cutCopyAllowed", Boolean.TRUE);
		// Only the document the field has now is listened to; a document set later is not
		// validated.
		getDocument().addDocumentListener(this);
	}

	public TextConstraints getConstraints() {
		return ivConstraints;
	}

	public synchronized void setConstraints(TextConstraints constraints) {
		ivConstraints = constraints == null ? new TextConstraints() : constraints;
		// The current text is checked at once against the new constraints.
		validateText();
	}

	/** The text of the field. */
	public String getValue() {
		return getText();
	}

	/**
	 * Checks the text against the constraints, tells the listeners and fires the status.
	 * @return true when the text is accepted
	 */
	public boolean validateText() {
		// The message is stored before the listeners are told, so getErrorMessage and isInError
		// already give the new result when they run.
		ivErrorMessage = ivConstraints.validate(getText());
		for (int i = 0; i < ivValidationListeners.size(); i++)
			((WarningArea) ivValidationListeners.elementAt(i)).validationChanged(this);
		// A null old value makes the event fire after every check, even when the status has not
		// changed.
		firePropertyChange(STATUS_PROPERTY, null, Boolean.valueOf(ivErrorMessage == null));
		return ivErrorMessage == null;
	}

	/**
	 * Brings a typed time to the HH:MM form ("930" gives "09:30") when it can be read as one.
	 */
	public void parseInputTime() {
		String text = getText().trim();
		// Text that is empty, holds a colon or is longer than four characters is left as it is,
		// and so is text with any non-digit. No range is checked here: "9999" gives "99:99".
		if (text.length() == 0 || text.indexOf(':') >= 0 || text.length() > 4)
			return;
		for (int i = 0; i < text.length(); i++)
			if (!Character.isDigit(text.charAt(i)))
				return;
		// The digits are padded with leading zeros to four: "5" gives "0005", then "00:05".
		String padded = "0000".substring(text.length()) + text;
		setText(padded.substring(0, 2) + ":" + padded.substring(2));
	}

	public boolean isInError() {
		return ivErrorMessage != null;
	}

	public String getErrorMessage() {
		return ivErrorMessage;
	}

	public void addValidationListener(WarningArea listener) {
		// Null and duplicate listeners are ignored.
		if (listener != null && !ivValidationListeners.contains(listener))
			ivValidationListeners.add(listener);
	}

	public void removeValidationListener(WarningArea listener) {
		ivValidationListeners.remove(listener);
	}

	public void insertUpdate(DocumentEvent e) {
		validateText();
	}

	public void removeUpdate(DocumentEvent e) {
		validateText();
	}

	/**
	 * Attribute changes leave the text unchanged, so there is nothing to check.
	 */
	public void changedUpdate(DocumentEvent e) {
	}

	/**
	 * Refuses the OK of a window while one of its enabled, editable fields, on any of its tabs,
	 * holds text its constraints refuse: that field is shown and focused, and the veto carries
	 * its message.
	 */
	public static void vetoFieldInError(Container root, PropertyChangeEvent event) throws PropertyVetoException {
		FormattedText field = findInError(root);
		if (field == null)
			return;
		// Every tabbed pane on the way up selects the branch that holds the field, so nested tabs
		// show it too.
		for (Component c = field; c.getParent() != null; c = c.getParent())
			if (c.getParent() instanceof JTabbedPane)
				((JTabbedPane) c.getParent()).setSelectedComponent(c);
		field.requestFocusInWindow();
		// The message is computed again from the current constraints; findInError has already
		// found it not null.
		throw new PropertyVetoException(field.getConstraints().validate(field.getText()), event);
	}

	/** The first field in error under the container; hidden parts count only as tabs. */
	private static FormattedText findInError(Container root) {
		Component[] children = root.getComponents();
		for (int i = 0; i < children.length; i++) {
			// Unselected tabs are hidden, so hidden children are still searched when they are
			// tabs; other hidden parts are skipped.
			if (!children[i].isVisible() && !(root instanceof JTabbedPane))
				continue;
			// A field is a Container too, but it is checked as a field and not searched inside.
			if (children[i] instanceof FormattedText) {
				FormattedText field = (FormattedText) children[i];
				// Disabled or read-only fields never veto.
				if (field.isEnabled() && field.isEditable() && field.getConstraints().validate(field.getText()) != null)
					return field;
			} else if (children[i] instanceof Container) {
				FormattedText field = findInError((Container) children[i]);
				if (field != null)
					return field;
			}
		}
		return null;
	}
}
