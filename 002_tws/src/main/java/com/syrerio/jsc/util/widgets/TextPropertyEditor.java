package com.syrerio.jsc.util.widgets;

import java.awt.GridBagConstraints;

/**
 * A {@link BaseTextPropertyEditor} with its text field and warning area laid out in
 * columns 0 and 1.
 */
public class TextPropertyEditor extends BaseTextPropertyEditor {

	public TextPropertyEditor() {
		super();
		FormattedText text = new FormattedText();
		setFormattedText(text);
		ivWarningArea = new WarningArea(this);
		text.addValidationListener(ivWarningArea);
		text.addPropertyChangeListener(this);

		gbConstr.gridx = 0;
		gbConstr.weightx = 1.0;
		gbConstr.fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(text, gbConstr);
		add(text);

		gbConstr.gridx = 1;
		gbConstr.weightx = 0.0;
		gbConstr.fill = GridBagConstraints.NONE;
		gbl.setConstraints(ivWarningArea, gbConstr);
		add(ivWarningArea);
	}
}
