package com.syrerio.jsc.util;

/**
 * A cell of a table, by row and column.
 */
public class CellPosition {

	public int row;
	public int column;

	public CellPosition(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public boolean equals(Object o) {
		return o instanceof CellPosition && ((CellPosition) o).row == row
				&& ((CellPosition) o).column == column;
	}

	public int hashCode() {
		// Equal positions get equal hashes; different ones may collide, as (0, 31) and (1, 0) do.
		return row * 31 + column;
	}
}
