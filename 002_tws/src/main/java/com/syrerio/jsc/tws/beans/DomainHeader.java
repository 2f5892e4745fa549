/*
 * Holds a domain of the engine's database as editable bean properties, copied in from a Domain
 * record by init and written back by toData. Each setter first offers the change to the veto
 * listeners, then stores it and reports it. validate checks the name first, then the manager.
 * clone reuses init and toData to copy the values.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.Domain;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

/**
 * A domain of the engine's database: its name, description, parent domain and manager
 * workstation.
 */
public class DomainHeader extends MaeBaseHeader implements Cloneable {

	private static final java.util.ResourceBundle MESSAGES =
		java.util.ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	private String ivDescription = EMPTY;

	private String ivDomainParent = EMPTY;

	private String ivDomainManager = EMPTY;

	/**
	 * Null fields of the record become empty strings, so right after init no getter returns null.
	 */
	public void init(Domain d) {
		ivId = d.id == null ? EMPTY : d.id;
		ivName = d.name == null ? EMPTY : d.name;
		ivDescription = d.description == null ? EMPTY : d.description;
		ivDomainParent = d.parent == null ? EMPTY : d.parent;
		ivDomainManager = d.manager == null ? EMPTY : d.manager;
	}

	public void toData(Domain d) {
		d.id = ivId;
		d.name = ivName;
		d.description = ivDescription;
		d.parent = ivDomainParent;
		d.manager = ivDomainManager;
	}

	public String getDescription() {
		return ivDescription;
	}

	public void setDescription(String value) throws PropertyVetoException {
		String old = ivDescription;
		// When a veto listener throws, the field keeps its old value and no change event fires; a
		// null value is stored as given, unlike in init.
		vetoListeners.fireVetoableChange("Description", old, value);
		ivDescription = value;
		changeListeners.firePropertyChange("Description", old, value);
	}

	public String getDomainParent() {
		return ivDomainParent;
	}

	public void setDomainParent(String value) throws PropertyVetoException {
		String old = ivDomainParent;
		vetoListeners.fireVetoableChange("DomainParent", old, value);
		ivDomainParent = value;
		changeListeners.firePropertyChange("DomainParent", old, value);
	}

	public String getDomainManager() {
		return ivDomainManager;
	}

	public void setDomainManager(String value) throws PropertyVetoException {
		String old = ivDomainManager;
		vetoListeners.fireVetoableChange("DomainManager", old, value);
		ivDomainManager = value;
		changeListeners.firePropertyChange("DomainManager", old, value);
	}

	/**
	 * A domain needs a name and a manager workstation.
	 */
	public void validate() throws PropertyVetoException {
		checkNameSet(MESSAGES, "GJS2024E");
		// A manager made only of blanks, such as "  ", counts as missing.
		if (ivDomainManager == null || ivDomainManager.trim().length() == 0) {
			throw new PropertyVetoException(MESSAGES.getString("GJS2025E"),
					new PropertyChangeEvent(this, "DomainManager", ivDomainManager, ivDomainManager));
		}
	}

	/**
	 * The copy goes through a fresh Domain record, so it takes the same five values and the same
	 * engine.
	 */
	public Object clone() {
		DomainHeader c = new DomainHeader();
		c.setJSEngine(getJSEngine());
		Domain d = new Domain();
		toData(d);
		c.init(d);
		return c;
	}
}
