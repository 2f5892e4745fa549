package com.syrerio.jsc.beans;

import com.syrerio.console.sc.preference.ScPreferenceService;
import com.syrerio.framework.TMF_JSS.ResourceFilter;
import com.syrerio.framework.runtime.AnyImpl;

import java.io.IOException;

import org.omg.CORBA.Any;

/**
 * Filter of the database's workstations, by workstation name. The name criterion counts when it is
 * set to a non-empty value.
 */
public class JssWorkstationFilter extends JssModelFilter {
	private String ivWorkstationName = "";
	private String ivSavedWorkstationName = "";

	/** Takes the criteria and the engine of the given filter. */
	protected void init(JssWorkstationFilter onCopy) {
		setJSEngine(onCopy.getJSEngine());
		ivWorkstationName = onCopy.ivWorkstationName;
	}

	public String getWorkstationNameFilter() {
		return ivWorkstationName;
	}

	public void setWorkstationNameFilter(String name) {
		String old = ivWorkstationName;
		ivWorkstationName = name == null ? "" : name;
		changeListeners.firePropertyChange("WorkstationNameFilter", old, ivWorkstationName);
	}

	public boolean containsWorkstationName() {
		return isSet(ivWorkstationName);
	}

	public int countFilterItems() {
		return containsWorkstationName() ? 1 : 0;
	}

	/** The workstation name criterion, as a resource name filter. */
	public synchronized Any[] listFilterItems() {
		if (!containsWorkstationName())
			return new AnyImpl[0];
		ResourceFilter f = new ResourceFilter();
		f.resourceName(ivWorkstationName);
		return new AnyImpl[] { JssResourceInstanceFilter.item(f) };
	}

	public void saveSettings() {
		ivSavedWorkstationName = ivWorkstationName;
	}

	public void rollbackSettings() {
		ivWorkstationName = ivSavedWorkstationName;
	}

	public void commitSettings() {
		ivSavedWorkstationName = "";
	}

	public void writeExternal(ScPreferenceService preferenceService, String key) throws IOException {
		preferenceService.persistStringProperty(ivWorkstationName, key, "WorkstationName");
	}

	public void readExternal(ScPreferenceService preferenceService, String key)
			throws IOException, ClassNotFoundException {
		setWorkstationNameFilter(preferenceService.getStringProperty(key, "WorkstationName", ""));
	}
}
