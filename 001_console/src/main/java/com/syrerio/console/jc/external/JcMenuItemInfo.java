package com.syrerio.console.jc.external;

import javax.swing.JMenuItem;

/**
 * A menu item of an application's popup menu that carries the objects it acts on.
 */
public class JcMenuItemInfo extends JMenuItem
{
	/**
	 * Set once at construction and returned as given, null included.
	 */
	private final Object additionalInfo;

	public JcMenuItemInfo(String text, Object additionalInfo)
	{
		super(text);
		this.additionalInfo = additionalInfo;
	}

	public Object getAdditionalInfo()
	{
		return additionalInfo;
	}
}
