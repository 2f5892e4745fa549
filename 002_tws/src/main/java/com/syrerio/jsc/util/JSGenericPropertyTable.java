package com.syrerio.jsc.util;

import java.awt.BorderLayout;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import com.syrerio.jsc.util.widgets.PropertyTableUpdateListener;

/**
 * A table of beans of one class: a row per bean, a column per property of its BeanInfo.
 * The class's handler (class XHandler for bean class X) gives the cell editors, the order and
 * widths of the columns and the cells that cannot be edited. An edited cell is written to its
 * bean at once.
 */
public class JSGenericPropertyTable extends JPanel implements PropertyTableUpdateListener {

	/** What a bean class's handler tells the table. */
	public interface JSPropertyTableHandler {

		void setUserData(Object data);

		Object getUserData();

		/** The editor of the property's cells, or null for the table's own. */
		TableCellEditor getCellEditor(PropertyDescriptor pd);

		/** The property editor of the property, or null. */
		PropertyEditor findPropertyEditor(PropertyDescriptor pd);

		/** Whether a new bean is kept as a row. */
		boolean shouldAddRow(Object data);

		/** Adds the CellPositions of the row's cells that cannot be edited. */
		void calculateDisabledCell(Object data, int row, int col, Vector disabledCells);

		void calculateNewRowDisabledCells(int row, Vector disabledCells);

		void calculateAllDisabledCells(Vector beans, Vector disabledCells);

		boolean shouldCalculateDisabled();

		void addPropertyTableUpdateListener(PropertyTableUpdateListener listener);

		void removePropertyTableUpdateListener(PropertyTableUpdateListener listener);
	}

	/** Where and how wide the column of a property is. */
	public interface JSPropertyTableColumnizer {

		/** The column of the property, or -1 to leave it out. */
		int getColumnIndex(PropertyDescriptor pd);

		int getColumnMinWidth(PropertyDescriptor pd);

		int getColumnMaxWidth(PropertyDescriptor pd);

		Class getColumnTypeFor(PropertyDescriptor pd);
	}

	/** A new value for a column of the selected row. */
	public static class TableUpdateEventInfo {

		public int column;
		public Object value;

		public TableUpdateEventInfo(int column, Object value) {
			this.column = column;
			this.value = value;
		}
	}

	/** New values for the selected row, from a handler (after a search, say). */
	public static class PropertyTableUpdateEvent extends EventObject {

		private Vector ivUpdates;

		public PropertyTableUpdateEvent(Object source, Vector updates) {
			super(source);
			ivUpdates = updates;
		}

		/** The TableUpdateEventInfos. */
		public Vector getUpdates() {
			return ivUpdates;
		}
	}

	/** The model of the table: the beans and their properties. */
	public static class GridTableModel extends AbstractTableModel {

		private final JSGenericPropertyTable table;

		public GridTableModel(JSGenericPropertyTable table) {
			this.table = table;
		}

		public int getRowCount() {
			// A pending new bean takes one more row, after the kept beans.
			return (table.ivBeanList == null ? 0 : table.ivBeanList.size()) + (table.ivNewRow == null ? 0 : 1);
		}

		public int getColumnCount() {
			return table.ivPDs == null ? 0 : table.ivPDs.length;
		}

		public String getColumnName(int column) {
			return table.ivPDs[column].getDisplayName();
		}

		public Class getColumnClass(int column) {
			Class type = null;
			if (table.ivColumnizer != null)
				type = table.ivColumnizer.getColumnTypeFor(table.ivPDs[column]);
			return type != null ? type : Object.class;
		}

		public Object getValueAt(int row, int column) {
			try {
				Object value = table.ivPDs[column].getReadMethod().invoke(table.beanAt(row));
				PropertyEditor editor = table.propEditors == null ? null : table.propEditors[column];
				// String columns show the property editor's text rather than the raw value.
				if (editor != null && value != null && getColumnClass(column) == String.class) {
					editor.setValue(value);
					return editor.getAsText();
				}
				return value;
			} catch (Exception e) {
				JSUtil.debug("JSGenericPropertyTable::getValueAt", e);
				return null;
			}
		}

		public boolean isCellEditable(int row, int column) {
			// Nothing can be edited in a read only table, or in a property without a write method,
			// or in a cell listed as disabled.
			if (table.ivReadOnly || table.ivPDs[column].getWriteMethod() == null)
				return false;
			return table.disableCell == null || !table.disableCell.contains(new CellPosition(row, column));
		}

		public void setValueAt(Object value, int row, int column) {
			Object bean = table.beanAt(row);
			try {
				Method write = table.ivPDs[column].getWriteMethod();
				Class type = table.ivPDs[column].getPropertyType();
				PropertyEditor editor = table.propEditors == null ? null : table.propEditors[column];
				// A typed string is turned into the property's type by the column's property
				// editor. With no editor, the string is passed as it is.
				if (value instanceof String && type != String.class && editor != null) {
					editor.setAsText((String) value);
					value = editor.getValue();
				}
				write.invoke(bean, value);
			} catch (Exception e) {
				JSUtil.debug("JSGenericPropertyTable::setValueAt", e);
			}
			// The disabled cells are worked out again for the row, since the new value may change
			// which cells can be edited.
			if (table.ivHandler.shouldCalculateDisabled() && table.disableCell != null)
				table.ivHandler.calculateDisabledCell(bean, row, column, table.disableCell);
			fireTableRowsUpdated(row, row);
			// The new row is last, at index ivBeanList.size(), so once it is kept it stays at the
			// same index. With 3 beans, the new row 3 becomes bean 3.
			if (bean == table.ivNewRow && table.ivHandler.shouldAddRow(bean)) {
				table.ivNewRow = null;
				table.ivBeanList.addElement(bean);
				fireTableChanged(new TableModelEvent(this, row, row, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
			}
		}

		public void removeRow(int row) {
			// The removed row's disabled cells go, and those of the rows below move up one row.
			if (table.disableCell != null) {
				// The loop runs backwards so removing an element does not skip the next one. When
				// row 2 is removed, a disabled cell at row 4 moves to row 3.
				for (int i = table.disableCell.size() - 1; i >= 0; i--) {
					CellPosition cell = (CellPosition) table.disableCell.elementAt(i);
					if (cell.row == row)
						table.disableCell.removeElementAt(i);
					else if (cell.row > row)
						cell.row--;
				}
			}
			if (table.beanAt(row) == table.ivNewRow)
				table.ivNewRow = null;
			else
				table.ivBeanList.removeElementAt(row);
			fireTableRowsDeleted(row, row);
		}
	}

	/** The columns of the table, with the widths the columnizer gives. */
	public static class GridColumnModel extends DefaultTableColumnModel {

		private final JSGenericPropertyTable table;
		private final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

		public GridColumnModel(JSGenericPropertyTable table) {
			this.table = table;
			for (int i = 0; i < countColumns(); i++) {
				TableColumn column = new TableColumn(i);
				PropertyDescriptor pd = table.ivPDs[i];
				column.setHeaderValue(pd.getDisplayName());
				if (table.ivColumnizer != null) {
					column.setMinWidth(table.ivColumnizer.getColumnMinWidth(pd));
					// The maximum is kept at least as large as the minimum: a minimum of 80 and a
					// maximum of 50 give 80. Columns start at their minimum width.
					column.setMaxWidth(Math.max(column.getMinWidth(), table.ivColumnizer.getColumnMaxWidth(pd)));
					column.setPreferredWidth(column.getMinWidth());
				}
				column.setCellRenderer(getRender(i));
				addColumn(column);
			}
		}

		/** The number of columns of the table. */
		public int countColumns() {
			return table.ivPDs == null ? 0 : table.ivPDs.length;
		}

		/** The renderer of the column. */
		public DefaultTableCellRenderer getRender(int column) {
			// Every column shares one renderer.
			return renderer;
		}
	}

	/** The scrolled table, which repaints when its model changes. */
	public static class TableView extends JScrollPane implements TableModelListener {

		private final JTable ivTable = new JTable();

		public TableView() {
			setViewportView(ivTable);
			ivTable.setSurrendersFocusOnKeystroke(true);
		}

		public JTable getTable() {
			return ivTable;
		}

		/** Sets the columns; with the flag, the table stops making its own from the model. */
		public void setColumnModel(DefaultTableColumnModel columnModel, boolean own) {
			// With own columns, the JTable stops making columns from the model, so the widths and
			// editors set on them are kept when the model changes.
			ivTable.setAutoCreateColumnsFromModel(!own);
			ivTable.setColumnModel(columnModel);
		}

		public void tableChanged(TableModelEvent e) {
			ivTable.repaint();
		}
	}

	protected Vector ivBeanList = new Vector();
	protected Class ivBeanClass;
	protected GridTableModel ivGridModel;
	protected TableView ivTableView = new TableView();
	protected PropertyDescriptor[] ivPDs = new PropertyDescriptor[0];
	protected JSPropertyTableHandler ivHandler;
	protected JSPropertyTableColumnizer ivColumnizer;
	protected boolean ivUseCustomColumnizer = false;
	protected Method ivPreferredGetter;
	/**
	 * Index of the column whose read method becomes ivPreferredGetter.
	 */
	protected int ivPreferredGetterIndex = 0;
	/**
	 * Counts the properties dropped as hidden or unreadable. Those the columnizer leaves out are
	 * not counted.
	 */
	protected int hiddenPDs = 0;
	protected PropertyEditor[] propEditors;
	protected TableCellEditor[] cellEditors;
	/** The CellPositions of the cells that cannot be edited. */
	protected Vector disableCell;
	protected Object ivUserData;
	protected boolean ivReadOnly = false;
	/** A new bean the handler does not keep yet: shown as the last row until its cells make it one. */
	protected Object ivNewRow;

	public JSGenericPropertyTable() {
		super(new BorderLayout());
		add(ivTableView, BorderLayout.CENTER);
		ivGridModel = new GridTableModel(this);
	}

	public TableView getTableView() {
		return ivTableView;
	}

	public TableModel getModel() {
		return ivGridModel;
	}

	/** The user data handed to the handler (such as the engine). */
	public void setUserData(Object data) {
		ivUserData = data;
		if (ivHandler != null)
			ivHandler.setUserData(data);
	}

	public void setReadOnly(boolean readOnly) {
		ivReadOnly = readOnly;
	}

	/** The beans shown, one per row. */
	public Vector getBeans() {
		return ivBeanList;
	}

	/**
	 * Makes the handler of the bean class (its XHandler class), or a handler with the table's
	 * defaults.
	 */
	protected void loadClassSpecificHandler(Class beanClass) {
		ivHandler = null;
		// The handler class is found the same way as a customizer's: by bean class name with the
		// suffix "Handler".
		Class cls = JSGenericCustomizer.findCompanion(beanClass, "Handler");
		if (cls != null && JSPropertyTableHandler.class.isAssignableFrom(cls)) {
			try {
				ivHandler = (JSPropertyTableHandler) cls.newInstance();
			} catch (Exception e) {
				JSUtil.debug("JSGenericPropertyTable::loadClassSpecificHandler", e);
			}
		}
		// Without a usable handler class, an instance of the widgets package's
		// JSPropertyTableHandler is used.
		if (ivHandler == null)
			ivHandler = new com.syrerio.jsc.util.widgets.JSPropertyTableHandler() {
			};
		ivHandler.setUserData(ivUserData);
		// Each call registers the table with the newly made handler.
		ivHandler.addPropertyTableUpdateListener(this);
		// Column order and widths come from the handler only when it is also a columnizer.
		ivColumnizer = ivHandler instanceof JSPropertyTableColumnizer ? (JSPropertyTableColumnizer) ivHandler : null;
		ivUseCustomColumnizer = ivColumnizer != null;
	}

	/**
	 * Shows the beans, of the class given, as rows.
	 */
	public void setObject(Vector beanList, Class modelClass) {
		ivBeanClass = modelClass;
		ivBeanList = beanList == null ? new Vector() : beanList;
		ivNewRow = null;
		loadClassSpecificHandler(modelClass);
		PropertyDescriptor[] properties;
		try {
			// Introspection stops at the superclass, so only properties declared in the model
			// class itself become columns.
			BeanInfo info = Introspector.getBeanInfo(modelClass, modelClass.getSuperclass());
			properties = info.getPropertyDescriptors();
		} catch (Exception e) {
			JSUtil.debug("JSGenericPropertyTable::setObject()", e);
			properties = new PropertyDescriptor[0];
		}
		List columns = new ArrayList();
		hiddenPDs = 0;
		for (int i = 0; i < properties.length; i++) {
			if (properties[i].isHidden() || properties[i].getReadMethod() == null) {
				hiddenPDs++;
				continue;
			}
			// A columnizer index below 0 leaves the property out.
			if (ivUseCustomColumnizer && ivColumnizer.getColumnIndex(properties[i]) < 0)
				continue;
			columns.add(properties[i]);
		}
		// Columns are sorted by the columnizer's index; without a columnizer they keep the
		// introspector's order.
		if (ivUseCustomColumnizer)
			columns.sort((a, b) -> ivColumnizer.getColumnIndex((PropertyDescriptor) a)
					- ivColumnizer.getColumnIndex((PropertyDescriptor) b));
		ivPDs = (PropertyDescriptor[]) columns.toArray(new PropertyDescriptor[columns.size()]);
		// Null when there are fewer columns than the index.
		ivPreferredGetter = ivPDs.length > ivPreferredGetterIndex ? ivPDs[ivPreferredGetterIndex].getReadMethod() : null;
		propEditors = new PropertyEditor[ivPDs.length];
		cellEditors = new TableCellEditor[ivPDs.length];
		for (int i = 0; i < ivPDs.length; i++) {
			propEditors[i] = ivHandler.findPropertyEditor(ivPDs[i]);
			cellEditors[i] = ivHandler.getCellEditor(ivPDs[i]);
		}
		disableCell = new Vector();
		if (ivHandler.shouldCalculateDisabled())
			ivHandler.calculateAllDisabledCells(ivBeanList, disableCell);
		// A new model is made for each call and must be listened to again.
		ivGridModel = new GridTableModel(this);
		JTable table = ivTableView.getTable();
		// The model is set before the column model, so the columns made from it are replaced by
		// the columnizer's.
		table.setModel(ivGridModel);
		ivGridModel.addTableModelListener(ivTableView);
		ivTableView.setColumnModel(new GridColumnModel(this), true);
		// Cell editors are set after the column model, because its columns replace any earlier
		// ones.
		for (int i = 0; i < ivPDs.length; i++)
			if (cellEditors[i] != null)
				table.getColumnModel().getColumn(i).setCellEditor(cellEditors[i]);
		ivGridModel.fireTableDataChanged();
	}

	/**
	 * Adds the bean as a row at the index (at the end for an index out of the table); one the
	 * handler does not keep yet is shown as the new row.
	 */
	public void addNewRow(Object row, int index) {
		// A bean the handler does not keep yet replaces any pending new row and shows as the last
		// row.
		if (!ivHandler.shouldAddRow(row)) {
			ivNewRow = row;
			ivGridModel.fireTableDataChanged();
			return;
		}
		// An index out of range, such as -1, appends the bean.
		if (index < 0 || index > ivBeanList.size())
			index = ivBeanList.size();
		ivBeanList.insertElementAt(row, index);
		if (ivHandler.shouldCalculateDisabled())
			ivHandler.calculateNewRowDisabledCells(index, disableCell);
		ivGridModel.fireTableRowsInserted(index, index);
	}

	/** The bean of the row: the new bean after the kept ones. */
	protected Object beanAt(int row) {
		// Rows past the kept beans are the pending new row; with none pending this gives null.
		return row < ivBeanList.size() ? ivBeanList.elementAt(row) : ivNewRow;
	}

	/** Removes the selected row. */
	public void removeSelectedRow() {
		int row = ivTableView.getTable().getSelectedRow();
		if (row >= 0) {
			// Any open edit is ended before the row indexes shift.
			stopEditing();
			ivGridModel.removeRow(row);
		}
	}

	/** Ends the editing of a cell, keeping what was typed. */
	public void stopEditing() {
		TableCellEditor editor = ivTableView.getTable().getCellEditor();
		if (editor != null)
			editor.stopCellEditing();
	}

	/** Sets the values of the selected (or edited) row that the handler sends. */
	public void propertyTableUpdate(PropertyTableUpdateEvent event) {
		JTable table = ivTableView.getTable();
		// The row being edited takes precedence over the selected one.
		int row = table.isEditing() ? table.getEditingRow() : table.getSelectedRow();
		if (row < 0)
			return;
		// The open edit is cancelled so it cannot overwrite the handler's values when it ends.
		if (table.isEditing())
			table.getCellEditor().cancelCellEditing();
		Vector updates = event.getUpdates();
		for (int i = 0; updates != null && i < updates.size(); i++) {
			TableUpdateEventInfo info = (TableUpdateEventInfo) updates.elementAt(i);
			// Updates for columns outside the table are ignored. The others go through setValueAt,
			// which converts, recalculates disabled cells and may keep the new row.
			if (info.column >= 0 && info.column < ivPDs.length)
				ivGridModel.setValueAt(info.value, row, info.column);
		}
	}
}
