/*
 * Invisible layout element that ends a row: it reads a technical field name and a number from two
 * parsed fields and, when laid out, appends a stretching empty label.
 */
package com.syrerio.jsc.tws.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LineEndElement extends AbstractInvisibleElement {

	public LineEndElement() {
		ivNumberOfFields = 2;
	}

	void setFields(String field, AbstractParser parser)
			throws ElementException {
		String[] fields = parser.parseFields(field);
		// Exactly two fields are accepted; any other count throws ElementException before either
		// field is stored.
		if(fields.length != ivNumberOfFields) throw new ElementException();
		ivTechnicalFieldName = fields[0];
		ivNumber = fields[1];
	}

	void updateLayout(CompositeElement panel, JPanel parent,
			GridBagLayout gridbag, GridBagConstraints c, boolean fillLastLine, boolean topComp) {
		// empty label that takes the remaining width of the line
		JComponent component = new JLabel();
		component.setVisible(true);
		// A weight of 1 lets GridBagLayout give this label the spare horizontal space; the change
		// stays on the constraints object passed in.
		c.weightx=1;

		System.out.print("ADDING EOL     "+ivTechnicalFieldName);
		panel.appendComponent(component, parent, c, 0,0);
	}

	/**
	 * Carries no value, so values passed in are ignored.
	 */
	protected void addValue(AbstractValue value, boolean isSample) {
		
	}

}
