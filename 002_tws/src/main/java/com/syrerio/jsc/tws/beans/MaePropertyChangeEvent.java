package com.syrerio.jsc.tws.beans;

import java.beans.PropertyChangeEvent;

/**
 * The change that a search editor sends when the user picked an object in its search: the
 * listeners tell it from a change typed in the field.
 */
public class MaePropertyChangeEvent extends PropertyChangeEvent {

	/**
	 * Adds no data: its class alone marks a pick from the search.
	 */
	public MaePropertyChangeEvent(Object source, String propertyName, Object oldValue, Object newValue) {
		super(source, propertyName, oldValue, newValue);
	}
}
