package com.syrerio.jsc.beans;

import java.beans.VetoableChangeListener;

/**
 * The availability of a resource, whose changes a validator checks.
 */
public interface JssResourceAvailability {
	/**
	 * The validator is offered the changes of the availability and may veto them.
	 */
	void setValidator(VetoableChangeListener validator);
}
