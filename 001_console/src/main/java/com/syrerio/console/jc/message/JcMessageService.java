package com.syrerio.console.jc.message;

import com.syrerio.console.fmk.external.FmkMessageServiceButtonInfo;
import com.syrerio.console.fmk.external.IFmkContext;
import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.console.jc.wam.IJcWorkAreaManagerServices;
import com.syrerio.console.jc.external.IJcWorkAreaManager;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Shows the applications' messages as dialogs over the current window (the given one, else the
 * active window, else the console window). A message is named by its id, such as "GJS0007E", in
 * the message bundle the caller names; its text is filled with the arguments. The id's last
 * letter gives the kind: E error, W warning, I information.
 */
public class JcMessageService
{
	public void showMessage(String id, String bundle, boolean modal)
	{
		// With no arguments the bundle text is shown as is, without MessageFormat, so quotes and
		// braces stay literal.
		show(text(id, bundle, null), type(id), id, null, modal);
	}

	public void showMessage(String id, String bundle, boolean modal, String argument)
	{
		show(text(id, bundle, new Object[] { argument }), type(id), id, null, modal);
	}

	public void showMessage(String id, String bundle, boolean modal, Object[] arguments)
	{
		show(text(id, bundle, arguments), type(id), id, null, modal);
	}

	public void showMessage(String id, String bundle, Component parent, boolean modal, String argument)
	{
		show(text(id, bundle, new Object[] { argument }), type(id), id, parent, modal);
	}

	public void showMessage(String id, String bundle, Component parent, boolean modal, Object[] arguments)
	{
		show(text(id, bundle, arguments), type(id), id, parent, modal);
	}

	/**
	 * Shows a text that is already complete.
	 */
	public void showPreFormattedMessage(String message, Component parent, boolean modal)
	{
		// Always an error icon and an empty title, whatever the text says.
		show(message, JOptionPane.ERROR_MESSAGE, "", parent, modal);
	}

	public String showDecisionMessage(String id, String bundle, FmkMessageServiceButtonInfo[] buttons)
	{
		return showDecisionMessage(id, bundle, buttons, null);
	}

	/**
	 * Shows the message with the given buttons and waits for one; returns the label of the button
	 * pressed, or null when the dialog is closed without one.
	 */
	public String showDecisionMessage(String id, String bundle, FmkMessageServiceButtonInfo[] buttons, Object[] arguments)
	{
		final JOptionPane pane = new JOptionPane(text(id, bundle, arguments), type(id), JOptionPane.DEFAULT_OPTION);
		JButton[] options = new JButton[buttons.length];
		JButton initial = null;
		for (int i = 0; i < buttons.length; i++)
		{
			final String label = buttons[i].getLabel();
			options[i] = new JButton(label);
			if (buttons[i].getMnemonic() != null && buttons[i].getMnemonic().length() > 0)
				options[i].setMnemonic(buttons[i].getMnemonic().charAt(0));
			// The listener's setValue makes the dialog from createDialog hide, which ends the wait
			// in setVisible.
			options[i].addActionListener(new Answer(pane, label));
			// The first button is the initial one unless a button is marked default; with several
			// defaults the last one wins.
			if (buttons[i].isDefault() || initial == null)
				initial = options[i];
		}
		pane.setOptions(options);
		pane.setInitialValue(initial);
		JDialog dialog = pane.createDialog(parent(null), id);
		dialog.setVisible(true);
		dialog.dispose();
		Object value = pane.getValue();
		// Only a pressed button stores a String here; closing the dialog any other way gives null.
		return (value instanceof String) ? (String)value : null;
	}

	/**
	 * Reads the message from the bundle and fills in its arguments; a message that can't be read
	 * is shown as its id and arguments.
	 */
	private static String text(String id, String bundle, Object[] arguments)
	{
		String pattern;
		try
		{
			pattern = ResourceBundle.getBundle(bundle).getString(id);
		}
		catch (MissingResourceException e)
		{
			// MissingResourceException covers both a missing bundle and a missing id. Example:
			// "GJS0007E" with {"a", "b"} shows "GJS0007E a, b".
			StringBuffer b = new StringBuffer(id);
			for (int i = 0; arguments != null && i < arguments.length; i++)
				b.append(i == 0 ? " " : ", ").append(arguments[i]);
			return b.toString();
		}
		// Example: "Cannot open {0}." with {"x"} gives "Cannot open x.".
		return (arguments == null) ? pattern : MessageFormat.format(pattern, arguments);
	}

	private static int type(String id)
	{
		// A null or empty id, or one ending in any other letter, gives a plain message with no
		// icon.
		char kind = (id == null || id.length() == 0) ? ' ' : id.charAt(id.length() - 1);
		if (kind == 'E')
			return JOptionPane.ERROR_MESSAGE;
		if (kind == 'W')
			return JOptionPane.WARNING_MESSAGE;
		if (kind == 'I')
			return JOptionPane.INFORMATION_MESSAGE;
		return JOptionPane.PLAIN_MESSAGE;
	}

	private static Component parent(Component given)
	{
		if (given != null)
			return given;
		Component active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		if (active != null)
			return active;
		// With no session the owner stays null and the dialog stands on its own, centred on the
		// screen.
		IFmkContext context = JcUserSession.getContext();
		if (context != null)
			return ((IJcWorkAreaManagerServices)context.getService(IJcWorkAreaManager.class)).getJcFrameManager().getJFrame();
		return null;
	}

	private static void show(String message, int type, String title, Component parent, boolean modal)
	{
		JDialog dialog = new JOptionPane(message, type).createDialog(parent(parent), title);
		dialog.setModal(modal);
		// A modal dialog blocks here until it is closed, so dispose runs once the user has
		// answered.
		dialog.setVisible(true);
		if (modal)
			dialog.dispose();
	}

	/**
	 * Answers the decision with the label of the button pressed.
	 */
	private static class Answer implements ActionListener
	{
		private final JOptionPane pane;
		private final String label;

		Answer(JOptionPane pane, String label)
		{
			this.pane = pane;
			this.label = label;
		}

		public void actionPerformed(ActionEvent e)
		{
			pane.setValue(label);
		}
	}
}
