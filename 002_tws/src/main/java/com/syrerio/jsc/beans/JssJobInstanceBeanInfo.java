package com.syrerio.jsc.beans;

import java.beans.PropertyDescriptor;

/**
 * Bean info of a job instance: name, priority and status, read only, then the engine plug-in's
 * properties.
 */
public class JssJobInstanceBeanInfo extends JssGenericBeanInfo {
	protected static PropertyDescriptor[] baseProperties;

	/** Builds the base descriptors once. */
	protected static synchronized void fill() {
		if (baseProperties == null)
			baseProperties = new PropertyDescriptor[] {
					descriptor("name", JssJobInstance.class, "getName", null, "NameLabel"),
					descriptor("priority", JssJobInstance.class, "getPriority", null, "PriorityText"),
					descriptor("status", JssJobInstance.class, "getStatus", null, "StatusLabel") };
	}

	protected PropertyDescriptor[] getBasePropertyDescriptors() {
		fill();
		return baseProperties;
	}
}
