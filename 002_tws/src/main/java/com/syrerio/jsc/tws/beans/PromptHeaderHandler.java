package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.PromptNameTextConstraints;
import com.syrerio.jsc.tws.editors.PromptNameEditor;
import com.syrerio.jsc.util.JSCellEditorHelper;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;
import com.syrerio.jsc.util.widgets.JSPropertyTableHandler;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import javax.swing.table.TableCellEditor;

/**
 * Handler of a prompt's page in the prompt editor (the name's field rules) and of the table of
 * the predefined prompts a job of the database waits for: one column, the prompt's name,
 * chosen with the prompt search of PromptNameEditor; a row needs a name.
 */
public class PromptHeaderHandler extends JSPropertyTableHandler
{
	public void initPropertyEditor(String propertyName, PropertyEditor editor)
	{
		// The name rules apply only when the editor is a text editor.
		if ("name".equals(propertyName) && editor instanceof TextPropertyEditor)
			((TextPropertyEditor) editor).setConstraints(new PromptNameTextConstraints(false, true));
	}

	public TableCellEditor getCellEditor(PropertyDescriptor pd)
	{
		// Only the name column gets a cell editor; every other property gets null.
		if (!"name".equals(pd.getName()))
			return null;
		PromptNameEditor editor = new PromptNameEditor();
		// The prompt search is given the engine only when the user data is one.
		if (getUserData() instanceof JSEngine)
			editor.setJobSchedulingEngine((JSEngine) getUserData());
		return JSCellEditorHelper.createCellEditor(editor);
	}

	public boolean shouldAddRow(Object prompt)
	{
		String name = ((PromptHeader) prompt).getName();
		// A row with a null or empty name is not added.
		return name != null && name.length() > 0;
	}

	public int getColumnIndex(PropertyDescriptor pd)
	{
		// The name is column 0; every other property gets -1.
		return "name".equals(pd.getName()) ? 0 : -1;
	}
}
