package com.syrerio.jsc.util.widgets;

import java.beans.PropertyEditor;

import javax.swing.JComboBox;

/**
 * A combo box of the tags of a property editor; choosing one sets the editor's text.
 */
public class PropertySelector extends JComboBox {

	private PropertyEditor ivEditor;

	public PropertySelector(PropertyEditor editor) {
		// An editor without tags gives an empty box.
		super(editor.getTags() == null ? new String[0] : editor.getTags());
		ivEditor = editor;
		String text = editor.getAsText();
		if (text != null)
			setSelectedItem(text);
		// Added after the first selection, so building the box does not write back to the editor.
		// An item equal to the current text is not set again.
		addActionListener(e -> {
			Object item = getSelectedItem();
			if (item != null && !item.equals(ivEditor.getAsText()))
				ivEditor.setAsText(item.toString());
		});
	}
}
