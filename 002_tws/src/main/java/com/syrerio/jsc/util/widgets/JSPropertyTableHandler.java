package com.syrerio.jsc.util.widgets;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Vector;

import javax.swing.table.TableCellEditor;

import com.syrerio.jsc.util.JSCellEditorHelper;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.JSGenericPropertyTable;

/**
 * A table handler with the defaults: the property's own editor (or that of its type), every
 * property a column in the BeanInfo order, every row kept and every cell editable. It is a
 * customizer handler too, so that the one XHandler of a bean class can serve both its page and
 * its table.
 */
public abstract class JSPropertyTableHandler extends JSGenericCustomizerHandler implements JSGenericPropertyTable.JSPropertyTableHandler,
		JSGenericPropertyTable.JSPropertyTableColumnizer {

	private static final int MIN_WIDTH = 40;
	private static final int MAX_WIDTH = 400;

	private Object ivUserData;

	public void setUserData(Object data) {
		ivUserData = data;
	}

	public Object getUserData() {
		return ivUserData;
	}

	public TableCellEditor getCellEditor(PropertyDescriptor pd) {
		return JSCellEditorHelper.createCellEditor(findPropertyEditor(pd));
	}

	/**
	 * The descriptor's own editor class wins and is built through its no-argument constructor; any
	 * failure there gives null rather than an exception. Without a class, the editor registered
	 * for the property type is used, and no type gives null.
	 */
	public PropertyEditor findPropertyEditor(PropertyDescriptor pd) {
		Class cls = pd.getPropertyEditorClass();
		if (cls == null)
			return pd.getPropertyType() == null ? null : PropertyEditorManager.findEditor(pd.getPropertyType());
		try {
			return (PropertyEditor) cls.newInstance();
		} catch (Exception e) {
			return null;
		}
	}

	public boolean shouldAddRow(Object data) {
		return true;
	}

	/** The same index for all: the columns keep the order of the BeanInfo. */
	public int getColumnIndex(PropertyDescriptor pd) {
		return 0;
	}

	public int getColumnMinWidth(PropertyDescriptor pd) {
		return MIN_WIDTH;
	}

	public int getColumnMaxWidth(PropertyDescriptor pd) {
		return MAX_WIDTH;
	}

	/**
	 * Null gives the column no type of its own.
	 */
	public Class getColumnTypeFor(PropertyDescriptor pd) {
		return null;
	}

	/**
	 * The disabled-cell hooks leave the vector untouched, so no cell is disabled.
	 */
	public void calculateDisabledCell(Object data, int row, int col, Vector disabledCells) {
	}

	public void calculateNewRowDisabledCells(int row, Vector disabledCells) {
	}

	public void calculateAllDisabledCells(Vector beans, Vector disabledCells) {
	}

	public boolean shouldCalculateDisabled() {
		return false;
	}

	/**
	 * Listeners are not kept, so this handler never sends table updates.
	 */
	public void addPropertyTableUpdateListener(PropertyTableUpdateListener listener) {
	}

	public void removePropertyTableUpdateListener(PropertyTableUpdateListener listener) {
	}
}
