package com.syrerio.jsc.editors;

import java.awt.Component;

/**
 * A page of a property window that can be made read only and asked to show a property.
 */
public interface JSPropertySheet {

	/**
	 * False makes the page read only; true lets its properties be changed again.
	 */
	void setEditable(boolean editable);

	boolean isEditable();

	/** The component of the page. */
	Component getComponent();

	/** Gives the focus to the editor of the property. */
	void focusOnProperty(String propertyName);
}
