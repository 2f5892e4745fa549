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
	/**
	 * The name at the last save; empty when none is pending.
	 */
	private String ivSavedWorkstationName = "";

	/** The resource type criterion, sent after the name when set; an engine's filter may fix it. */
	protected ResourceFilter filterOnType = new ResourceFilter();

	public JssWorkstationFilter() {
		filterOnType.resourceType("");
	}

	/** Takes the criteria and the engine of the given filter. */
	protected void init(JssWorkstationFilter onCopy) {
		setJSEngine(onCopy.getJSEngine());
		ivWorkstationName = onCopy.ivWorkstationName;
		// Copied into this filter's own type filter, so the two filters never share it.
		filterOnType.resourceType(onCopy.filterOnType.resourceType());
	}

	public void setResourceTypeFilter(String type) {
		filterOnType.resourceType(type == null ? "" : type);
	}

	public String getWorkstationNameFilter() {
		return ivWorkstationName;
	}

	public void setWorkstationNameFilter(String name) {
		String old = ivWorkstationName;
		ivWorkstationName = name == null ? "" : name;
		// Fired with the normalised value, so a null name is reported as empty.
		changeListeners.firePropertyChange("WorkstationNameFilter", old, ivWorkstationName);
	}

	public boolean containsWorkstationName() {
		return isSet(ivWorkstationName);
	}

	public int countFilterItems() {
		return (containsWorkstationName() ? 1 : 0) + (isSet(filterOnType.resourceType()) ? 1 : 0);
	}

	/** The workstation name criterion, as a resource name filter, then the type criterion. */
	public synchronized Any[] listFilterItems() {
		// Filled under the same tests as countFilterItems. For example, a set name with an empty
		// type gives one item, the name.
		AnyImpl[] items = new AnyImpl[countFilterItems()];
		int i = 0;
		if (containsWorkstationName()) {
			ResourceFilter f = new ResourceFilter();
			// A fresh ResourceFilter on each call, with the workstation name in its resource name
			// field.
			f.resourceName(ivWorkstationName);
			items[i++] = JssResourceInstanceFilter.item(f);
		}
		if (isSet(filterOnType.resourceType()))
			items[i++] = JssResourceInstanceFilter.item(filterOnType);
		return items;
	}

	public void saveSettings() {
		ivSavedWorkstationName = ivWorkstationName;
	}

	public void rollbackSettings() {
		// Also runs without a save: the saved name is then empty, so rollback clears the
		// criterion. No change event is fired.
		ivWorkstationName = ivSavedWorkstationName;
	}

	public void commitSettings() {
		ivSavedWorkstationName = "";
	}

	/**
	 * Only the name is persisted; the type criterion is not.
	 */
	public void writeExternal(ScPreferenceService preferenceService, String key) throws IOException {
		preferenceService.persistStringProperty(ivWorkstationName, key, "WorkstationName");
	}

	public void readExternal(ScPreferenceService preferenceService, String key)
			throws IOException, ClassNotFoundException {
		setWorkstationNameFilter(preferenceService.getStringProperty(key, "WorkstationName", ""));
	}
}
