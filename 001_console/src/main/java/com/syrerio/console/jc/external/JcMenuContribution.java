package com.syrerio.console.jc.external;

import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * The menu items an application adds to a popup menu.
 */
public class JcMenuContribution
{
	private final Vector menuItems = new Vector();

	public JcMenuContribution()
	{
	}

	public void addMenuItem(JMenuItem item)
	{
		menuItems.addElement(item);
	}

	/**
	 * Returns the vector itself, so changes made through it change the contribution.
	 */
	public Vector getMenuItems()
	{
		return menuItems;
	}
}
