package com.syrerio.uif.controls;

import javax.swing.JMenu;

/**
 * A menu of the framework's menu bar.
 */
public class UFMenu extends JMenu
{
	/**
	 * UFMenuBar.getMenu finds this menu by the text given here.
	 */
	public UFMenu(String text)
	{
		super(text);
	}
}
