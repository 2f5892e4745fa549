package com.syrerio.jsc.search;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The table of the results of a search: one row per object found, the columns given by
 * {@link #getColumns()}. A search fills the table through {@link #engineSearch}; errors of
 * {@link #search} are reported to the property change listeners under the message id as
 * property name.
 */
public abstract class AbstractFindModel extends AbstractTableModel {

	/** The objects found, one per row. */
	public Vector ivData = new Vector();
	/**
	 * Listeners here receive the failures of search, not the table changes.
	 */
	protected PropertyChangeSupport ivChanges = new PropertyChangeSupport(this);

	/** The titles of the columns. */
	protected abstract String[] getColumns();

	/** Fills the table with the objects that match the text and the filter. */
	public abstract void engineSearch(String text, Object filter) throws Exception;

	/**
	 * Runs the search; a failure is told to the listeners, under the id of its message, instead
	 * of thrown.
	 */
	public void search(String text, Object filter) {
		try {
			engineSearch(text, filter);
		} catch (Exception e) {
			// The old value is null, so the event fires even when the same failure repeats. A null
			// message falls back to toString so the listener always gets a text.
			ivChanges.firePropertyChange("GJS0079E", null, e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	/** The object of the row, or null. */
	public Object getResultAt(int row) {
		// Out-of-range rows, including -1 when nothing is selected, give null instead of throwing.
		return row >= 0 && row < ivData.size() ? ivData.elementAt(row) : null;
	}

	public int getRowCount() {
		return ivData.size();
	}

	public int getColumnCount() {
		String[] columns = getColumns();
		// A subclass with no columns shows an empty table instead of failing.
		return columns == null ? 0 : columns.length;
	}

	public String getColumnName(int column) {
		return getColumns()[column];
	}

	/**
	 * Rows are read-only, and values set from the table are dropped.
	 */
	public void setValueAt(Object value, int row, int column) {
	}

	/** Empties the table. */
	public void clearTable() {
		ivData.removeAllElements();
		fireTableDataChanged();
	}

	/** Adds the objects as rows. */
	public void addRows(Vector rows) {
		// An empty add fires nothing, since a row insertion needs first <= last.
		if (rows == null || rows.isEmpty())
			return;
		int first = ivData.size();
		ivData.addAll(rows);
		// For example, with 3 rows and 2 added, rows 3 to 4 are reported as inserted.
		fireTableRowsInserted(first, ivData.size() - 1);
	}

	/** Adds the objects as rows. */
	public void addRows(Object[] rows) {
		if (rows != null)
			addRows(new Vector(java.util.Arrays.asList(rows)));
	}

	/** Adds the object as a row. */
	public void addRow(Object row) {
		ivData.addElement(row);
		fireTableRowsInserted(ivData.size() - 1, ivData.size() - 1);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		ivChanges.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		ivChanges.removePropertyChangeListener(l);
	}
}
