package com.syrerio.jsc.beans;

import com.syrerio.uif.core.UFModel;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Base of the console's model beans: the engine a bean belongs to, its property change and
 * veto listeners, its validator, and the save / rollback / commit cycle of the editors.
 */
public abstract class JssModelComp extends UFModel implements Cloneable, JssPropertySet {
	/** Property name fired by validate() when a subclass names none. */
	public static final String VALIDATE = "validate";

	protected transient PropertyChangeSupport changeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoListeners = new VetoableChangeSupport(this);

	private transient JSEngine ivEngine;
	private transient Object ivJobStreamHeader;
	private transient VetoableChangeListener ivValidator;

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/** The header of the job stream the bean belongs to, if any. */
	public Object getJobStreamHeader() {
		return ivJobStreamHeader;
	}

	public void setJobStreamHeader(Object header) {
		ivJobStreamHeader = header;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeListeners.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeListeners.removePropertyChangeListener(l);
	}

	public void addVetoableChangeListener(VetoableChangeListener l) {
		vetoListeners.addVetoableChangeListener(l);
	}

	public void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoListeners.removeVetoableChangeListener(l);
	}

	/**
	 * Makes the validator the bean's one validator: it replaces the previous one among the veto
	 * listeners.
	 */
	public void setValidator(VetoableChangeListener validator) {
		// The previous validator is removed first, so only the latest one stays among the veto
		// listeners.
		if (ivValidator != null)
			vetoListeners.removeVetoableChangeListener(ivValidator);
		ivValidator = validator;
		if (validator != null)
			vetoListeners.addVetoableChangeListener(validator);
	}

	/**
	 * Name of the property under which validate() hands the whole bean to the veto listeners.
	 */
	protected String getValidationPropertyName() {
		return VALIDATE;
	}

	/**
	 * Asks the veto listeners to check the whole bean: they get an event whose new value is the
	 * bean itself.
	 */
	public void validate() throws PropertyVetoException {
		// Old value null, new value the bean itself. On a veto, VetoableChangeSupport tells the
		// listeners it already asked and rethrows.
		vetoListeners.fireVetoableChange(new PropertyChangeEvent(this, getValidationPropertyName(), null, this));
	}

	/** Remembers the current values, so that rollbackSettings() can restore them. */
	public void saveSettings() {
	}

	/** Restores the values remembered by saveSettings(). */
	public void rollbackSettings() {
	}

	/** Makes the current values final and forgets the remembered ones. */
	public void commitSettings() {
	}

	/** The listener of the bean's own menu actions, if it has some. */
	/** What the console's views show of the object (its menu items), or null. */
	public com.syrerio.console.PresInfo getPresInfo() {
		return null;
	}

	public ActionListener getActionListener() {
		return null;
	}

	/**
	 * A copy sharing the engine, with listener lists of its own.
	 */
	public Object clone() {
		try {
			JssModelComp copy = (JssModelComp) super.clone();
			// New supports whose source is the copy; shared ones would name the original in events
			// and reach its listeners.
			copy.changeListeners = new PropertyChangeSupport(copy);
			copy.vetoListeners = new VetoableChangeSupport(copy);
			// The validator is not carried over, since it was registered only on the original's
			// list.
			copy.ivValidator = null;
			return copy;
		} catch (CloneNotSupportedException e) {
			// Cannot happen while the class implements Cloneable.
			throw new InternalError(e.toString());
		}
	}
}
