package com.syrerio.uif.controls;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The push button of the framework, with a text or an icon.
 */
public class UFButton extends JButton
{
	/**
	 * Adds nothing to JButton; the text is shown as given.
	 */
	public UFButton(String text)
	{
		super(text);
	}

	public UFButton(Icon icon)
	{
		super(icon);
	}
}
