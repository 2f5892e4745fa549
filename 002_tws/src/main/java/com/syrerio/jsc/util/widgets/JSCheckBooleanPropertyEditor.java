package com.syrerio.jsc.util.widgets;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditorSupport;

import javax.swing.JCheckBox;

/**
 * A property editor of a Boolean shown as a check box; subclasses set its label.
 */
public class JSCheckBooleanPropertyEditor extends PropertyEditorSupport implements ItemListener {

	protected JCheckBox editor = new JCheckBox();

	public JSCheckBooleanPropertyEditor() {
		super();
		editor.addItemListener(this);
	}

	/** A change of the box is told by itemStateChanged once the box is set, so a listener reads the new value. */
	public void setValue(Object value) {
		boolean selected = Boolean.TRUE.equals(value);
		if (editor.isSelected() != selected)
			editor.setSelected(selected);
		else
			super.setValue(value);
	}

	public Object getValue() {
		return Boolean.valueOf(editor.isSelected());
	}

	public String getAsText() {
		return String.valueOf(editor.isSelected());
	}

	public void setAsText(String text) {
		setValue(Boolean.valueOf(text));
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	public Component getCustomEditor() {
		return editor;
	}

	public void setEnabled(boolean enabled) {
		editor.setEnabled(enabled);
	}

	public void itemStateChanged(ItemEvent event) {
		Boolean value = Boolean.valueOf(editor.isSelected());
		if (!value.equals(super.getValue())) {
			super.setValue(value);
		}
	}
}
