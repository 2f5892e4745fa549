package com.syrerio.jsc.editors;

import java.awt.Component;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * A modal message box shown at once: the text of a message id of a bundle, filled with its
 * parameters. The constructor returns when the user answered; the answer is read back with
 * {@link #isOk()} and {@link #isCancel()}.
 */
public class JSMessageDialog extends JDialog {

	/** Buttons: OK only. */
	public static final int OK = 3;
	/** Buttons: OK and Cancel. */
	public static final int OK_CANCEL = 4;
	/** Kinds of message. */
	public static final int INFORMATION = 5;
	/**
	 * show maps these kinds to JOptionPane message types; any other value shows as information.
	 */
	public static final int ERROR = 6;
	public static final int WARNING = 7;
	public static final int QUESTION = 8;

	private static final String BASE_MESSAGES = "com.syrerio.jsc.resources.JSBaseMessages";

	/**
	 * Stays CLOSED_OPTION unless a button was pressed, so closing the window reads as cancel.
	 */
	private int ivAnswer = JOptionPane.CLOSED_OPTION;
	private String ivText;

	/** An error from the base messages, with an OK button. */
	public JSMessageDialog(Component parent, String messageId, String[] params) {
		this(parent, messageId, OK, ERROR, params, BASE_MESSAGES);
	}

	/** A message given as text. */
	public JSMessageDialog(Component parent, String text, int buttons, int kind, String[] params) {
		super(windowOf(parent), ModalityType.APPLICATION_MODAL);
		// Text with no params is shown as given. With params, its braces are MessageFormat fields:
		// "Job {0}" with {"A"} gives "Job A".
		ivText = params == null ? text : MessageFormat.format(text, (Object[]) params);
		// Blocks here until the dialog is hidden, because the dialog is application-modal.
		show(parent, buttons, kind);
	}

	/** The message of the id in the bundle. */
	public JSMessageDialog(Component parent, String messageId, int buttons, int kind,
			String[] params, String bundleName) {
		super(windowOf(parent), ModalityType.APPLICATION_MODAL);
		ivText = getMessage(messageId, params, bundleName);
		show(parent, buttons, kind);
	}

	/**
	 * The text of the message: its text from the bundle (which starts with the id) filled with
	 * the parameters; the id and the parameters alone when the bundle has no such message.
	 */
	public static String getMessage(String messageId, String[] params, String bundleName) {
		// A missing bundle also lands in the catch, since getBundle throws
		// MissingResourceException too.
		Object[] args = params == null ? new Object[0] : params;
		try {
			String pattern = ResourceBundle.getBundle(bundleName).getString(messageId);
			return MessageFormat.format(pattern, args);
		} catch (MissingResourceException e) {
			// For example, id MSG1 with params a and b gives "MSG1 a b".
			StringBuffer text = new StringBuffer(messageId);
			for (int i = 0; i < args.length; i++)
				text.append(' ').append(args[i]);
			return text.toString();
		}
	}

	private static Window windowOf(Component parent) {
		// A null parent gives a dialog with no owner; a window parent is its own owner.
		if (parent == null || parent instanceof Window)
			return (Window) parent;
		return SwingUtilities.getWindowAncestor(parent);
	}

	private void show(Component parent, int buttons, int kind) {
		int type;
		switch (kind) {
		case ERROR:
			type = JOptionPane.ERROR_MESSAGE;
			break;
		case WARNING:
			type = JOptionPane.WARNING_MESSAGE;
			break;
		case QUESTION:
			type = JOptionPane.QUESTION_MESSAGE;
			break;
		default:
			type = JOptionPane.INFORMATION_MESSAGE;
		}
		final JOptionPane pane = new JOptionPane(ivText, type,
				buttons == OK_CANCEL ? JOptionPane.OK_CANCEL_OPTION : JOptionPane.DEFAULT_OPTION);
		pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, (PropertyChangeEvent e) -> {
			Object value = pane.getValue();
			// Any value that is not an Integer, such as the uninitialized value, counts as closed.
			ivAnswer = value instanceof Integer ? ((Integer) value).intValue() : JOptionPane.CLOSED_OPTION;
			setVisible(false);
		});
		setContentPane(pane);
		// Closing from the frame only hides the dialog, which ends the modal wait with the answer
		// still closed.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	public String getText() {
		return ivText;
	}

	public boolean isOk() {
		return ivAnswer == JOptionPane.OK_OPTION;
	}

	public boolean isCancel() {
		return ivAnswer != JOptionPane.OK_OPTION;
	}
}
