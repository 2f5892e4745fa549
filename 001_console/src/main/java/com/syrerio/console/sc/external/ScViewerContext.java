package com.syrerio.console.sc.external;

import javax.swing.Icon;

/**
 * How a viewer is presented: its name, its icon and the path the icon is loaded from.
 */
public class ScViewerContext
{
	/**
	 * All three start null and are set separately; nothing ties the icon to its path.
	 */
	private String displayName;
	private Icon icon;
	private String iconPath;

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}

	public void setIconPath(String iconPath)
	{
		this.iconPath = iconPath;
	}
}
