package com.syrerio.uif.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Adds components to a container laid out by a GridBagLayout.
 */
public class GridBagHelper
{
	/**
	 * Adds the component at the cell (x, y), spanning width by height cells, with no insets.
	 */
	public static void addComponent(Container container, Component component, int x, int y, int width, int height,
		double weightx, double weighty, int fill, int anchor)
	{
		addComponent(container, component, x, y, width, height, weightx, weighty, new Insets(0, 0, 0, 0), fill, anchor);
	}

	/**
	 * Adds the component at the cell (x, y), spanning width by height cells.
	 */
	public static void addComponent(Container container, Component component, int x, int y, int width, int height,
		double weightx, double weighty, Insets insets, int fill, int anchor)
	{
		// Each call builds fresh constraints, so components share no settings.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = width;
		c.gridheight = height;
		c.weightx = weightx;
		c.weighty = weighty;
		c.insets = insets;
		c.fill = fill;
		c.anchor = anchor;
		// The container must already use a GridBagLayout. Other layouts may reject these
		// constraints or ignore them.
		container.add(component, c);
	}
}
