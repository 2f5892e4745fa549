// Stand-in for the maker's small UI layout library: a panel framed by a titled border.
package com.ibm.ps.uil.util;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel with a title on its border.
 */
public class UilTitledPanelBean extends JPanel
{
	/**
	 * @param title the text shown on the border
	 * @param style the border style; 0 is an etched frame
	 */
	public UilTitledPanelBean(String title, int style)
	{
		setBorder(BorderFactory.createTitledBorder(
				style == 0 ? BorderFactory.createEtchedBorder() : BorderFactory.createLineBorder(getForeground()), title));
	}
}
