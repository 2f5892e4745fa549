/*
 * Holds an engine object's ID and name, both kept non-null and reset to empty strings, and defers
 * expanded-mode checks to the ExpandedMode given at construction. saveSettings stores a clone as a
 * snapshot, rollbackSettings copies the snapshot's ID and name back, and commitSettings discards
 * it. ID changes go through the veto listeners before the value is set and the change listeners
 * after it. Subclasses supply how values are copied to and from other objects and fetched from or
 * stored to the engine.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.tws.util.ExpandedMode;

import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

public abstract class MaestroWrapper extends MaeBaseHeader implements ExpandedMode {

	public MaestroWrapper(ExpandedMode anEngineExpandedMode) {
		super();
		if (anEngineExpandedMode == null)
			throw new IllegalArgumentException("param 'anEngineExpandedMode' must be non-null.");
		setEngineExpandedMode(anEngineExpandedMode);
		clearImplState();
	}

	public abstract void copyInto(Object object);

	public abstract void copyFrom(Object object) throws PropertyVetoException;

	/**
	 * The MaestroWrapper parameter type makes this overload the one picked for wrapper arguments.
	 * Copying onto itself returns before any event fires. The veto event fires only after ID and
	 * name are already set, with null property name and values.
	 */
	public void copyFrom(MaestroWrapper maestroWrapper) throws PropertyVetoException {
		if (maestroWrapper == null)
			throw new IllegalArgumentException("param 'sourceMaestroWrapper' must be non-null.");
		if (maestroWrapper == this)
			return;
		setImplID(maestroWrapper.getID());
		setImplName(maestroWrapper.getName());
		vetoListeners.fireVetoableChange(null, null, null);
		changeListeners.firePropertyChange(null, null, null);
	}

	public abstract void fetch() throws JSException, PropertyVetoException;

	public abstract void store() throws JSException, PropertyVetoException;

	public void saveSettings() {
		setSavedState((MaestroWrapper)clone());
	}

	/**
	 * A veto raised while restoring is swallowed, so rollback never throws PropertyVetoException.
	 * Calling this before saveSettings, or after commitSettings, passes a null saved state to
	 * copyFrom.
	 */
	public void rollbackSettings() {
		try {
			copyFrom(getSavedState());
		} catch (PropertyVetoException propertyveto) {
		}
	}

	public void commitSettings() {
		setSavedState(null);
	}

	public static String getIDPropertyName() {
		return "ID";
	}

	public String getID() {
		return ivID;
	}

	public boolean isExpandedMode() {
        return getEngineExpandedMode().isExpandedMode(getJSEngine());
	}

	public boolean isExpandedMode(JSEngine engine) {
		return getEngineExpandedMode().isExpandedMode(engine);
	}

	/**
	 * A listener veto leaves the old ID in place, since setImplID runs only after the veto check
	 * passes. A null ID can pass the veto and then fail in setImplID.
	 */
	public void setID(String anID) throws PropertyVetoException {
		String oldValue = getID();
		vetoListeners.fireVetoableChange(getIDPropertyName(), oldValue, anID);
		setImplID(anID);
		changeListeners.firePropertyChange(getIDPropertyName(), oldValue, anID);
	}

	public String getId() {
		return getID();
	}

	public void setId(String id) throws PropertyVetoException {
		setID(id);
	}

	public static String getNamePropertyName() {
		return "name";
	}

	public String getName() {
		return ivName;
	}

	/**
	 * Unlike setID, no veto or change events fire, so listeners never see name changes made here.
	 */
	public void setName(String aName) {
		getName();
		setImplName(aName);
	}

	public void clear() throws PropertyVetoException {
		clearImplState();
		vetoListeners.fireVetoableChange(null, null, null);
		changeListeners.firePropertyChange(null, null, null);
	}

	public void init() {
		clearImplState();
	}

	protected ExpandedMode getEngineExpandedMode() {
		return ivEngineExpandedMode;
	}

	protected synchronized void setEngineExpandedMode(ExpandedMode anEngineExpandedMode) {
		if (anEngineExpandedMode == null)
			throw new IllegalArgumentException("param 'anEngineExpandedMode' must be non-null.");
		if (anEngineExpandedMode == ivEngineExpandedMode) {
		}
		ivEngineExpandedMode = anEngineExpandedMode;
	}

	protected synchronized void setImplID(String anID) {
		if (anID == null)
			throw new IllegalArgumentException("param 'anID' must be non-null.");
		ivID = anID;
	}

	protected synchronized void setImplName(String aName) {
		if (aName == null)
			throw new IllegalArgumentException("param 'aName' must be non-null.");
		ivName = aName;
	}

	/**
	 * Empty strings rather than null keep getID and getName from ever returning null.
	 */
	protected void clearImplState() {
		setImplID("");
		setImplName("");
	}

	protected MaestroWrapper getSavedState() {
		return ivSavedState;
	}

	protected synchronized void setSavedState(MaestroWrapper aSavedState) {
		ivSavedState = aSavedState;
	}

	
	

	protected final static ResourceBundle	NLS_RESOURCES = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	protected final static ResourceBundle	NLS_MESSAGES = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
	
	private static final String CLASS_NAME = "com.syrerio.jsc.tws.beans.MaestroWrapper";

	private static final String EMPTY_STRING = "";

	private static final String ID_PROPERTY_NAME = "ID";
	private static final String NAME_PROPERTY_NAME = "name";

	private String ivID = EMPTY_STRING;
	private String ivName = EMPTY_STRING;
	private MaestroWrapper ivSavedState = null;
	private ExpandedMode ivEngineExpandedMode = null;
}
