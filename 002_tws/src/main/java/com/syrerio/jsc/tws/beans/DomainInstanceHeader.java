package com.syrerio.jsc.tws.beans;

/**
 * A domain of the plan: its name, parent and the workstation that manages it now.
 */
public class DomainInstanceHeader extends MaeBaseHeader {

	private String ivDomainParent = EMPTY;

	private String ivDomainManager = EMPTY;

	public void init(String id, String name, String parent, String manager) {
		ivId = id == null ? EMPTY : id;
		ivName = name == null ? EMPTY : name;
		ivDomainParent = parent == null ? EMPTY : parent;
		ivDomainManager = manager == null ? EMPTY : manager;
	}

	public String getDomainParent() {
		return ivDomainParent;
	}

	public String getDomainManager() {
		return ivDomainManager;
	}

	/**
	 * Records a switch of the manager, once the engine did it.
	 */
	public void setDomainManager(String manager) {
		String old = ivDomainManager;
		ivDomainManager = manager;
		changeListeners.firePropertyChange("DomainManager", old, manager);
	}
}
