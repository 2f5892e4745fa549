package com.syrerio.jsc.tws.extensions;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditorSupport;

/**
 * Editor of a choice between two options shown as two radio buttons, whose labels the
 * subclasses give in label1 and label2. Its text is "1" or "2", the option chosen; its value is
 * true for option 1 and false for option 2.
 */
public class TwoStateRadioButtonPropertyEditor extends PropertyEditorSupport implements ItemListener {

	/**
	 * Static, so one pair of labels is shared by every editor of this class; they are read only
	 * when getGroup first builds the group.
	 */
	protected static String label1 = "1";

	protected static String label2 = "2";

	private MaestroTwoStatesRadioButtonGroup ivGroup = null;

	private int ivSelected = 1;

	public TwoStateRadioButtonPropertyEditor() {
		super();
	}

	private MaestroTwoStatesRadioButtonGroup getGroup() {
		if (ivGroup == null) {
			ivGroup = new MaestroTwoStatesRadioButtonGroup(label1, label2);
			ivGroup.setSelected(ivSelected);
			ivGroup.addItemListener(this);
		}
		return ivGroup;
	}

	public void setValue(Object value) {
		// Boolean.FALSE, or any value whose text is "2", picks option 2; everything else,
		// including null, Boolean.TRUE, "1" or "x", picks option 1.
		ivSelected = Boolean.FALSE.equals(value) || value != null && "2".equals(value.toString()) ? 2 : 1;
		if (ivGroup != null) {
			ivGroup.setSelected(ivSelected);
		}
		// The stored value is always the Boolean, never the raw argument, so after setAsText("2")
		// listeners see false, not "2".
		super.setValue(getValue());
	}

	public Object getValue() {
		return Boolean.valueOf(ivSelected == 1);
	}

	public String getAsText() {
		return Integer.toString(ivSelected);
	}

	public void setAsText(String text) {
		setValue(text);
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	public Component getCustomEditor() {
		return getGroup();
	}

	public void setEnabled(boolean enabled) {
		getGroup().setEnabled(enabled);
	}

	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored, and so is a selection equal to ivSelected; setValue
		// updates ivSelected before it moves the group, so its own move fires no second change.
		if (e.getStateChange() == ItemEvent.SELECTED && ivGroup != null && ivGroup.getSelected() != ivSelected) {
			ivSelected = ivGroup.getSelected();
			super.setValue(getValue());
		}
	}
}
