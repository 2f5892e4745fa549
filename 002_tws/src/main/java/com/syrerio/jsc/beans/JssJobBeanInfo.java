package com.syrerio.jsc.beans;

import java.beans.PropertyDescriptor;

/**
 * Bean info of a job definition: name, description and priority, in that order, then the engine
 * plug-in's properties. The plug-in adjusts the base descriptors.
 */
public class JssJobBeanInfo extends JssGenericBeanInfo {
	protected static PropertyDescriptor[] baseProperties;

	/** Builds the base descriptors once. */
	protected static synchronized void fill() {
		// Checked under the class lock, so concurrent first calls build the array only once.
		if (baseProperties == null)
			baseProperties = new PropertyDescriptor[] {
					descriptor("name", JssJob.class, "getName", "setName", "NameLabel"),
					descriptor("description", JssJob.class, "getDescription", "setDescription", "DescriptionLabel"),
					descriptor("priority", JssJob.class, "getPriority", "setPriority", "PriorityText") };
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
