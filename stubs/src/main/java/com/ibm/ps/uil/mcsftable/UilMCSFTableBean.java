// Stand-in for the maker's small UI library: a table that its user can sort by column.
package com.ibm.ps.uil.mcsftable;

import javax.swing.JTable;

/**
 * A JTable whose rows sort on a click on a column header.
 */
public class UilMCSFTableBean extends JTable
{
	public UilMCSFTableBean()
	{
		setAutoCreateRowSorter(true);
	}

	/**
	 * @param row a row index in the view
	 * @return the index of that row in the model
	 */
	public int getOriginalRowIndex(int row)
	{
		return row < 0 ? row : convertRowIndexToModel(row);
	}
}
