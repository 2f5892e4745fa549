package com.syrerio.jsc.tws.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * One line of an R/3 batch screen description: the common part of the visible elements, that
 * hold values, and the invisible ones, that only shape the layout.
 */
public abstract class AbstractElement {

	/**
	 * Number of fields that a description line of this element holds.
	 */
	protected int ivNumberOfFields;

	/**
	 * Null unless a subclass sets it.
	 */
	protected String ivTechnicalFieldName;

	/**
	 * Kept as text, as the description line gives it; null unless a subclass sets it.
	 */
	protected String ivNumber;

	/**
	 * Cleared by a hidden element; a hidden element shows nothing.
	 */
	protected boolean ivIsVisible = true;

	/**
	 * May return null before the element's fields are set.
	 */
	public String getTechnicalFieldName() {
		return ivTechnicalFieldName;
	}

	/**
	 * True unless a hidden element cleared the flag; layout code can use it to skip the element.
	 */
	public boolean isVisible() {
		return ivIsVisible;
	}

	/**
	 * Sets the fields of this element from its description line.
	 */
	abstract void setFields(String fieldsDescriptionBuffer, AbstractParser parser) throws ElementException;

	/**
	 * Puts the components of this element into the panel that the composite builds.
	 */
	abstract void updateLayout(CompositeElement compositeElement, JPanel parentContainer,
			GridBagLayout parentContainerLayoutHandle, GridBagConstraints parentContainerConstraint,
			boolean isPane, boolean isEditable);

	/**
	 * Takes a value of this element from a variant.
	 */
	protected abstract void addValue(AbstractValue newValue, boolean isExtended);
}
