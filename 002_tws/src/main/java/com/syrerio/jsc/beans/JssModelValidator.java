package com.syrerio.jsc.beans;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

/**
 * Checks the changes of a model bean; subclasses veto the values they refuse. This one accepts all.
 */
public class JssModelValidator implements VetoableChangeListener {
	/**
	 * Throws nothing, so every change is accepted and no value is ever vetoed here.
	 */
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
	}
}
