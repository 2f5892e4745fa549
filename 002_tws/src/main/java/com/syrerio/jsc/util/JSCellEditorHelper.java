package com.syrerio.jsc.util;

import java.awt.Component;
import java.beans.PropertyEditor;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Makes table cell editors that edit through a property editor.
 */
public final class JSCellEditorHelper {

	private JSCellEditorHelper() {
	}

	/**
	 * A cell editor that shows the property editor's custom editor (or a combo box of its tags,
	 * or a text field) and gives its value back; null when there is no property editor.
	 */
	public static TableCellEditor createCellEditor(final PropertyEditor editor) {
		if (editor == null)
			return null;
		return new PropertyCellEditor(editor);
	}

	private static class PropertyCellEditor extends AbstractCellEditor implements TableCellEditor {

		private final PropertyEditor ivEditor;
		private Component ivComponent;

		PropertyCellEditor(PropertyEditor editor) {
			ivEditor = editor;
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
				int row, int column) {
			// A string goes through setAsText only for a plain text editor; a tag or custom editor
			// gets the value as it is.
			if (value instanceof String && ivEditor.getTags() == null && !ivEditor.supportsCustomEditor())
				ivEditor.setAsText((String) value);
			else
				ivEditor.setValue(value);
			// A custom editor comes first, then a combo box of the tags, then a text field.
			if (ivEditor.supportsCustomEditor() && ivEditor.getCustomEditor() != null) {
				ivComponent = ivEditor.getCustomEditor();
			} else if (ivEditor.getTags() != null) {
				JComboBox combo = new JComboBox(ivEditor.getTags());
				combo.setSelectedItem(ivEditor.getAsText());
				ivComponent = combo;
			} else {
				JTextField text = new JTextField(ivEditor.getAsText());
				// Enter in the text field commits the edit.
				text.addActionListener(e -> stopCellEditing());
				ivComponent = text;
			}
			return ivComponent;
		}

		public Object getCellEditorValue() {
			// A custom editor is expected to set the property editor itself, so its value is read
			// straight from getValue.
			if (ivComponent instanceof JComboBox && !ivEditor.supportsCustomEditor())
				ivEditor.setAsText((String) ((JComboBox) ivComponent).getSelectedItem());
			else if (ivComponent instanceof JTextField && !ivEditor.supportsCustomEditor())
				ivEditor.setAsText(((JTextField) ivComponent).getText());
			return ivEditor.getValue();
		}

		public boolean stopCellEditing() {
			try {
				getCellEditorValue();
			} catch (IllegalArgumentException e) {
				return false;
			}
			return super.stopCellEditing();
		}
	}
}
