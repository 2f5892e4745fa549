// Stand-in for the maker's small UI library: a panel that shows whether its content is required or in error.
package com.ibm.ps.uil.util;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Keeps a required flag and an error flag and marks them with its border: red for an error,
 * blue for a required value; otherwise the panel keeps the border it had.
 */
public class UilStatusContainer extends JPanel
{
	private boolean ivRequired = false;
	private boolean ivError = false;
	private boolean ivMarked = false;
	private Border ivPlainBorder = null;

	public void setRequired(boolean required)
	{
		ivRequired = required;
		updateBorder();
	}

	public boolean isRequired()
	{
		return ivRequired;
	}

	public void setError(boolean error)
	{
		ivError = error;
		updateBorder();
	}

	public boolean hasError()
	{
		return ivError;
	}

	private void updateBorder()
	{
		if (ivError || ivRequired)
		{
			if (!ivMarked)
			{
				ivPlainBorder = getBorder();
				ivMarked = true;
			}
			setBorder(BorderFactory.createLineBorder(ivError ? Color.red : Color.blue));
		}
		else if (ivMarked)
		{
			setBorder(ivPlainBorder);
			ivMarked = false;
		}
		repaint();
	}
}
