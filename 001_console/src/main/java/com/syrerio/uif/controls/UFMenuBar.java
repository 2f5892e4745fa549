package com.syrerio.uif.controls;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * The menu bar of the framework's frames. Beans find the menu to extend by its text.
 */
public class UFMenuBar extends JMenuBar
{
	/**
	 * Returns the menu whose text is the given one, or null if there is none.
	 */
	public JMenu getMenu(String text)
	{
		for (int i = 0; i < getMenuCount(); i++)
		{
			JMenu menu = getMenu(i);
			// getMenu(i) is null where the item is not a JMenu. The first match wins.
			if (menu != null && text != null && text.equals(menu.getText()))
				return menu;
		}
		return null;
	}
}
