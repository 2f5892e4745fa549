package com.syrerio.uif.controls;

import javax.swing.JPanel;

/**
 * The panel of the framework: the container of the console's views, customizers and wizard
 * pages.
 */
public class UFPanel extends JPanel
{
	/**
	 * Keeps JPanel's defaults: a FlowLayout, double buffered.
	 */
	public UFPanel()
	{
		super();
	}
}
