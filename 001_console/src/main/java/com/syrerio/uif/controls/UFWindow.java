package com.syrerio.uif.controls;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JWindow;

/**
 * The borderless window of the framework, with the placing helper that the console's windows
 * and dialogs share.
 */
public class UFWindow extends JWindow
{
	/**
	 * Places a component (a window) in the middle of the screen at its current size.
	 */
	public static void center(Component c)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = c.getSize();
		// Clamped at 0 so a window wider than the screen keeps its corner visible: 1200 wide on
		// 1024 gives -88, so 0.
		c.setLocation(Math.max(0, (screen.width - size.width) / 2),
			Math.max(0, (screen.height - size.height) / 2));
	}
}
