package com.syrerio.jsc.tws.beans;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.jsc.editors.JssFilterEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

/**
 * Editor of a filter that selects objects by a name pattern: one field, whose value goes back
 * to the filter as the user types.
 */
class NameFilterCustomizer extends JssFilterEditor {

	/**
	 * The name pattern of a filter.
	 */
	interface NamePattern {
		String getNamePattern();

		void setNamePattern(String pattern);
	}

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private NamePattern ivFilter;

	private final TextPropertyEditor ivNameField = new TextPropertyEditor();

	NameFilterCustomizer(NamePattern filter, String labelKey, boolean readOnly) {
		this(labelKey, readOnly);
		setObject(filter);
	}

	NameFilterCustomizer(String labelKey, boolean readOnly) {
		layoutCustomizer();
		TextConstraints constraints = new TextConstraints();
		// A min length of 0 allows an empty pattern. Spaces are refused and the length is capped
		// at 40.
		constraints.min_length = 0;
		constraints.max_length = 40;
		constraints.allowsSpaces = false;
		ivNameField.setConstraints(constraints);
		ivNameField.setColumns(16);
		ivNameField.setEditable(!readOnly);
		ivNameField.addPropertyChangeListener(this);
		gridBagHelper.addItem(new UilLabelledComponentBean(NLS.getString(labelKey), ivNameField),
				IUilConstants.LEFT_ITEM_BORDER);
	}

	/**
	 * Shows the pattern of the filter, and edits it from now on.
	 */
	void setObject(NamePattern filter) {
		// Cleared first so that setting the shown value does not write back into the old filter
		// through propertyChange.
		ivFilter = null;
		ivNameField.setValue(filter.getNamePattern());
		ivFilter = filter;
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() == ivNameField && ivFilter != null) {
			Object v = ivNameField.getValue();
			// An empty field is written as an empty pattern, never null.
			ivFilter.setNamePattern(v == null ? "" : v.toString());
		}
	}

	public String validateFields() {
		// The field's own error comes before the checks of the base editor.
		if (ivNameField.isInError()) {
			return ivNameField.getErrorMessage();
		}
		return super.validateFields();
	}
}
