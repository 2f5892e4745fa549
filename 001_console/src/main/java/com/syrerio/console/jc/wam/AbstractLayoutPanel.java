package com.syrerio.console.jc.wam;

import com.syrerio.uif.controls.UFPanel;

/**
 * A page of a properties dialog or frame. The window asks its pages whether they are in error
 * and, when it closes, lets each one release its widgets.
 */
public abstract class AbstractLayoutPanel extends UFPanel
{
	/**
	 * Returns true while the page holds a value that can't be saved.
	 */
	public abstract boolean getError();

	/**
	 * Removes the page's widgets and drops its references.
	 */
	public abstract void removeWidget();
}
