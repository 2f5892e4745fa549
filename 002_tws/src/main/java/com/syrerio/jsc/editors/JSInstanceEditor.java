package com.syrerio.jsc.editors;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

import com.syrerio.jsc.beans.JSEngine;

/**
 * Base of the editors of an object of the plan, opened in their own window. Listeners are told
 * when the object is loaded or when the load is given up.
 */
public abstract class JSInstanceEditor {

	/**
	 * Loaded once for all instance editors, in the default locale.
	 */
	protected static final ResourceBundle nlsResources =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	/**
	 * Events fired through it carry this editor as their source.
	 */
	protected PropertyChangeSupport ivPropChange = new PropertyChangeSupport(this);
	/** The window open on the same object, if any. */
	protected JSPropFrame proDlg;
	protected JSEngine ivEngine;
	/** Whether a new object is made. */
	protected boolean toOpenNew = false;
	/** Whether the management framework is used. */
	protected boolean useTME = true;

	public void addPropertyChangeListener(PropertyChangeListener l) {
		ivPropChange.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		ivPropChange.removePropertyChangeListener(l);
	}
}
