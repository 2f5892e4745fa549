package com.syrerio.jsc.tws.extensions;

import com.syrerio.framework.TMF_JSS.ResourceFilter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Selects resources of this engine's plan by name, type and workstation; the workstation and
 * file filters of the plan extend it. It keeps a copy of its criteria for saveSettings, the
 * version of its stored form, and tells its listeners when a criterion changes.
 */
public class JssResourceInstanceFilter extends com.syrerio.jsc.beans.JssResourceInstanceFilter {

	/** The criteria when saveSettings was last called. */
	protected transient ResourceFilter saveFilterOnResourceName = new ResourceFilter();

	protected transient ResourceFilter saveFilterOnType = new ResourceFilter();

	protected transient ResourceFilter saveFilterOnWorkstationName = new ResourceFilter();

	/** The listeners of the criteria; made with the first one. */
	protected transient PropertyChangeSupport pcs = null;

	/** The version of the form the filter is kept in the preferences. */
	protected String ivVersion = "1.0";

	public JssResourceInstanceFilter() {
		super();
		// The saved criteria start out empty.
		saveFilterOnResourceName.resourceName("");
		saveFilterOnType.resourceType("");
		saveFilterOnWorkstationName.resourceName("");
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Made with the first listener. Being transient, it is not serialized and is made again
		// when a listener is added after deserializing.
		if (pcs == null) {
			pcs = new PropertyChangeSupport(this);
		}
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Removing a listener before any was added does nothing.
		if (pcs != null) {
			pcs.removePropertyChangeListener(listener);
		}
	}
}
