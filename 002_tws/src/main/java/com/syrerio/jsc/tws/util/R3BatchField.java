package com.syrerio.jsc.tws.util;

import com.ibm.ps.uil.util.UilStatusContainer;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * Base text field that shows its required and error state through a
 * status container.
 */
public abstract class R3BatchField extends JTextField implements
		ItemListener {
	/**
	 * Column width used by subclasses that do not give one.
	 */
	protected static final int ivDefaultColumnsNumber = 10;

	/** The "status required" background colors. */
	protected static final Color REQUIRED_COLOR = VariantFrame.STATUS_REQUIRED_BACKGROUND_COLOR;

	/** The "status error" background colors. */
	protected static final Color ERROR_COLOR = VariantFrame.STATUS_ERROR_BACKGROUND_COLOR;

	private Color ivNormalColor;

	/**
	 * Static, so toggling the extended flag on one field changes it for every field.
	 */
	private static boolean ivIsExtended = false;

	/** A boolean value used to indicate whether a field is required. */
	protected boolean ivIsMandatory;

	/*
	 * This is the container of the UilStatus, which handles the change color of
	 * the field
	 */
	private UilStatusContainer ivUilStatusContainer = new UilStatusContainer();

	/**
	 * Method repaint the textfield with the appropriate color
	 */
	protected void useBackgouColor() {
		// Clearing an error always drops the error state first; required fields then show the
		// required status, others their original background.
		if (ivIsMandatory) {
			ivUilStatusContainer.setError(false);
			ivUilStatusContainer.setRequired(ivIsMandatory);
		}
		else {
			ivUilStatusContainer.setError(false);
			ivUilStatusContainer.setRequired(false);
			setBackground(ivNormalColor);
		}
	}

	public void setIsExtended(boolean isEx){
		ivIsExtended = isEx;
	}
	
	public boolean getIsExtended(){
		return ivIsExtended;
	}
	
	/**
	 * @param error
	 *            whether the field is in error
	 */
	public void setInError(boolean error) {		
		if (error) {
			ivUilStatusContainer.setError(error);
		}
		else {
			ivUilStatusContainer.setError(error);
			useBackgouColor();
		}
	}

	protected R3BatchField(int columns, boolean mandatory) {
		super(columns);
		// I need this to change the textfield status
		ivUilStatusContainer.add(this);
		// Captured after adding to the container but before any status color is applied.
		ivNormalColor = getBackground();
		ivIsMandatory = mandatory;
		useBackgouColor();
	}

	/**
	 * @param b
	 *            whether the field is required
	 */
	protected void setMandatory(boolean b) {
		ivIsMandatory = b;
		useBackgouColor();
	}

	/**
	 * @return whether the status container marks the field as required
	 */
	public boolean isMandatory() {
		// Answers from the container rather than ivIsMandatory.
		return ivUilStatusContainer.isRequired();
	}

	public void itemStateChanged(ItemEvent ie) {
		JCheckBox item = (JCheckBox) ie.getSource();
		// Only the check box with action command "extendedVar" is handled; any other source must
		// still be a JCheckBox or the cast throws.
		if (item.getActionCommand().equals("extendedVar")) {
			ivIsExtended = item.isSelected();			
			invalidate();
			validate();
			R3BatchFieldTextValidate();
		}
	}

	private void R3BatchFieldTextValidate(){
		// Resetting the same text re-runs the document's insert checks with the new extended
		// setting.
		setText(getText());
	}
	
	/**
	 * @return whether the field is in error
	 */
	public boolean isInError() {
		return ivUilStatusContainer.hasError();
	}
}
