package com.syrerio.jsc.beans;

import java.beans.PropertyDescriptor;

/**
 * Bean info of a job instance: name, status, priority, description and time restriction, in
 * that order, then the engine plug-in's properties. The plug-in adjusts the base descriptors.
 */
public class JssJobInstanceBeanInfo extends JssGenericBeanInfo {
	protected static PropertyDescriptor[] baseProperties;

	/** Builds the base descriptors once. */
	protected static synchronized void fill() {
		// Only priority has a setter; the other properties are read-only in the editor.
		if (baseProperties == null)
			baseProperties = new PropertyDescriptor[] {
					descriptor("name", JssJobInstance.class, "getName", null, "NameLabel"),
					descriptor("status", JssJobInstance.class, "getStatus", null, "StatusLabel"),
					descriptor("priority", JssJobInstance.class, "getPriority", "setPriority", "PriorityText"),
					descriptor("description", JssJobInstance.class, "getDescription", null, "DescriptionLabel"),
					descriptor("TimeRestriction", JssJobInstance.class, "getTimeRestriction", null, "TimeRestrictionTab") };
	}

	protected PropertyDescriptor[] getBasePropertyDescriptors() {
		fill();
		// Copies, because customizedBaseThenExtra() adjusts the base descriptors in place.
		return copies(baseProperties);
	}

	/** The base descriptors, adjusted, then the extra ones. */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return customizedBaseThenExtra();
	}
}
