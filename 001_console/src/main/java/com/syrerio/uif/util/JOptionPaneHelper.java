package com.syrerio.uif.util;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Shows the console's message boxes.
 */
public class JOptionPaneHelper
{
	/**
	 * Shows a modal message box over the given component (or centred on the screen when it is
	 * null) and waits until the user closes it.
	 */
	public static void showMessageDialog(Component parent, Object message, String title, int messageType, Icon icon)
	{
		// This blocks the calling thread until the box is closed. A null icon gives the default
		// icon of messageType.
		JOptionPane.showMessageDialog(parent, message, title, messageType, icon);
	}
}
