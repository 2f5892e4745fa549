// Stand-in for the maker's small UI layout library: fills a container row by row with a GridBagLayout.
package com.ibm.ps.uil.util;

import com.ibm.ps.uil.IUilConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Places the items it is given into a container, left to right on the current row; nextRow
 * starts a new row.
 */
public class UilGridBagHelper
{
	private static final int BORDER = 5;

	private final Container ivContainer;
	private int ivX = 0;
	private int ivY = 0;
	private int ivDefaultFill = GridBagConstraints.HORIZONTAL;

	public UilGridBagHelper(Container container)
	{
		ivContainer = container;
		if (!(container.getLayout() instanceof GridBagLayout))
		{
			container.setLayout(new GridBagLayout());
		}
	}

	/**
	 * @param width  width hint of the container's area (the layout sizes it from its items)
	 * @param height height hint of the container's area
	 */
	public UilGridBagHelper(Container container, int width, int height)
	{
		this(container);
	}

	/** Sets the fill (a GridBagConstraints fill code) of the items added from now on. */
	public void setDefaultFill(int fill)
	{
		ivDefaultFill = fill;
	}

	/** Starts a new row. */
	public void nextRow()
	{
		if (ivX > 0)
		{
			ivY++;
		}
		ivX = 0;
	}

	/** Adds an item that takes the rest of the row and all the room left. */
	public void addItem(Component item)
	{
		GridBagConstraints c = constraints(0);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		add(item, c);
		nextRow();
	}

	/**
	 * Adds an item in the next cell of the current row.
	 * @param border an IUilConstants border code
	 */
	public void addItem(Component item, int border)
	{
		add(item, constraints(border));
	}

	/** Adds an item with explicit constraints in the next cell of the current row. */
	public void addItem(Component item, int gridWidth, int gridHeight, double weightX, double weightY,
			Insets insets, int ipadX, int anchor, int fill, int ipadY)
	{
		GridBagConstraints c = new GridBagConstraints(ivX, ivY, gridWidth, gridHeight, weightX, weightY,
				anchor, fill, insets, ipadX, ipadY);
		add(item, c);
	}

	private GridBagConstraints constraints(int border)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = ivX;
		c.gridy = ivY;
		c.anchor = GridBagConstraints.WEST;
		c.fill = ivDefaultFill;
		c.weightx = ivDefaultFill == GridBagConstraints.NONE ? 0.0 : 1.0;
		c.insets = border == IUilConstants.LEFT_ITEM_BORDER
				? new Insets(BORDER, BORDER, 0, BORDER) : new Insets(0, 0, 0, 0);
		return c;
	}

	private void add(Component item, GridBagConstraints c)
	{
		ivContainer.add(item, c);
		ivX = c.gridwidth == GridBagConstraints.REMAINDER ? ivX + 1 : c.gridx + Math.max(1, c.gridwidth);
	}
}
