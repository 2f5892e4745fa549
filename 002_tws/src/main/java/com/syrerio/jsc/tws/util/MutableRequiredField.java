package com.syrerio.jsc.tws.util;

/**
 * Lets the required state of a field be changed after creation.
 */
public interface MutableRequiredField {
	/**
	 * Sets whether this field is required. 
	 * A required field must provide a value in order to be validated successfully.
	 * @param isRequired
	 */
	public void setRequiredField(boolean isRequired);
}
