package com.syrerio.jsc.beans;

import java.beans.PropertyDescriptor;

/**
 * Bean info of a job stream definition: name, description, on request, carry forward and
 * priority, in that order, of the engine plug-in's job stream header, then the plug-in's
 * properties. The plug-in adjusts the base descriptors.
 */
public class JssJobStreamHeaderBeanInfo extends JssGenericBeanInfo {

	protected PropertyDescriptor[] getBasePropertyDescriptors() {
		// The header class comes from the engine plug-in; without one there are no base
		// descriptors.
		Object header = com.syrerio.jsc.util.JSUtil.newExtensionInstance("JssJobStreamHeader");
		if (header == null)
			return new PropertyDescriptor[0];
		Class c = header.getClass();
		// Built on every call, so adjusting them in place touches nothing shared.
		return new PropertyDescriptor[] { descriptor("name", c, "getName", "setName", "NameLabel"),
				descriptor("description", c, "getDescription", "setDescription", "DescriptionLabel"),
				descriptor("OnRequest", c, "getOnRequest", "setOnRequest", "NameLabel"),
				descriptor("CarryFwd", c, "getCarryFwd", "setCarryFwd", "NameLabel"),
				descriptor("priority", c, "getPriority", "setPriority", "PriorityText") };
	}

	/** The base descriptors, adjusted, then the extra ones. */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return customizedBaseThenExtra();
	}
}
