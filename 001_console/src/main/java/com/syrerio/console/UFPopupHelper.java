package com.syrerio.console;

import java.awt.event.ActionListener;

/**
 * Base of the menu handlers that need to know the object a popup menu was opened on: PresInfo
 * hands it over when it builds the menu item.
 */
public abstract class UFPopupHelper implements ActionListener
{
	/**
	 * Null until setPopupSource is called; each call replaces the last source.
	 */
	private Object popupSource;

	public void setPopupSource(Object source)
	{
		popupSource = source;
	}
}
