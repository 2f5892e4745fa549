package com.syrerio.jsc.editors;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

import javax.swing.JComboBox;

/**
 * A property editor of a dependency's status, chosen in a combo box that subclasses fill.
 */
public class DependencyStatusPropertyEditor extends PropertyEditorSupport {

	protected JComboBox comboBox = new JComboBox();

	/**
	 * The custom editor is this very box, so its selection is the edited value.
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

	public Component getCustomEditor() {
		return comboBox;
	}

	/**
	 * No selection reads as an empty string, never null.
	 */
	public String getAsText() {
		Object item = comboBox.getSelectedItem();
		return item == null ? "" : item.toString();
	}
}
