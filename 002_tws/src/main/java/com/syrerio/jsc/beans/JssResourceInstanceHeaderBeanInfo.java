package com.syrerio.jsc.beans;

import java.beans.PropertyDescriptor;

/**
 * Bean info of a resource instance: its name, read only, then the engine plug-in's properties.
 */
public class JssResourceInstanceHeaderBeanInfo extends JssGenericBeanInfo {
	protected static PropertyDescriptor[] baseProperties;

	/** Builds the base descriptors once. */
	protected static synchronized void fill() {
		// Built once under the class lock, so concurrent callers share one array. The name has no
		// setter, which makes it read only.
		if (baseProperties == null)
			baseProperties = new PropertyDescriptor[] {
					descriptor("name", JssResourceInstanceHeader.class, "getName", null, "NameLabel") };
	}

	protected PropertyDescriptor[] getBasePropertyDescriptors() {
		fill();
		return baseProperties;
	}
}
