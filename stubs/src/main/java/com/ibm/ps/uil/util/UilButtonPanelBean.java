// Stand-in for the maker's small UI layout library: a row (or column) of buttons.
package com.ibm.ps.uil.util;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A panel that lines up the buttons added to it.
 */
public class UilButtonPanelBean extends JPanel
{
	public UilButtonPanelBean()
	{
		setOrientation(SwingConstants.HORIZONTAL);
	}

	/** @param orientation SwingConstants.HORIZONTAL (right-aligned row) or VERTICAL (column) */
	public void setOrientation(int orientation)
	{
		if (orientation == SwingConstants.VERTICAL)
		{
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		}
		else
		{
			setLayout(new FlowLayout(FlowLayout.RIGHT));
		}
		revalidate();
	}
}
