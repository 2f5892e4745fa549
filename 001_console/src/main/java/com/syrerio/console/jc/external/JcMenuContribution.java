package com.syrerio.console.jc.external;

/**
 * The menu items an application adds to a popup menu.
 */
public class JcMenuContribution
{
	public JcMenuContribution()
	{
	}
}
