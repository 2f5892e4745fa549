/*
 * Keeps each of the three criteria in its own ResourceFilter and turns the ones that count into
 * CORBA Any values for the engine. The setters store null as "", so the getters and the count
 * never see null. countFilterItems sizes the array that listFilterItems fills in a fixed order.
 * makeClone and init copy a filter and its engine, and writeExternal and readExternal keep the
 * name criteria under a preference key.
 */
package com.syrerio.jsc.beans;

import com.syrerio.console.sc.preference.ScPreferenceService;
import com.syrerio.framework.TMF_JSS.ResourceFilter;
import com.syrerio.framework.TMF_JSS.ResourceFilterHelper;
import com.syrerio.framework.runtime.AnyImpl;

import java.io.IOException;

import org.omg.CORBA.Any;

/**
 * Filter of the plan's resource instances: by resource name, resource type and workstation name.
 * A criterion counts when it is set to a non-empty value.
 */
public class JssResourceInstanceFilter extends JssModelFilter {
	protected ResourceFilter filterOnResourceName = new ResourceFilter();
	protected ResourceFilter filterOnType = new ResourceFilter();
	protected ResourceFilter filterOnWorkstationName = new ResourceFilter();

	public JssResourceInstanceFilter() {
		// Each criterion starts empty, so a new filter yields no items until a setter gives it a
		// value.
		filterOnResourceName.resourceName("");
		filterOnType.resourceType("");
		// The workstation name is held in the resource name field of its own ResourceFilter.
		filterOnWorkstationName.resourceName("");
	}

	/** A copy of the given filter. */
	public static JssResourceInstanceFilter makeClone(JssResourceInstanceFilter filter) {
		JssResourceInstanceFilter copy;
		try {
			// Reflection keeps the subclass of the given filter; if its no-argument constructor
			// can't be used, the copy falls back to this base class with the same criteria.
			copy = (JssResourceInstanceFilter) filter.getClass().getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			copy = new JssResourceInstanceFilter();
		}
		copy.init(filter);
		return copy;
	}

	/** Takes the criteria and the engine of the given filter. */
	public void init(JssResourceInstanceFilter other) {
		setJSEngine(other.getJSEngine());
		filterOnResourceName.resourceName(other.filterOnResourceName.resourceName());
		filterOnType.resourceType(other.filterOnType.resourceType());
		filterOnWorkstationName.resourceName(other.filterOnWorkstationName.resourceName());
	}

	/** The resource type the instances are of. */
	public String getType() {
		return filterOnType.resourceType();
	}

	public String getResourceNameFilter() {
		return filterOnResourceName.resourceName();
	}

	public void setResourceNameFilter(String name) {
		filterOnResourceName.resourceName(name == null ? "" : name);
	}

	public String getResourceTypeFilter() {
		return filterOnType.resourceType();
	}

	public void setResourceTypeFilter(String type) {
		filterOnType.resourceType(type == null ? "" : type);
	}

	public String getWorkstationNameFilter() {
		return filterOnWorkstationName.resourceName();
	}

	public void setWorkstationNameFilter(String name) {
		filterOnWorkstationName.resourceName(name == null ? "" : name);
	}

	public boolean containsResourceName() {
		return isSet(filterOnResourceName.resourceName());
	}

	public boolean containsResourceType() {
		return isSet(filterOnType.resourceType());
	}

	public boolean containsWorkstationName() {
		return isSet(filterOnWorkstationName.resourceName());
	}

	public int countFilterItems() {
		int n = 0;
		if (containsResourceName())
			n++;
		if (containsResourceType())
			n++;
		if (containsWorkstationName())
			n++;
		return n;
	}

	/** The set criteria: resource name, then type, then workstation name. */
	public synchronized Any[] listFilterItems() {
		// The array has one slot per criterion that counts, and the same three checks below fill
		// it exactly. For example, name "R1", type "" and workstation "W1" give two items: name,
		// then workstation.
		AnyImpl[] items = new AnyImpl[countFilterItems()];
		int i = 0;
		if (containsResourceName())
			items[i++] = item(filterOnResourceName);
		if (containsResourceType())
			items[i++] = item(filterOnType);
		if (containsWorkstationName())
			items[i++] = item(filterOnWorkstationName);
		return items;
	}

	/**
	 * Also used by JssWorkstationFilter to wrap its own criteria.
	 */
	static AnyImpl item(ResourceFilter filter) {
		AnyImpl a = new AnyImpl();
		ResourceFilterHelper.insert(a, filter);
		return a;
	}

	/**
	 * The resource type is not written, so after readExternal it stays as it was.
	 */
	public void writeExternal(ScPreferenceService preferenceService, String key) throws IOException {
		preferenceService.persistStringProperty(getResourceNameFilter(), key, "ResourceName");
		preferenceService.persistStringProperty(getWorkstationNameFilter(), key, "WorkstationName");
	}

	public void readExternal(ScPreferenceService preferenceService, String key)
			throws IOException, ClassNotFoundException {
		// A key with no stored value reads as "", which leaves that criterion unset.
		setResourceNameFilter(preferenceService.getStringProperty(key, "ResourceName", ""));
		setWorkstationNameFilter(preferenceService.getStringProperty(key, "WorkstationName", ""));
	}
}
