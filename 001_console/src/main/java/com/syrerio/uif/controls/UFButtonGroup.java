package com.syrerio.uif.controls;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A row (or column) of buttons of the same size, such as the OK and Cancel buttons of a dialog.
 */
public class UFButtonGroup extends JPanel
{
	/**
	 * @param orientation SwingConstants.HORIZONTAL (0) for a row, SwingConstants.VERTICAL for a
	 * column
	 */
	public UFButtonGroup(int orientation)
	{
		// A 0 lets the grid grow in that direction; every cell takes the largest button's size,
		// with 5-pixel gaps. Any other orientation gives a row.
		super(orientation == SwingConstants.VERTICAL ? new GridLayout(0, 1, 0, 5)
			: new GridLayout(1, 0, 5, 0));
	}
}
